/*
 * Lists the users another user follows, with avatar, name, video count and fan count. Each row
 * shows one of three follow buttons, chosen from the row's follow state; the logged-in user's own
 * row shows none.
 */
package com.dy.njyp.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.njyp.mvp.http.bean.OtherFollowBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.SPULoginUtil

class OtherFollowAdapter(layoutResId: Int) :
    BaseQuickAdapter<OtherFollowBean.ListBean, BaseViewHolder>(layoutResId) {

    init {
        // All three buttons are registered for child clicks, so the host tells them apart by view
        // id.
        addChildClickViewIds(R.id.mutual)
        addChildClickViewIds(R.id.gou,R.id.fous)
    }

    override fun convert(helper: BaseViewHolder, item: OtherFollowBean.ListBean) {
        val circleImg = helper.getView<ImageView>(R.id.circleImage)
        GlideUtils.getInstance().displaydefualtImg2(context, circleImg, item.logo)
        helper.setText(R.id.tile, item.name)
            .setText(R.id.video_nub,"视频" + item.videocount.toString())
            .setText(R.id.fans_nub,"粉丝" + item.fanscount.toString())

        // The row's user id is turned into text and compared with the stored login id; a match
        // hides every follow button.
        if (TextUtils.equals(""+item.userid,SPULoginUtil.getId())){
            helper.setGone(R.id.gou,true)
            helper.setGone(R.id.fous,true)
            helper.setGone(R.id.mutual,true)
        } else if (TextUtils.equals("0",item.isfollow)){
            helper.setGone(R.id.gou,true)
            helper.setGone(R.id.fous,false)
            helper.setGone(R.id.mutual,true)
        }else  if (TextUtils.equals("1",item.isfollow)) {
            helper.setGone(R.id.mutual,true)
            helper.setGone(R.id.fous,true)
            helper.setGone(R.id.gou,false)
        }else {
            helper.setGone(R.id.mutual,false)
            helper.setGone(R.id.fous,true)
            helper.setGone(R.id.gou,true)
        }
    }

}
