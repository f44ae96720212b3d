/*
 * Shows each suggestion string in the row's tile view. This adapter registers no child click
 * targets of its own.
 */
package com.dy.njyp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R

//输入时的搜索联想词
class SearchSuggestionAdapter(layoutResId: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tile, item)
    }
}
