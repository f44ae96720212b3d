/*
 * Binds a video search result by loading the cover into iv_cover and showing the title, like count
 * and creation time as plain text.
 */
package com.dy.jypnew.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.TiktokBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.widget.RoundImagetop4View

class SearchGameVideoAdapter( layoutResId: Int) : BaseQuickAdapter<TiktokBean, BaseViewHolder>(layoutResId)  {
    override fun convert(holder: BaseViewHolder, item: TiktokBean) {
        val iv_cover = holder.getView<RoundImagetop4View>(R.id.iv_cover)
        GlideUtils.getInstance().displaydefualtImg1(context,iv_cover,item.cover)
        // Each field goes through a string template, so a null title or created_at appears as the
        // text "null".
        holder.setText(R.id.content_video, "${item.title}")
            .setText(R.id.like_video, "${item.likecount}")
            .setText(R.id.time_video, "${item.created_at}")
    }
}
