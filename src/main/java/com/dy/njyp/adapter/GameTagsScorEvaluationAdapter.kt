/*
 * Renders a score tag with its count and picks one of three styles. The selected style wins.
 * Otherwise a recommend value of "1" gets the green style, and every other tag is grey.
 */
package com.dy.njyp.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.njyp.mvp.http.bean.GameDetailBean

class GameTagsScorEvaluationAdapter(layoutResId: Int) : BaseQuickAdapter<GameDetailBean.ScoreTagsBean, BaseViewHolder>(layoutResId)  {
    override fun convert(holder: BaseViewHolder, item: GameDetailBean.ScoreTagsBean) {
        // Full-width brackets wrap the count; for example, name "画面" and count 12 show "画面（12）".
        holder.setText(R.id.tags,item.name+"（${item.count}）")
        // Selection is checked first, so a selected tag never gets the recommend colours.
        if(item.isIschose){
            holder.setTextColorRes(R.id.tags,com.dy.njyp.R.color.c_3A3A42)
            holder.setBackgroundResource(com.dy.njyp.R.id.tags_ll,com.dy.njyp.R.drawable.bg_round4_gra)
        }else{
            // TextUtils.equals returns false for a null recommend, so such a tag falls into the
            // grey style.
            if(TextUtils.equals("1",item.recommend)){
                holder.setTextColorRes(R.id.tags,com.dy.njyp.R.color.c_56FFC1)
                holder.setBackgroundResource(com.dy.njyp.R.id.tags_ll,com.dy.njyp.R.drawable.bg_round4_56)
            }else{
                holder.setTextColorRes(R.id.tags,com.dy.njyp.R.color.c_8C8C97)
                holder.setBackgroundResource(com.dy.njyp.R.id.tags_ll,com.dy.njyp.R.drawable.bg_round4_3a)
            }
        }
    }
}
