/*
 * Sends a user's score and review text, for a game company or for a game, to the server. Each
 * method packs its three arguments into a string map and passes it through
 * HttpHashUtil.paramHashMD5. The result goes to the matching UserService call, and the method
 * returns that Observable for the caller to subscribe to.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.WriteEvaluationContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class WriteEvaluationModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager),
    WriteEvaluationContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun postGameCompanyScore(id: String, content_text: String, score: String): Observable<BaseResponse<Any>> {
        // The keys must match the parameter names the endpoint expects. postGameScore below builds
        // the identical map and differs only in which UserService method receives it.
        val map:MutableMap<String,String> = mutableMapOf()
        map["id"] = id
        map["content_text"] = content_text
        map["score"] = score
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).postGameCompanyScore(HttpHashUtil.paramHashMD5(map))
    }

    override fun postGameScore(id: String, content_text: String, score: String): Observable<BaseResponse<Any>> {
        val map:MutableMap<String,String> = mutableMapOf()
        map["id"] = id
        map["content_text"] = content_text
        map["score"] = score
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).postGameScore(HttpHashUtil.paramHashMD5(map))
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
