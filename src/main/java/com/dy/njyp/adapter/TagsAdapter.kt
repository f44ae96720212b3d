/*
 * Binds a game's detail tags as selectable chips. Names containing "NO." are treated as ranking
 * labels and trimmed before display, and every other name is shown whole. The ischose flag picks
 * one of two pairs of text colour and background. Both branches set both values, so a recycled row
 * never keeps the previous row's look.
 */
package com.dy.njyp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.njyp.mvp.http.bean.GameDetailBean

class TagsAdapter(layoutResId: Int) :
    BaseQuickAdapter<GameDetailBean.TagsBean, BaseViewHolder>(layoutResId, null) {

    override fun convert(holder: BaseViewHolder, item: GameDetailBean.TagsBean) {
        if (item.name.contains("NO.")) {
            item.name.split(" ").apply {
                // With no space in the name, the whole name is shown, so a recycled row never keeps
                // its old label.
                if (size > 1)
                    // Example: "NO.3 RPGs" splits into ["NO.3", "RPGs"], and dropping the last
                    // character of the second part shows "RPG".
                    holder.setText(R.id.tags, "" + get(1).take(get(1).length - 1))//排名
                else
                    holder.setText(R.id.tags, "" + item.name)
            }
        } else {
            holder.setText(R.id.tags, "" + item.name)
        }

        if (!item.ischose) {
            holder.setTextColorRes(R.id.tags, com.dy.njyp.R.color.c_8C8C97)
            holder.setBackgroundResource(com.dy.njyp.R.id.tags_ll, com.dy.njyp.R.drawable.bg_round21_d2)
        } else {
            holder.setTextColorRes(R.id.tags, com.dy.njyp.R.color.c_3A3A42)
            holder.setBackgroundResource(com.dy.njyp.R.id.tags_ll, com.dy.njyp.R.drawable.indicator_color)
        }
    }
}
