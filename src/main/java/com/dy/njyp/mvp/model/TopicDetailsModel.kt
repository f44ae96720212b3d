/*
 * Issues the topic detail screen's four requests through UserService: the topic itself, two paged
 * lists keyed by topic id, and a favorite toggle. Every method fills a fresh string map, runs it
 * through HttpHashUtil.paramHashMD5 and returns the Observable unsubscribed, leaving scheduling
 * and disposal to the presenter. No state is kept between calls, so paging depends only on the
 * offset the caller passes.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.TopicDetailsContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.bean.TopicDetailBean
import com.dy.njyp.mvp.http.bean.TopicDetailVideoBean
import com.dy.njyp.mvp.http.bean.TopicGameBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import java.util.HashMap
import javax.inject.Inject

@ActivityScope
class TopicDetailsModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), TopicDetailsContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun getTopic(id: String): Observable<BaseResponse<TopicDetailBean>> {
        val map = HashMap<String, String>()
        map["id"] = id
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getTopic(HttpHashUtil.paramHashMD5(map))
    }

    /**
     * Nothing here tracks position: the caller supplies each offset, and the limit stays at 20.
     * For example, the caller passes 0 for the first page and 20 for the second.
     */
    override fun getTopicVideo(id: String, offset: String): Observable<BaseResponse<TopicGameBean>> {
        val map = HashMap<String, String>()
        map["id"] = id
        map["offset"] = offset
        map["limit"] = "20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getTopicVideo(HttpHashUtil.paramHashMD5(map))

    }

    /**
     * Same id, offset and limit-20 shape as getTopicVideo, sent to the getTopicGame endpoint
     * instead.
     */
    override fun getTopicGame(id: String, offset: String): Observable<BaseResponse<TopicDetailVideoBean>> {
        val map = HashMap<String, String>()
        map["id"] = id
        map["offset"] = offset
        map["limit"] = "20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getTopicGame(HttpHashUtil.paramHashMD5(map))
    }

    /**
     * topicid and op are forwarded as given; the model does not check op, so the caller must pass
     * a value the endpoint accepts.
     */
    override fun postfavoritetopic(topicid: String, op: String): Observable<BaseResponse<Any>> {
        val map = HashMap<String, String>()
        map["topicid"] = topicid
        map["op"] = op
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).postfavoritetopic(HttpHashUtil.paramHashMD5(map))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
