/*
 * Binds a user's TiktokBean videos in search results to rows with a cover, title, like count and
 * creation time. The rows are filled in the same way as the topic search video rows.
 */
package com.dy.jypnew.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.TiktokBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.widget.RoundImagetop4View

/**
 * 搜索用户视频
 * */
class SearchUserVideoAdapter(layoutResId: Int) : BaseQuickAdapter<TiktokBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: TiktokBean) {
        GlideUtils.getInstance().displaydefualtImg1(context,holder.getView<RoundImagetop4View>(R.id.iv_cover),item.cover)
        // Appending "" turns the title, like count and created_at into Strings for the text views.
        holder.setText(R.id.content_video,item.title+"")
            .setText(R.id.like_video,item.likecount.toString()+"")
            .setText(R.id.time_video,item.created_at+"")

    }

}
