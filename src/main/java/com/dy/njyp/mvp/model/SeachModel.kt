/*
 * Fetches search suggestions for a typed word. postSuggestion puts the word into a fresh map,
 * passes it through HttpHashUtil.paramHashMD5, and returns the UserService Observable unchanged,
 * so subscription and errors stay with the caller.
 */
package com.dy.njyp.mvp.model

import android.app.Application

import com.dy.njyp.mvp.contract.SeachContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.bean.SuggestionBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

/**
 * ================================================
 * 搜索建议的Model层，用于请求数据
 * ================================================
 */
@ActivityScope
class SeachModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SeachContract.Model {
    
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun postSuggestion(word: String): Observable<BaseResponse<SuggestionBean>> {
        val map = hashMapOf<String, String>()
        // The word goes out exactly as passed, with no trimming or empty check in this method.
        map["word"] = word

        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .postSuggestion(HttpHashUtil.paramHashMD5(map))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
