/*
 * Loads two paged lists for QaContract from UserService: getQa pages with page/per_page, and
 * getUserQa pages one user's list with offset/limit. Both fix the page size at "20", pass their
 * map through paramHashMD5 and return the service Observable without subscribing.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.QaContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil.paramHashMD5
import com.dy.njyp.mvp.http.bean.MyQaBean
import com.dy.njyp.mvp.http.bean.OtherQaBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@FragmentScope
class QaModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), QaContract.Model {
    @Inject lateinit var mGson: Gson
    @Inject lateinit var mApplication: Application

    /**
     * Example: page "3" sends the map {page=3, per_page=20}.
     */
    override fun getQa(page: String): Observable<BaseResponse<MyQaBean>> {
        val map = HashMap<String, String>()
        map["page"] = page
        map["per_page"]="20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getQa(paramHashMD5(map))
    }

    /**
     * userid rides in the map beside offset; e.g. userid "42", offset "40" sends {userid=42,
     * offset=40, limit=20}.
     */
    override fun getUserQa(userid: String,offset:String): Observable<BaseResponse<OtherQaBean>> {
        val map = HashMap<String, String>()
        map["userid"] = userid
        map["offset"]=offset
        map["limit"]="20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getUserQa(paramHashMD5(map))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
