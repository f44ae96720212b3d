/*
 * Lists all games of a developer as cards with a logo, title, score and feel_fun line. The
 * feel_fun count goes through MvpUtils.stringToNum before the suffix "人觉得好玩" is added.
 */
package com.dy.njyp.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.njyp.mvp.http.bean.CompanyGameAllBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.MvpUtils

class GameCompanyAllAdapter(layoutResId: Int) : BaseQuickAdapter<CompanyGameAllBean.ListBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: CompanyGameAllBean.ListBean) {
        val rvPic = holder.getView<ImageView>(R.id.rv)
        GlideUtils.getInstance().displaydefualtImg1(context, rvPic, "" + item.logo)

        holder.setText(R.id.tile, MvpUtils.isEmpty(item.title))
                .setText(com.dy.njyp.R.id.play_nub, MvpUtils.stringToNum(item.feel_fun) + "人觉得好玩")
                .setText(R.id.score, item.score)
    }

}
