/*
 * Drives the phone-number login screen: it asks the model either to send a verification code or to
 * log in with mobile and code, and reports each outcome to the view. Each request is composed with
 * RxUtils.applySchedulers for the view and then subscribed with an ErrorHandleSubscriber. On a
 * success flag that subscriber calls the view's success callback; otherwise it shows the response
 * message. A successful login is saved through SPULoginUtil. setAlias reads the stored id back and
 * registers it as the JPush alias, and killactivity closes the JVerification login page and
 * LoginActivity.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application

import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jpush.android.api.JPushInterface

import com.dy.njyp.application.BaseApplication
import com.dy.njyp.mvp.contract.LoginPhoneContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.LoginBean
import com.dy.njyp.mvp.ui.activity.login.LoginActivity
import com.dy.njyp.util.RxUtils
import com.dy.njyp.util.SPULoginUtil
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class LoginPhonePresenter : BasePresenter<LoginPhoneContract.Model, LoginPhoneContract.View> {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader
    @Inject
    lateinit var mAppManager: AppManager

    @Inject
    constructor(model: LoginPhoneContract.Model, rootView: LoginPhoneContract.View) : super(model, rootView)

    /**
     * An empty stored id leaves the JPush alias untouched; the 0 is the sequence number JPush
     * hands back in its alias callback.
     */
    fun setAlias() {
        val id = SPULoginUtil.getId()
        if (!id!!.isEmpty()) {
            JPushInterface.setAlias(BaseApplication.getMcontext(), 0, id)
        }
    }

    /**
     * If the model returns null, the safe calls skip subscribing, so neither view callback fires.
     */
    fun getLogin(mobile: String, code: String) {
        mModel.getLogin(mobile, code)?.compose<BaseResponse<LoginBean>>(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<LoginBean>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<LoginBean>) {
                    if (stringBaseResponse.isSuccess) {
                        // The login is stored before the view is notified, which is the reverse of
                        // the order in LoginPresenter.postLogintoken.
                        SPULoginUtil.saveLogin(stringBaseResponse.data)
                        mRootView.onLogin(stringBaseResponse.data)
                    } else {
                        mRootView.showMessage(stringBaseResponse.message)
                    }
                }
            })
    }

    /**
     * Only a success flag reaches onSendSuccess; a failed flag shows the server message, and
     * stream errors go to mErrorHandler instead of onNext.
     */
    fun getSendcode(mobile: String) {
        mModel.getSendcode(mobile)?.compose<BaseResponse<Any>>(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                    if (stringBaseResponse.isSuccess) {
                        mRootView.onSendSuccess()
                    } else {
                        mRootView.showMessage(stringBaseResponse.message)
                    }
                }
            })
    }

    /**
     * Closes the one-click login auth page first, then asks AppManager to finish the LoginActivity
     * instances it tracks.
     */
    fun killactivity() {
        JVerificationInterface.dismissLoginAuthActivity()
        mAppManager.killActivity(LoginActivity().javaClass)
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
