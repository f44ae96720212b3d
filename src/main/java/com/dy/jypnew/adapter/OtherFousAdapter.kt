/*
 * Binds rows of another user's fan list with avatar, name, video and fan counts and a follow
 * control. Unlike OtherFollowAdapter, isfollow is matched as a number here, but 0, 1 and 2 map to
 * the same buttons, and the logged-in user's own row hides every button.
 */
package com.dy.jypnew.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.OtherFansBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.util.SPULoginUtil

class OtherFousAdapter(layoutResId: Int) : BaseQuickAdapter<OtherFansBean.ListBean, BaseViewHolder>(layoutResId, null) {

    /**
     * Each of the three follow views is registered so its taps reach the item-child click
     * listener.
     */
    init {
        addChildClickViewIds(R.id.followed)
        addChildClickViewIds(R.id.cancel_follow)
        addChildClickViewIds(R.id.follow)
    }

    override fun convert(holder: BaseViewHolder, item: OtherFansBean.ListBean) {
        var mCircleImage = holder.getView<ImageView>(R.id.circleImage)
        GlideUtils.getInstance().displaydefualtImg2(context, mCircleImage, item?.logo);
        holder.setText(R.id.title, item?.name)
            .setText(R.id.video_nub, "视频${item.videocount}")
            .setText(R.id.fans_nub, "粉丝${item.fanscount}")


        // Own-row check: userid as text against the stored login id, where a null userid becomes
        // "null".
        if (TextUtils.equals("${item.userid}", SPULoginUtil.getId())) {
            holder.setGone(R.id.follow, true)
            holder.setGone(R.id.followed, true)
            holder.setGone(R.id.cancel_follow, true)
        } else {
            // Only 0, 1 and 2 set visibility; any other value matches no branch, so the three
            // views keep whatever visibility the recycled row had.
            when (item.isfollow) {
                0 -> {
                    holder.setGone(R.id.followed, false)
                    holder.setGone(R.id.follow, true)
                    holder.setGone(R.id.cancel_follow, true)
                }
                1 -> {
                    holder.setGone(R.id.followed, true)
                    holder.setGone(R.id.follow, false)
                    holder.setGone(R.id.cancel_follow, true)
                }
                2 -> {
                    holder.setGone(R.id.followed, true)
                    holder.setGone(R.id.follow, true)
                    holder.setGone(R.id.cancel_follow, false)
                }

            }
        }

    }
}
