/*
 * A login screen that signs the user in with a phone number and an SMS verification code. Dagger
 * injects the presenter. Clicks send requests to the presenter through getSendcode and getLogin.
 * The presenter answers through onSendSuccess, which starts a countdown on the code button, and
 * through onLogin, which routes onward. The static mLogin callback is stored by show() and is
 * shared by every instance. It receives true when the user backs out and false after a direct
 * successful login.
 */
package com.dy.njyp.mvp.ui.activity.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerLoginPhoneComponent
import com.dy.njyp.di.module.LoginPhoneModule
import com.dy.njyp.mvp.contract.LoginPhoneContract
import com.dy.njyp.mvp.http.bean.LoginBean
import com.dy.njyp.mvp.presenter.LoginPhonePresenter
import com.dy.njyp.util.CustomDialog
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.Interface
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_login_phone.*

class LoginPhoneActivity : BaseActivity<LoginPhonePresenter>(), LoginPhoneContract.View {
    var customDialog: CustomDialog? = null
    // Holds the countdown subscription so that onDestroy can stop it.
    private var mDisposable: Disposable? = null

    // Injection has to happen before the presenter is used; every presenter call below is
    // null-safe.
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLoginPhoneComponent
            .builder()
            .appComponent(appComponent)
            .loginPhoneModule(LoginPhoneModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?)= R.layout.activity_login_phone

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setImmersive(this)
        setOnClickListener()
    }

    private fun setOnClickListener(){
        // The agreement box starts checked only when the stored notice flag is exactly "1"; any
        // other value, including null, leaves it unchecked.
        checkbox.isChecked=TextUtils.equals("1",SPULoginUtil.getUsernotice())
        back.setOnClickListener {
            // Passing true tells the caller that the user left without logging in. onBackPressed
            // does the same.
            mLogin?.onLogin(true)
            finish() }
        code.setOnClickListener {
            onSuccesssend()
        }
        tv_login_agreement.setOnClickListener {
            RichtextActivity.show(this,"用户服务协议")
        }
        tv_login_privacy.setOnClickListener {
            RichtextActivity.show(this,"隐私政策")
        }
        submit.setOnClickListener {
            // The checks run in this order: phone, code, agreement. The first one that fails shows
            // a toast and stops the click, so the presenter only ever receives non-blank, trimmed
            // values.
            if(TextUtils.isEmpty(qbbValidatorEt.text.toString().trim())){
                showMessage("请输入手机号码")
                return@setOnClickListener
            }
            if(TextUtils.isEmpty(codeEt.text.toString().trim())){
                showMessage("请输入验证码")
                return@setOnClickListener
            }
            if(!checkbox.isChecked){
                showMessage("请同意协议")
                return@setOnClickListener
            }
            mPresenter?.getLogin(qbbValidatorEt.text.toString().trim(),codeEt.text.toString().trim())
        }
    }

    companion object {
        /**
         * This is static, so it outlives the activity. Each show() call overwrites it, and calling
         * show() without a callback sets it to null.
         */
        var mLogin: Interface.login? = null
        fun show(context: Context?, login: Interface.login?=null) {
            mLogin = login
            IntentUtil.redirect(context, LoginPhoneActivity::class.java,false,null )
        }
    }

    // The login flag is saved before routing. When liketags is "0", the same callback is handed to
    // InterestActivity instead of being invoked here.
    override fun onLogin(loginBean: LoginBean) {
        SPULoginUtil.setIsLogin("1")
        mPresenter?.killactivity()
        if(TextUtils.equals("0",loginBean.liketags)){
            InterestActivity.show(this,mLogin)
            finish()
        }else{
            mLogin?.onLogin(false)
            finish()
        }
    }

    // The presenter calls this once the code request succeeds.
    override fun onSendSuccess() {
        showMessage("验证码已发送")
        verify()
    }

    override fun showLoading() {
        customDialog= CustomDialog(this,"正在加载...",R.drawable.ic_loading)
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


    // Only the phone number is checked here; the code and the agreement box matter only at submit.
    fun onSuccesssend(){
        if(TextUtils.isEmpty(qbbValidatorEt.text.toString().trim())){
            showMessage("请输入手机号码")
            return
        }
        mPresenter?.getSendcode(qbbValidatorEt.text.toString().trim())
    }


    // take(61) on a one-second interval that starts at once gives 0..60, and map turns that into
    // 60, 59, …, 0. The button shows "60s" down to "0s" while it is not clickable. onComplete then
    // makes it clickable again and restores its label.
    fun verify() {
        val count = 60
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(count + 1L)
            .map {
                count - it
            }
            .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {  }.subscribe(object :
                Observer<Long> {
                override fun onNext(t: Long) {
                    code.isClickable = false
                    code?.text = t.toString() + "s"
                }

                override fun onSubscribe(d: Disposable) {
                    mDisposable = d
                }

                override fun onComplete() {
                    code.isClickable = true
                    code?.text = "获取验证码"
                }

                override fun onError(e: Throwable) {

                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops a running countdown from writing to the button after the screen is
        // destroyed.
        mDisposable?.dispose()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        mLogin?.onLogin(true)
        finish()
    }

}
