/*
 * Binds each tag of a game-detail bean into a rounded chip, giving tags that mark a rank a
 * highlight color.
 */
package com.dy.njyp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.njyp.mvp.http.bean.GameDetailBean

class RankTagsAdapter(layoutResId: Int) : BaseQuickAdapter<GameDetailBean.TagsBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: GameDetailBean.TagsBean) {
        holder.setText(R.id.tags, "${item.name}")
        holder.setBackgroundResource(com.dy.njyp.R.id.tags_ll, com.dy.njyp.R.drawable.bg_round4_3a)
        // A case-sensitive match for "NO." anywhere in the name, such as "NO.1 in RPG", picks
        // c_FFF000, and every other name gets c_8C8C97; both branches set a color because recycled
        // rows would otherwise keep the previous tag's color.
        if (item.name.contains("NO.")) {
            holder.setTextColorRes(R.id.tags, com.dy.njyp.R.color.c_FFF000)
        } else {
            holder.setTextColorRes(R.id.tags, com.dy.njyp.R.color.c_8C8C97)
        }
    }
}
