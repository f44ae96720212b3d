/*
 * Handles a tap on a LikeView in a list row. If the user is logged in, it calls
 * presenter.setLikeview with the row's holder, item and position. If not, it opens login and hands
 * those same values to a LikeLoginListener.
 */
package com.dy.jypnew.mvp.presenter

import android.app.Activity
import android.text.TextUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.mvp.http.bean.TiktokBean
import com.dy.jypnew.mvp.ui.activity.login.LoginActivity
import com.dy.jypnew.util.SPULoginUtil
import com.dy.jypnew.widget.view.LikeView

class OnLikeViewListener(val presenter: MinePresenter,val context: Activity,val holder: BaseViewHolder,val item: TiktokBean,val position:Int) : LikeView.OnLikeListener {
    override fun onLikeListener() {
        // "0" from the stored login flag means not logged in.
        if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
            LoginActivity.show(context,LikeLoginListener(this))
        } else {
            presenter.setLikeview(context, holder, item, position)
        }
    }

}
