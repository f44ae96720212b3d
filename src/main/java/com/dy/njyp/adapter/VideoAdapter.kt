/*
 * Binds a short-video list row by row: a cover image plus a formatted like count, with every other
 * overlay of the row layout hidden.
 */
package com.dy.njyp.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.TiktokBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.MvpUtils

/**
 *抖音视频列表
 */
class VideoAdapter(layoutResId: Int) : BaseQuickAdapter<TiktokBean, BaseViewHolder>(layoutResId, null) {
    override fun convert(holder: BaseViewHolder, item: TiktokBean) {
        // The visibility of all five parts is set on each bind and only like_ll shows, so a
        // recycled row never keeps views shown by another binding.
        holder.setGone(R.id.like_ll, false)
            .setGone(R.id.view, true)
            .setGone(com.dy.jypnew.R.id.video_ll, true)
            .setGone(R.id.progress_ll, true)
            .setGone(R.id.examine_ll, true)

        val img = holder.getView<ImageView>(R.id.cover_pic)
        GlideUtils.getInstance().displaydefualtImg1(context, img, item.cover)

        // likecount is turned into text with "" + and passed through MvpUtils.stringToNum for the
        // like label.
        holder.setText(com.dy.jypnew.R.id.like_nub, MvpUtils.stringToNum(("" + item.likecount)))

    }

}
