/*
 * Fetches pages of messages. getMessage places the page argument under offset, fixes limit at 20,
 * passes the map through HttpHashUtil.paramHashMD5 and returns the UserService Observable.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.MessageContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.bean.MessageBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import java.util.HashMap
import javax.inject.Inject

@ActivityScope
class MessageModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), MessageContract.Model {

    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application


    override fun getMessage(page: String): Observable<BaseResponse<MessageBean>> {
        val hashMap=HashMap<String,String>()
        // The caller's page value is sent as the offset as it stands. For example, page "3" yields
        // offset 3 and limit 20, with no conversion between page number and item count.
        hashMap["offset"]=page
        hashMap["limit"]="20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getMessage(HttpHashUtil.paramHashMD5(hashMap))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
