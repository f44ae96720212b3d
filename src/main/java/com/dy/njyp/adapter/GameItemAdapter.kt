/*
 * Lists game downloads, each pairing a game's details with its download entity. A row shows the
 * logo, title, version and a progress bar. The five action buttons are registered as child click
 * targets, so the list's owner handles their taps.
 */
package com.dy.njyp.adapter

import android.widget.ImageView
import android.widget.ProgressBar
import com.arialyy.aria.core.inf.IEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.GameDownBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.MvpUtils
import io.reactivex.Observable

/**
 * 下载中的游戏：按下载状态只显示一个按钮（进度/继续/重试/安装），装好的游戏显示打开
 */
class GameItemAdapter(layoutResId: Int) : BaseQuickAdapter<GameDownBean, BaseViewHolder>(layoutResId) {
    init {
        addChildClickViewIds(R.id.download_fail, R.id.download_progress, R.id.download_continue,
            R.id.download_install, R.id.download_open)
    }

    override fun convert(holder: BaseViewHolder, item: GameDownBean) {
        val game = item.gameDetailBean
        val entity = item.downloadEntity
        GlideUtils.getInstance().displaydefualtImg1(context, holder.getView<ImageView>(R.id.roundImage8View2), game.logo)
        // Percent is the progress times 100 over the file size, so 512 of 2048 gives 25. A size of
        // 0 gives 0 instead of dividing by zero.
        val percent = if (entity.fileSize == 0L) 0 else (entity.currentProgress * 100 / entity.fileSize).toInt()
        holder.getView<ProgressBar>(R.id.down_pb).progress = percent
        holder.setText(R.id.name, MvpUtils.isEmpty(game.title))
            .setText(R.id.version, MvpUtils.isEmpty(game.version))
            .setText(R.id.download_progress, "$percent%")
        val state = entity.state
        // Each setGone hides its view when the condition holds. Fail shows only on STATE_FAIL,
        // install only on STATE_COMPLETE, and continue on STOP or CANCEL. Open starts hidden, and
        // the percent text shows in every other state.
        holder.setGone(R.id.download_fail, state != IEntity.STATE_FAIL)
            .setGone(R.id.download_install, state != IEntity.STATE_COMPLETE)
            .setGone(R.id.download_continue, state != IEntity.STATE_STOP && state != IEntity.STATE_CANCEL)
            .setGone(R.id.download_open, true)
            .setGone(R.id.download_progress, state == IEntity.STATE_FAIL || state == IEntity.STATE_COMPLETE
                    || state == IEntity.STATE_STOP || state == IEntity.STATE_CANCEL)
        // Only complete downloads look at the installed apps. GameItemOpenObserver gets each one,
        // along with the game and this row.
        if (state == IEntity.STATE_COMPLETE) {
            // 已安装的游戏换成打开
            Observable.fromIterable(MvpUtils.getAllAppNamesPackagesForGame(context))
                .subscribe(GameItemOpenObserver(game, holder))
        }
    }
}
