/*
 * Shows the account and security screen, with rows for phone, wchat, icon_qq and password, each
 * given a click listener in setOnClickListener. The presenter is injected from the Dagger
 * component built in setupActivityComponent. Messages appear as toasts, the loading callbacks do
 * nothing, and killMyself finishes the activity.
 */
package com.dy.njyp.mvp.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerAccountBindingComponent
import com.dy.njyp.di.module.AccountBindingModule
import com.dy.njyp.mvp.contract.AccountBindingContract
import com.dy.njyp.mvp.presenter.AccountBindingPresenter
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import kotlinx.android.synthetic.main.activity_account_binding.*

class AccountBindingActivity : BaseActivity<AccountBindingPresenter>(), AccountBindingContract.View {

    companion object {
        public fun show(context: Context?) {
            // Opens this screen with no extras through IntentUtil.redirect.
            IntentUtil.redirect(context, AccountBindingActivity::class.java, false, null);
        }
    }

    // Injects this activity from a component whose AccountBindingModule holds this activity as the
    // view.
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerAccountBindingComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .accountBindingModule(AccountBindingModule(this))
                .build()
                .inject(this)
    }

    // Sets the dark status bar style and the title, then attaches the row listeners. The row views
    // come from the activity_account_binding layout returned by initView.
    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        initTitle("账号与安全", null)
        setOnClickListener()
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_account_binding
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

    // Listeners are attached here, after the layout is in place, because the synthetic view
    // references need the inflated activity_account_binding views.
    fun setOnClickListener(){
        phone.setOnClickListener {

        }
        wchat.setOnClickListener {

        }
        icon_qq.setOnClickListener {

        }
        password.setOnClickListener {

        }
    }
}
