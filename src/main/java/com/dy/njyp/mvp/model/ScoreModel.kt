/*
 * Requests score data for the score screen: the current user's scores, another user's scores, and
 * a down action on one score by id. Each method puts its parameters into a new map, passes it
 * through HttpHashUtil.paramHashMD5, and returns the UserService call's Observable directly.
 * Nothing is cached or shared between calls, and the caller must subscribe for the result. Dagger
 * scopes one instance to the fragment.
 */
package com.dy.njyp.mvp.model

import android.app.Application

import com.dy.njyp.mvp.contract.ScoreContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.bean.MyScoreBean
import com.dy.njyp.mvp.http.bean.OtherScoreBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

/**
 * ================================================
 * 评分的Model层，用于请求数据
 * ================================================
 */
@FragmentScope
class ScoreModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), ScoreContract.Model {
    
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application
    
    override fun getScore(page: String):Observable<BaseResponse<MyScoreBean>>{
        val map = hashMapOf<String, String>()
        map["page"] = page
        // Paging here is by page number, with a fixed page size of 20.
        map["per_page"] = "20"

        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .getScore( HttpHashUtil.paramHashMD5(map))
    }

    override fun getUserScore(userid: String, offset: String): Observable<BaseResponse<OtherScoreBean>> {
        val map = hashMapOf<String, String>()
        map["userid"] = userid
        // Unlike getScore, this request pages with offset and limit keys instead of page and
        // per_page. The limit is fixed at 20.
        map["offset"] = offset
        map["limit"] = "20"

        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .getUserScore( HttpHashUtil.paramHashMD5(map))
    }

    override fun postDown(id: String): Observable<BaseResponse<Any>> {
        val map = hashMapOf<String, String>()
        // The score is named only by its id.
        map["id"] = id

        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .postDown( HttpHashUtil.paramHashMD5(map))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
