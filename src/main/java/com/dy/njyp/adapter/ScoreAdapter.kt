/*
 * Fills each score-list row with a cover image, a star rating from the numeric score and text
 * fields, and registers four child views whose taps reach the adapter's child-click listener.
 */
package com.dy.njyp.adapter

import android.text.Html
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.MyScoreBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.widget.niceratingbar.NiceRatingBar

class ScoreAdapter(layoutResId: Int) : BaseQuickAdapter<MyScoreBean.ScoreBean, BaseViewHolder>(layoutResId) {
    init {
        // Ids come from both the com.dy.njyp and com.dy.jypnew R classes, so each id must exist in
        // the layout passed to the constructor.
        addChildClickViewIds(R.id.open,
            R.id.download,com.dy.jypnew.R.id.game,
            com.dy.jypnew.R.id.score)
    }
    override fun convert(holder: BaseViewHolder, item: MyScoreBean.ScoreBean) {

        val  cover = holder.getView<ImageView>(R.id.roundImage8View)
        GlideUtils.getInstance().displaydefualtImg3(context, cover, item.logo,4)
        val niceRatingBar = holder.getView<NiceRatingBar>(com.dy.jypnew.R.id.niceRatingBar)

        // The rating bar takes a Float, so the score is converted before it is set.
        niceRatingBar.setRating(item.score.toFloat())
        holder
            .setText(com.dy.jypnew.R.id.tile, MvpUtils.isEmpty(item.title))
            .setText(com.dy.jypnew.R.id.conductor, MvpUtils.isEmpty(item.conductor))
            .setText(com.dy.jypnew.R.id.created_at, MvpUtils.isEmpty(item.created_at))
            .setText(com.dy.jypnew.R.id.content, Html.fromHtml(MvpUtils.isEmpty(item.content)))
    }

}
