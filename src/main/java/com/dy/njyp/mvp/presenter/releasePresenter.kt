/*
 * Fragment-scoped presenter for the release screen that gets its model, view, error handler, app
 * manager, application and image loader from Dagger but defines no requests yet.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application

import com.dy.njyp.mvp.contract.releaseContract
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler

@FragmentScope
class releasePresenter @Inject
constructor(model: releaseContract.Model, rootView: releaseContract.View) : BasePresenter<releaseContract.Model, releaseContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader

    // Only delegates to the base class teardown; nothing else is released here.
    override fun onDestroy() {
        super.onDestroy()
    }

}
