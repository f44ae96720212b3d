/*
 * Binds game rows with a logo, title, score and a count of players who found the game fun.
 */
package com.dy.jypnew.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.MyCollectionBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.util.MvpUtils

class MyGameAdapter(layoutResId: Int) :
    BaseQuickAdapter<MyCollectionBean.GameBean, BaseViewHolder>(layoutResId, null) {

    override fun convert(holder: BaseViewHolder, item: MyCollectionBean.GameBean) {
        var imageView = holder.getView<ImageView>(R.id.roundImage8View19)
        GlideUtils.getInstance().displaydefualtImg1(context, imageView, item?.logo);

        // score is interpolated into a string first, so a null score reaches MvpUtils.isEmpty as
        // "null"; feel_fun goes through stringToNum and gets the suffix "人觉得好玩" (people find it
        // fun).
        holder.setText(R.id.title,MvpUtils.isEmpty(item?.title))
            .setText(R.id.score,MvpUtils.isEmpty("${item?.score}"))
            .setText(R.id.play_nub, MvpUtils.stringToNum(item?.feel_fun)+"人觉得好玩")
    }
}
