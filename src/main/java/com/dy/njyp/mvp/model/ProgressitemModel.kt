/*
 * Fetches one page of certification records for ProgressitemContract. The page number and a fixed
 * per_page of "20" go into a map, which passes through paramHashMD5 into
 * UserService.getCertification. The resulting Observable is returned for the caller to subscribe
 * to.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.ProgressitemContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil.paramHashMD5
import com.dy.njyp.mvp.http.bean.CertificationBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@FragmentScope
class ProgressitemModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), ProgressitemContract.Model {
    @Inject lateinit var mGson: Gson
    @Inject lateinit var mApplication: Application


    /**
     * Example: page "1" sends the map {page=1, per_page=20}.
     */
    override fun getCertification(user_id: String, page:String): Observable<BaseResponse<CertificationBean>> {
        val map = HashMap<String, String>()
        map["page"] = page
        map["per_page"]="20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getCertification( paramHashMD5(map))
    }


    /**
     * Only forwards to BaseModel's teardown; keep the super call so that cleanup still runs.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

}
