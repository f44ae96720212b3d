/*
 * Binds each MyScoreBean.ScoreBean to a row with its logo, a NiceRatingBar set from the score, its
 * title, conductor and date, and HTML-rendered content.
 */
package com.dy.jypnew.adapter

import android.text.Html
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.MyScoreBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.util.MvpUtils
import com.dy.jypnew.widget.niceratingbar.NiceRatingBar

class ScoreAdapter( layoutResId: Int) : BaseQuickAdapter<MyScoreBean.ScoreBean, BaseViewHolder>(layoutResId)  {
    init {
        // Taps on open, download, game and score go to the adapter's child-click listener rather
        // than to the row click.
        addChildClickViewIds(R.id.open,R.id.download,R.id.game,R.id.score)
    }
    override fun convert(holder: BaseViewHolder, item: MyScoreBean.ScoreBean) {
        var roundImage8View = holder.getView<ImageView>(R.id.roundImage8View)
        GlideUtils.getInstance().displaydefualtImg3(context,roundImage8View,item.logo,4)
        var niceRatingBar = holder.getView<NiceRatingBar>(R.id.niceRatingBar)
        // score is converted with toFloat before it is passed to the rating bar.
        niceRatingBar.setRating(item.score.toFloat())
        holder.setText(R.id.textView21, MvpUtils.isEmpty(item.title))
            .setText(R.id.textView, MvpUtils.isEmpty(item.conductor))
            .setText(R.id.created_at, MvpUtils.isEmpty(item.created_at))
            .setText(R.id.content, Html.fromHtml(MvpUtils.isEmpty(item.content)))
    }

}
