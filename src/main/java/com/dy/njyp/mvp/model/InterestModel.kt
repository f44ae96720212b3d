/*
 * Supplies the interest screen's two network calls, fetching the tag list and saving chosen tags.
 * Each method fills a string map, passes it through HttpHashUtil.paramHashMD5 and hands the result
 * to the UserService Retrofit proxy from the repository manager. The Observable is returned
 * without being subscribed.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.InterestContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.bean.InteresBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import java.util.HashMap
import javax.inject.Inject

@ActivityScope
class InterestModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), InterestContract.Model {

    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application


    override fun gettags(): Observable<BaseResponse<InteresBean>> {
        // No parameters are set, so paramHashMD5 receives an empty map.
        val hashMap=HashMap<String,String>()
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).gettags(HttpHashUtil.paramHashMD5(hashMap))
    }

    override fun getSaveTags(tags: String): Observable<BaseResponse<Any>> {
        val hashMap=HashMap<String,String>()
        // The tags string is sent unchanged under the single key tags.
        hashMap["tags"]=tags
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getSaveTags(HttpHashUtil.paramHashMD5(hashMap))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
