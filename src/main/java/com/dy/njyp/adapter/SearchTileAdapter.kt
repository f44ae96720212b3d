/*
 * Binds a search-category tab that shows its name with one color pair when chosen and another when
 * not.
 */
package com.dy.njyp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.njyp.mvp.http.bean.SearchTileBean

class SearchTileAdapter(layoutResId: Int) : BaseQuickAdapter<SearchTileBean.ListBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: SearchTileBean.ListBean) {
        holder.setText(R.id.tile, item.name)
        // Both branches set the text color and the background together, so a recycled row rebound
        // from a chosen item to an unchosen one does not keep the chosen colors.
        if (item.isChoice) {
            holder.setTextColorRes(R.id.tile, com.dy.njyp.R.color.c_56FFC1)
            holder.setBackgroundResource(R.id.tile_ll, com.dy.njyp.R.color.c_191824)
        } else {
            holder.setTextColorRes(R.id.tile, com.dy.njyp.R.color.c_8C8C97)
            holder.setBackgroundResource(R.id.tile_ll, com.dy.njyp.R.color.c_272632)
        }
    }
}
