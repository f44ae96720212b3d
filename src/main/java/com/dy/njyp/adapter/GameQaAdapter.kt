/*
 * Renders a game question with its first answer's author and text, and an "全部N个回答" count. The
 * answer block is hidden when there is no answer text.
 */
package com.dy.njyp.adapter

import android.text.Html
import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.GameAskBean
import com.dy.njyp.util.MvpUtils

class GameQaAdapter(layoutResId: Int) : BaseQuickAdapter<GameAskBean.ListBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: GameAskBean.ListBean) {
        //判断是否有回答
        if (TextUtils.isEmpty(item.answer_info?.answer)) {
            holder.setGone(R.id.answer_ll, true)
        } else {
            holder.setGone(R.id.answer_ll, false)
        }
        //标题，网友 回答内容，回答条数
        holder.setText(R.id.question, MvpUtils.isEmpty(item.question))
                .setText(R.id.answer_name, item.answer_info?.nickname + ":")
                .setText(R.id.answer, Html.fromHtml(MvpUtils.isEmpty(item.answer_info?.answer)))
                .setText(com.dy.jypnew.R.id.count, "全部" + item.count + "个回答")

    }
}
