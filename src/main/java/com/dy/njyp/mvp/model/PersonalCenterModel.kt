/*
 * Wraps three UserService calls: fetching a user's info, and following or unfollowing an account.
 * Each method builds a one-entry map, passes it through paramHashMD5 and returns the service
 * Observable unchanged, so errors and threading are left to the subscriber. The follow pair
 * returns BaseResponse<Any>, so their bodies carry no typed data.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.PersonalCenterContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil.paramHashMD5
import com.dy.njyp.mvp.http.bean.PersonalBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class PersonalCenterModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), PersonalCenterContract.Model {
    @Inject lateinit var mGson: Gson
    @Inject lateinit var mApplication: Application

    /**
     * The id travels only inside the map, under the key "userid".
     */
    override fun getHomeUserinfo(userid: String): Observable<BaseResponse<PersonalBean>> {
        val map = HashMap<String, String>()
        map["userid"] = userid
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getHomeUserinfo(paramHashMD5(map))

    }

    override fun postFollow(follow_id: String): Observable<BaseResponse<Any>> {
        val map = HashMap<String, String>()
        map["follow_id"] = follow_id
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).postFollow(paramHashMD5(map))

    }

    /**
     * Mirrors postFollow with the same "follow_id" key; only the service endpoint differs, so keep
     * the two in step.
     */
    override fun postCancelFollow(follow_id: String): Observable<BaseResponse<Any>> {
        val map = HashMap<String, String>()
        map["follow_id"] = follow_id
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).postCancelFollow(paramHashMD5(map))

    }


    override fun onDestroy() {
        super.onDestroy()
    }

}
