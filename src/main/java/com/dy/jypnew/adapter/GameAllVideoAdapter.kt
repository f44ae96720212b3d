/*
 * Renders TiktokBean videos as cells that show a cover and a like count. The layout contains other
 * parts, which this adapter hides on every bind.
 */
package com.dy.jypnew.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.TiktokBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.util.MvpUtils

class GameAllVideoAdapter (layoutResId: Int) : BaseQuickAdapter<TiktokBean, BaseViewHolder>(layoutResId, null) {
    override fun convert(holder: BaseViewHolder, item: TiktokBean) {
        // Only like_ll stays visible. view, select, progress_ll and examine_ll are hidden on every
        // bind, so these cells never show them.
        holder.setGone(R.id.like_ll,false)
            .setGone(R.id.view,true)
            .setGone(R.id.select,true).setGone(R.id.progress_ll,true)
            .setGone(R.id.examine_ll,true)

        var  imgs  = holder.getView<ImageView>(R.id.cover_pic)
        GlideUtils.getInstance().displaydefualtImg1(context,imgs,item.cover)

        holder.setText(R.id.count,MvpUtils.stringToNum(""+item.likecount))
    }
}
