/*
 * Binds collected topics as a cover image and the title wrapped in # marks.
 */
package com.dy.njyp.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.MyCollectionBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.MvpUtils

class MyCollTopicAdapter(layoutResId: Int) :
        BaseQuickAdapter<MyCollectionBean.TopicBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: MyCollectionBean.TopicBean) {
        val imageView22 = holder.getView<ImageView>(R.id.imageView22)
        GlideUtils.getInstance().displaydefualtImg1(context, imageView22, item.getcover())
        // The title passes through MvpUtils.isEmpty before wrapping; for example, a title "abc"
        // shows as "#abc#".
        holder.setText(com.dy.jypnew.R.id.tile, "#"+ MvpUtils.isEmpty(item.title)+"#")
    }
}
