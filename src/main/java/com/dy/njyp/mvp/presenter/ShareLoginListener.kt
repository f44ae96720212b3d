/*
 * Repeats the share action after login: only when onLogin gets false does it call BottomMenu with
 * the menu's id and position.
 */
package com.dy.njyp.mvp.presenter

import com.dy.njyp.util.Interface

internal class ShareLoginListener(private val listener: BottomMenuDialogListener) : Interface.login {
    override fun onLogin(b: Boolean) {
        if (!b) {
            listener.presenter.BottomMenu(listener.id, listener.position)
        }
    }

}
