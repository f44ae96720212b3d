/*
 * Shows each history string in the tile view and makes every row's close view a child click target
 * for the list's owner.
 */
package com.dy.njyp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R

//搜索历史
class SearchHistoryAdapter(layoutResId: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {
    init {
        // 删除这条历史
        addChildClickViewIds(R.id.colse)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tile, item)
    }
}
