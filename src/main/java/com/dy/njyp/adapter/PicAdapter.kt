/*
 * Shows each game detail photo in a rounded image view, loading its url through the shared Glide
 * helper.
 */
package com.dy.njyp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.GameDetailBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.widget.view.RoundImage8View27

class PicAdapter( layoutResId: Int) : BaseQuickAdapter<GameDetailBean.PhotoBean, BaseViewHolder>(layoutResId) {

	override fun convert(helper: BaseViewHolder, item: GameDetailBean.PhotoBean) {
		val rv = helper.getView<RoundImage8View27>(R.id.rv8)
		GlideUtils.getInstance().displaydefualtImg1(context, rv,item.url)
	}
}
