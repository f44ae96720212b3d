/*
 * Renders CompanyGameBean.ListBean rows into label_img, title and score views, plus an extra line
 * built from feel_fun.
 */
package com.dy.jypnew.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.CompanyGameBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.util.MvpUtils

class CompanyGameAdapter (layoutResId: Int) : BaseQuickAdapter<CompanyGameBean.ListBean, BaseViewHolder>(layoutResId, null) {
    override fun convert(holder: BaseViewHolder, item: CompanyGameBean.ListBean) {
        GlideUtils.getInstance().displaydefualtImg1(context,holder.getView(R.id.label_img),item.logo)
        holder.setText(R.id.textView87, MvpUtils.isEmpty(item.title))
        holder.setText(R.id.score, MvpUtils.isEmpty(item.score))
        // The fixed suffix is appended to whatever MvpUtils.isEmpty returns for feel_fun, so the
        // suffix appears even when that value is missing.
        holder.setText(R.id.play_nub,MvpUtils.isEmpty(item.feel_fun)+" 人觉得好玩")
    }
}
