/*
 * Binds collected topics as a background cover, the title and a play count line.
 */
package com.dy.njyp.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.MyCollectionBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.MvpUtils

class MyCollectionTopicAdapter(layoutResId: Int) :
        BaseQuickAdapter<MyCollectionBean.TopicBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: MyCollectionBean.TopicBean) {

        val conve_bg = holder.getView<ImageView>(R.id.conve_bg)
        GlideUtils.getInstance().displaydefualtImg1(context, conve_bg, item.getcover())

        // The title goes through MvpUtils.isEmpty; played is converted by MvpUtils.stringToNum and
        // gets 次播放 ("plays") appended.
        holder.setText(com.dy.jypnew.R.id.tile, MvpUtils.isEmpty(item.title))
                .setText(R.id.play_nub, MvpUtils.stringToNum(item.played) + "次播放")
    }
}
