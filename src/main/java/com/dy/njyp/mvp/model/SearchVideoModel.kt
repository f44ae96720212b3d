/*
 * Builds the video search request for a fragment-scoped presenter: getsearch puts the query, a
 * fixed "video" type, an offset and a page size of 20 into a string map. It passes the map through
 * HttpHashUtil.paramHashMD5 and returns the UserService Observable without subscribing. Gson and
 * Application are field-injected after construction and are not used here.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.SearchVideoContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.bean.SearchBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import java.util.HashMap
import javax.inject.Inject

@FragmentScope
class SearchVideoModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SearchVideoContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application
    override fun getsearch(word:String,companyoffset:String):Observable<BaseResponse<SearchBean>> {
        val map = HashMap<String, String>()
        map["word"] = word
        map["type"] = "video"
        // The parameter named companyoffset is sent unchanged under the videooffset key, with a
        // fixed limit of 20 items.
        map["videooffset"] = companyoffset
        map["videolimit"] = "20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getsearch(HttpHashUtil.paramHashMD5(map))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
