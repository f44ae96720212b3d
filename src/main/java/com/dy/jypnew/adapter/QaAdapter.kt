/*
 * Shows one question per MyQaBean.QaBean row, with an optional answer block and an answer count.
 */
package com.dy.jypnew.adapter

import android.text.Html
import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.MyQaBean
import com.dy.jypnew.util.MvpUtils
import com.dy.jypnew.util.SPULoginUtil

class QaAdapter( layoutResId: Int) : BaseQuickAdapter<MyQaBean.QaBean, BaseViewHolder>(layoutResId)  {
    override fun convert(holder: BaseViewHolder, item: MyQaBean.QaBean) {
        // TextUtils.isEmpty is true for both null and "", so answer_ll is hidden in either case;
        // both branches set visibility because rows are reused.
        if (TextUtils.isEmpty(item.answer)) {
            holder.setGone(R.id.answer_ll,true)
        } else {
            holder.setGone(R.id.answer_ll,false)
        }
        // The name line is SPULoginUtil.getNickname() plus a colon, the same for every row, and
        // the answer is rendered as HTML.
        holder.setText(R.id.question, MvpUtils.isEmpty(item.question))
            .setText(R.id.answer_name, "${SPULoginUtil.getNickname()}:")
            .setText(R.id.answer, Html.fromHtml(MvpUtils.isEmpty(item.answer)))
            .setText(R.id.count, "全部${item.count}个回答")

    }
}
