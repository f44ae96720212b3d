/*
 * Shows the help-and-feedback page. Dagger first injects FeedbackPresenter with this activity as
 * its view. initView then returns the layout id, and initData sets a black status bar and the
 * title and wires two rows: one opens HelpDetailsActivity, the other FeedbackeActivity, each
 * through its show helper.
 */
package com.dy.njyp.mvp.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerFeedbackComponent
import com.dy.njyp.di.module.FeedbackModule
import com.dy.njyp.mvp.contract.FeedbackContract
import com.dy.njyp.mvp.presenter.FeedbackPresenter
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

/**
 * 帮助与反馈
 */
class HelpfeedbackkActivity : BaseActivity<FeedbackPresenter>(), FeedbackContract.View {

    /**
     * The builder needs both the app component and a FeedbackModule wrapping this view before
     * inject can supply the presenter.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerFeedbackComponent
            .builder()
            .appComponent(appComponent)
            .feedbackModule(FeedbackModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_helpfeedbackk
    }

    /**
     * Runs after the layout from initView is set, so findViewById finds the question and feedback
     * rows.
     */
    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        initTitle("帮助与反馈", null)
        findViewById<View>(R.id.question).setOnClickListener { HelpDetailsActivity.show(this) }
        findViewById<View>(R.id.feedback).setOnClickListener { FeedbackeActivity.show(this) }
    }

    /**
     * The page shows no loading indicator, so both loading callbacks are empty.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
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

    companion object {
        /**
         * Calls IntentUtil.redirect with isFinish false and no bundle, so the caller stays open. A
         * context that is not an Activity starts the page in a new task.
         */
        fun show(context: Context) {
            IntentUtil.redirect(context, HelpfeedbackkActivity::class.java, false, null)
        }
    }
}
