/*
 * Binds a game search result to a row with its image, title, score, the number who found it fun
 * and an HTML-parsed conductor text.
 */
package com.dy.njyp.adapter

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.SearchGamesBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.widget.view.RoundImage8View_19

class SearchGamesAdapter(layoutResId: Int) : BaseQuickAdapter<SearchGamesBean.ListBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: SearchGamesBean.ListBean) {
        val img = holder.getView<RoundImage8View_19>(R.id.img)
        GlideUtils.getInstance().displaydefualtImg1(context, img, item.logo)
        // The count is shown with a suffix, so a feel_fun of 30 becomes "30人觉得好玩"; the conductor
        // field is parsed with Html.fromHtml before it is shown.
        holder
            .setText(com.dy.jypnew.R.id.tile, item.title)
            .setText(com.dy.jypnew.R.id.feelfun, "${item.feel_fun}人觉得好玩")
            .setText(com.dy.jypnew.R.id.score, item.score)
            .setText(com.dy.jypnew.R.id.content, Html.fromHtml(item.conductor))
    }
}
