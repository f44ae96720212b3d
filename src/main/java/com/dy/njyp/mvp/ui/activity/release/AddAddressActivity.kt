/*
 * Screen that shows the add-address layout with a dark status bar. Dagger injects its presenter
 * when the base activity calls setupActivityComponent. The view callbacks send messages to toasts,
 * launches through ArmsUtils and closing to finish.
 */
package com.dy.njyp.mvp.ui.activity.release

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerAddAddressComponent
import com.dy.njyp.di.module.AddAddressModule
import com.dy.njyp.mvp.contract.AddAddressContract
import com.dy.njyp.mvp.presenter.AddAddressPresenter
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

class AddAddressActivity : BaseActivity<AddAddressPresenter>(), AddAddressContract.View {

    override fun setupActivityComponent(appComponent: AppComponent) {
        // Builds the component with this activity as the module's view and injects the presenter
        // field, which stays unset until this runs.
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

    override fun launchActivity(intent: Intent) {
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        finish()
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    companion object {
        /**
         * Opens the screen with no extras; the context may be null as declared, and
         * IntentUtil.redirect decides what happens then.
         */
        fun show(context: Context?) {
            IntentUtil.redirect(context, AddAddressActivity::class.java, false, null)
        }
    }
}
