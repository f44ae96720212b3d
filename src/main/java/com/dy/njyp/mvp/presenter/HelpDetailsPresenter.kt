/*
 * Holds the model and view passed to BasePresenter plus four field-injected framework services,
 * scoped to one activity, and adds no behaviour of its own beyond calling the base teardown.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application

import com.dy.njyp.mvp.contract.HelpDetailsContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler

@ActivityScope
class HelpDetailsPresenter @Inject constructor(
        model: HelpDetailsContract.Model,
        rootView: HelpDetailsContract.View
) : BasePresenter<HelpDetailsContract.Model, HelpDetailsContract.View>(model, rootView) {


    /**
     * These fields are filled by member injection after the constructor has run, so they must not
     * be read from the constructor.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager

    override fun onDestroy() {
        super.onDestroy()
    }
}
