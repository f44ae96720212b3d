/*
 * Lists videos that failed review. Cover and title are handled as in ProgressAdapter, but the
 * failure reason goes in the time slot.
 */
package com.dy.njyp.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.TiktokBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.TextViewLinkSpanUtil

class ProgressFailAdapter(layoutResId: Int) :
	BaseQuickAdapter<TiktokBean, BaseViewHolder>(layoutResId) {

	override fun convert(helper: BaseViewHolder, item: TiktokBean) {
		val circleImg = helper.getView<ImageView>(R.id.roundImage4View)
		GlideUtils.getInstance().displaydefualtImg1(context, circleImg, item.cover)
		val tile = helper.getView<TextView>(R.id.tile)
		TextViewLinkSpanUtil.linkTile(context,item.title, tile)
		// The reason replaces the submission time in the time view, with no prefix added.
		helper.setText(R.id.time, MvpUtils.isEmpty(item.reason).toString())
	}
}
