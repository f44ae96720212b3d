/*
 * Cover selection screen: it injects a SelectCoverPresenter through Dagger, inflates
 * activity_select_cover, sets dark status-bar content and closes itself when tv_cancel is tapped.
 * Presenter messages appear as toasts, launches go through ArmsUtils and killMyself finishes the
 * activity, while the loading hooks do nothing.
 */
package com.dy.jypnew.mvp.ui.activity.release

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.dy.jypnew.R
import com.dy.jypnew.di.component.DaggerSelectCoverComponent
import com.dy.jypnew.di.module.SelectCoverModule
import com.dy.jypnew.mvp.contract.SelectCoverContract
import com.dy.jypnew.mvp.presenter.SelectCoverPresenter
import com.dy.jypnew.mvp.ui.base.BaseActivity
import com.dy.jypnew.util.IntentUtil
import com.dy.jypnew.util.StatusBarUtil
import com.dy.jypnew.util.ToastUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

class SelectCoverActivity: BaseActivity<SelectCoverPresenter>(),
    SelectCoverContract.View {

    companion object{
        /**
         * Opens this screen through IntentUtil, passing an empty Bundle as extras.
         */
        fun show(context: Context,video_url : String) {
            IntentUtil.redirect(
                context,
                SelectCoverActivity::class.java,
                false,
                Bundle()
            )
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        // The module receives this activity as the View, so the presenter it injects reports back
        // here.
        DaggerSelectCoverComponent
            .builder()
            .appComponent(appComponent)
            .selectCoverModule(SelectCoverModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_select_cover
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)

        // Cancel ends the activity directly with finish, without going through the presenter, so
        // the previous screen on the back stack returns.
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            finish()
        }
    }

    override fun showMessage(message: String) {
        ToastUtil.toast(message)
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun launchActivity(intent: Intent) {
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        finish()
    }
}
