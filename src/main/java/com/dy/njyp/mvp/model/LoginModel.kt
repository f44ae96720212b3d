/*
 * Exchanges a jg_token value for a LoginBean response. postLogintoken wraps the token in a
 * one-entry map, passes it through HttpHashUtil.paramHashMD5 and returns the UserService
 * Observable, so no request goes out until a caller subscribes.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.LoginContract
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
class LoginModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), LoginContract.Model {

    /**
     * Gson and Application arrive by field injection after the constructor runs, and reading
     * either one earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application


    override fun postLogintoken(jg_token: String): Observable<BaseResponse<LoginBean>> {
        val hashMap=HashMap<String,String>()
        hashMap["jg_token"]=jg_token
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).postLogintoken(
            HttpHashUtil.paramHashMD5(hashMap))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
