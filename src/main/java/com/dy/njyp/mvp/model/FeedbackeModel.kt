/*
 * Has the same shape as FeedbackModel but implements FeedbackeContract.Model. It makes no requests
 * and only holds an injected Gson and Application.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.FeedbackeContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

@ActivityScope
class FeedbackeModel @Inject
constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), FeedbackeContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application
    // Only BaseModel's cleanup runs, since this class keeps no state of its own.
    override fun onDestroy() {
        super.onDestroy()
    }

}
