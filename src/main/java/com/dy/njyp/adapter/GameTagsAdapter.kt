/*
 * Renders a comment tag chip whose look follows isIschose. An unselected chip gets grey text on
 * bg_round21_d2, and a selected one gets c_3A3A42 text on indicator_color.
 */
package com.dy.njyp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.njyp.mvp.http.bean.GameCommentBean

/**
 * 简介标签
 */
class GameTagsAdapter(layoutResId: Int) : BaseQuickAdapter<GameCommentBean.TagsBean, BaseViewHolder>(layoutResId)  {
    override fun convert(holder: BaseViewHolder, item: GameCommentBean.TagsBean) {
        holder.setText(R.id.tags,""+item.name)
        // Both branches set the text colour and the background, so a recycled holder never keeps
        // the previous item's style.
        if(!item.isIschose){
            holder.setTextColorRes(R.id.tags,com.dy.njyp.R.color.c_8C8C97)
            holder.setBackgroundResource(com.dy.njyp.R.id.tags_ll,com.dy.njyp.R.drawable.bg_round21_d2)
        }else{
            holder.setTextColorRes(R.id.tags,com.dy.njyp.R.color.c_3A3A42)
            holder.setBackgroundResource(com.dy.njyp.R.id.tags_ll,com.dy.njyp.R.drawable.indicator_color)
        }
    }
}
