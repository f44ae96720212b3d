/*
 * Binds collected videos to a grid cell, showing only the cover and the like count.
 */
package com.dy.njyp.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.TiktokBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.MvpUtils

class MyCollectionVideoAdapter(layoutResId: Int) :
        BaseQuickAdapter<TiktokBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: TiktokBean) {
        // The cell layout also holds other sections; on every bind like_ll is shown, and view,
        // video_ll, progress_ll and examine_ll are set to GONE.
        holder.setGone(R.id.like_ll, false)
                .setGone(R.id.view, true)
                .setGone(com.dy.jypnew.R.id.video_ll, true)
                .setGone(R.id.progress_ll, true)
                .setGone(R.id.examine_ll, true)
        val cover_pic = holder.getView<ImageView>(R.id.cover_pic)
        GlideUtils.getInstance().displaydefualtImg1(context, cover_pic, item.cover)
        // likecount is concatenated into a string before stringToNum, so the same call works
        // whatever the field's type.
        holder.setText(com.dy.jypnew.R.id.like_nub, MvpUtils.stringToNum("" + item.likecount))
    }
}
