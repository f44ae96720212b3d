/*
 * Binds a user search result to a row with an avatar, nickname and counts, and shows one of three
 * follow-state views, or none when the row is the logged-in user.
 */
package com.dy.njyp.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.njyp.mvp.http.bean.SearchBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.widget.view.CircleImageViewBlack

class SearchUserAdapter(layoutResId: Int) : BaseQuickAdapter<SearchBean.UserBeanX, BaseViewHolder>(layoutResId) {
    init {
        // Registering these ids lets the adapter's child-click listener receive taps on whichever
        // follow view is visible.
        addChildClickViewIds(
            R.id.fous,
            R.id.gou,
            R.id.mutual
        )
    }

    override fun convert(holder: BaseViewHolder, item: SearchBean.UserBeanX) {
        val CircleImageViewBlack = holder.getView<CircleImageViewBlack>(R.id.circleImageViewBlack2)
        GlideUtils.getInstance().displaydefualtImg2(context, CircleImageViewBlack, item.logo)
        // The counts go into one line, so videocount 4 and fans 10 show as "视频 4   粉丝 10  ".
        holder.setText(com.dy.njyp.R.id.textView18, item.nickname).setText(R.id.num,"视频 ${item.videocount}   粉丝 ${item.fans}  ")
        // The logged-in id is compared as a string with the item's id converted to text, and a
        // match hides all three follow views.
        if (TextUtils.equals(SPULoginUtil.getId(),"${item.id}")){
            holder.setGone(R.id.fous,true).setGone(R.id.gou,true).setGone(R.id.mutual,true)
        }else{
            // Exactly one of the three views is shown for any other user, and every isfollow value
            // other than 0 and 1 falls through to the mutual view.
            if (item.isfollow == 0) { //0未关注
                holder.setGone(R.id.fous,false).setGone(R.id.gou,true).setGone(R.id.mutual,true)
            } else if (item.isfollow == 1) { //1 已关注 2 互相关注
                holder.setGone(R.id.fous,true).setGone(R.id.gou,false).setGone(R.id.mutual,true)
            } else {
                holder.setGone(R.id.fous,true).setGone(R.id.gou,true).setGone(R.id.mutual,false)
            }
        }

    }
}
