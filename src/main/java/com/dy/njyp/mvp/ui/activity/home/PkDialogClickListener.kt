/*
 * Opens a bottom PK dialog over GameDetailsActivity listing its tags, ignoring rapid repeat
 * clicks. Picking a tag posts a game hit through the presenter with the activity's mFeelFun and
 * mGameId. When the stored login flag is "0", login is shown first, and the post runs only if its
 * callback gives false.
 */
package com.dy.njyp.mvp.ui.activity.home

import android.text.TextUtils
import android.view.View
import com.dy.njyp.mvp.ui.activity.login.LoginActivity
import com.dy.njyp.util.Interface
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.widget.view.BottomPkDialog
import com.lxj.xpopup.XPopup

class PkDialogClickListener(private val activity: GameDetailsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (MvpUtils.isFastClick()) {
            return
        }
        val dialog = BottomPkDialog(
            activity,
            activity.tags,
            object : Interface.tag {
                override fun onTag(tag: String) {
                    // Login is checked when a tag is picked, not when the dialog opens.
                    if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
                        LoginActivity.show(activity)
                        {
                            if (!it) activity.mPresenter?.postGameHit(
                                activity,
                                activity.mFeelFun, activity.mGameId, tag
                            )
                        }

                    } else {
                        activity.mPresenter?.postGameHit(activity,activity.mFeelFun,activity.mGameId, tag)
                    }
                }
            })
        XPopup.Builder(activity)
            .dismissOnBackPressed(true)
            .asCustom(dialog)
            .show()
    }

}
