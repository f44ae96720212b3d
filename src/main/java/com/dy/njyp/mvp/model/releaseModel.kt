/*
 * Fragment-scoped model for releaseContract that declares no data methods of its own. It only
 * holds injected Gson and Application fields, and onDestroy simply defers to BaseModel.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.releaseContract
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

@FragmentScope
class releaseModel
@Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager),
        releaseContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application


    override fun onDestroy() {
        super.onDestroy()
    }

}
