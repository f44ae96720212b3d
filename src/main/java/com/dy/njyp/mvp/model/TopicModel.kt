/*
 * Fetches two page-numbered lists from UserService for an activity: the user's collection and a
 * company's games. Both send page plus a fixed per_page of 20 through HttpHashUtil.paramHashMD5.
 * Each returns the Observable for the presenter to subscribe to.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.TopicContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.bean.CompanyGameBean
import com.dy.njyp.mvp.http.bean.MyCollectionBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import java.util.HashMap
import javax.inject.Inject

@ActivityScope
class TopicModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), TopicContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun getCollection(page: String): Observable<BaseResponse<MyCollectionBean>> {
        val map = HashMap<String, String>()
        map["page"] = page
        map["per_page"] = "20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getCollection(HttpHashUtil.paramHashMD5(map))
    }

    /**
     * company_id is not put in the hashed map. It is passed to getCompanyGame as a separate first
     * argument, so only page and per_page go through paramHashMD5.
     */
    override fun getCompanyGame(company_id: String, page: String): Observable<BaseResponse<CompanyGameBean>> {
        val map = HashMap<String, String>()
        map["page"] = page
        map["per_page"] = "20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getCompanyGame(company_id, HttpHashUtil.paramHashMD5(map))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
