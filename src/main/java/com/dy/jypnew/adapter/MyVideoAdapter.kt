/*
 * Binds the user's own video cells, picking one of four overlay states before loading the cover,
 * play icon, play count and, for uploads, the progress ring. States are checked in the order
 * draft, uploading, then review status, so a draft flag wins over an upload flag. Every branch
 * sets all five views because cells are recycled.
 */
package com.dy.jypnew.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.TiktokBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.util.MvpUtils
import com.dy.jypnew.widget.CircularProgressView

class MyVideoAdapter(layoutResId: Int) : BaseQuickAdapter<TiktokBean, BaseViewHolder>(layoutResId, null) {

    override fun convert(holder: BaseViewHolder, item: TiktokBean) {
        if (item.isdraft) {//草稿
            holder.setGone(R.id.like_ll, true).setGone(R.id.view, false).setGone(R.id.view_empty, false).setGone(R.id.progress_ll, true).setGone(R.id.examine_ll, true)
        } else if (item.isupload) {//发布中
            holder.setGone(R.id.like_ll, true).setGone(R.id.view, false).setGone(R.id.view_empty, true).setGone(R.id.progress_ll, false).setGone(R.id.examine_ll, true)
        } else {
            // status is compared as text, so numeric 2 and "2" both count as passed, while a null
            // status becomes "null" and falls to the review branch.
            if (TextUtils.equals("2", "${item?.status}")) { //通过
                holder.setGone(R.id.like_ll, false).setGone(R.id.view, true).setGone(R.id.view_empty, true).setGone(R.id.progress_ll, true).setGone(R.id.examine_ll, true)

            } else {
                holder.setGone(R.id.like_ll, true).setGone(R.id.view, false).setGone(R.id.view_empty, true).setGone(R.id.progress_ll, true).setGone(R.id.examine_ll, false)

            }
        }


        val coverView = holder.getView<ImageView>(R.id.cover_pic)
        val videoView = holder.getView<ImageView>(R.id.imageView11)
        GlideUtils.getInstance().displaydefualtImg1( context, coverView, item?.cover )

        GlideUtils.getInstance().display( context, videoView, R.drawable.icon_videoplay )

        holder.setText(R.id.textView112, MvpUtils.stringToNum("${item?.playcount}"))

        // Only uploading cells update the ring and label; elsewhere progress_ll is gone, so stale
        // values stay hidden. toInt drops any fraction for the ring while the label shows the raw
        // value, e.g. 42.7 would draw 42 and read "42.7%".
        if (item.isupload) {
           var circularProgress = holder.getView<CircularProgressView>(R.id.progress)
            circularProgress.setProgress(item.progress.toInt())
            holder.setText(R.id.progress_tv, "${item.progress}%")
        }


    }
}
