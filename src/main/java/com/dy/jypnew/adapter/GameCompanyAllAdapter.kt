/*
 * Binds CompanyGameAllBean.ListBean rows with a logo, a title, a feel_fun count and a score, using
 * the same view ids as CompanyGameAdapter.
 */
package com.dy.jypnew.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.CompanyGameAllBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.util.MvpUtils

class GameCompanyAllAdapter(layoutResId: Int) : BaseQuickAdapter<CompanyGameAllBean.ListBean, BaseViewHolder>(layoutResId, null){
    override fun convert(holder: BaseViewHolder, item: CompanyGameAllBean.ListBean) {

        // Prefixing "" gives GlideUtils a String. A null logo becomes "null".
        GlideUtils.getInstance().displaydefualtImg1(context,holder.getView(R.id.label_img),""+item.logo)
        holder.setText(R.id.textView87, MvpUtils.isEmpty(item.title))
            .setText(R.id.play_nub,MvpUtils.stringToNum(item.feel_fun)+"人觉得好玩")
            .setText(R.id.score,item.score)

    }
}
