/*
 * Binds game search results into list rows, each with the game's logo, title, tag string and
 * score. The adapter is built with a row layout and no data, so rows appear only after callers
 * hand it a list.
 */
package com.dy.njyp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.SearchBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.widget.view.GradientColorTextView
import com.dy.njyp.widget.view.RoundImage8View_19

class SearchtabGameAdapter(layoutResId: Int) : BaseQuickAdapter<SearchBean.GameBeanXXX, BaseViewHolder>(layoutResId, null) {

    override fun convert(holder: BaseViewHolder, item: SearchBean.GameBeanXXX) {
        val img = holder.getView<RoundImage8View_19>(R.id.img)
        // The score sits in the custom gradient text view, so it is fetched as that type and set
        // directly rather than through the holder.
        val score = holder.getView<GradientColorTextView>(com.dy.jypnew.R.id.score)
        GlideUtils.getInstance().displaydefualtImg2(context, img, item.logo)
        holder.setText(com.dy.jypnew.R.id.tile, item.title)
            .setText(com.dy.jypnew.R.id.feelfun, item.tags_str)
        score.text = item.score
    }

}
