/*
 * Renders CompanyGameBean entries as game cards. Each card has the logo in the rv image view, the
 * title, the score, and a line built from feel_fun followed by the fixed suffix " 人觉得好玩".
 */
package com.dy.njyp.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.njyp.mvp.http.bean.CompanyGameBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.MvpUtils

class CompanyGameAdapter(layoutResId: Int) : BaseQuickAdapter<CompanyGameBean.ListBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: CompanyGameBean.ListBean) {
        val playImag = holder.getView<ImageView>(R.id.rv)
        GlideUtils.getInstance().displaydefualtImg1(context, playImag, item.logo)

        holder.setText(R.id.tile, MvpUtils.isEmpty(item.title))
                .setText(R.id.score, MvpUtils.isEmpty(item.score))
                .setText(com.dy.njyp.R.id.play_nub, MvpUtils.isEmpty(item.feel_fun) + " 人觉得好玩")
    }

}
