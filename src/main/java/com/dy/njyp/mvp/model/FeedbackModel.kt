/*
 * Has no request methods: it holds an injected Gson and Application for FeedbackContract.Model,
 * and onDestroy only defers to BaseModel.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.FeedbackContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

@ActivityScope
class FeedbackModel @Inject
constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), FeedbackContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application
    // Nothing of its own to release, so BaseModel's cleanup is all that runs.
    override fun onDestroy() {
        super.onDestroy()
    }
}
