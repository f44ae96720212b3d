/*
 * Binds message list rows with the sender's avatar, an optional cover image, and the sender
 * nickname, creation time and content as text. convert runs for every recycled row, so it sets
 * each view afresh rather than relying on what a previous item left behind.
 */
package com.dy.jypnew.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.MessageBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.util.MvpUtils
import com.dy.jypnew.widget.view.CircleImageViewBlack
import com.dy.jypnew.widget.view.RoundImage4Viewblack

class MessgeAdapter(layoutResId: Int) :
    BaseQuickAdapter<MessageBean.ListBean, BaseViewHolder>(layoutResId, null) {
    /**
     * Registering the avatar id routes taps on it to the adapter's item-child click listener
     * instead of the whole-row click.
     */
    init {
        addChildClickViewIds(R.id.circleImage)
    }

    override fun convert(holder: BaseViewHolder, item: MessageBean.ListBean) {
        var circleImage = holder.getView<CircleImageViewBlack>(R.id.circleImage)
        GlideUtils.getInstance().displaydefualtImg1(context, circleImage, item?.from_user?.logo)

        // TextUtils.isEmpty treats null and "" alike, so a missing cover hides the image; both
        // branches set visibility so a reused row never keeps another item's cover.
        if( TextUtils.isEmpty( item.cover  ) ){
            holder.setGone(R.id.roundImage4Viewblack,true)
        }else{
            holder.setGone(R.id.roundImage4Viewblack,false)
            var roundImage4Viewblack = holder.getView<RoundImage4Viewblack>(R.id.roundImage4Viewblack)
            GlideUtils.getInstance().displaydefualtImg1(context, roundImage4Viewblack, item.cover);

        }

        holder
            .setText(R.id.title,MvpUtils.isEmpty(item?.from_user?.nickname))
            .setText(R.id.time,MvpUtils.isEmpty(item?.createtime))
            .setText(R.id.type,MvpUtils.isEmpty(item?.content))
    }

}
