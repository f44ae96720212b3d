/*
 * Shows the logged-in user's own questions in the same layout as OtherQaAdapter. The answer name
 * comes from the stored nickname rather than from each item.
 */
package com.dy.njyp.adapter

import android.text.Html
import android.text.TextUtils
import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.MyQaBean
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.SPULoginUtil

class QaAdapter(@LayoutRes layoutResId: Int) :
	BaseQuickAdapter<MyQaBean.QaBean, BaseViewHolder>(layoutResId) {

	override fun convert(helper: BaseViewHolder, item: MyQaBean.QaBean) {
		// The answer block is hidden when the answer is null or empty and shown again otherwise,
		// so recycled rows are reset.
		if (TextUtils.isEmpty(item.answer)){
			helper.setGone(R.id.answer_ll,true)
		}else{
			helper.setGone(R.id.answer_ll,false)
		}
		helper.setText(R.id.question, MvpUtils.isEmpty(item.question))
			.setText(R.id.answer_name,SPULoginUtil.getNickname() +":")
			.setText(R.id.answer, Html.fromHtml(MvpUtils.isEmpty(item.answer)))
			.setText(R.id.count,"全部"+item.count+"个回答")
	}
}
