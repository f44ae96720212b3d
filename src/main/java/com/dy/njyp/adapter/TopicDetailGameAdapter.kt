/*
 * Binds the games on a topic detail page, showing the logo, the title, a count line and the score.
 */
package com.dy.njyp.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.njyp.mvp.http.bean.TopicDetailBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.MvpUtils

class TopicDetailGameAdapter(layoutResId: Int) : BaseQuickAdapter<TopicDetailBean.GameBean, BaseViewHolder>(layoutResId, null) {

    override fun convert(holder: BaseViewHolder, item: TopicDetailBean.GameBean) {
        val img = holder.getView<ImageView>(R.id.rv)
        GlideUtils.getInstance().displaydefualtImg1(context, img, item.logo)

        holder.setText(R.id.tile, MvpUtils.isEmpty(item.title))
            .setText(com.dy.njyp.R.id.play_nub, "${MvpUtils.stringToNum("${item.feel_good_count}")}人觉得好玩")
            .setText(R.id.score, item.score)

    }

}
