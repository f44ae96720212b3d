/*
 * Activity-scoped model for the evaluation detail screen that wraps six UserService calls. Three
 * are paged reads and three send a comment id, one of them with reply text. Every method creates a
 * new HashMap and passes it through HttpHashUtil.paramHashMD5 before the call. It returns the
 * service's Observable as is, so subscribing, threading and error handling belong to the caller.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.CompanyEvaluationDetailsContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.bean.GameScoreDetailBean
import com.dy.njyp.mvp.http.bean.ReplyDetailBean
import com.dy.njyp.mvp.http.bean.ScoreDetailBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class CompanyEvaluationDetailsModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), CompanyEvaluationDetailsContract.Model {
    @Inject
    lateinit var mGson: Gson

    @Inject
    lateinit var mApplication: Application

    /**
     * The id argument stays outside the hashed map while page and per_page go inside it; for
     * example, page "2" yields {page=2, per_page=20}.
     */
    override fun getGameScoreDetail(game_id: String, page: String): Observable<BaseResponse<GameScoreDetailBean>> {
       val map = HashMap<String,String>()
        map["page"]=page
        map["per_page"]="20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getGameScoreDetail(game_id,HttpHashUtil.paramHashMD5(map))
    }

    /**
     * Same paging shape as getGameScoreDetail, but keyed by a comment id rather than a game id.
     */
    override fun getScoreDetail(commentid: String, page: String): Observable<BaseResponse<ScoreDetailBean>> {
        val map = HashMap<String,String>()
        map["page"]=page
        map["per_page"]="20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getScoreDetail(commentid,HttpHashUtil.paramHashMD5(map))
    }

    /**
     * Uses the same map as getScoreDetail, differing only in the service endpoint and the result
     * type ReplyDetailBean.
     */
    override fun getScoreReplyDetail(commentid: String, page: String): Observable<BaseResponse<ReplyDetailBean>> {
        val map = HashMap<String,String>()
        map["page"]=page
        map["per_page"]="20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getScoreReplyDetail(commentid,HttpHashUtil.paramHashMD5(map))
    }

    /**
     * Sends only the id inside the map with no paging fields, and the response body is typed Any.
     */
    override fun postGameCompanyCommentUseful(id: String): Observable<BaseResponse<Any>> {
        val map = HashMap<String,String>()
        map["id"]=id
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).postGameCompanyCommentUseful(HttpHashUtil.paramHashMD5(map))
    }

    override fun postGameCompanyCommentUsefulCancel(id: String): Observable<BaseResponse<Any>> {
        val map = HashMap<String,String>()
        map["id"]=id
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).postGameCompanyCommentUsefulCancel(HttpHashUtil.paramHashMD5(map))
    }

    /**
     * Unlike the paged reads, the reply text is placed inside the map together with id, so it
     * passes through paramHashMD5 rather than as a separate argument.
     */
    override fun getScoreReply(id: String, content_text: String): Observable<BaseResponse<Any>> {
        val map = HashMap<String,String>()
        map["id"]=id
        map["content_text"]=content_text
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getScoreReply(HttpHashUtil.paramHashMD5(map))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
