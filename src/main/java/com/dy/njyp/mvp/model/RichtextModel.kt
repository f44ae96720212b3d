/*
 * Fetches the agreement text by calling UserService.getHomeAgreement with an empty field map
 * passed through HttpHashUtil.paramHashMD5, and returns the Observable unsubscribed.
 */
package com.dy.njyp.mvp.model

import android.app.Application

import com.dy.njyp.mvp.contract.RichtextContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.bean.RichTextBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import java.util.HashMap

import javax.inject.Inject

@ActivityScope
class RichtextModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), RichtextContract.Model {

    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    // There are no arguments and no fields, but the map still goes through paramHashMD5, so this
    // request is built like the others.
    override fun getHomeAgreement(): Observable<BaseResponse<RichTextBean>> {
        val map = HashMap<String, String>().apply {

        }
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getHomeAgreement(HttpHashUtil.paramHashMD5(map))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
