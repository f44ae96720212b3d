/*
 * Binds searched users to rows showing avatar, nickname, video and fan counts, and a follow state.
 * The follow state uses three views that each row sets every time, so no recycled row keeps an old
 * state.
 */
package com.dy.jypnew.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.SearchBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.util.SPULoginUtil
import com.dy.jypnew.widget.view.CircleImageViewBlack

/**
 * 搜索用户
 * */
class SearchUserAdapter(layoutResId: Int) : BaseQuickAdapter<SearchBean.UserBeanX, BaseViewHolder>(layoutResId) {
    init {
        // Taps on these three follow views go to the adapter's item child click listener.
        addChildClickViewIds(R.id.iv_follow, R.id.followed,R.id.followed_each_othe)

    }
    override fun convert(holder: BaseViewHolder, item: SearchBean.UserBeanX) {
        GlideUtils.getInstance().displaydefualtImg2(context,
            holder.getView<CircleImageViewBlack>(R.id.circleImageViewBlack),item.logo
        )
        // Builds text such as "视频 12   粉丝 340  " from videocount and fans.
        holder.setText(R.id.textView18,item.nickname)
            .setText(R.id.num,"视频 "+item.videocount+"   粉丝 "+item.fans+"  ")
            //isfollow  0 未关注  1 已关注  2 互相关注
        if(TextUtils.equals(SPULoginUtil.getId(),item.id.toString()+"")){//自己
            // If the id from SPULoginUtil matches the item id as text, all three follow views are
            // hidden.
            holder.setGone(R.id.iv_follow, true)
                .setGone(R.id.followed, true)

                .setGone(R.id.followed_each_othe, true)
        }else{//未关注
            // Otherwise exactly one is shown. Any isfollow other than 0 or 1, such as 2 or 5,
            // reaches the last branch.
            if(item.isfollow==0){
                holder.setGone(R.id.iv_follow, false)
                    .setGone(R.id.followed, true)

                    .setGone(R.id.followed_each_othe, true)
            }
            else if(item.isfollow==1){//已关注
                holder.setGone(R.id.iv_follow, true)
                    .setGone(R.id.followed, false)

                    .setGone(R.id.followed_each_othe, true)
            }
            else{//互相关注
                holder.setGone(R.id.iv_follow, true)
                    .setGone(R.id.followed, true)
                    .setGone(R.id.followed_each_othe, false)
            }
        }

    }

}
