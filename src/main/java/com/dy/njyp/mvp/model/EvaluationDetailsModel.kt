/*
 * Fetches and acts on game score reviews: a game's score list, one score's detail, a score's
 * replies, marking a score useful or cancelling that, and posting a reply. The parent identifier
 * goes to UserService as its own argument, while paging and body fields go into a map passed
 * through HttpHashUtil.paramHashMD5. All three list requests use the same 20-item page size. Each
 * call returns the service's Observable directly.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.EvaluationDetailsContract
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
import java.util.HashMap
import javax.inject.Inject

@ActivityScope
class EvaluationDetailsModel @Inject
constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), EvaluationDetailsContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    // Page size is fixed at 20; page is forwarded unchanged, and game_id is passed outside the
    // hashed map.
    override fun getGameScoreDetail(
        game_id: String,
        page: String
    ): Observable<BaseResponse<GameScoreDetailBean>> {
        val params = HashMap<String, String>()
        params["page"] = page
        params["per_page"] = "20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
            .getGameScoreDetail(
              game_id,
                HttpHashUtil.paramHashMD5(params)
            )
    }

    // The commentid selects which score to load, and the map carries only paging.
    override fun getScoreDetail(
        commentid: String,
        page: String
    ): Observable<BaseResponse<ScoreDetailBean>> {
        val params = HashMap<String, String>()
        params["page"] = page
        params["per_page"] = "20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
            .getScoreDetail(
                commentid,
                HttpHashUtil.paramHashMD5(params)
            )
    }

    // Despite the shorter method name, this calls getGameScoreReplyDetail, paging the replies
    // under commentid 20 at a time.
    override fun getScoreReplyDetail(
        commentid: String,
        page: String
    ): Observable<BaseResponse<ReplyDetailBean>> {
        val params = HashMap<String, String>()
        params["page"] = page
        params["per_page"] = "20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
            .getGameScoreReplyDetail(
                commentid,
                HttpHashUtil.paramHashMD5(params)
            )
    }

    // The name comes from the contract, but the request goes to postGameScoreUseful, so it marks a
    // score rather than a company comment.
    override fun postGameCompanyCommentUseful(id: String): Observable<BaseResponse<Any>> {
        val params = HashMap<String, String>()
        params["id"] = id
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
            .postGameScoreUseful(
                HttpHashUtil.paramHashMD5(params)
            )
    }

    // Undoes the mark above by sending the same id to postGameScoreUsefulCancel.
    override fun postGameCompanyCommentUsefulCancel(id: String): Observable<BaseResponse<Any>> {
        val params = HashMap<String, String>()
        params["id"] = id
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
            .postGameScoreUsefulCancel(
                HttpHashUtil.paramHashMD5(params)
            )
    }

    // Despite the "get" prefix, this posts a reply through postGameScoreReply. It sends id and
    // content_text unchecked, so an empty text is still submitted.
    override fun getScoreReply(id: String, content_text: String): Observable<BaseResponse<Any>> {
        val params = HashMap<String, String>()
        params["id"] = id
        params["content_text"] = content_text
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
            .postGameScoreReply(
                HttpHashUtil.paramHashMD5(params)
            )
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
