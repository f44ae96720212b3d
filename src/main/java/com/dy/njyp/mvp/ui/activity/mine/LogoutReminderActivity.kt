/*
 * Runs the account cancellation request screen through the settings presenter. The cancellation
 * button asks the presenter to cancel the account. When the presenter calls onCancallation, the
 * activity clears local download tasks and login data, posts an event and opens the main screen.
 * The presenter can call showLoading and hideLoading to show and dismiss a CustomDialog, and the
 * onSet and onLoad settings callbacks are left empty.
 */
package com.dy.njyp.mvp.ui.activity.mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.arialyy.aria.core.Aria
import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerSetComponent
import com.dy.njyp.di.module.SetModule
import com.dy.njyp.mvp.contract.SetContract
import com.dy.njyp.mvp.http.bean.SetBean
import com.dy.njyp.mvp.presenter.SetPresenter
import com.dy.njyp.mvp.ui.activity.MainActivity
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.CustomDialog
import com.dy.njyp.util.EventBusUtils
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.Interface
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.widget.view.OutLoginDialog
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

/**
 * 我的--注销账号申请
 */
class LogoutReminderActivity : BaseActivity<SetPresenter>(), SetContract.View {

    /**
     * Holds the latest loading dialog so that hideLoading can dismiss it, and it stays null until
     * showLoading first runs.
     */
    var customDialog:CustomDialog?=null
    override fun showLoading() {
        // Each call builds a new dialog and replaces the stored one.
        customDialog = CustomDialog(this,"正在加载",R.drawable.ic_loading)
        customDialog?.show()
    }

    override fun hideLoading() {
        customDialog?.dismiss()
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

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSetComponent
                .builder()
                .appComponent(appComponent)
                .setModule(SetModule(this))
                .build()
                .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        initTitle("申请注销账号", null)
        this.setOnClickListener()
    }

    override fun onSet(setBean: SetBean) {
    }

    /**
     * Aria's download tasks and the stored user info are removed before the mainactivity event is
     * posted and MainActivity is opened. This activity does not finish itself here.
     */
    override fun onCancallation() {
        Aria.download(this).removeAllTask(true)
        SPULoginUtil.clearUSerInfo()
        EventBusUtils<String>().post("mainactivity", "")
        MainActivity.show(this)
    }

    override fun onLoad(load: Int, size: Int) {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_logoutreminder
    }

    /**
     * The close view finishes the screen. The cancellation view sends the request at once, without
     * the confirmation dialog below.
     */
    fun setOnClickListener() {
        findViewById<TextView>(R.id.close).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    finish()
                }
            }
        )
        findViewById<TextView>(R.id.cancellation).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    mPresenter?.getCancallation()
                }
            }
        )
    }

    //注销账号
    fun cancellationDialog(mcontext: Activity, content: String) {
        // Shows an OutLoginDialog with the given text. Confirming sends the same cancellation
        // request as the button, and dismissing does nothing.
        OutLoginDialog(mcontext, content, object : Interface.notiysure {
            override fun onSure() {
                mPresenter?.getCancallation()
            }

            override fun dismiss() {

            }

        }).show()
    }

    companion object {
        fun show(context: Context) {
            IntentUtil.redirect(context, LogoutReminderActivity::class.java, false, null)
        }
    }
}
