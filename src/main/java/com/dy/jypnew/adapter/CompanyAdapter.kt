/*
 * Binds CompanyGameBean.ListBean rows with a logo, a title and a score, sending each value through
 * GlideUtils or MvpUtils before it is shown.
 */
package com.dy.jypnew.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.CompanyGameBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.util.MvpUtils

class CompanyAdapter(layoutResId: Int) : BaseQuickAdapter<CompanyGameBean.ListBean, BaseViewHolder>(layoutResId, null) {
    override fun convert(holder: BaseViewHolder, item: CompanyGameBean.ListBean) {
        GlideUtils.getInstance().displaydefualtImg1(context,holder.getView(R.id.imageView24),item.logo)
        // setText returns the holder, so the score can be set in the same chain.
        holder.setText(R.id.textView87, MvpUtils.isEmpty(item.title))
                .setText(R.id.score, MvpUtils.isEmpty(item.score))
    }
}
