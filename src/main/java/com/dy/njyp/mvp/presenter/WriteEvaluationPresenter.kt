/*
 * Sends a score with review text for either a company or a game through the model, then reports
 * the server's answer on the view. Both post methods follow the same path: the model's observable
 * is passed through RxUtils.applySchedulers with the root view and subscribed with an
 * ErrorHandleSubscriber, so stream errors go to the injected RxErrorHandler. A successful response
 * shows a confirmation and closes the view, and a failed one shows the server's message. Dagger
 * fills the lateinit fields after construction, so they must not be read in the constructor.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application

import com.dy.njyp.mvp.contract.WriteEvaluationContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.util.RxUtils
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class WriteEvaluationPresenter @Inject
constructor(model: WriteEvaluationContract.Model, rootView: WriteEvaluationContract.View) : BasePresenter<WriteEvaluationContract.Model, WriteEvaluationContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader

    /**
     * 发布公司评价
     */
    fun postGameCompanyScore(id:String,content_text:String, score: String) {
       // The safe calls mean that if the model returns null, nothing is sent and the view gets no
       // message.
       mModel.postGameCompanyScore(id,content_text,score)?.compose(RxUtils.applySchedulers(mRootView))?.subscribe(object :
           ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
           override fun onNext(stringBaseResponse: BaseResponse<Any>) {
               if (stringBaseResponse.isSuccess) {
                   mRootView.showMessage("已提交")
                   // The view is closed only on success; on failure it stays open with the
                   // server's message shown.
                   mRootView.killMyself()
               } else {
                   mRootView.showMessage(stringBaseResponse.message)
               }
           }
       })
    }
    /**
     * 发布游戏评价
     */
    fun postGameScore(id: String,content_text:String, score: String) {
        // Same flow as the company post, differing only in the model call and the confirmation
        // text.
        mModel.postGameScore(id,content_text,score)?.compose(RxUtils.applySchedulers(mRootView))?.subscribe(object :
            ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
            override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                if (stringBaseResponse.isSuccess) {
                    mRootView.showMessage("发表成功")
                    mRootView.killMyself()
                } else {
                    mRootView.showMessage(stringBaseResponse.message)
                }
            }
        })
    }
    // Only delegates to the base teardown and adds no cleanup of its own.
    override fun onDestroy() {
        super.onDestroy()
    }

}
