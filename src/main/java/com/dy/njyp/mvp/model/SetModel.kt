/*
 * Wraps three UserService calls for a settings screen: getSet reads the current settings, addSet
 * sends changed ones and getCancallation issues a request with no parameters. Each method builds a
 * fresh string map, hands it to HttpHashUtil.paramHashMD5 and returns the resulting Observable
 * without subscribing. The presenter therefore decides threading and when each request runs.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import android.text.TextUtils
import com.dy.njyp.mvp.contract.SetContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.bean.SetBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import java.util.HashMap
import javax.inject.Inject

@ActivityScope
class SetModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SetContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun getSet(): Observable<BaseResponse<SetBean>> {
        // The map stays empty, yet it still goes through paramHashMD5 like every other request
        // here.
        val map = HashMap<String, String>()
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getSet(HttpHashUtil.paramHashMD5(map))
    }

    override fun addSet(follow: String, like: String, system: String, comment: String, mention: String): Observable<BaseResponse<Any>> {
        // Only non-empty arguments are put in the map, so a caller can change one setting by
        // passing empty strings for the rest. For example, follow="1" with four empty strings
        // sends just the follow key. If all five are empty, the map sent is empty.
        val map = HashMap<String, String>()
        if (!TextUtils.isEmpty(follow)) {
            map["follow"] = follow
        }
        if (!TextUtils.isEmpty(like)) {
            map["like"] = like
        }
        if (!TextUtils.isEmpty(system)) {
            map["system"] = system
        }
        if (!TextUtils.isEmpty(comment)) {
            map["comment"] = comment
        }
        if (!TextUtils.isEmpty(mention)) {
            map["mention"] = mention
        }
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).addSet(HttpHashUtil.paramHashMD5(map))

    }

    override fun getCancallation(): Observable<BaseResponse<Any>> {
        val map = HashMap<String, String>()
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getCancallation(HttpHashUtil.paramHashMD5(map))

    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
