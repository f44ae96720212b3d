/*
 * Shows a game's videos as cover tiles with a like count. The layout also holds other blocks,
 * which this adapter keeps hidden.
 */
package com.dy.njyp.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.TiktokBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.MvpUtils

//游戏视频
class GameAllVideoAdapter(layoutResId: Int) : BaseQuickAdapter<TiktokBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: TiktokBean) {
        // Visibility is set on every bind: like_ll is shown, while view, video_ll, progress_ll and
        // examine_ll are hidden.
        holder.setGone(R.id.like_ll,false).setGone(R.id.view,true)
                .setGone(com.dy.jypnew.R.id.video_ll, true).setGone(R.id.progress_ll,true)
                .setGone(R.id.examine_ll,true)

        val gameVideoPic = holder.getView<ImageView>(R.id.cover_pic)
        GlideUtils.getInstance().displaydefualtImg1(context, gameVideoPic, item.cover)

        // The like count is made a String before MvpUtils.stringToNum formats it for the label.
        holder.setText(com.dy.jypnew.R.id.like_nub, MvpUtils.stringToNum("" + item.likecount))

    }

}
