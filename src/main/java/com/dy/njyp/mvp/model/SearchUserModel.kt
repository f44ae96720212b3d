/*
 * Serves the user tab of search and follow actions on users. getsearch queries the shared search
 * endpoint with type "user". postFollow and postCancelFollow each send a single follow_id to their
 * own UserService endpoint. Every method builds a new map, passes it through
 * HttpHashUtil.paramHashMD5, and returns the service's Observable unchanged. The caller therefore
 * decides the order of follow and cancel requests, since nothing here tracks whether a user is
 * followed.
 */
package com.dy.njyp.mvp.model

import android.app.Application

import com.dy.njyp.mvp.contract.SearchUserContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.bean.SearchBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

/**
 * ================================================
 * 搜索页面-用户
 * ================================================
 */
@FragmentScope
class SearchUserModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SearchUserContract.Model {
    
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun getsearch(word: String, companyoffset: String): Observable<BaseResponse<SearchBean>> {
        val map = hashMapOf<String, String>()
        map["word"] = word
        map["type"] = "user"
        // As in the other search models, companyoffset is sent under the key with this type's
        // prefix, with a limit of 20.
        map["useroffset"] = companyoffset
        map["userlimit"] = "20"

        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .getsearch(HttpHashUtil.paramHashMD5(map))
    }

    override fun postFollow(follow_id: String): Observable<BaseResponse<Any>> {
        val map = hashMapOf<String, String>()
        map["follow_id"] = follow_id

        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .postFollow(HttpHashUtil.paramHashMD5(map))
    }

    override fun postCancelFollow(follow_id: String): Observable<BaseResponse<Any>> {
        val map = hashMapOf<String, String>()
        // Cancelling uses the same follow_id key as following; only the endpoint differs.
        map["follow_id"] = follow_id

        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .postCancelFollow(HttpHashUtil.paramHashMD5(map))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
