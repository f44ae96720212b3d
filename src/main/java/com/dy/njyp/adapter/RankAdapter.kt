/*
 * Binds ranking rows with logo, title, play figure and score. The top three positions get gold,
 * silver and copper images, and the rest get a number.
 */
package com.dy.njyp.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.njyp.mvp.http.bean.RankingBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.MvpUtils

class RankAdapter(layoutResId: Int) :
    BaseQuickAdapter<RankingBean.ListBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: RankingBean.ListBean) {
        val iv = helper.getView<ImageView>(R.id.rv)
        GlideUtils.getInstance().displaydefualtImg1(context,iv, item.logo)
        helper.setText(R.id.tile, MvpUtils.isEmpty(item.title))
            .setText(R.id.play_nub, item.show)
            .setText(R.id.score, "${item.score}")
        // The rank comes from the holder's adapter position, not from the item, so it follows the
        // row's place in the list. Every branch sets both views because holders are reused.
        if (helper.adapterPosition == 0){
            helper.setGone(R.id.rank_iv, false)
                .setGone(R.id.rank_num, true)
            val rankIv = helper.getView<ImageView>(R.id.rank_iv)
            GlideUtils.getInstance().display(context,rankIv,R.drawable.icon_gold)
        } else if (helper.adapterPosition == 1){
            helper.setGone(R.id.rank_iv, false)
                .setGone(R.id.rank_num, true)
            val rankIv = helper.getView<ImageView>(R.id.rank_iv)
            GlideUtils.getInstance().display(context,rankIv,R.drawable.icon_silver)
        } else if (helper.adapterPosition == 2){
            helper.setGone(R.id.rank_iv, false)
                .setGone(R.id.rank_num, true)
            val rankIv = helper.getView<ImageView>(R.id.rank_iv)
            GlideUtils.getInstance().display(context,rankIv,R.drawable.icon_copper)
        } else {
            helper.setGone(R.id.rank_iv, true)
                .setGone(R.id.rank_num, false)
            // Positions start at 0, so the fourth row, at position 3, shows 4.
            helper.setText(R.id.rank_num, "${helper.adapterPosition + 1}")
        }
    }
}
