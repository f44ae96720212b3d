/*
 * Binds a topic search result to a row showing its cover, title, play count and video count.
 */
package com.dy.njyp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.njyp.mvp.http.bean.SearchBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.widget.view.CircleImageViewBlack

class SearchTopicAdapter(layoutResId: Int) : BaseQuickAdapter<SearchBean.TopicBeanX, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: SearchBean.TopicBeanX) {
        val CircleImageViewBlack = holder.getView<CircleImageViewBlack>(R.id.circleImageViewBlack2)
        GlideUtils.getInstance().displaydefualtImg1(context, CircleImageViewBlack, item.cover)
        // The counts are joined into one line, so played 100 and videocount 3 show as
        // "100次播放·3个视频".
        holder.setText(com.dy.njyp.R.id.textView18, item.title).setText(R.id.num,"${item.played}次播放·${item.videocount}个视频")
    }
}
