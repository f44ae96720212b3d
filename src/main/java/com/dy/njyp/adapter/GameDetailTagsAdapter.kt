/*
 * Renders each game-detail tag as a label with its name. Every tag gets the same grey text on the
 * bg_round4_3a background, with no selected state.
 */
package com.dy.njyp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.njyp.mvp.http.bean.GameDetailBean

/**
 * 简介标签
 */
class GameDetailTagsAdapter(layoutResId: Int) : BaseQuickAdapter<GameDetailBean.TagsBean, BaseViewHolder>(layoutResId)  {
    override fun convert(holder: BaseViewHolder, item: GameDetailBean.TagsBean) {
        // The name is concatenated into a String before it is set, rather than passed through as
        // it is.
        holder.setText(R.id.tags,""+item.name)
        holder.setTextColorRes(R.id.tags,com.dy.njyp.R.color.c_8C8C97)
        holder.setBackgroundResource(com.dy.njyp.R.id.tags_ll,com.dy.njyp.R.drawable.bg_round4_3a)
    }
}
