/*
 * A welcome screen that opens MainActivity after a short delay. onCreate records app status 2 with
 * RestartUtils before the base class runs. initData asks the presenter to rotate the logo view.
 * Each onResume starts a fresh timer and each onPause disposes it. Leaving the screen therefore
 * cancels the pending navigation, and coming back restarts the full wait. The login view callbacks
 * are left empty.
 */
package com.dy.njyp.mvp.ui.activity.login

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerLoginComponent
import com.dy.njyp.di.module.LoginModule
import com.dy.njyp.mvp.contract.LoginContract
import com.dy.njyp.mvp.http.bean.LoginBean
import com.dy.njyp.mvp.presenter.LoginPresenter
import com.dy.njyp.mvp.ui.activity.MainActivity
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.RestartUtils
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_welcome.*

/**
 * 欢迎页
 */
class WelcomeActivity : BaseActivity<LoginPresenter>(), LoginContract.View {
    // Holds the running timer. It is set by both doOnSubscribe and onSubscribe, and it is disposed
    // in verify, onPause and onDestroy.
    private var mDisposable: Disposable? = null

    companion object {
        fun show(context: Context?) {
            IntentUtil.redirect(context, WelcomeActivity::class.java, false, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status is set before super.onCreate, so it is already recorded while the base class
        // sets up the screen.
        RestartUtils.getInstance().setAppStatus(2)
        super.onCreate(savedInstanceState)
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLoginComponent
            .builder()
            .appComponent(appComponent)
            .loginModule(LoginModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?)= R.layout.activity_welcome

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setImmersive(this)
        // The presenter receives the logo view itself.
        mPresenter?.rotate(iconlogin)
    }

    fun setOnClickListener(){
    }

    override fun onLoginToken(data: LoginBean) {
    }

   override fun onResume() {
       super.onResume()
       // The timer starts on every resume, not just on the first one.
       verify()
   }

    override fun onPause() {
        super.onPause()
        // Disposing cancels a pending onComplete, so MainActivity is not opened while this screen
        // is paused.
        mDisposable?.dispose()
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


    fun verify() {
        // Any earlier timer is stopped first, so only one can ever reach onComplete.
        mDisposable?.dispose()
        // With count 1, take(2) emits 0 at once and 1 after one second, which map turns into 1 and
        // then 0. The stream then completes after about one second.
        val count = 1
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(count + 1L)
            .map {
                count - it
            }
            .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { disposable ->
                mDisposable = disposable
            }.subscribe(object :
                Observer<Long> {
                override fun onNext(t: Long) {
                }

                override fun onSubscribe(d: Disposable) {
                    mDisposable = d
                }

                override fun onComplete() {
                    // Navigation happens on completion only; the ticks themselves are ignored.
                    MainActivity.show(this@WelcomeActivity)
                }

                override fun onError(e: Throwable) {

                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        mDisposable?.dispose()
    }


}
