/*
 * Loads a game's question-and-answer list page by page and submits a new question for a game, both
 * through a UserService Retrofit proxy. Each method puts its parameters in a new HashMap and
 * passes it through HttpHashUtil.paramHashMD5 before the service call.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.GameAskContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.bean.GameAskBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class GameAskModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), GameAskContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    /**
     * The game_id goes to the service as a separate argument outside the map, so only page and the
     * fixed per_page of 20 pass through paramHashMD5.
     */
    override fun getGameQaList(game_id: String, page: String): Observable<BaseResponse<GameAskBean>> {
        var map = HashMap<String, String>()
        map["page"] = page
        map["per_page"] = "20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getGameQaList(game_id, HttpHashUtil.paramHashMD5(map))
    }

    /**
     * Unlike getGameQaList, this call puts game_id inside the map next to the question text.
     */
    override fun getGameQaQ(game_id: String, question: String): Observable<BaseResponse<Any>> {
        var map = HashMap<String, String>()
        map["game_id"] = game_id
        map["question"] = question
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getGameQaQ(HttpHashUtil.paramHashMD5(map))
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
