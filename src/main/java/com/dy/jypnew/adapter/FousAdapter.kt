/*
 * Binds FousBean.ListBean users and picks between only two buttons, follow and
 * organizer_attention_fs, based on type. organizer_attention_follow is hidden on every row and is
 * not registered for clicks.
 */
package com.dy.jypnew.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.FousBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.util.SPULoginUtil

class FousAdapter(layoutResId: Int) : BaseQuickAdapter<FousBean.ListBean, BaseViewHolder>(layoutResId, null) {
    init {
        addChildClickViewIds(R.id.follow)
        addChildClickViewIds(R.id.organizer_attention_fs)
    }
    override fun convert(holder: BaseViewHolder, item: FousBean.ListBean) {
        GlideUtils.getInstance().displaydefualtImg2(context,holder.getView(R.id.circleImage), item.logo)
        // The nickname and counts are set directly, so each count is appended to its label exactly
        // as it arrives.
        holder.setText(R.id.name, item.nickname)
            .setText(R.id.video_nub, "视频" +item.videos)
            .setText(R.id.fans_nub,"粉丝" +item.fans)

       // A row whose id string equals SPULoginUtil.getId() hides all three buttons.
       if (TextUtils.equals(item.id.toString(), SPULoginUtil.getId())){
            holder.setGone(R.id.organizer_attention_follow,true)
                .setGone(R.id.follow,true)
                .setGone(R.id.organizer_attention_fs,true)
        }else{
            // type "0" shows follow. Any other value shows organizer_attention_fs.
            if (TextUtils.equals("0",item.type.toString())){
                holder.setGone(R.id.follow,false)
                    .setGone(R.id.organizer_attention_follow,true)
                    .setGone(R.id.organizer_attention_fs,true)
            }else{
                holder.setGone(R.id.organizer_attention_fs,false)
                    .setGone(R.id.follow,true)
                    .setGone(R.id.organizer_attention_follow,true)
            }
        }
    }
}
