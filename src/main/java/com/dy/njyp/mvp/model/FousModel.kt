/*
 * Builds request parameters for fan and follow lists and for follow and unfollow actions, then
 * sends each set through a UserService Retrofit proxy obtained from the repository manager. Each
 * method fills its own new HashMap and passes it through HttpHashUtil.paramHashMD5. It returns the
 * resulting Observable to the caller unchanged. Lists for the current user page by page and
 * per_page, while lists for a given userid page by offset and limit, both with a fixed size of 20.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.FousContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.bean.FousBean
import com.dy.njyp.mvp.http.bean.OtherFansBean
import com.dy.njyp.mvp.http.bean.OtherFollowBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class FousModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), FousContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application


    /**
     * The page number is passed on exactly as the caller gives it, and the page size is always
     * fixed at 20.
     */
    override fun getFans(page: String): Observable<BaseResponse<FousBean>> {
        var map = HashMap<String, String>()
        map["page"] = page
        map["per_page"] = "20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getFans(HttpHashUtil.paramHashMD5(map))
    }

    /*
    *
    * 获取用户的粉丝
    * */
    override fun getUserFans(userid: String, offset: String): Observable<BaseResponse<OtherFansBean>> {
        // This call pages by offset and limit instead of page number, so the caller tracks an
        // offset rather than a page count.
        var map = HashMap<String, String>()
        map["userid"] = userid
        map["offset"] = offset
        map["limit"] = "20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getUserFans(HttpHashUtil.paramHashMD5(map))
    }

    /**
     * 获取用户的Follow
     */
    override fun getUserfollow(userid: String, offset: String): Observable<BaseResponse<OtherFollowBean>> {
        var map = HashMap<String, String>()
        map["userid"] = userid
        map["offset"] = offset
        map["limit"] = "20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getUserfollow(HttpHashUtil.paramHashMD5(map))
    }


    /**
     * This call sends the same parameters as getFans and differs only in which UserService
     * endpoint it reaches.
     */
    override fun getFollow(page: String): Observable<BaseResponse<FousBean>> {
        var map = HashMap<String, String>()
        map["page"] = page
        map["per_page"] = "20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getFollow(HttpHashUtil.paramHashMD5(map))
    }

    /**
     * The only parameter is follow_id, which is also the only parameter of postCancelFollow, so
     * the two calls differ only in their endpoint.
     */
    override fun postFollow(follow_id: String): Observable<BaseResponse<Any>> {
        var map = HashMap<String, String>()
        map["follow_id"] = follow_id
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).postFollow(HttpHashUtil.paramHashMD5(map))
    }

    override fun postCancelFollow(follow_id: String): Observable<BaseResponse<Any>> {
        var map = HashMap<String, String>()
        map["follow_id"] = follow_id
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).postCancelFollow(HttpHashUtil.paramHashMD5(map))

    }

    /**
     * This override adds no cleanup of its own and only hands off to BaseModel.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

}
