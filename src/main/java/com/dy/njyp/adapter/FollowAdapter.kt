/*
 * Builds each fans/follow row with an avatar, a nickname, video and fan counts, and one follow
 * button chosen per item. The mutual, gou and fous buttons are registered for child clicks, so the
 * host screen handles follow actions. Convert only decides which single button is visible, or
 * hides all of them on the signed-in user's own row.
 */
package com.dy.njyp.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.njyp.mvp.http.bean.FousBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.SPULoginUtil

//粉丝关注
class FollowAdapter(layoutResId: Int) : BaseQuickAdapter<FousBean.ListBean, BaseViewHolder>(layoutResId) {

    init {
        addChildClickViewIds(R.id.mutual)
        addChildClickViewIds(R.id.gou)
        addChildClickViewIds(R.id.fous)
    }

    override fun convert(holder: BaseViewHolder, item: FousBean.ListBean) {
        val circle = holder.getView<ImageView>(com.dy.njyp.R.id.circleImage)
        GlideUtils.getInstance().displaydefualtImg2(context, circle, item.logo)

        holder.setText(R.id.tile, MvpUtils.isEmpty(item.nickname))
                .setText(com.dy.njyp.R.id.video_nub, "视频" + MvpUtils.isEmpty(item.videos))
                .setText(R.id.fans_nub, "粉丝" + MvpUtils.isEmpty(item.fans))

        // The id is compared as text with the id from SPULoginUtil, so item id 42 matches a stored
        // "42". On a match no button is shown.
        if (TextUtils.equals("" + item.id, SPULoginUtil.getId())) {
            holder.setGone(R.id.gou, true)
            holder.setGone(R.id.fous, true)
            holder.setGone(R.id.mutual, true)
        } else {

            // The branches are tried in order. A localtype of "0" shows fous even if type is "1";
            // otherwise a type of "1" shows mutual, and every other case shows gou.
            when {
                TextUtils.equals("0", item.localtype.toString()) -> {
                    holder.setGone(R.id.mutual, true)
                    holder.setGone(R.id.fous, false)
                    holder.setGone(R.id.gou, true)
                }
                TextUtils.equals("1", item.type.toString()) -> {
                    holder.setGone(R.id.mutual, false)
                    holder.setGone(R.id.fous, true)
                    holder.setGone(R.id.gou, true)
                }
                else -> {
                    holder.setGone(R.id.gou, false)
                    holder.setGone(R.id.fous, true)
                    holder.setGone(R.id.mutual, true)
                }
            }
        }

    }

}
