/*
 * Binds searched games, given as SearchBean.GameBeanXXX, to rows with a logo, title, tag string
 * and score. The score is set on the view itself instead of through the holder's setText chain.
 */
package com.dy.jypnew.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.SearchBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.widget.view.GradientColorTextView
import com.dy.jypnew.widget.view.RoundImage8View_19

/**
 * 搜索游戏
 * */
class SearchtabGameAdapter(layoutResId: Int) : BaseQuickAdapter<SearchBean.GameBeanXXX, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: SearchBean.GameBeanXXX) {
        GlideUtils.getInstance().displaydefualtImg2(context,holder.getView<RoundImage8View_19>(R.id.img),item.logo)
        holder.setText(R.id.textView19,item.title).setText(R.id.feelfun,item.tags_str)
        // getView casts to GradientColorTextView, so the score view in the layout must be of that
        // type or binding throws.
        holder.getView<GradientColorTextView>(R.id.score).setText(item.score)
    }

}
