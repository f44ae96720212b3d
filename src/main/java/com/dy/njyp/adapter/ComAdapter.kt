/*
 * Fills one row per game comment: the commenter's logo, a star rating taken from the score, and
 * the nickname, comment text and creation time. The logo is registered for child clicks, so a tap
 * on it goes to the adapter's item-child click listener rather than being handled here.
 */
package com.dy.njyp.adapter

import android.text.Html
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.njyp.mvp.http.bean.GameCommentBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.widget.niceratingbar.NiceRatingBar

class ComAdapter(layoutResId: Int) : BaseQuickAdapter<GameCommentBean.ListBean, BaseViewHolder>(layoutResId) {

    init {
        addChildClickViewIds(R.id.logo)
    }

    override fun convert(holder: BaseViewHolder, item: GameCommentBean.ListBean) {
        val bigPic = holder.getView<ImageView>(R.id.logo)
        GlideUtils.getInstance().displaydefualtImg2(context, bigPic, item.logo)

        val niceRatingBar = holder.getView<NiceRatingBar>(R.id.niceRatingBar)
        // The score is converted to Float because the rating bar holds a fractional rating.
        niceRatingBar.rating = item.score.toFloat()

        // Each text passes through MvpUtils.isEmpty before display, and the content is parsed as
        // HTML so its markup renders as styled text.
        holder.setText(com.dy.njyp.R.id.textView65, MvpUtils.isEmpty(item.nickname))
                .setText(R.id.content, Html.fromHtml(MvpUtils.isEmpty(item.content)))
                .setText(com.dy.njyp.R.id.time, MvpUtils.isEmpty(item.created_at))
    }

}
