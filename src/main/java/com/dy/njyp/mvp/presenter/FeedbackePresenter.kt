/*
 * Presenter for the feedback screen that Dagger builds with its model and view. Apart from the
 * four injected framework services it adds nothing, and onDestroy only hands off to BasePresenter.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import com.dy.njyp.mvp.contract.FeedbackeContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler

@ActivityScope
class FeedbackePresenter @Inject constructor(model: FeedbackeContract.Model, rootView: FeedbackeContract.View) :
    BasePresenter<FeedbackeContract.Model, FeedbackeContract.View>(model, rootView) {

    /**
     * Field injection fills these lateinit fields after construction, so reading one before
     * injection finishes throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mAppManager: AppManager

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }

}
