/*
 * Binds game comments (GameCommentBean.ListBean) into rows that show an avatar, a star rating, a
 * nickname, HTML-rendered content and the creation time. Taps on the logo reach the item-child
 * click listener.
 */
package com.dy.jypnew.adapter

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.GameCommentBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.util.MvpUtils
import com.dy.jypnew.widget.niceratingbar.NiceRatingBar

class ComAdapter(layoutResId: Int) : BaseQuickAdapter<GameCommentBean.ListBean, BaseViewHolder>(layoutResId, null) {
    init {
        addChildClickViewIds(R.id.logo)
    }

    override fun convert(holder: BaseViewHolder, item: GameCommentBean.ListBean) {
        GlideUtils.getInstance().displaydefualtImg2(context, holder.getView(R.id.logo), item.logo)
        holder.getView<NiceRatingBar>(R.id.niceRatingBar)
                .setRating(item.score.toFloat())
        holder.setText(R.id.textView65, MvpUtils.isEmpty(item.nickname))
                .setText(R.id.content, Html.fromHtml(item.content ?: ""))
                .setText(R.id.time, MvpUtils.isEmpty(item.created_at))
    }
}
