/*
 * Fills one row per version log with the version, the creation time and the log body.
 */
package com.dy.njyp.adapter

import android.text.Html

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.njyp.mvp.http.bean.GameDetailBean
import com.dy.njyp.util.MvpUtils

class LogsAdapter(layoutResId: Int) :
        BaseQuickAdapter<GameDetailBean.VerLogsBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: GameDetailBean.VerLogsBean) {

        // Each value passes through MvpUtils.isEmpty first; the log is then parsed by
        // Html.fromHtml, so markup in it renders as styled text instead of raw tags.
        holder.setText(R.id.version, MvpUtils.isEmpty(item.version))
                .setText(R.id.created_at, MvpUtils.isEmpty(item.created_at))
                .setText(com.dy.njyp.R.id.log, Html.fromHtml(MvpUtils.isEmpty(item.log)))
    }
}
