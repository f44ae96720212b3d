/*
 * Shows the add-address screen: it builds a Dagger component that injects an AddAddressPresenter,
 * supplies the activity_add_address layout and sets dark status-bar content when data setup
 * starts. Beyond that, it routes the presenter's view calls to toasts, activity launches and
 * finish, while the loading hooks do nothing.
 */
package com.dy.jypnew.mvp.ui.activity.release

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dy.jypnew.R
import com.dy.jypnew.di.component.DaggerAddAddressComponent
import com.dy.jypnew.di.module.AddAddressModule
import com.dy.jypnew.mvp.contract.AddAddressContract
import com.dy.jypnew.mvp.presenter.AddAddressPresenter
import com.dy.jypnew.util.IntentUtil
import com.dy.jypnew.util.StatusBarUtil
import com.dy.jypnew.util.ToastUtil
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

class AddAddressActivity: BaseActivity<AddAddressPresenter>(),
    AddAddressContract.View {

    companion object{
        /**
         * Opens this screen from any Context through IntentUtil and passes no extras bundle.
         */
        fun show(context: Context) {
            IntentUtil.redirect(context, AddAddressActivity::class.java, false, null)
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        // The module is built with this activity as the View, so the injected presenter talks back
        // to this screen.
        DaggerAddAddressComponent
            .builder()
            .appComponent(appComponent)
            .addAddressModule(AddAddressModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_add_address
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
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
