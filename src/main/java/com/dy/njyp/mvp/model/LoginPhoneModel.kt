/*
 * Backs phone-number login in two steps: getSendcode posts the mobile number, and getLogin posts
 * the mobile number together with the code. Both build a string map, pass it through
 * HttpHashUtil.paramHashMD5 and return the matching UserService Observable. The caller decides the
 * order of the two calls.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.LoginPhoneContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.bean.LoginBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import java.util.HashMap
import javax.inject.Inject

@ActivityScope
class LoginPhoneModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), LoginPhoneContract.Model {

    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application


    override fun getSendcode(mobile: String): Observable<BaseResponse<Any>> {
        val hashMap=HashMap<String,String>()
        hashMap["mobile"]=mobile
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getSendcode(HttpHashUtil.paramHashMD5(hashMap))
    }

    override fun getLogin(mobile: String, code: String): Observable<BaseResponse<LoginBean>> {
        val hashMap=HashMap<String,String>()
        // Mobile and code are the only entries, so a map of two pairs reaches paramHashMD5 before
        // the Login endpoint is called.
        hashMap["mobile"]=mobile
        hashMap["code"]=code
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).Login(HttpHashUtil.paramHashMD5(hashMap))
    }

    /**
     * Keeps BaseModel's teardown unchanged.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
