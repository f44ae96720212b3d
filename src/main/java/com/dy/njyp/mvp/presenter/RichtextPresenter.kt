/*
 * Presenter that loads the agreement rich text for its view. getHomeAgreement asks the model,
 * passes a successful body's data to onRich, and shows the message of any other response.
 * Transport errors go to mErrorHandler instead of reaching onNext.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application

import com.dy.njyp.mvp.contract.RichtextContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.RichTextBean
import com.dy.njyp.util.RxUtils
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class RichtextPresenter @Inject
constructor(model: RichtextContract.Model, rootView: RichtextContract.View) :
        BasePresenter<RichtextContract.Model, RichtextContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager

    // This has no parameters, so each call sends the same request again, and the view receives a
    // fresh onRich or message every time.
    fun getHomeAgreement() {
        mModel.getHomeAgreement()
                ?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<RichTextBean>>(mErrorHandler) {
                    override fun onNext(data: BaseResponse<RichTextBean>) {
                        if (data.isSuccess) {

                            mRootView!!.onRich(data.data)
                        } else {
                            mRootView!!.showMessage(data.message)
                        }
                    }
                })
    }

    // Only delegates to BasePresenter; nothing extra is released here.
    override fun onDestroy() {
        super.onDestroy()
    }
}
