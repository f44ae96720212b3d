/*
 * Binds collected topic rows as cards with a cover background, a title and a play count.
 */
package com.dy.jypnew.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.MyCollectionBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.util.MvpUtils

class MyCollectionTopicAdapter(layoutResId: Int) : BaseQuickAdapter<MyCollectionBean.TopicBean, BaseViewHolder>(layoutResId, null) {

    override fun convert(holder: BaseViewHolder, item: MyCollectionBean.TopicBean) {
        var image = holder.getView<ImageView>(R.id.conve_bg)
        GlideUtils.getInstance().displaydefualtImg1(context, image, item.getcover());
        // played goes through MvpUtils.stringToNum and then gets the suffix "次播放" (plays), so the
        // count text always ends with that label.
        holder.setText(R.id.title, MvpUtils.isEmpty(item?.title)).setText(R.id.play_nub, MvpUtils.stringToNum(item?.played) + "次播放")
    }

}
