/*
 * Binds a user's video to a card with its cover, an HTML-parsed title, its like count and its
 * creation time.
 */
package com.dy.njyp.adapter

import android.app.Activity
import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.njyp.mvp.http.bean.TiktokBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.widget.RoundImagetop4View

class SearchUserVideoAdapter(layoutResId: Int) : BaseQuickAdapter<TiktokBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: TiktokBean) {
        val cover = holder.getView<RoundImagetop4View>(R.id.iv_cover)
        // The adapter's context is cast to Activity here, so this adapter must be attached where
        // that context is an Activity, or the cast throws ClassCastException.
        GlideUtils.getInstance().displaydefualtImg1(context as Activity, cover, item.cover)
        holder
            .setText(com.dy.njyp.R.id.content_video, Html.fromHtml("${item.title}"))
            .setText(com.dy.njyp.R.id.like_video, "${item.likecount}")
            .setText(com.dy.njyp.R.id.time_video, "${item.created_at}")
    }
}
