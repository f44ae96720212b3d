/*
 * Handles the collect click on GameDetailsActivity, ignoring rapid repeat clicks and calling colle
 * directly when the user is logged in.
 */
package com.dy.njyp.mvp.ui.activity.home

import android.text.TextUtils
import android.view.View
import com.dy.njyp.mvp.ui.activity.login.LoginActivity
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.SPULoginUtil

class CollectClickListener(private val activity: GameDetailsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (MvpUtils.isFastClick()) {
            return
        }
        // With a stored login flag of "0", login opens first and colle runs only if the login
        // callback passes false.
        if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
            LoginActivity.show(activity) {
                if (!it) {
                    activity.colle()
                }
            }
            return
        }
        activity.colle()
    }

}
