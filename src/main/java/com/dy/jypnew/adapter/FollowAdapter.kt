/*
 * Binds FousBean.ListBean users with an avatar, a name, and video and fan counts, and shows at
 * most one of three follow buttons per row. The button is chosen by checking, in order, whether
 * the row's id matches SPULoginUtil.getId(), then localtype, then type. All three buttons are
 * registered for item-child clicks.
 */
package com.dy.jypnew.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.FousBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.util.MvpUtils
import com.dy.jypnew.util.SPULoginUtil

class FollowAdapter(layoutResId: Int) : BaseQuickAdapter<FousBean.ListBean, BaseViewHolder>(layoutResId, null) {
    init {
        addChildClickViewIds(R.id.organizer_attention_fs)
        addChildClickViewIds(R.id.organizer_attention_follow)
        addChildClickViewIds(R.id.follow)
    }
    override fun convert(holder: BaseViewHolder, item: FousBean.ListBean) {
        var circleImageView=holder.getView<ImageView>(R.id.circleImage)
        GlideUtils.getInstance().displaydefualtImg2(context,circleImageView, item.logo)
        holder.setText(R.id.name, MvpUtils.isEmpty(item.nickname))
            .setText(R.id.video_nub, "视频" +MvpUtils.isEmpty(item.videos))
            .setText(R.id.fans_nub,"粉丝" +MvpUtils.isEmpty(item.fans))

        // The ids are compared as strings. When they match, all three buttons are hidden, so that
        // user's row shows no follow control.
        if (TextUtils.equals(item.id.toString(), SPULoginUtil.getId())){
            holder.setGone(R.id.organizer_attention_follow,true)
                .setGone(R.id.follow,true)
                .setGone(R.id.organizer_attention_fs,true)
        }else{
            // localtype "0" shows only follow and takes precedence over type. For example,
            // localtype 0 with type 1 still shows follow.
            if (TextUtils.equals("0",item.localtype.toString())){
                holder.setGone(R.id.organizer_attention_fs,true)
                    .setGone(R.id.follow,false)
                    .setGone(R.id.organizer_attention_follow,true)
            }else{
                // When localtype is not "0", type "1" shows organizer_attention_fs and any other
                // type shows organizer_attention_follow.
                if (TextUtils.equals("1",item.type.toString())){
                    holder.setGone(R.id.organizer_attention_fs,false)
                        .setGone(R.id.follow,true)
                        .setGone(R.id.organizer_attention_follow,true)
                }else{
                    holder.setGone(R.id.organizer_attention_follow,false)
                        .setGone(R.id.organizer_attention_fs,true)
                        .setGone(R.id.follow,true)
                }
            }
        }
    }
}
