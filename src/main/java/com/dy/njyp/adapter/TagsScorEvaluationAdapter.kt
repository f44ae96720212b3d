/*
 * Binds comment filter tags as chips. Id 0 shows the bare name, and other ids add their count in
 * full-width brackets. The selected look is checked before the recommended look, so selection wins
 * when both apply.
 */
package com.dy.njyp.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.njyp.mvp.http.bean.GameCommentBean

/**
 * 评论筛选标签
 */
class TagsScorEvaluationAdapter(layoutResId: Int) :
    BaseQuickAdapter<GameCommentBean.TagsBean, BaseViewHolder>(layoutResId, null) {

    override fun convert(holder: BaseViewHolder, item: GameCommentBean.TagsBean) {
        if (item.id == 0) {
            holder.setText(R.id.tags, "${item.name}  ")
        } else {
            holder.setText(R.id.tags, "${item.name}（${item.count}）")
        }
        // Every branch sets both text colour and background, so a recycled row never keeps the
        // prior chip's state.
        if (item.isIschose) {
            holder.setTextColorRes(R.id.tags, com.dy.njyp.R.color.c_3A3A42)
            holder.setBackgroundResource(com.dy.njyp.R.id.tags_ll, com.dy.njyp.R.drawable.bg_round4_gra)
        } else {
            // recommend is compared as-is with "1". TextUtils.equals gives false for null against
            // "1", so a missing flag gets the plain look.
            if (TextUtils.equals("1", item.recommend)) {//是否是推荐标签
                holder.setTextColorRes(R.id.tags, com.dy.njyp.R.color.c_56FFC1)
                holder.setBackgroundResource(com.dy.njyp.R.id.tags_ll, com.dy.njyp.R.drawable.bg_round4_56)
            } else {
                holder.setTextColorRes(R.id.tags, com.dy.njyp.R.color.c_8C8C97)
                holder.setBackgroundResource(com.dy.njyp.R.id.tags_ll, com.dy.njyp.R.drawable.bg_round4_3a)
            }
        }
    }
}
