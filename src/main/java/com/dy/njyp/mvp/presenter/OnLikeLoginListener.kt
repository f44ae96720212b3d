/*
 * Retries a like once the login screen returns. Only when onLogin receives false does it call
 * setLikeview, with the original listener's context, holder, item and position.
 */
package com.dy.njyp.mvp.presenter

import com.dy.njyp.util.Interface

internal class OnLikeLoginListener(private val listener: OnLikeViewListener) : Interface.login {
    override fun onLogin(b: Boolean) {
        if (!b) {
            listener.presenter.setLikeview(listener.context, listener.holder, listener.item, listener.position)
        }
    }

}
