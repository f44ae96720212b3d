/*
 * Supplies the single request behind GameContract's game list: getGame sends an empty parameter
 * map through HttpHashUtil.paramHashMD5 to UserService.getGame and returns the service's
 * Observable unchanged.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.GameContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.bean.MyGameBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import java.util.HashMap
import javax.inject.Inject

@ActivityScope
class GameModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), GameContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application
    /**
     * Sends no page or per_page values, unlike GameitemModel.getGame, which targets the same
     * service call.
     */
    override fun getGame(user_id: String): Observable<BaseResponse<MyGameBean>> {
        val params =  HashMap<String, String>()
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getGame(HttpHashUtil.run { paramHashMD5(params) })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
