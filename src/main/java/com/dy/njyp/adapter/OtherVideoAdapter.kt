/*
 * Binds another user's video cells with the same layout as the own-video list, but always in its
 * published form, showing the cover and the like count.
 */
package com.dy.njyp.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.TiktokBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.MvpUtils

class OtherVideoAdapter(layoutResId: Int) : BaseQuickAdapter<TiktokBean, BaseViewHolder>(layoutResId){

	override fun convert(helper: BaseViewHolder, item: TiktokBean) {
		// Visibility is fixed on every bind: only the like block shows, and there are no draft,
		// upload or review states.
		helper.setGone(R.id.like_ll,false).setGone(R.id.view,true).setGone(R.id.video_ll,true)
				.setGone(R.id.progress_ll,true).setGone(R.id.examine_ll,true)
		val userHeadImg = helper.getView<ImageView>(R.id.cover_pic)
		GlideUtils.getInstance().displaydefualtImg1(context,userHeadImg,item.cover)
		// This list shows the like count where the own-video list shows the play count.
		helper.setText(R.id.like_nub, MvpUtils.stringToNum(""+item.likecount))
	}
}
