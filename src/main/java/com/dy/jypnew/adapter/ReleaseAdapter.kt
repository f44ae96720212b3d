/*
 * Shows a mixed list of topics and users in one RecyclerView that starts with no data. init maps
 * item type 16 to item_topic and 17 to item_user, and convert casts each item according to that
 * same type before binding it.
 */
package com.dy.jypnew.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.FriendListBean
import com.dy.jypnew.mvp.http.bean.TopicBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.widget.view.CircleImageViewBlack

class ReleaseAdapter :BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    init {
        // 16: topic, 17: user
        addItemType(16, R.layout.item_topic)
        addItemType(17, R.layout.item_user)

    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (item.itemType) {
            16 ->{
                // An item reporting type 16 must be a TopicBean.ListBean or this cast throws; in
                // the same way, type 17 below needs a FriendListBean.ListBean.
                val data = item as TopicBean.ListBean
                holder.setText(R.id.ic_content, "#${data.title}")
                    .setText(R.id.playcount, "${data.playcount}次播放")
            }
            17 ->{
                val data = item as FriendListBean.ListBean
                holder.setText(R.id.textView27, data.nickname)
                var circleImageViewBlack = holder.getView<CircleImageViewBlack>(R.id.imageView35)
                GlideUtils.getInstance().displaydefualtImg1(context,circleImageViewBlack,data.logo)
            }
        }
    }
}
