/*
 * Routes the bottom menu's three actions: download hands the URL and title to
 * MinePresenter.permisson, cancel does nothing, and share needs a login first.
 */
package com.dy.njyp.mvp.presenter

import android.app.Activity
import android.text.TextUtils

import com.dy.njyp.mvp.ui.activity.login.LoginActivity
import com.dy.njyp.util.Interface
import com.dy.njyp.util.SPULoginUtil

class BottomMenuDialogListener(
    val presenter: MinePresenter,
    private val context: Activity,
    private val mDownUrl: String,
    private val mTitle: String,
    val id: String,
    val position: Int
) : Interface.homebotter {

    override fun onDownload() {
        presenter.permisson(context, mDownUrl, mTitle)
    }

    override fun onCancel() {
    }

    override fun onShare() {
        // When the stored login flag is "0", LoginActivity opens with a ShareLoginListener, which
        // later calls BottomMenu with this object's id and position. That is why presenter, id and
        // position stay public.
        if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
            LoginActivity.show(context, ShareLoginListener(this))
        } else {
            presenter.BottomMenu(id, position)
        }

    }
}
