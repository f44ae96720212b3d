/*
 * Renders a mixed list of users and topics: the init block maps each item type to its own layout,
 * and convert switches on the same type to cast the item to its bean and fill that layout.
 */
package com.dy.njyp.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.FriendListBean
import com.dy.njyp.mvp.http.bean.TopicBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.widget.view.CircleImageViewBlack

class ReleaseAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {
    // item type 17: user, 16: topic
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        // The cast in each branch only holds if items reporting type 17 are
        // FriendListBean.ListBean and those reporting 16 are TopicBean.ListBean; an item with any
        // other type is bound with nothing.
        when (item.itemType) {
            17 -> {
                val item = item as FriendListBean.ListBean
                holder.setText(com.dy.jypnew.R.id.name, item.nickname)
                val circleImageViewBlack = holder.getView<CircleImageViewBlack>(R.id.imageView35)
                GlideUtils.getInstance().displaydefualtImg1(context, circleImageViewBlack, item.logo)
            }
            16 -> {
                val item = item as TopicBean.ListBean
                // For example, a title "game" and playcount 12 show as "#game" and "12次播放".
                holder.setText(R.id.ic_content, "#${item.title}")
                    .setText(R.id.playcount, "${item.playcount}次播放")
            }
        }
    }

    /**
     * These registrations must use the same numbers the beans return from itemType, or no layout
     * is found for those rows.
     */
    init {
        addItemType(17, R.layout.item_user)
        addItemType(16, R.layout.item_topic)
    }


}
