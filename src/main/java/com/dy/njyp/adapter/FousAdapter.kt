/*
 * A fans/follow row that chooses between two buttons by the type field: fous when type is "0" and
 * mutual otherwise. Only fous and mutual are registered for child clicks, and the nickname and
 * counts are set without MvpUtils.isEmpty.
 */
package com.dy.njyp.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.njyp.mvp.http.bean.FousBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.SPULoginUtil

//粉丝关注
class FousAdapter(layoutResId: Int) : BaseQuickAdapter<FousBean.ListBean, BaseViewHolder>(layoutResId) {

    init {
        addChildClickViewIds(R.id.fous)
        addChildClickViewIds(R.id.mutual)
    }

    override fun convert(holder: BaseViewHolder, item: FousBean.ListBean) {
        val circle = holder.getView<ImageView>(com.dy.njyp.R.id.circleImage)
        GlideUtils.getInstance().displaydefualtImg2(context, circle, item.logo)

        holder.setText(R.id.tile, item.nickname)
                .setText(com.dy.njyp.R.id.video_nub, "视频" + item.videos)
                .setText(R.id.fans_nub, "粉丝" + item.fans)

        // The signed-in user's own row, matched by comparing the ids as text, hides every button.
        if (TextUtils.equals("" + item.id, SPULoginUtil.getId())) {
            holder.setGone(R.id.gou, true)
            holder.setGone(R.id.fous, true)
            holder.setGone(R.id.mutual, true)
        } else {

            // gou stays gone in every branch here. A type of "0" shows fous, and any other type,
            // for example "1" or "2", shows mutual.
            when {
                TextUtils.equals("0", item.type.toString()) -> {
                    holder.setGone(R.id.fous, false)
                    holder.setGone(R.id.gou, true)
                    holder.setGone(R.id.mutual, true)
                }
                else -> {
                    holder.setGone(R.id.mutual, false)
                    holder.setGone(R.id.fous, true)
                    holder.setGone(R.id.gou, true)
                }
            }
        }

    }
}
