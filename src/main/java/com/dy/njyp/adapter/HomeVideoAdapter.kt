/*
 * Home-feed video adapter whose convert writes no item data into the row. It registers four child
 * views for click callbacks and keeps a mutable currentPos for callers to set.
 */
package com.dy.njyp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.mvp.http.bean.IndexBean

class HomeVideoAdapter(layoutResId: Int) : BaseQuickAdapter<IndexBean.ListBean, BaseViewHolder>(layoutResId) {

    /**
     * -1 lies outside valid adapter positions, which start at 0.
     */
    var currentPos = -1

    init {
        //指定子项的点击事件
        addChildClickViewIds(
                com.dy.jypnew.R.id.animationView,
                com.dy.njyp.R.id.gameinfo,
                com.dy.jypnew.R.id.comment,
                com.dy.jypnew.R.id.follow
        )
    }

    /**
     * Rows keep the views their layout inflates, because nothing from the item is bound here.
     */
    override fun convert(holder: BaseViewHolder, item: IndexBean.ListBean) {
    }


}
