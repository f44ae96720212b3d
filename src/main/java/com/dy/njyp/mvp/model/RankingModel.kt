/*
 * Fetches one page of ranking data for an id by calling UserService.getGameRank, and returns the
 * Observable unsubscribed. Paging uses the same pattern as the other models: a fixed page size in
 * a map passed through HttpHashUtil.paramHashMD5.
 */
package com.dy.njyp.mvp.model

import android.app.Application

import com.dy.njyp.mvp.contract.RankingContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.bean.RankingBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import java.util.HashMap

import javax.inject.Inject

@ActivityScope
class RankingModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), RankingContract.Model {

    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    // id is passed separately from the map. Page "1" produces the map {page=1, per_page=20}.
    override fun getGameRank(id: String, page: String): Observable<BaseResponse<RankingBean>> {
        val map = HashMap<String, String>().apply {
            this["page"] = page
            // Every page holds at most 20 entries, and callers cannot change this.
            this["per_page"] = "20"
        }
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getGameRank(id,HttpHashUtil.paramHashMD5(map))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
