/*
 * Fills a company search-result row with the logo in view23, the name, and a game-count line.
 */
package com.dy.jypnew.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.SearchBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.widget.view.CircleImageViewBlack

class SearchDeveloperAdapter( layoutResId: Int) : BaseQuickAdapter<SearchBean.CompanyBeanX, BaseViewHolder>(layoutResId)  {
    override fun convert(holder: BaseViewHolder, item: SearchBean.CompanyBeanX) {
        val view23 = holder.getView<CircleImageViewBlack>(R.id.view23)
        GlideUtils.getInstance().displaydefualtImg1(context,view23,item.logo)
        // num places gamecount between fixed text, so a count of 3 gives 共3款游戏.
        holder.setText(R.id.textView18, item.name)
            .setText(R.id.num,"共${item.gamecount}款游戏")

    }
}
