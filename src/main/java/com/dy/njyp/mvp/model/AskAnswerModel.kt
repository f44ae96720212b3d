/*
 * Activity-scoped implementation of AskAnswerContract.Model that adds no requests of its own.
 * Dagger constructs it with the repository manager, then sets its Gson and Application fields, and
 * onDestroy only calls the BaseModel version.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.AskAnswerContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

@ActivityScope
class AskAnswerModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), AskAnswerContract.Model {
    @Inject
    lateinit var mGson: Gson

    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }

}
