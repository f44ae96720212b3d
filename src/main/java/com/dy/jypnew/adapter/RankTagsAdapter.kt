/*
 * Renders each game tag as a label on the same rounded background, coloring the text by the tag's
 * name.
 */
package com.dy.jypnew.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.GameDetailBean

class RankTagsAdapter( layoutResId: Int) : BaseQuickAdapter<GameDetailBean.TagsBean, BaseViewHolder>(layoutResId)  {
    override fun convert(holder: BaseViewHolder, item: GameDetailBean.TagsBean) {
        holder.setText(R.id.tags,"${item.name}")
        holder.setBackgroundResource(R.id.tags_ll,R.drawable.bg_round4_3a)
        // Any name containing "NO." (for example "NO.1") gets c_FFF000, and every other name gets
        // c_8C8C97; the match is case-sensitive.
        if (item.name.contains("NO.")) {
            holder.setTextColorRes(R.id.tags,R.color.c_FFF000)
        } else {
            holder.setTextColorRes(R.id.tags,R.color.c_8C8C97)
        }
    }
}
