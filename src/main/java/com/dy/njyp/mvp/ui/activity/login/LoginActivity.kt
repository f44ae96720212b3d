/*
 * Picks a login path while showing only a loading placeholder layout. If the one-click
 * verification SDK reports it can be used, its auth page opens and the returned token goes to the
 * presenter; otherwise the user is sent to LoginPhoneActivity and this activity finishes. When the
 * token login succeeds, the presenter calls onLoginToken, which marks the user as logged in. It
 * then either opens InterestActivity, if the user has no interest tags, or reports false to the
 * caller. The static mLogin callback is passed on to whichever screen comes next.
 */
package com.dy.njyp.mvp.ui.activity.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerLoginComponent
import com.dy.njyp.di.module.LoginModule
import com.dy.njyp.mvp.contract.LoginContract
import com.dy.njyp.mvp.http.bean.LoginBean
import com.dy.njyp.mvp.presenter.LoginPresenter
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.EventBusUtils
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.Interface
import com.dy.njyp.util.JVerificationInterfaceUtils
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

/**
 * 进入登录页
 */
class LoginActivity : BaseActivity<LoginPresenter>(), LoginContract.View {

    companion object {
        /**
         * Static, so it outlives this activity; show() replaces it unless the fast-login guard
         * returns first.
         */
        var mLogin: Interface.login? = null       //保存
        fun show(context: Context?, login: Interface.login? = null) {
            // When the guard is true, the call returns at once and the earlier callback stays in
            // place.
            if (MvpUtils.isFastLogin()) return
            mLogin = login
            IntentUtil.redirect(context, LoginActivity::class.java, false, null)
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLoginComponent.builder().appComponent(appComponent)
            .loginModule(LoginModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.layout_status_loading
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setImmersive(this)
        // Posts a "login" event with an empty payload before any login path starts.
        EventBusUtils<Any>().post("login", "")
        // Closes any auth page that is still open before a new one may be requested.
        JVerificationInterface.dismissLoginAuthActivity()
        setOnClickListener()
    }

    /**
     * 登录接口返回结果处理
     */
    override fun onLoginToken(data: LoginBean) {
        // Calls the presenter's setAlias() before the stored login flag is set.
        mPresenter?.setAlias()
        //设置是否已经登录
        com.dy.njyp.util.SPULoginUtil.setIsLogin("1")

        // For example, liketags "0" opens InterestActivity with the same callback; any other
        // value, including "3", reports false straight away.
        if (TextUtils.equals("0", data.liketags)) {//返回0：无兴趣标签，去保存兴趣界面
            InterestActivity.show(this, mLogin)
            finish()
        } else {
            mLogin?.onLogin(false)
            finish()
        }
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

    fun setOnClickListener() {
        // This SDK check alone decides between one-click login and the phone-number screen.
        if (JVerificationInterface.checkVerifyEnable(this@LoginActivity)) {
            jverificationInterface()
        } else {
            //快速登录未开启，跳到登录页
            if (isDestroyed) return
            LoginPhoneActivity.show(this, mLogin)
            finish()
        }
    }

    /**
     * 快速登录
     */
    fun jverificationInterface() {
        JVerificationInterfaceUtils().jverificationInterface(
            this,
            true,
            object : Interface.Oneclicklogin {
                override fun onSuccess(token: String) {
                    // Only passes the token on; the result comes back through onLoginToken.
                    mPresenter?.postLogintoken(token)

                }

                override fun onMobile() {
                    if (isDestroyed) return
                    // Opens phone login without finishing this activity, unlike cancel(), which
                    // also calls killMyself().
                    LoginPhoneActivity.show(this@LoginActivity, mLogin)
                }

                override fun onBack() {
                    // Closes the auth page, reports true and finishes, the same steps as
                    // onCancelcallback().
                    JVerificationInterface.dismissLoginAuthActivity()
                    mLogin?.onLogin(true)
                    killMyself()
                }

                override fun cancel() {
                    // Opens phone login only if the activity is still alive, but finishes in
                    // either case.
                    if (!isDestroyed) {
                        LoginPhoneActivity.show(this@LoginActivity, mLogin)
                    }
                    killMyself()
                }

                override fun onCancelcallback() {
                    JVerificationInterface.dismissLoginAuthActivity()
                    mLogin?.onLogin(true)
                    killMyself()
                }

                override fun onQQ() {

                }

                override fun onWx() {
                    // Closes the auth page and reports true to the caller.
                    JVerificationInterface.dismissLoginAuthActivity()
                    mLogin?.onLogin(true)
                }
            }
        )

    }
}
