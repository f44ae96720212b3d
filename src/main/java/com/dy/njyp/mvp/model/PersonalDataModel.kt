/*
 * Fragment-scoped model that reads tag lists, tag-filtered game pages and message pages from
 * UserService. Each method fills a map of string parameters, passes it through paramHashMD5 and
 * returns the service Observable for the caller to subscribe to. Page size is fixed at "20", but
 * messages use offset/limit keys while games use page/per_page.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.PersonalDataContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil.paramHashMD5
import com.dy.njyp.mvp.http.bean.MessageBean
import com.dy.njyp.mvp.http.bean.SearchGamesBean
import com.dy.njyp.mvp.http.bean.SearchTileBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@FragmentScope
class PersonalDataModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), PersonalDataContract.Model {
    @Inject lateinit var mGson: Gson
    @Inject lateinit var mApplication: Application

    /**
     * The map stays empty, yet still goes through paramHashMD5, so this call takes the same
     * parameter path as the others.
     */
    override fun getTags(): Observable<BaseResponse<SearchTileBean>> {
        val map = HashMap<String, String>()
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getTags(paramHashMD5(map))
    }

    /**
     * Example: tag_id "5", type "1", page "2" sends the map {tag_id=5, type=1, page=2,
     * per_page=20}.
     */
    override fun getGames(tag_id: String, `type`: String, page: String): Observable<BaseResponse<SearchGamesBean>> {
        val map = HashMap<String, String>()
        map["tag_id"] = tag_id
        map["type"] = `type`
        map["page"] = page
        map["per_page"]="20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getGames(paramHashMD5(map))

    }

    /**
     * The page argument is stored under "offset", next to a fixed "limit" of 20.
     */
    override fun getMessage(page:String): Observable<BaseResponse<MessageBean>> {
        val map = HashMap<String, String>()
        map["offset"] = page
        map["limit"] = "20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getMessage(paramHashMD5(map))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
