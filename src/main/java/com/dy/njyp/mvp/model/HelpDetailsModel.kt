/*
 * Defines no requests: it only passes the repository manager to BaseModel and receives the
 * injected Gson and Application for the HelpDetailsContract model.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.HelpDetailsContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

@ActivityScope
class HelpDetailsModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), HelpDetailsContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }
}
