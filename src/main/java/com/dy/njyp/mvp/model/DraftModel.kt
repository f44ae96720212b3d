/*
 * Declares no requests of its own. It only receives an injected Gson and Application, and on
 * destroy it defers to BaseModel.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.DraftContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

/**
 * With ActivityScope, one instance is shared within its activity component.
 */
@ActivityScope
class DraftModel @Inject
constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), DraftContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }
}
