/*
 * Binds items of a short-video feed to their rows. Each convert pass fills in the cover, the
 * author and counter column, the game card and the caption. It then hands the item's play url to
 * PreloadManager under the row's adapter position, and finally calls the like listener with the
 * same holder, item and position. When a row leaves the window, its url is removed from
 * PreloadManager again, so the preload tasks follow the rows that are attached. Taps on the views
 * listed in init reach the adapter's child-click listener.
 */
package com.dy.njyp.adapter

import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.TiktokBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.Interface
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.util.TextViewLinkSpanUtil
import com.dy.njyp.util.cache.PreloadManager

class HomeViewAdapter(layoutResId: Int, onlike: Interface.likeView) :
        BaseQuickAdapter<TiktokBean, BaseViewHolder>(layoutResId) {

    /**
     * Held as a nullable var, so it can be replaced or cleared after construction; likeView skips
     * the callback while it is null.
     */
    var likeListener: Interface.likeView? = onlike

    init {
        // Ids from two R classes are mixed here; each listed view sends its taps to the
        // child-click listener instead of counting as a tap on the whole row.
        addChildClickViewIds(
                R.id.avatar,
                com.dy.jypnew.R.id.comment,
                R.id.show,
                R.id.like_iv,
                R.id.gameinfo,
                com.dy.jypnew.R.id.follow,
                R.id.gameinfo,
                com.dy.jypnew.R.id.animationView

        )
    }


    override fun convert(holder: BaseViewHolder, item: TiktokBean) {
        val mPlayerLayout: FrameLayout = holder.getView(R.id.fl)
        // The holder is stored as the player container's tag on every bind, because holders are
        // recycled and the tag must point at the row now showing this item.
        mPlayerLayout.tag = holder
        videoData(holder, item)
        rightVideoData(holder, item)
        userData(holder, item)
        // Registers the play url keyed by the current adapter position; onViewDetachedFromWindow
        // later removes the task by url, not by position.
        PreloadManager.getInstance(context).addPreloadTask(
                item.playurl,
                holder.adapterPosition
        )
        // Runs last, so the listener sees views that are already bound for this item.
        likeView(holder, item, holder.adapterPosition)
    }


    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // adapterPosition can be -1 (RecyclerView.NO_POSITION) or past the end after a removal, so
        // the index is checked before reading data; with an empty list nothing is removed.
        if (data.size > holder.adapterPosition && holder.adapterPosition >= 0) run {
            val tiktokBean: TiktokBean = data.get(holder.adapterPosition)
            PreloadManager.getInstance(holder.itemView.context).removePreloadTask(tiktokBean.playurl)
        }

    }
    //视频内容数据绑定
    fun videoData(holder: BaseViewHolder, item: TiktokBean) {
        //视频封面静图
        val thumb = holder.getView<ImageView>(R.id.iv_thumb)
        GlideUtils.getInstance().displaydefualtImg4(context, thumb, item.cover)
    }

    //视频右侧主播信息数据绑定
    fun rightVideoData(holder: BaseViewHolder, item: TiktokBean) {
        //主播头像
        if (item.author != null) {
            //头像绑定
            val avatar = holder.getView<ImageView>(R.id.avatar)
            //昵称绑定
            val tile = holder.getView<TextView>(com.dy.jypnew.R.id.tile)
            GlideUtils.getInstance().displaydefualtImg2(context, avatar, item.author.logo)
            TextViewLinkSpanUtil.linkHomeTile(context, "" + item.author.id, "@" + MvpUtils.isEmpty(item.author.nickname), tile)
        }

        //喜欢图片
        val like = holder.getView<ImageView>(R.id.like_iv)
        //喜欢动画
        holder.setGone(com.dy.jypnew.R.id.animationView, true)
        // Every bind resets the like area: the animation view is hidden and the static image is
        // shown, since a recycled holder may still show another item's animation.
        holder.setGone(R.id.like_iv, false)
        // Only the exact string "0" counts as not liked; null, empty or any other value shows the
        // liked icon.
        if (TextUtils.equals("0", item.islike)) {
            GlideUtils.getInstance().display(context, like, R.drawable.icon_homelove)
        } else {
            GlideUtils.getInstance().display(context, like, R.drawable.icon_homelike)
        }
        //关注按钮
        if (TextUtils.equals("0", item.isfollow)) {
            //关注
            holder.setGone(com.dy.jypnew.R.id.follow, false)
        } else {
            //已关注
            holder.setGone(com.dy.jypnew.R.id.follow, true)
        }
        //如果是主播自己必须隐藏关注
        if (item.author != null && !TextUtils.isEmpty(item.author.nickname) && TextUtils.equals("" + item.author.id, SPULoginUtil.getId())) {
            // This runs after the isfollow check and overrides it: when the author id matches the
            // logged-in id from SPULoginUtil, the button is hidden even if isfollow is "0". An
            // author with an empty nickname skips this check.
            holder.setGone(com.dy.jypnew.R.id.follow, true)
        }
        //喜欢数量
        holder.setText(R.id.like_num, MvpUtils.toNumber(item.likecount))
        //评论数量
        holder.setText(R.id.comment_num, MvpUtils.toNumber(item.commentcount))
        //分享数量
        holder.setText(R.id.show_num, MvpUtils.toNumber(item.forwardcount))

    }

    //视频下方内容信息数据绑定
    fun userData(holder: BaseViewHolder, item: TiktokBean) {
        // The game card shows only when a game has both a title and a logo and the item's id is
        // not "0"; otherwise the whole gameinfo block is GONE.
        if (item.game != null && !TextUtils.isEmpty(item.game.title) && !TextUtils.isEmpty(item.game.logo) && !TextUtils.equals("0", item.id)) {
            //显示游戏信息
            holder.setGone(R.id.gameinfo, false)
            val game_logo = holder.getView<ImageView>(R.id.game_logo)
            GlideUtils.getInstance().displaydefualtImg3(context, game_logo, item.game.logo, 4)
            holder.setText(com.dy.jypnew.R.id.gametitle, MvpUtils.isEmpty(item.game.title))
            //评分
            holder.setText(R.id.score_num, MvpUtils.isEmpty("" + item.game.score))
            // A null or empty url shows the reservation count; anything else shows downloads.
            if (TextUtils.isEmpty(item.game.url)) {
                holder.setText(R.id.game_content, MvpUtils.toNumber(item.game.ordercount) + "人预约")
            } else {
                holder.setText(R.id.game_content, MvpUtils.toNumber(item.game.downcount) + "下载")
            }
            //好评
            if (TextUtils.isEmpty(item.game.rank_string)) {
                // Without rank_string, the same view shows conductor instead, so this view gets
                // fresh text on both branches.
                holder.setText(R.id.rank_string, MvpUtils.isEmpty(item.game.conductor))
            } else {
                //好评类型
                holder.setText(R.id.rank_string, MvpUtils.isEmpty(item.game.rank_string))
            }
        } else {
            //隐藏
            holder.setGone(R.id.gameinfo, true)
        }
        //视频内容
        val content = holder.getView<TextView>(com.dy.jypnew.R.id.content)
        // The caption is set on every bind, whether or not the game card is shown.
        TextViewLinkSpanUtil.linkHome(context, MvpUtils.isEmpty(item.title), content)
    }


    /***
     * 喜欢点击
     */
    fun likeView(holder: BaseViewHolder, item: TiktokBean, position: Int) {
        // The null check guards the !! below; with no listener, binding still completes, just
        // without the like callback.
        if (likeListener != null) {
            likeListener!!.onLikeViewListener(holder, item, position)
        }

    }
}
