/*
 * Only loads a page from its intent extras. SetPresenter and SetContract.View are used just to
 * satisfy BaseActivity and the Dagger component. Each SetContract callback shown here (onLoad,
 * onSet, onCancallation) is empty, so presenter results have no effect on this screen.
 */
package com.dy.njyp.mvp.ui.activity.mine

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerSetComponent
import com.dy.njyp.di.module.SetModule
import com.dy.njyp.mvp.contract.SetContract
import com.dy.njyp.mvp.http.bean.SetBean
import com.dy.njyp.mvp.presenter.SetPresenter
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

/**
 * 网页: shows the "url" extra under the "title" extra; injected through SetComponent.
 */
class WebViewActivity : BaseActivity<SetPresenter>(), SetContract.View {

    override fun setupActivityComponent(appComponent: AppComponent) {
        // Builds SetComponent with a SetModule around this activity and injects it, the same
        // wiring the base class expects for any presenter.
        DaggerSetComponent.builder().appComponent(appComponent).setModule(SetModule(this)).build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_web_view
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        // The title extra is passed to initTitle as it is, including null when absent.
        initTitle(intent.getStringExtra("title"), null)
        // No WebSettings are changed, so the WebView runs with its default settings. A missing url
        // extra falls back to an empty string rather than null.
        findViewById<WebView>(R.id.webview).loadUrl(intent.getStringExtra("url") ?: "")
    }

    /**
     * Required by SetContract.View; left empty because this screen takes no data from the
     * presenter.
     */
    override fun onLoad(success: Int, page: Int) {
    }

    override fun onSet(setBean: SetBean) {
    }

    override fun onCancallation() {
    }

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
}
