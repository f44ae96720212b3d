/*
 * Binds ranking rows with logo, title, play count and score, plus a rank marker chosen from the
 * row's adapter position. The first three positions show a medal drawable in rank_iv and hide
 * rank_num; every later position hides rank_iv and shows a one-based number.
 */
package com.dy.jypnew.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.RankingBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.util.MvpUtils

class RankAdapter( layoutResId: Int) : BaseQuickAdapter<RankingBean.ListBean, BaseViewHolder>(layoutResId)  {
    override fun convert(holder: BaseViewHolder, item: RankingBean.ListBean) {
        val roundImage4View = holder.getView<ImageView>(R.id.roundImage4View)
        GlideUtils.getInstance().displaydefualtImg1(context,roundImage4View,item.logo)
        holder.setText(R.id.textView21, MvpUtils.isEmpty(item.title))
            .setText(R.id.play_nub, item.show)
            .setText(R.id.score, "${item.score}")
        // Every branch sets the visibility of both views because a recycled row may last have
        // shown the other kind of marker.
        if (holder.adapterPosition == 0) {
            holder.setGone(R.id.rank_iv,false)
            holder.setGone(R.id.rank_num,true)
            val rank_iv = holder.getView<ImageView>(R.id.rank_iv)
            GlideUtils.getInstance().display(context,rank_iv,R.drawable.icon_gold)
        } else if (holder.adapterPosition == 1) {
            holder.setGone(R.id.rank_iv,false)
            holder.setGone(R.id.rank_num,true)
            val rank_iv = holder.getView<ImageView>(R.id.rank_iv)
            GlideUtils.getInstance().display(context,rank_iv,R.drawable.icon_silver)
        } else if (holder.adapterPosition == 2) {
            holder.setGone(R.id.rank_iv,false)
            holder.setGone(R.id.rank_num,true)
            val rank_iv = holder.getView<ImageView>(R.id.rank_iv)
            GlideUtils.getInstance().display(context,rank_iv,R.drawable.icon_copper)
        } else {
            holder.setGone(R.id.rank_iv,true)
            holder.setGone(R.id.rank_num,false)
            // Positions count from 0, so position 3 shows "4" and position 9 shows "10".
            holder.setText(R.id.rank_num, "${holder.adapterPosition+1}")
        }
    }
}
