/*
 * Binds collected videos as grid cells with a cover and like count, using the same view ids as
 * MyVideoAdapter but showing only the like row.
 */
package com.dy.jypnew.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.TiktokBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.util.MvpUtils

class MyCollectionVideoAdapter( layoutResId :Int): BaseQuickAdapter<TiktokBean, BaseViewHolder>(layoutResId,null) {

    override fun convert(holder: BaseViewHolder, item: TiktokBean) {
        // Every cell gets one fixed state: like row visible, and the draft, empty, progress and
        // review views gone, set on each bind because cells are recycled.
        holder.setGone(R.id.like_ll,false)
            .setGone(R.id.view,true)
            .setGone(R.id.view_empty,true)
            .setGone(R.id.progress_ll,true)
            .setGone(R.id.examine_ll,true)

        val coverView = holder.getView<ImageView>(R.id.cover_pic)
        GlideUtils.getInstance().displaydefualtImg1( context, coverView, item.cover )

        // String interpolation turns a null likecount into the text "null" before stringToNum sees
        // it.
        holder.setText(R.id.textView112, MvpUtils.stringToNum("${item?.likecount}"))
    }
}
