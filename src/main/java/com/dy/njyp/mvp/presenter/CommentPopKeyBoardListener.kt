/*
 * Closes the comment input popup when the soft keyboard hides; showing the keyboard does nothing.
 */
package com.dy.njyp.mvp.presenter

import com.dy.njyp.util.TEUtile.SoftKeyBoardListener
import com.lxj.xpopup.XPopup

class CommentPopKeyBoardListener(
    private val presenter: MinePresenter,
    private val xPopup: XPopup.Builder?
) : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    override fun keyBoardShow(height: Int) {

    }

    override fun keyBoardHide(height: Int) { //软键盘隐藏弹窗
        // Wraps MinePresenter's textBottomPopup in the builder and dismisses it; a null builder
        // skips this.
        xPopup?.asCustom(presenter.textBottomPopup)?.dismiss()
    }
}
