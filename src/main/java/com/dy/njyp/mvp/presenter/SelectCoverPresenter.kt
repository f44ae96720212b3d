/*
 * Activity-scoped presenter for the cover-selection screen. It only receives the injected error
 * handler, application, image loader and app manager, and adds nothing to the base presenter's
 * behaviour, including on destroy.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import com.dy.njyp.mvp.contract.SelectCoverContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import javax.inject.Inject

@ActivityScope
class SelectCoverPresenter @Inject constructor(model: SelectCoverContract.Model, rootView: SelectCoverContract.View) :
    BasePresenter<SelectCoverContract.Model, SelectCoverContract.View>(model, rootView) {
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
