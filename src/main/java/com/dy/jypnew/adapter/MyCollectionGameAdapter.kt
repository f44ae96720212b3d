/*
 * Binds collected game rows: the logo goes to the rounded image view, and the title and score,
 * each passed through MvpUtils.isEmpty, go to the title and c text views.
 */
package com.dy.jypnew.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.MyCollectionBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.util.MvpUtils
import com.dy.jypnew.widget.view.RoundImage8View19

class MyCollectionGameAdapter(layoutResId: Int) : BaseQuickAdapter<MyCollectionBean.GameBean, BaseViewHolder>(layoutResId, null) {

    override fun convert(holder: BaseViewHolder,item: MyCollectionBean.GameBean) {
        var image = holder.getView<RoundImage8View19>(R.id.roundImage8View19)
        GlideUtils.getInstance().displaydefualtImg1(context, image, item?.logo);
        // score is handed to MvpUtils.isEmpty as it is here, while MyGameAdapter first turns it
        // into a string.
        holder.setText(R.id.title, MvpUtils.isEmpty(item?.title)).setText(R.id.c, MvpUtils.isEmpty(item?.score))
    }
}
