/*
 * Provides the main screen's update check and the getHasMessage query for a given id. Both methods
 * build a string map, run it through HttpHashUtil.paramHashMD5 and return the UserService
 * Observable for the caller to subscribe to.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.MainContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.bean.HasBean
import com.dy.njyp.mvp.http.bean.UpdateBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import java.util.HashMap
import javax.inject.Inject

@ActivityScope
class MainModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), MainContract.Model {

    /**
     * Dagger injects this field after construction, not through the constructor.
     */
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application


    override fun getUpdate(): Observable<BaseResponse<UpdateBean>> {
        // The update check sends no parameters, so only an empty map goes to paramHashMD5.
        val hashMap=HashMap<String,String>()
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getUpdate(HttpHashUtil.paramHashMD5(hashMap))

    }

    override fun getHasMessage(id: String): Observable<BaseResponse<HasBean>> {
        val hashMap=HashMap<String,String>()
        // The id argument is passed as given, with no check for an empty string.
        hashMap["id"]=id
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getHasMessage(HttpHashUtil.paramHashMD5(hashMap))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
