/*
 * Defines no request methods: it is an activity-scoped model that only satisfies
 * SelectCoverContract.Model, receives injected Gson and Application fields, and forwards onDestroy
 * to BaseModel.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.SelectCoverContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

@ActivityScope
class SelectCoverModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SelectCoverContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }
}
