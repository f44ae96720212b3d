/*
 * Binds each TiktokBean in a topic search list to a row with its cover, title, like count and
 * creation time. The layout id comes from the caller, so it must contain all four view ids used
 * here.
 */
package com.dy.jypnew.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.TiktokBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.widget.RoundImagetop4View

/**
 * 话题搜索视频
 * */
class SearchTopicVideoAdapter(layoutResId: Int) :
    BaseQuickAdapter<TiktokBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: TiktokBean) {
        GlideUtils.getInstance().displaydefualtImg1(context,holder.getView<RoundImagetop4View>(R.id.iv_cover),item.cover)
        // Appending "" turns each value into a String for setText.
        holder.setText(R.id.content_video,item.title+"")
            .setText(R.id.like_video,item.likecount.toString()+"")
            .setText(R.id.time_video,item.created_at+"")

    }

}
