/*
 * Draws search category tabs and highlights each one according to its isChoice flag.
 */
package com.dy.jypnew.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.SearchTileBean

class SearchTileAdapter( layoutResId: Int) : BaseQuickAdapter<SearchTileBean.ListBean, BaseViewHolder>(layoutResId)  {
    override fun convert(holder: BaseViewHolder, item: SearchTileBean.ListBean) {
        holder.setText(R.id.textView21, item.name)
        // A chosen tab gets c_56FFC1 text on c_191824 and every other tab gets c_8C8C97 on
        // c_272632; both branches set both values because recycled rows keep the last ones.
        if (item.isChoice) {
            holder.setTextColorRes(R.id.textView21,R.color.c_56FFC1)
            holder.setBackgroundResource(R.id.tile_ll,R.color.c_191824)
        } else {
            holder.setTextColorRes(R.id.textView21,R.color.c_8C8C97)
            holder.setBackgroundResource(R.id.tile_ll,R.color.c_272632)
        }
    }
}
