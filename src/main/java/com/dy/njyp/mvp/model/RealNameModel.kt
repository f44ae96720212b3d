/*
 * Reads and submits a real-name record through UserService. getIdcard sends no fields, while
 * addIdcard sends the name and card number. Each call builds its map, passes it through
 * HttpHashUtil.paramHashMD5 and returns the service's Observable unsubscribed.
 */
package com.dy.njyp.mvp.model

import android.app.Application

import com.dy.njyp.mvp.contract.RealNameContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.bean.RealName
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import java.util.HashMap

import javax.inject.Inject

@ActivityScope
class RealNameModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), RealNameContract.Model {

    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun getIdcard(): Observable<BaseResponse<RealName>> {
        // The map is empty but still goes through paramHashMD5, so this request is built the same
        // way as those that carry fields.
        val map = HashMap<String, String>().apply {
        }
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getIdcard(HttpHashUtil.paramHashMD5(map))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // The result is a BaseResponse<String> rather than the RealName type that getIdcard returns.
    override fun addIdcard(trueName: String, idcard: String): Observable<BaseResponse<String>> {
        val map = HashMap<String, String>().apply {
            // id is always the constant "1"; only true_name and idcard vary with the arguments.
            this["id"] = "1"
            this["true_name"] = trueName
            this["idcard"] = idcard
        }
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).addIdcard(HttpHashUtil.paramHashMD5(map))
    }
}
