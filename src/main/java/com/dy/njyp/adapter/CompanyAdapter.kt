/*
 * Shows a developer's games as rows of logo, title and score, passing each text value through
 * MvpUtils.isEmpty before it is set. The view ids come from both the com.dy.njyp and com.dy.jypnew
 * R classes.
 */
package com.dy.njyp.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.CompanyGameBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.MvpUtils

class CompanyAdapter(layoutResId: Int) : BaseQuickAdapter<CompanyGameBean.ListBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: CompanyGameBean.ListBean) {
        val smallPic = holder.getView<ImageView>(R.id.imageView24)
        GlideUtils.getInstance().displaydefualtImg1(context, smallPic, item.logo)

        holder.setText(com.dy.jypnew.R.id.tile, MvpUtils.isEmpty(item.title))
                .setText(com.dy.jypnew.R.id.score, MvpUtils.isEmpty(item.score))
    }

}
