/*
 * Reacts to the soft keyboard for the comment popup. Showing it does nothing, and hiding it
 * dismisses the popup that the builder wraps around presenter.getTextBottomPopup().
 */
package com.dy.jypnew.mvp.presenter

import com.dy.jypnew.util.TEUtile.SoftKeyBoardListener
import com.lxj.xpopup.XPopup

class CommentPopKeyBoardListener(val presenter: MinePresenter,val xPopup: XPopup.Builder?) : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    override fun keyBoardShow(height: Int) {
        //软件盘显示

    }

    override fun keyBoardHide(height: Int) {
        //软件盘隐藏
        xPopup?.asCustom(presenter.getTextBottomPopup())!!.dismiss()

    }
}
