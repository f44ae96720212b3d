/*
 * Builds the network requests behind a game's score and review screen: the score detail, a page of
 * comments, marking a comment useful or undoing that mark, and adding a tag. Every method follows
 * the same path. It fills a fresh string map with its parameters, passes the map through
 * HttpHashUtil.paramHashMD5, gets UserService from the inherited repository manager, and returns
 * that service's Observable unchanged. Threading, errors and subscription are left to the caller.
 * No state is kept between calls, and Dagger scopes one instance to the activity.
 */
package com.dy.njyp.mvp.model

import android.app.Application

import com.dy.njyp.mvp.contract.ScorEvaluationContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.bean.GameCommentBean
import com.dy.njyp.mvp.http.bean.GameScoreDetailBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

/**
 * ================================================
 * 评分评价的Model层，用于请求数据
 * ================================================
 */
@ActivityScope
class ScorEvaluationModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), ScorEvaluationContract.Model {
    
    /**
     * Dagger injects these fields after construction. Reading either lateinit field before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application
    
    override fun getGameScoreDetail(game_id: String): Observable<BaseResponse<GameScoreDetailBean>> {
        // The map stays empty because game_id is passed to the service as its own argument, not as
        // a hashed parameter.
        val map = hashMapOf<String, String>()

        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .getGameScoreDetail(game_id, HttpHashUtil.paramHashMD5(map))
    }

    override fun getGameComment(game_id: String, page: String, tid: String): Observable<BaseResponse<GameCommentBean>> {
        val map = hashMapOf<String, String>()
        map["page"] = page
        // Page size is fixed at 20. Like game_id, tid is passed beside the map rather than inside
        // it.
        map["per_page"] = "20"

        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .getGameComment(game_id, tid, HttpHashUtil.paramHashMD5(map))
    }

    override fun postGameCompanyCommentUseful(id: String): Observable<BaseResponse<Any>> {
        val map = hashMapOf<String, String>()
        map["id"] = id

        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .postGameScoreUseful(HttpHashUtil.paramHashMD5(map))
    }

    override fun postGameCompanyCommentUsefulCancel(id: String): Observable<BaseResponse<Any>> {
        val map = hashMapOf<String, String>()
        // Undoing the mark sends the same single id parameter to a separate cancel endpoint.
        map["id"] = id

        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .postGameScoreUsefulCancel(HttpHashUtil.paramHashMD5(map))
    }

    override fun postaddTags(id: String, type: String, name: String): Observable<BaseResponse<Any>> {
        val map = hashMapOf<String, String>()
        map["id"] = id
        map["type"] = type
        map["name"] = name

        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .postaddTags(HttpHashUtil.paramHashMD5(map))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
