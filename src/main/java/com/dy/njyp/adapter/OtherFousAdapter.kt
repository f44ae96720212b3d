/*
 * Lists another user's fans with avatar, name, video count and fan count. It picks one follow
 * button from an integer follow state and hides all of them on the logged-in user's own row.
 */
package com.dy.njyp.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.njyp.mvp.http.bean.OtherFansBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.SPULoginUtil

class OtherFousAdapter(layoutResId: Int) :
    BaseQuickAdapter<OtherFansBean.ListBean, BaseViewHolder>(layoutResId) {
init {
	addChildClickViewIds(R.id.fous)//关注
	addChildClickViewIds(R.id.mutual)//互关
	addChildClickViewIds(R.id.gou)//取消关注
}
    override fun convert(helper: BaseViewHolder, item: OtherFansBean.ListBean) {
		val circleImg = helper.getView<ImageView>(R.id.circleImage)
		GlideUtils.getInstance().displaydefualtImg2(context, circleImg, item.logo)
        helper.setText(R.id.tile, item.name)
				.setText(R.id.video_nub,"视频" + item.videocount.toString())
				.setText(R.id.fans_nub,"粉丝" + item.fanscount.toString())
		// Uses the same self check as the follow list: the id as text against the stored login id.
		if (TextUtils.equals(""+item.userid,SPULoginUtil.getId())){
			helper.setGone(R.id.gou,true)
			helper.setGone(R.id.fous,true)
			helper.setGone(R.id.mutual,true)
		}else {
			// 0 shows fous, 1 shows gou and 2 shows mutual. Any other value changes none of the
			// three, so they keep what the holder showed before.
			when (item.isfollow) {
				0 -> {
					helper.setGone(R.id.gou, true)
					helper.setGone(R.id.fous, false)
					helper.setGone(R.id.mutual, true)
				}
				1 -> {
					helper.setGone(R.id.mutual, true)
					helper.setGone(R.id.fous, true)
					helper.setGone(R.id.gou, false)
				}
				2 -> {
					helper.setGone(R.id.gou, true)
					helper.setGone(R.id.fous, true)
					helper.setGone(R.id.mutual, false)

				}
			}
		}
    }
}
