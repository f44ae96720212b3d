/*
 * Binds a game search-result row by loading the logo into img and showing the title, a feel_fun
 * count line, the score and the conductor.
 */
package com.dy.jypnew.adapter

import android.text.Html

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.SearchGamesBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.widget.view.RoundImage8View_19

class SearchGamesAdapter( layoutResId: Int) : BaseQuickAdapter<SearchGamesBean.ListBean, BaseViewHolder>(layoutResId)  {
    override fun convert(holder: BaseViewHolder, item: SearchGamesBean.ListBean) {
        val img = holder.getView<RoundImage8View_19>(R.id.img)
        GlideUtils.getInstance().displaydefualtImg1(context,img,item.logo)
        // conductor is parsed by Html.fromHtml, so any markup in it is rendered; feel_fun gets
        // fixed text after it, so 12 becomes 12人觉得好玩.
        holder.setText(R.id.textView21, item.title)
            .setText(R.id.feelfun, "${item.feel_fun}人觉得好玩")
            .setText(R.id.score, item.score)
            .setText(R.id.content, Html.fromHtml(item.conductor))
    }
}
