/*
 * Lists videos still under review, showing the cover, the title passed through
 * TextViewLinkSpanUtil into the tile view, and the submission time.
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

class ProgressAdapter(layoutResId: Int) :
	BaseQuickAdapter<TiktokBean, BaseViewHolder>(layoutResId) {

	override fun convert(helper: BaseViewHolder, item: TiktokBean) {
		val circleImg = helper.getView<ImageView>(R.id.roundImage4View)
		GlideUtils.getInstance().displaydefualtImg1(context, circleImg, item.cover)
		val tile = helper.getView<TextView>(R.id.tile)
		TextViewLinkSpanUtil.linkTile(context,item.title, tile)
		// The creation time goes through MvpUtils.isEmpty before the "submitted at" prefix is
		// added.
		helper.setText(R.id.time, "提交于"+MvpUtils.isEmpty(item.created_at))
	}
}
