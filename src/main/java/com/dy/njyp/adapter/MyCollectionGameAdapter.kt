/*
 * Binds collected games to a rounded logo image, the title and the score.
 */
package com.dy.njyp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.njyp.mvp.http.bean.MyCollectionBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.widget.view.RoundImage8View19

class MyCollectionGameAdapter(layoutResId: Int) :
        BaseQuickAdapter<MyCollectionBean.GameBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: MyCollectionBean.GameBean) {
        val rv = holder.getView<RoundImage8View19>(R.id.rv)
        GlideUtils.getInstance().displaydefualtImg1(context, rv, item.logo)
        // The score view's id comes from com.dy.njyp.R, while rv and tile come from the imported
        // com.dy.jypnew.R.
        holder.setText(R.id.tile, MvpUtils.isEmpty(item.title))
                .setText(com.dy.njyp.R.id.c, MvpUtils.isEmpty(item.score))
    }
}
