/*
 * Shows a video tile for a game: its cover image loaded through GlideUtils and its like count
 * formatted by MvpUtils.stringToNum.
 */
package com.dy.njyp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.TiktokBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.MvpUtils

class GameVideoAdapter(layoutResId: Int) : BaseQuickAdapter<TiktokBean, BaseViewHolder>(layoutResId)  {

    override fun convert(holder: BaseViewHolder, item: TiktokBean) {
        //封面，点赞数
        GlideUtils.getInstance().displaydefualtImg1(context, holder.getView(R.id.cover_pic), item.cover)
        // Prefixing "" turns likecount into a String before it is formatted, so stringToNum always
        // receives text.
        holder.setText(com.dy.jypnew.R.id.like_nub,MvpUtils.stringToNum("" + item.likecount))
    }
}
