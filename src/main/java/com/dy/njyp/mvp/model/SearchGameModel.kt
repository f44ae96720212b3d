/*
 * Runs the game tab of search through the same getsearch endpoint as the other search models. It
 * builds the parameter map, passes it through HttpHashUtil.paramHashMD5, and returns the
 * UserService Observable unchanged.
 */
package com.dy.njyp.mvp.model

import android.app.Application

import com.dy.njyp.mvp.contract.SearchGameContract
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
 * 搜索页面-游戏
 * ================================================
 */
@FragmentScope
class SearchGameModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SearchGameContract.Model {
    
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun getsearch(word: String, companyoffset: String): Observable<BaseResponse<SearchBean>> {
        val map = hashMapOf<String, String>()
        map["word"] = word
        map["type"] = "game"
        // The offset arrives in the parameter named companyoffset but is sent under gameoffset, so
        // its prefix matches type "game". Each call asks for 20 results.
        map["gameoffset"] = companyoffset
        map["gamelimit"] = "20"

        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .getsearch(HttpHashUtil.paramHashMD5(map))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
