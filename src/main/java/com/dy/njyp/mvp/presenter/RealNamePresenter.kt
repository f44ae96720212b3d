/*
 * Reads and submits the user's real-name identity card data through the model and passes the
 * results to the view. Each request is run with RxUtils.applySchedulers tied to the view, and
 * ErrorHandleSubscriber hands stream errors to the injected RxErrorHandler. A successful response
 * passes its data to onIdcard or onAddIdcard, and any other response shows its message. The two
 * calls share no state and can be made in any order.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import com.dy.njyp.mvp.contract.RealNameContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.RealName
import com.dy.njyp.util.RxUtils
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class RealNamePresenter @Inject constructor(model: RealNameContract.Model, rootView: RealNameContract.View) :
    BasePresenter<RealNameContract.Model, RealNameContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader  //用于加载图片的管理类

    @Inject
    lateinit var mAppManager: AppManager   //管理所有activity


    fun getIdcard() {
        // If the model returns no observable, the safe calls skip the request and the view gets no
        // callback.
        mModel.getIdcard()?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<RealName>>(mErrorHandler) {
                override fun onNext(t: BaseResponse<RealName>) {
                    if (t!!.isSuccess) {
                        mRootView.onIdcard(t.data)
                    } else {
                        mRootView.showMessage(t.message)
                    }
                }
            })
    }

    /**
     * The name and card number go to the model exactly as given, since no check is made here. The
     * server's reply data goes to onAddIdcard.
     */
    fun addIdcard(trueName: String,idcard: String) {
        mModel.addIdcard(trueName, idcard)?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                override fun onNext(t: BaseResponse<String>) {
                    if (t!!.isSuccess) {
                        mRootView.onAddIdcard(t.data)
                    } else {
                        mRootView.showMessage(t.message)
                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
