/*
 * Runs the developer tab of search. getsearch sends the word with type "company" to the search
 * endpoint that UserService shares with the game, topic and user search models. It passes the map
 * through HttpHashUtil.paramHashMD5 and returns the Observable as is.
 */
package com.dy.njyp.mvp.model

import android.app.Application

import com.dy.njyp.mvp.contract.SearchDeveloperContract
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
 * 搜索页面-开发者
 * ================================================
 */
@FragmentScope
class SearchDeveloperModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SearchDeveloperContract.Model {

    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun getsearch(word: String, companyoffset: String): Observable<BaseResponse<SearchBean>> {
        val map = hashMapOf<String, String>()
        map["word"] = word
        // The type value and the company prefix on the offset and limit keys go together. The
        // other search models change all three at once.
        map["type"] = "company"
        map["companyoffset"] = companyoffset
        // Each request asks for 20 results.
        map["companylimit"] = "20"

        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .getsearch(HttpHashUtil.paramHashMD5(map))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
