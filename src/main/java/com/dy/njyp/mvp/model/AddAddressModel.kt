/*
 * Activity-scoped implementation of AddAddressContract.Model that declares no request methods.
 * Dagger builds it through the injected constructor and then fills the Gson and Application
 * fields, and onDestroy simply defers to BaseModel.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.AddAddressContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

@ActivityScope
class AddAddressModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), AddAddressContract.Model {
    @Inject
    lateinit var mGson: Gson

    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }


}
