/*
 * Builds the parameters for a combined search and for following or unfollowing a user, and returns
 * the UserService Observables. Each call fills a new map and passes it through
 * HttpHashUtil.paramHashMD5, and the result goes to the service obtained from the repository
 * manager. Nothing is subscribed here.
 */
package com.dy.njyp.mvp.model

import android.app.Application

import com.dy.njyp.mvp.contract.MultipleContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.bean.SearchBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import java.util.HashMap

import javax.inject.Inject

/**
 * Scoped to the fragment's Dagger component. The lateinit fields are set by field injection after
 * construction.
 */
@FragmentScope
class MultipleModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager), MultipleContract.Model {
    /**
     * Set by field injection. Reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mGson: Gson

    @Inject
    lateinit var mApplication: Application


    /**
     * The type key is always sent with the same fixed value. The companyoffset argument is sent as
     * videooffset, with a fixed videolimit of 20. The next page's offset is worked out by the
     * caller.
     */
    override fun getsearch(word: String, companyoffset: String): Observable<BaseResponse<SearchBean>> {
        val map = HashMap<String, String>()
        map["word"] = word
        map["type"] = ""
        map["videooffset"] = companyoffset
        map["videolimit"] = "20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .getsearch(HttpHashUtil.paramHashMD5(map))
    }

    /**
     * Follow and unfollow send the same single follow_id field to different endpoints. The caller
     * decides which one to use.
     */
    override fun postFollow(follow_id: String): Observable<BaseResponse<Any>> {
        val map = HashMap<String, String>()
        map["follow_id"] = follow_id
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .postFollow(HttpHashUtil.paramHashMD5(map))
    }

    override fun postCancelFollow(follow_id: String): Observable<BaseResponse<Any>> {
        val map = HashMap<String, String>()
        map["follow_id"] = follow_id
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .postCancelFollow(HttpHashUtil.paramHashMD5(map))
    }

    /**
     * Adds nothing to BaseModel's teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

}
