/*
 * Shows each string item as the text of the tile view, in every row built from the given layout.
 */
package com.dy.njyp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R

//举报类型
class AssistantAdapter(layoutResId: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tile, item)
    }
}
