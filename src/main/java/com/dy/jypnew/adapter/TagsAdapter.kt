package com.dy.jypnew.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.GameDetailBean

class TagsAdapter(layoutResId: Int) :
    BaseQuickAdapter<GameDetailBean.TagsBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: GameDetailBean.TagsBean) {
        // A "NO." name shows only its second space-separated word minus the last character, e.g.
        // "NO.1 Puzzle!" gives "Puzzle". With no space, the full name is shown.
        if(item.name.contains("NO.")){
            var nameA=item.name.split(" ")
            if(nameA.size>1){
                holder.setText(R.id.tags,""+nameA.get(1).take(nameA.get(1).length-1))
            }else{
                holder.setText(R.id.tags,""+item.name)
            }

        }else{
            holder.setText(R.id.tags,""+item.name)
        }
        // ischose switches the tag between the selected and unselected styles.
        if(!item.ischose){
            holder.setTextColorRes(R.id.tags,R.color.c_8C8C97)
            holder.setBackgroundResource(R.id.tags_ll,R.drawable.bg_round21_d2)
        }else{
            holder.setTextColorRes(R.id.tags,R.color.c_3A3A42)
            holder.setBackgroundResource(R.id.tags_ll,R.drawable.indicator_color)
        }
    }

}
