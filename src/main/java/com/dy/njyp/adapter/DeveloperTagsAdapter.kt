/*
 * Draws a developer's tags as chips whose look follows the ischose string. Only the exact text
 * "false" gives grey text and the bg_round21_d2 background. Any other value, null included, gives
 * the darker text and the indicator_color background.
 */
package com.dy.njyp.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.njyp.mvp.http.bean.CompanyCommtBean

//Tags
class DeveloperTagsAdapter(layoutResId: Int) : BaseQuickAdapter<CompanyCommtBean.TagsBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: CompanyCommtBean.TagsBean) {
        holder.setText(R.id.tags, "" + item.name)
        if (TextUtils.equals("false", item.ischose)) {
            holder.setTextColorRes(R.id.tags, com.dy.njyp.R.color.c_8C8C97)
            holder.setBackgroundResource(com.dy.njyp.R.id.tags_ll, com.dy.njyp.R.drawable.bg_round21_d2)
        } else {
            holder.setTextColorRes(R.id.tags, com.dy.njyp.R.color.c_3A3A42)
            holder.setBackgroundResource(com.dy.njyp.R.id.tags_ll, com.dy.njyp.R.drawable.indicator_color)
        }
    }

}
