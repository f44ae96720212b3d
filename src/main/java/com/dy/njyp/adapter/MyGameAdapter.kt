/*
 * Binds games to a logo, a title, a score and a line showing how many people found the game fun.
 */
package com.dy.njyp.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.njyp.mvp.http.bean.MyCollectionBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.MvpUtils

class MyGameAdapter(layoutResId: Int) :
        BaseQuickAdapter<MyCollectionBean.GameBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: MyCollectionBean.GameBean) {
        val rv = holder.getView<ImageView>(R.id.rv)
        GlideUtils.getInstance().displaydefualtImg1(context, rv, item.logo)
        // score is concatenated into a string before MvpUtils.isEmpty; feel_fun goes through
        // MvpUtils.stringToNum and gets 人觉得好玩 ("people find it fun") appended.
        holder.setText(R.id.tile, MvpUtils.isEmpty(item.title))
                .setText(R.id.score, MvpUtils.isEmpty("" + item.score))
                .setText(com.dy.njyp.R.id.play_nub, MvpUtils.stringToNum(item.feel_fun) + "人觉得好玩")
    }
}
