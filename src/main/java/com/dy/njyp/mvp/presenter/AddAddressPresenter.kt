/*
 * Presenter for AddAddressContract that receives its model and view through the constructor and
 * four collaborators through field injection. It adds no behaviour yet, and onDestroy only calls
 * BasePresenter's version.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import com.dy.njyp.mvp.contract.AddAddressContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler

@ActivityScope
class AddAddressPresenter @Inject constructor(model: AddAddressContract.Model, rootView: AddAddressContract.View) :
    BasePresenter<AddAddressContract.Model, AddAddressContract.View>(model, rootView) {
    /**
     * Dagger sets these fields after construction, so reading any of them from the constructor
     * would throw an uninitialized-property exception.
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
