/*
 * Renders CompanyCommtBean.TagsBean tags as labels whose text colour and background switch between
 * two looks, chosen by the string field ischose.
 */
package com.dy.jypnew.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.CompanyCommtBean

class DeveloperTagsAdapter(layoutResId: Int) : BaseQuickAdapter<CompanyCommtBean.TagsBean, BaseViewHolder>(layoutResId, null) {
    override fun convert(holder: BaseViewHolder, item: CompanyCommtBean.TagsBean) {

        // Prefixing "" turns a null name into the text "null" instead of passing null to setText.
        holder.setText(R.id.tags,""+item.name)

        // Only the exact string "false" gives the unselected look. Null or any other value falls
        // to the selected branch.
        if (TextUtils.equals("false", item.ischose)){
            holder.setTextColorRes(R.id.tags,R.color.c_8C8C97)
            holder.setBackgroundResource(R.id.tags_ll,R.drawable.bg_round21_d2)
        }else{
            holder.setTextColorRes(R.id.tags,R.color.c_3A3A42)
            holder.setBackgroundResource(R.id.tags_ll,R.drawable.indicator_color)
        }
    }
}
