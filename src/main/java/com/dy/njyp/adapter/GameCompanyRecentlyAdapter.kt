/*
 * Fills one recently-played game row with its logo, title, a "人觉得好玩" line built from feel_fun, and
 * the score text.
 */
package com.dy.njyp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.njyp.mvp.http.bean.RecentlyBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.MvpUtils

class GameCompanyRecentlyAdapter(layoutResId: Int) : BaseQuickAdapter<RecentlyBean.ListBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: RecentlyBean.ListBean) {
        // Concatenating with "" hands the image loader a String rather than the raw logo field.
        GlideUtils.getInstance().displaydefualtImg1(context,holder.getView(R.id.rv),""+item.logo)
        holder.setText(R.id.tile,MvpUtils.isEmpty(item.title))
                .setText(com.dy.njyp.R.id.play_nub,MvpUtils.stringToNum(item.feel_fun)+"人觉得好玩")
                .setText(R.id.score,item.score)
    }
}
