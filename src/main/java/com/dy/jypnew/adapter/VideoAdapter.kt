/*
 * Binds TiktokBean videos to cover tiles that show only the like count area. It hides the other
 * views in the layout and fills the cover and count.
 */
package com.dy.jypnew.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.TiktokBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.util.MvpUtils

class VideoAdapter(layoutResId: Int) :
    BaseQuickAdapter<TiktokBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: TiktokBean) {
        // like_ll is shown and the other four views are hidden on each bind, whatever the holder
        // showed before.
        holder.setGone(R.id.like_ll,false)
            .setGone(R.id.view,true)
            .setGone(R.id.edit,true)
            .setGone(R.id.progress_ll,true)
            .setGone(R.id.examine_ll,true)
        GlideUtils.getInstance().displaydefualtImg1(context,holder.getView<ImageView>(R.id.cover_pic),item.cover)
        // The like count is made into text and passed through MvpUtils.stringToNum before display.
        holder.setText(R.id.good_nub,MvpUtils.stringToNum(""+item.likecount))
    }

}
