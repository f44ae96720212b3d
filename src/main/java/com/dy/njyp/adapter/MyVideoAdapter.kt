/*
 * Binds one video grid cell per TiktokBean. It picks which of five overlay blocks to show from the
 * item's draft, upload and review state, then loads the cover and play icon. While the item is
 * uploading, it also fills in the progress ring and its label.
 */
package com.dy.njyp.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.TiktokBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.MvpUtils
import com.dalrivio.verecorder.record.demo.view.CircularProgressView

class MyVideoAdapter(layoutResId: Int) : BaseQuickAdapter<TiktokBean, BaseViewHolder>(layoutResId){

	override fun convert(helper: BaseViewHolder, item: TiktokBean) {
		// The checks run in order, so a draft wins over an upload in progress, and both win over
		// the review status. Each branch sets all five blocks, because a recycled holder keeps
		// whatever visibility it had before.
		if (item.isdraft) {
			helper.setGone(R.id.like_ll,true).setGone(R.id.view,false).setGone(R.id.video_ll,false)
					.setGone(R.id.progress_ll,true).setGone(R.id.examine_ll,true)
		} else if (item.isupload) {
			helper.setGone(R.id.like_ll,true).setGone(R.id.view,false).setGone(R.id.video_ll,true)
					.setGone(R.id.progress_ll,false).setGone(R.id.examine_ll,true)
		} else if (!TextUtils.equals("2",""+item.status)) {
			helper.setGone(R.id.like_ll,true).setGone(R.id.view,false).setGone(R.id.video_ll,true)
					.setGone(R.id.progress_ll,true).setGone(R.id.examine_ll,false)
		}else{
			helper.setGone(R.id.like_ll,false).setGone(R.id.view,true).setGone(R.id.video_ll,true)
					.setGone(R.id.progress_ll,true).setGone(R.id.examine_ll,true)
		}
		val userHeadImg = helper.getView<ImageView>(R.id.cover_pic)
		val image = helper.getView<ImageView>(R.id.imageView11)
		GlideUtils.getInstance().displaydefualtImg1(context,userHeadImg,item.cover)
		GlideUtils.getInstance().display(context,image,R.drawable.icon_videoplay)
		helper.setText(R.id.like_nub, MvpUtils.stringToNum(""+item.playcount))
		if(item.isupload){
			val progress = helper.getView<CircularProgressView>(R.id.progress)
			// The ring gets the integer form of the progress, while the label shows the raw value
			// followed by a percent sign.
			progress.setProgress(item.progress.toInt())
			helper.setText(R.id.progress_tv,""+item.progress+"%")
		}
	}
}
