/*
 * Requests the activity index, a sign action and a lucky-user list, each built from an empty
 * parameter map. The map goes through HttpHashUtil.paramHashMD5 before it reaches UserService.
 * Each method returns the service Observable without subscribing, so the caller controls when the
 * request runs and on which thread.
 */
package com.dy.njyp.mvp.model

import android.app.Application

import com.dy.njyp.mvp.contract.MoveContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.bean.ActIndexBean
import com.dy.njyp.mvp.http.bean.LuckserBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import java.util.HashMap

import javax.inject.Inject

/**
 * Scoped to the activity's Dagger component. The two lateinit fields are filled by field injection
 * after construction.
 */
@ActivityScope
class MoveModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager), MoveContract.Model {
    /**
     * Set by field injection. Reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mGson: Gson

    @Inject
    lateinit var mApplication: Application


    override fun getActIndex(): Observable<BaseResponse<ActIndexBean>> {
        val map = HashMap<String, String>()
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .getActIndex(HttpHashUtil.paramHashMD5(map))
    }

    /**
     * Takes no arguments and sends an empty map.
     */
    override fun PostActSign(): Observable<BaseResponse<Any>> {
        val map = HashMap<String, String>()
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .PostActSign(HttpHashUtil.paramHashMD5(map))
    }

    /**
     * Like getActIndex, it sends an empty map, so it differs only in the endpoint and the
     * LuckserBean result.
     */
    override fun getActLuckuser(): Observable<BaseResponse<LuckserBean>> {
        val map = HashMap<String, String>()
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .getActLuckuser(HttpHashUtil.paramHashMD5(map))
    }

    /**
     * Adds nothing to BaseModel's teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

}
