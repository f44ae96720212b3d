/*
 * Draws CompanyBean.TagsBean items as tag chips. The label comes from id, name and count, and the
 * colours come from ischose, then recommend.
 */
package com.dy.jypnew.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.CompanyBean

class TagsChoiceAdapter(layoutResId: Int) :
    BaseQuickAdapter<CompanyBean.TagsBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: CompanyBean.TagsBean) {
        // Id 0 shows only the name plus two spaces. Other ids add the count in full-width
        // brackets, e.g. "RPG" with count 12 gives "RPG（12）".
        if(item.id==0){
            holder.setText(R.id.tags,"${item.name}  ")
        }else{
            holder.setText(R.id.tags,"${item.name}（"+item.count+"）")
        }

        // Selection takes priority, and recommend is only checked for unchosen tags.
        if(item.ischose){
            holder.setTextColorRes(R.id.tags,R.color.c_3A3A42)
            holder.setBackgroundResource(R.id.tags_ll,R.drawable.bg_round4_gra)
        }else{
            // recommend is turned into text first, so the number 1 or the string "1" both match.
            // Null becomes "null" and gets the plain style.
            if(TextUtils.equals("1",""+item.recommend)){
                holder.setTextColorRes(R.id.tags,R.color.c_56FFC1)
                holder.setBackgroundResource(R.id.tags_ll,R.drawable.bg_round4_56)
            }else{
                holder.setTextColorRes(R.id.tags,R.color.c_8C8C97)
                holder.setBackgroundResource(R.id.tags_ll,R.drawable.bg_round4_3a)
            }
        }
    }
}
