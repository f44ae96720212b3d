/*
 * Finishes a collect that was put off until login, calling BottomMenu with the outer listener's id
 * and position unless isFinish is true.
 */
package com.dy.jypnew.mvp.presenter

import com.dy.jypnew.util.Interface

class CollectionLoginListener(private val outer:BottomMenuListener) : Interface.login{
    override fun onLogin(isFinish: Boolean) {
        if (isFinish){
            return
        }
        outer.presenter.BottomMenu(outer.id,outer.position)
    }

}
