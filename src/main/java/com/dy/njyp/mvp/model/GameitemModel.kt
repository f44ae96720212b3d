/*
 * Backs a paged game list inside a fragment. getGame pages through UserService.getGame twenty
 * items at a time. The three write methods each send a single id under map key id to the down,
 * order and order-cancel calls. Every map goes through HttpHashUtil.paramHashMD5 before reaching
 * UserService, and each Observable is returned to the caller as is.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.GameitemContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.bean.MyGameBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import java.util.HashMap
import javax.inject.Inject

/**
 * Fragment-scoped, so each fragment component gets its own instance, unlike the activity-scoped
 * models.
 */
@FragmentScope
class GameitemModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), GameitemContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application
    /**
     * The caller must advance page itself; it is passed through unchanged, and per_page stays 20
     * on every call.
     */
    override fun getGame(user_id: String,page:String): Observable<BaseResponse<MyGameBean>> {
        val params = HashMap<String, String>()
        params["page"] = page
        params["per_page"] = "20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getGame(HttpHashUtil.run { paramHashMD5(params) })
    }

    /**
     * Same map and service call as GameDetailsModel.postDown.
     */
    override fun postDown(id: String): Observable<BaseResponse<Any>> {
        val params = HashMap<String, String>()
        params["id"] = id
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).postDown(HttpHashUtil.run { paramHashMD5(params) })
    }

    override fun postGameOrderCancel(game_id: String): Observable<BaseResponse<Any>> {
        val params = HashMap<String, String>()
        params["id"] = game_id
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).postGameOrderCancel(HttpHashUtil.run { paramHashMD5(params) })
    }

    override fun postGameOrder(game_id: String): Observable<BaseResponse<Any>> {
        val params = HashMap<String, String>()
        params["id"] = game_id
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).postGameOrder(HttpHashUtil.run { paramHashMD5(params) })
    }
}
