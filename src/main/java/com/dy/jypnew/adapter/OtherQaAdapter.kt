/*
 * Binds another user's Q&A rows: the question, an answer block shown only when an answer exists,
 * the answerer's name and the total answer count.
 */
package com.dy.jypnew.adapter

import android.text.Html
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.OtherQaBean
import com.dy.jypnew.util.MvpUtils

class OtherQaAdapter(layoutResId: Int) : BaseQuickAdapter<OtherQaBean.ListBean, BaseViewHolder>(layoutResId, null) {


    override fun convert(holder: BaseViewHolder, item: OtherQaBean.ListBean) {
        // isEmpty covers null and "" alike; both branches set visibility so a recycled row does
        // not keep another item's answer block.
        if (TextUtils.isEmpty(item.answer)) {
            holder.setGone(R.id.answer_ll,true)
        } else {
            holder.setGone(R.id.answer_ll,false)
        }

           // The answer is parsed as HTML so its markup renders as styled text; a null author
           // yields the name text "null:".
           holder.setText(R.id.question, MvpUtils.isEmpty(item?.question))
            .setText(R.id.answer_name,"${item?.author?.nickname}:")
            .setText(R.id.answer, Html.fromHtml(MvpUtils.isEmpty(item?.answer)))
               .setText(R.id.count,"全部${item.count}个回答")
    }
}
