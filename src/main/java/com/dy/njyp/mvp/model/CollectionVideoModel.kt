/*
 * Activity-scoped model with two paged reads, a collection list and a per-game video list, both
 * served by UserService. Each method builds a fresh map with page and per_page set to 20 and runs
 * it through HttpHashUtil.paramHashMD5. It hands back the service's Observable untouched, leaving
 * subscription and threading to the caller.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.CollectionVideoContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.bean.GameVideoBean
import com.dy.njyp.mvp.http.bean.MyCollectionBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class CollectionVideoModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), CollectionVideoContract.Model {
    @Inject
    lateinit var mGson: Gson

    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Builds the same map as CollectionModel.getCollection, so both models ask for collection
     * pages of 20 items.
     */
    override fun getCollection(page: String): Observable<BaseResponse<MyCollectionBean>> {
        val map = HashMap<String,String>()
        map["page"]=page
        map["per_page"]="20"
        return  mRepositoryManager.obtainRetrofitService(UserService::class.java).getCollection(HttpHashUtil.paramHashMD5(map))
    }

    /**
     * game_id goes to getGameVideo as its own argument, outside the hashed map, so only page and
     * per_page pass through paramHashMD5.
     */
    override fun getGameVideo(game_id: String, page: String): Observable<BaseResponse<GameVideoBean>> {
        val map = HashMap<String,String>()
        map["page"]=page
        map["per_page"]="20"
       return mRepositoryManager.obtainRetrofitService(UserService::class.java).getGameVideo(game_id,HttpHashUtil.paramHashMD5(map))
    }
}
