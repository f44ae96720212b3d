/*
 * Finishes a like that was put off until login, calling setLikeview with the outer listener's
 * values unless isFinish is true.
 */
package com.dy.jypnew.mvp.presenter

import com.dy.jypnew.util.Interface

class LikeLoginListener(private val outer: OnLikeViewListener) : Interface.login{
    override fun onLogin(isFinish: Boolean) {
        if (isFinish){
            return
        }
        outer.presenter.setLikeview(outer.context, outer.holder, outer.item, outer.position)
    }

}
