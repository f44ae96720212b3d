/*
 * Handles a like tap on a video item. When the stored login flag is "0", it opens LoginActivity
 * with an OnLikeLoginListener; otherwise it calls MinePresenter.setLikeview directly. All fields
 * stay public so the retry listener can repeat the same call.
 */
package com.dy.njyp.mvp.presenter

import android.app.Activity
import android.text.TextUtils

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.mvp.http.bean.TiktokBean
import com.dy.njyp.mvp.ui.activity.login.LoginActivity
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.widget.view.LikeView

class OnLikeViewListener(
    val presenter: MinePresenter,
    val context: Activity,
    val holder: BaseViewHolder,
    val item: TiktokBean,
    val position: Int
) : LikeView.OnLikeListener {

    override fun onLikeListener() {
        if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
            LoginActivity.show(context, OnLikeLoginListener(this))
        } else {
            presenter.setLikeview(context, holder, item, position)
        }

    }
}
