/*
 * Lists another user's game ratings. Each row shows the logo, a star rating, title, conductor,
 * date, HTML-rendered review text and a fixed label, and four child views are forwarded as click
 * targets.
 */
package com.dy.njyp.adapter

import android.text.Html
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.OtherScoreBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.widget.niceratingbar.NiceRatingBar

class OtherScoreAdapter(layoutResId: Int) :
	BaseQuickAdapter<OtherScoreBean.ListBean, BaseViewHolder>(layoutResId) {
	init {
		// Taps on open, download, game and score all go to the host's child click listener, which
		// tells them apart by id.
		addChildClickViewIds(R.id.open, R.id.download ,R.id.game ,R.id.score)
	}
	override fun convert(helper: BaseViewHolder, item: OtherScoreBean.ListBean) {
		val iv = helper.getView<ImageView>(R.id.roundImage8View)
		GlideUtils.getInstance().displaydefualtImg3(context, iv, item.logo, 4)
		val niceRatingBar = helper.getView<NiceRatingBar>(R.id.niceRatingBar)
		// The star bar is set straight from the item's score, with no scaling here.
		niceRatingBar.setRating(item.score)
		helper.setText(R.id.tile, MvpUtils.isEmpty(item.title))
			.setText(R.id.conductor,MvpUtils.isEmpty(item.conductor))
			.setText(R.id.created_at, MvpUtils.isEmpty(item.created_at))
			.setText(R.id.content, Html.fromHtml(MvpUtils.isEmpty(item.content)))
			.setText(R.id.ta_score,"TA的评分")
	}
}
