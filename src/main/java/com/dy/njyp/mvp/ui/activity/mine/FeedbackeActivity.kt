/*
 * Feedback screen that wires its presenter through Dagger, sets a dark status bar and a title with
 * no right-side action, and inflates activity_feedbacke. The activity itself calls no presenter
 * method, and its loading hooks do nothing.
 */
package com.dy.njyp.mvp.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerFeedbackeComponent
import com.dy.njyp.di.module.FeedbackeModule
import com.dy.njyp.mvp.contract.FeedbackeContract
import com.dy.njyp.mvp.presenter.FeedbackePresenter
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

/**
 * 意见反馈
 */
class FeedbackeActivity : BaseActivity<FeedbackePresenter>(), FeedbackeContract.View {

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerFeedbackeComponent
            .builder()
            .appComponent(appComponent)
            .feedbackeModule(FeedbackeModule(this))
            .build()
            .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        // The null right text means no save button. Unlike EditUserActivity, no onRight override
        // is needed.
        initTitle("反馈", null)
    }

    override fun showMessage(message: String) {
        ToastUtil.toast(message)
    }

    override fun launchActivity(intent: Intent) {
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        finish()
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_feedbacke
    }

    /**
     * Left empty, so any loading calls from the presenter have no visible effect.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    companion object {
        /**
         * Context is non-null here, while the other screens' show methods accept Context?.
         */
        fun show(context: Context) {
            IntentUtil.redirect(context, FeedbackeActivity::class.java, false, null)
        }
    }
}
