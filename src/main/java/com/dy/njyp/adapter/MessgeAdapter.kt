/*
 * Binds message rows: the sender's avatar and nickname from from_user, an optional cover
 * thumbnail, the time and the content text. Taps on the avatar go to the child-click listener
 * registered in init.
 */
package com.dy.njyp.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.MessageBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.widget.view.CircleImageViewBlack
import com.dy.njyp.widget.view.RoundImage4Viewblack

class MessgeAdapter(layoutResId: Int) :
        BaseQuickAdapter<MessageBean.ListBean, BaseViewHolder>(layoutResId) {

    init {
        addChildClickViewIds(R.id.circleImage)
    }

    override fun convert(holder: BaseViewHolder, item: MessageBean.ListBean) {

        val avatar = holder.getView<CircleImageViewBlack>(R.id.circleImage)
        // from_user may be null; the safe call then passes null as the image source, and the
        // nickname below is read the same way.
        GlideUtils.getInstance().displaydefualtImg1(context, avatar, item.from_user?.logo)

        // The thumbnail is set to GONE when cover is null or empty and made visible otherwise;
        // both branches set it because a recycled row may carry the previous row's state.
        if (TextUtils.isEmpty(item.cover)) {
            holder.setGone(R.id.roundImage4Viewblack, true)
        } else {
            holder.setGone(R.id.roundImage4Viewblack, false)
            val roundImage4Viewblack = holder.getView<RoundImage4Viewblack>(R.id.roundImage4Viewblack)
            GlideUtils.getInstance().displaydefualtImg1(context, roundImage4Viewblack, item.cover)
        }


        holder.setText(com.dy.jypnew.R.id.tile, MvpUtils.isEmpty(item.from_user?.nickname))
                .setText(R.id.time, MvpUtils.isEmpty(item.createtime))
                .setText(R.id.type, MvpUtils.isEmpty(item.content))

    }
}
