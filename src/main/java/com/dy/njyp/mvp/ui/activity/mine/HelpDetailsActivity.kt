/*
 * Shows the question detail screen from activity_help_details. After Dagger injects the presenter,
 * initData only calls StatusBarUtil.setBlack and sets the title, and it makes no presenter call.
 * showMessage shows a toast, launchActivity starts the given intent, killMyself finishes the
 * screen, and both loading hooks do nothing.
 */
package com.dy.njyp.mvp.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerHelpDetailsComponent
import com.dy.njyp.di.module.HelpDetailsModule
import com.dy.njyp.mvp.contract.HelpDetailsContract
import com.dy.njyp.mvp.presenter.HelpDetailsPresenter
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

/**
 * 问题详情
 */
class HelpDetailsActivity : BaseActivity<HelpDetailsPresenter>(), HelpDetailsContract.View {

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

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_help_details
    }

    /**
     * Builds the component from the app component and a HelpDetailsModule wrapping this activity,
     * then injects this activity.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHelpDetailsComponent
                .builder()
                .appComponent(appComponent)
                .helpDetailsModule(HelpDetailsModule(this))
                .build()
                .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        initTitle("问题详情", null)
    }
    companion object {
        /**
         * Unlike the follow and game screens, this takes a non-null context.
         */
        fun show(context: Context) {
            IntentUtil.redirect(context, HelpDetailsActivity::class.java, false, null)
        }
    }
}
