/*
 * Binds GameDetailBean.CompetenceBean entries into rows with a picture taken from logo, a title
 * and the conductor text.
 */
package com.dy.jypnew.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.GameDetailBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.util.MvpUtils

class CompetenceAdapter(layoutResId: Int) : BaseQuickAdapter<GameDetailBean.CompetenceBean, BaseViewHolder>(layoutResId, null) {
    override fun convert(holder: BaseViewHolder, item: GameDetailBean.CompetenceBean) {
        GlideUtils.getInstance().displaydefualtImg1(context, holder.getView(R.id.pic), item.logo)
        // Both texts are set on every bind, so a recycled row never keeps the previous entry's
        // title or conductor.
        holder.setText(R.id.title, MvpUtils.isEmpty(item.title))
                .setText(R.id.text, MvpUtils.isEmpty(item.conductor))
    }
}
