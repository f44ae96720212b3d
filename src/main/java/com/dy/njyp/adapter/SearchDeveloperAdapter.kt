/*
 * Binds a company search result to a row showing its logo, its name and the count of its games.
 */
package com.dy.njyp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.njyp.mvp.http.bean.SearchBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.widget.view.CircleImageViewBlack

class SearchDeveloperAdapter(layoutResId: Int) : BaseQuickAdapter<SearchBean.CompanyBeanX, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: SearchBean.CompanyBeanX) {
        val CircleImageViewBlack = holder.getView<CircleImageViewBlack>(R.id.circleImageViewBlack2)
        GlideUtils.getInstance().displaydefualtImg1(context, CircleImageViewBlack, item.logo)
        // The count line is built by concatenation, so a gamecount of 5 shows as "共5款游戏".
        holder.setText(com.dy.njyp.R.id.textView18, item.name).setText(R.id.num,"共"+item.gamecount+"款游戏")
    }
}
