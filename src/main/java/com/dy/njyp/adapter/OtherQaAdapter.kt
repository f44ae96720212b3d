/*
 * Shows another user's questions with the author's name, the answer rendered from HTML and a total
 * answer count. The answer block is hidden when there is no answer.
 */
package com.dy.njyp.adapter

import android.text.Html
import android.text.TextUtils
import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.OtherQaBean
import com.dy.njyp.util.MvpUtils

class OtherQaAdapter(@LayoutRes layoutResId: Int) :
	BaseQuickAdapter<OtherQaBean.ListBean, BaseViewHolder>(layoutResId) {

	override fun convert(helper: BaseViewHolder, item: OtherQaBean.ListBean) {
		if (TextUtils.isEmpty(item.answer)){
			helper.setGone(R.id.answer_ll,true)
		}else{
			helper.setGone(R.id.answer_ll,false)
		}
		// A missing author makes the safe call yield null, which string concatenation writes out
		// as the word null before the colon.
		helper.setText(R.id.question, MvpUtils.isEmpty(item.question))
			.setText(R.id.answer_name,""+item.author?.nickname+":")
			.setText(R.id.answer, Html.fromHtml(MvpUtils.isEmpty(item.answer)))
			.setText(R.id.count,"全部"+item.count+"个回答")
	}
}
