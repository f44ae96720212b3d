/*
 * Binds a topic search result with its cover in view23, its title, and a combined stats line.
 */
package com.dy.jypnew.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.SearchBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.widget.view.CircleImageViewBlack

class SearchTopicAdapter( layoutResId: Int) : BaseQuickAdapter<SearchBean.TopicBeanX, BaseViewHolder>(layoutResId)  {
    override fun convert(holder: BaseViewHolder, item: SearchBean.TopicBeanX) {
        val view23 = holder.getView<CircleImageViewBlack>(R.id.view23)
        GlideUtils.getInstance().displaydefualtImg1(context,view23,item.cover)
        // num joins played and videocount in one string, so 5 and 2 give 5次播放·2个视频.
        holder.setText(R.id.textView18, item.title)
            .setText(R.id.num,"${item.played}次播放·${item.videocount}个视频")

    }
}
