/*
 * Binds a topic's games to rows with an icon, title, a liked-by count line and a score.
 */
package com.dy.jypnew.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.TopicDetailBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.util.MvpUtils

/**
 * 话题详情   游戏
 * */
class TopicDetailGameAdapter(layoutResId: Int) : BaseQuickAdapter<TopicDetailBean.GameBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: TopicDetailBean.GameBean) {
        GlideUtils.getInstance().displaydefualtImg1(context,holder.getView<ImageView>(R.id.game_icon),item.logo)
        // The title goes through MvpUtils.isEmpty. feel_good_count becomes text, then goes through
        // MvpUtils.stringToNum and gets a fixed suffix added.
        holder.setText(R.id.textView19,MvpUtils.isEmpty(item.title))
            .setText(R.id.play_nub,MvpUtils.stringToNum(""+item.feel_good_count)+"人觉得好玩").setText(R.id.score,item.score)
    }
}
