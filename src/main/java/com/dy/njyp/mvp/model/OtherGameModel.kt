/*
 * Builds paged game-list requests for OtherGameContract. Each method puts page and a fixed
 * per_page of "20" into a map, passes the map through paramHashMD5 and calls the matching
 * UserService method. The game or company id is sent as a separate argument. The returned
 * Observable carries BaseResponse<CompanyGameBean>, and the request runs only when the caller
 * subscribes.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.OtherGameContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil.paramHashMD5
import com.dy.njyp.mvp.http.bean.CompanyGameBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class OtherGameModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), OtherGameContract.Model {
    @Inject lateinit var mGson: Gson
    @Inject lateinit var mApplication: Application

    /**
     * game_id stays out of the map and goes to getGameMayLike as its own argument; e.g. page "2"
     * yields the map {page=2, per_page=20}.
     */
    override fun getGameMayLike(game_id: String, page: String): Observable<BaseResponse<CompanyGameBean>> {
        val map = HashMap<String, String>()
        map["page"] = page
        map["per_page"] = "20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getGameMayLike(game_id, paramHashMD5(map))

    }

    /**
     * Same shape as getGameMayLike, but keyed by company_id.
     */
    override fun getCompanyGame(company_id: String, page: String): Observable<BaseResponse<CompanyGameBean>> {
        val map = HashMap<String, String>()
        map["page"] = page
        map["per_page"] = "20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getCompanyGame(company_id, paramHashMD5(map))

    }


    override fun onDestroy() {
        super.onDestroy()
    }

}
