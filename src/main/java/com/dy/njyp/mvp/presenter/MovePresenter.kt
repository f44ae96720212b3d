/*
 * Fetches three remote results through MoveContract.Model and passes them to the view. Each
 * request method composes the model's observable with RxUtils.applySchedulers(mRootView) and
 * subscribes with an ErrorHandleSubscriber bound to mErrorHandler. When a response reports
 * isSuccess, it goes to the matching view callback; otherwise the view shows the response message.
 * The injected fields are set after the constructor runs, so no request may be made before
 * injection completes.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application

import com.dy.njyp.mvp.contract.MoveContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.ActIndexBean
import com.dy.njyp.mvp.http.bean.LuckserBean
import com.dy.njyp.util.RxUtils
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class MovePresenter
@Inject
constructor(model: MoveContract.Model, rootView: MoveContract.View) : BasePresenter<MoveContract.Model, MoveContract.View>(model, rootView) {
    // Receives stream errors that never reach onNext. Because it is lateinit, reading it before
    // injection throws.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader
    @Inject
    lateinit var mAppManager: AppManager


    fun getActIndex() {
        // Through the safe calls, a null observable from the model skips the request without a
        // word, and no view callback fires.
        mModel.getActIndex()?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<ActIndexBean>>(mErrorHandler) {

                    override fun onNext(stringBaseResponse: BaseResponse<ActIndexBean>) {
                        // Only a success response forwards data. A failure response shows its
                        // message instead, and transport errors go to mErrorHandler.
                        if (stringBaseResponse.isSuccess) {
                            mRootView.onActIndex(stringBaseResponse.data)
                        } else {
                            mRootView.showMessage(stringBaseResponse.message)
                        }

                    }
                })
    }

    fun PostActSign() {
        mModel.PostActSign()?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {

                    override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                        if (stringBaseResponse.isSuccess) {
                            // The sign response body is ignored; only success or failure matters
                            // here.
                            mRootView.onActSign()
                        } else {
                            mRootView.showMessage(stringBaseResponse.message)
                        }
                    }
                })
    }

    fun getActLuckuser() {
        mModel.getActLuckuser()?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<LuckserBean>>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<LuckserBean>) {
                        if (stringBaseResponse.isSuccess) {
                            mRootView.onActLuckuser(stringBaseResponse.data)
                        } else {
                            mRootView.showMessage(stringBaseResponse.message)
                        }
                    }

                })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
