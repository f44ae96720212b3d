/*
 * Binds a video to a card with its cover, its author's avatar and nickname, an HTML-parsed title
 * and its like count.
 */
package com.dy.njyp.adapter

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.njyp.mvp.http.bean.TiktokBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.widget.RoundImagetop4View
import com.dy.njyp.widget.view.CircleImageViewGrey

class SearchMultipleAdapter(layoutResId: Int) : BaseQuickAdapter<TiktokBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: TiktokBean) {
        val cover = holder.getView<RoundImagetop4View>(R.id.iv_cover)
        // Despite its name, the local holds a CircleImageViewGrey, and it is loaded with
        // displaydefualtImg2 while the cover uses displaydefualtImg1.
        val CircleImageViewBlack = holder.getView<CircleImageViewGrey>(com.dy.njyp.R.id.circleImageViewBlack)
        GlideUtils.getInstance().displaydefualtImg1(context, cover, item.cover)
        // When the video has no author, the safe call passes a null logo to the loader.
        GlideUtils.getInstance().displaydefualtImg2(context, CircleImageViewBlack, item.author?.logo)
        // With no author, the nickname is left blank.
        holder
            .setText(R.id.tile, Html.fromHtml("${item.title}"))
            .setText(com.dy.njyp.R.id.textView20, "${item.author?.nickname ?: ""}")
            .setText(com.dy.njyp.R.id.textView28, "${item.likecount}")
    }
}
