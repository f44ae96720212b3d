/*
 * Binds collected topic rows with a cover image and a title framed by hash marks.
 */
package com.dy.jypnew.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.MyCollectionBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.util.MvpUtils

class MyCollTopicAdapter(layoutResId: Int) :
    BaseQuickAdapter<MyCollectionBean.TopicBean, BaseViewHolder>(layoutResId, null) {

    override fun convert(holder: BaseViewHolder, item: MyCollectionBean.TopicBean) {
        var imageView22 = holder.getView<ImageView>(R.id.imageView22)
        GlideUtils.getInstance().displaydefualtImg1(context, imageView22, item.getcover());
        // Whatever MvpUtils.isEmpty returns for the title is wrapped in # on both sides, so the
        // marks appear even when the title is missing.
        holder.setText(R.id.title, "#" + MvpUtils.isEmpty(item?.title) + "#")
    }
}
