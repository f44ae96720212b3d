/*
 * Presenter for AskAnswerContract, built by Dagger with its model and view and given an error
 * handler, Application, image loader and app manager afterwards. It has no logic of its own, and
 * onDestroy defers to BasePresenter.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import com.dy.njyp.mvp.contract.AskAnswerContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler

@ActivityScope
class AskAnswerPresenter @Inject constructor(model: AskAnswerContract.Model, rootView: AskAnswerContract.View) :
    BasePresenter<AskAnswerContract.Model, AskAnswerContract.View>(model, rootView) {
    /**
     * These lateinit fields are filled by injection only after the constructor runs, so they are
     * usable from lifecycle callbacks, not during construction.
     */
    @Inject
    lateinit var    mErrorHandler: RxErrorHandler
    @Inject
    lateinit var    mApplication: Application
    @Inject
    lateinit var    mImageLoader: ImageLoader
    @Inject
    lateinit var    mAppManager: AppManager

    override fun onDestroy() {

        super.onDestroy()
    }
}
