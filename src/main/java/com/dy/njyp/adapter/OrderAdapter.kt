/*
 * Lists game orders with a logo, title, version and a reserve button. The button's text, colour
 * and background show whether the user has already reserved.
 */
package com.dy.njyp.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.MyGameBean
import com.dy.njyp.util.GlideUtils

class OrderAdapter( layoutResId: Int) : BaseQuickAdapter<MyGameBean.OrderBean, BaseViewHolder>(layoutResId) {

	init {
		// Registers the button so taps on it reach the listener set with
		// setOnItemChildClickListener.
		addChildClickViewIds(R.id.subscribe)
	}

	override fun convert(helper: BaseViewHolder, item: MyGameBean.OrderBean) {
		val iv = helper.getView<ImageView>(R.id.roundImage8View2)
		GlideUtils.getInstance().displaydefualtImg1(context, iv, item.logo)
		helper.setText(R.id.name,item.title).setText(R.id.version,item.version)
		val subscribe = helper.getView<TextView>(R.id.subscribe)
		// Both branches set text, colour and background, since a recycled holder would otherwise
		// keep the other state's look.
		if (!item.issubscribe){
			helper.setText(R.id.subscribe,"预约")
			subscribe.setTextColor(context.resources.getColor(R.color.c_0B0B0C))
			subscribe.setBackgroundResource(R.drawable.indicator_color_20)
		}else{
			helper.setText(R.id.subscribe,"已预约")
			subscribe.setTextColor(context.resources.getColor(R.color.c_8C8C97))
			subscribe.setBackgroundResource(R.drawable.bg_round14_27)
		}
	}
}
