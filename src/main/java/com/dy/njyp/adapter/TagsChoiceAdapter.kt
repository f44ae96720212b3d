/*
 * Binds company filter tags as chips with counts, in one of three looks: selected, recommended or
 * plain. Selection is checked first, so a selected tag that is also recommended shows the selected
 * look.
 */
package com.dy.njyp.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.njyp.mvp.http.bean.CompanyBean

/**
 * 筛选标签
 */
class TagsChoiceAdapter(layoutResId: Int) :
    BaseQuickAdapter<CompanyBean.TagsBean, BaseViewHolder>(layoutResId, null) {

    override fun convert(holder: BaseViewHolder, item: CompanyBean.TagsBean) {
        // Id 0 gets no count, only two trailing spaces. Any other id shows the name and its count,
        // e.g. name "RPG" with count 12 gives "RPG（12）".
        if (item.id == 0) {
            holder.setText(R.id.tags, "${item.name}  ")
        } else {
            holder.setText(R.id.tags, "${item.name}（${item.count}）")
        }
        if (item.ischose) {
            holder.setTextColorRes(R.id.tags, com.dy.njyp.R.color.c_3A3A42)
            holder.setBackgroundResource(com.dy.njyp.R.id.tags_ll, com.dy.njyp.R.drawable.bg_round4_gra)
        } else {
            // recommend is turned into a string first, so it matches only when it prints exactly
            // as "1". A null prints as "null" and falls to the plain look.
            if (TextUtils.equals("1", "${item.recommend}")) {//是否是推荐标签
                holder.setTextColorRes(R.id.tags, com.dy.njyp.R.color.c_56FFC1)
                holder.setBackgroundResource(com.dy.njyp.R.id.tags_ll, com.dy.njyp.R.drawable.bg_round4_56)
            } else {
                holder.setTextColorRes(R.id.tags, com.dy.njyp.R.color.c_8C8C97)
                holder.setBackgroundResource(com.dy.njyp.R.id.tags_ll, com.dy.njyp.R.drawable.bg_round4_3a)
            }
        }
    }
}
