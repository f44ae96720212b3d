/*
 * Shows one question entry on the game detail page: the question text and its answer count.
 */
package com.dy.njyp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.QaBean
import com.dy.njyp.util.MvpUtils

class GameDetailsComAdapter(layoutResId: Int) : BaseQuickAdapter<QaBean.ListBean, BaseViewHolder>(layoutResId) {



    override fun convert(holder: BaseViewHolder, item: QaBean.ListBean) {
        //标题， 回答数
        holder.setText(R.id.question,MvpUtils.isEmpty(item.question))
                .setText(R.id.textView15,item.count.toString()+"个回答")

    }
}
