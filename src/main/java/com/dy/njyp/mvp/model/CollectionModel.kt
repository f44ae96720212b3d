/*
 * Activity-scoped model that fetches one page from UserService.getCollection. It builds a string
 * parameter map and passes it through HttpHashUtil.paramHashMD5. It then gets the service from the
 * repository manager and returns the resulting Observable to the presenter unchanged, adding no
 * threading or error handling here.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.CollectionContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.bean.MyCollectionBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class CollectionModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), CollectionContract.Model {
    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mGson: Gson

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Page size is fixed at 20 and the page string is sent as given with no range check, so
     * getCollection("3") builds {page=3, per_page=20}.
     */
    override fun getCollection(page: String): Observable<BaseResponse<MyCollectionBean>> {
        val map = HashMap<String,String>()
        map["page"]=page
        map["per_page"]="20"
        return  mRepositoryManager.obtainRetrofitService(UserService::class.java).getCollection(HttpHashUtil.paramHashMD5(map))
    }
}
