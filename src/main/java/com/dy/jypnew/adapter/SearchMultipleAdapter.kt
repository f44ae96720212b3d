/*
 * Binds a mixed video search result. The cover and author avatar load through GlideUtils, and the
 * title, author nickname and play count fill the text views.
 */
package com.dy.jypnew.adapter

import android.text.Html

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.TiktokBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.widget.RoundImagetop4View
import com.dy.jypnew.widget.view.CircleImageViewGrey

class SearchMultipleAdapter( layoutResId: Int) : BaseQuickAdapter<TiktokBean, BaseViewHolder>(layoutResId)  {
    override fun convert(holder: BaseViewHolder, item: TiktokBean) {
        val iv_cover = holder.getView<RoundImagetop4View>(R.id.iv_cover)
        // Despite its id, circleImageViewBlack is fetched as a CircleImageViewGrey, so the layout
        // must declare that type there.
        val circleImageViewBlack = holder.getView<CircleImageViewGrey>(R.id.circleImageViewBlack)
        GlideUtils.getInstance().displaydefualtImg1(context,iv_cover,item.cover)
        // author may be null. The image loader then gets a null url, and the nickname below is
        // left blank.
        GlideUtils.getInstance().displaydefualtImg2(context,circleImageViewBlack,item.author?.logo)
        // The title is wrapped in a template before Html.fromHtml, so a null title renders as
        // "null" and any markup in it is rendered.
        holder.setText(R.id.textView21, Html.fromHtml("${item.title}"))
            .setText(R.id.textView20, "${item.author?.nickname ?: ""}")
            .setText(R.id.textView28, "${item.playcount}")
    }
}
