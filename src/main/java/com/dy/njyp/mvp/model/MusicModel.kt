/*
 * Empty model for MusicContract: it makes no requests, only holds injected Gson and Application
 * fields, and leaves teardown to BaseModel.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.MusicContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

@ActivityScope
class MusicModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), MusicContract.Model {
    /**
     * Set by field injection after the constructor runs; reading it before that throws.
     */
    @Inject lateinit var mGson: Gson
    @Inject lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }

}
