/*
 * Binds rows of another user's follow list: avatar, name, video and fan counts, and one of three
 * follow buttons. The logged-in user's own row hides all three buttons; for anyone else the string
 * isfollow picks which single button shows.
 */
package com.dy.jypnew.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.OtherFollowBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.util.SPULoginUtil

class OtherFollowAdapter(layoutResId: Int) :
    BaseQuickAdapter<OtherFollowBean.ListBean, BaseViewHolder>(layoutResId, null) {

    /**
     * All three button ids are registered so each one's taps reach the item-child click listener.
     */
    init {
        addChildClickViewIds(R.id.cancel_follow)
        addChildClickViewIds(R.id.follow,R.id.followed)
    }

    override fun convert(holder: BaseViewHolder, item: OtherFollowBean.ListBean) {
        var mCircleImage = holder.getView<ImageView>(R.id.circleImage)
        GlideUtils.getInstance().displaydefualtImg2(context, mCircleImage, item?.logo);
        holder.setText(R.id.title,item?.name)
            .setText(R.id.video_nub,"视频${item.videocount}")
            .setText(R.id.fans_nub,"粉丝${item.fanscount}")



        // userid is turned into text for the comparison with the stored login id; a null userid
        // becomes "null".
        if (TextUtils.equals("${item.userid}", SPULoginUtil.getId())){
            holder.setGone(R.id.follow,true)
            holder.setGone(R.id.followed,true)
            holder.setGone(R.id.cancel_follow,true)
        }else{
            // "0" shows followed, "1" shows follow, and any other value, null included, shows
            // cancel_follow; each branch sets all three views so recycled rows stay consistent.
            if (TextUtils.equals("0",item.isfollow)){
                holder.setGone(R.id.follow,true)
                holder.setGone(R.id.followed,false)
                holder.setGone(R.id.cancel_follow,true)
            }else if (TextUtils.equals("1",item.isfollow)){
                holder.setGone(R.id.cancel_follow,true)
                holder.setGone(R.id.followed,true)
                holder.setGone(R.id.follow,false)
            }else{
                holder.setGone(R.id.cancel_follow,false)
                holder.setGone(R.id.followed,true)
                holder.setGone(R.id.follow,true)
            }
        }

    }

}
