/*
 * Wraps the question-and-answer requests in service calls and returns each call's Observable to
 * the caller without subscribing to it. Every method builds a new HashMap of request fields,
 * passes it through HttpHashUtil.paramHashMD5 and calls the UserService method of the same name,
 * which it gets from the repository manager on each call. No state is shared between calls, so the
 * methods can be called in any order. The two paged reads fix the page size and pass their id
 * outside the map.
 */
package com.dy.njyp.mvp.model

import android.app.Application

import com.dy.njyp.mvp.contract.QadetailsContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.bean.QaDetialsBean
import com.dy.njyp.mvp.http.bean.ReplyDetailsBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import java.util.HashMap

import javax.inject.Inject

@ActivityScope
class QadetailsModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), QadetailsContract.Model {

    // Both fields are injected after construction, so they are lateinit; reading either before
    // injection throws UninitializedPropertyAccessException.
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    // qaid goes to the service as its own argument and is not part of the map. For example, page
    // "2" yields the map {page=2, per_page=20}.
    override fun getGameQadetail(qaid: String, page: String): Observable<BaseResponse<QaDetialsBean>> {
        val map = HashMap<String, String>().apply {
            this["page"] = page
            // The page size is fixed here, so callers can only choose which page to request, never
            // how large it is.
            this["per_page"] = "20"
        }
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .getGameQadetail(qaid,HttpHashUtil.paramHashMD5(map));
    }

    // All three values go into the map, with nothing passed separately. The strings are not
    // checked here, so an empty answer is sent as an empty field.
    override fun PostGameQaa(game_id: String, qa_id: String, answer: String): Observable<BaseResponse<Any>> {
        val map = HashMap<String, String>().apply {
            this["game_id"] = game_id
            this["qa_id"] = qa_id
            this["answer"] = answer
        }
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .PostGameQaa(HttpHashUtil.paramHashMD5(map))
    }

    // This builds the same kind of map as PostGameQaa, with only game_id and question, and no
    // qa_id.
    override fun PostGameQaq(game_id: String, question: String): Observable<BaseResponse<Any>> {
        val map = HashMap<String, String>().apply {
            this["game_id"] = game_id
            this["question"] = question
        }
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .PostGameQaq(HttpHashUtil.paramHashMD5(map))
    }

    // The paging is the same as getGameQadetail: game_id is passed on its own, while page and the
    // fixed per_page of 20 go into the map.
    override fun getReplyDetail(game_id: String, page: String): Observable<BaseResponse<ReplyDetailsBean>> {
        val map = HashMap<String, String>().apply {
            this["page"] = page
            this["per_page"] = "20"
        }
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .getReplyDetail(game_id,HttpHashUtil.paramHashMD5(map));
    }


    // postQaUseful and postQaUsefulCancel build identical {id} maps. Which action happens depends
    // only on the service method each one calls.
    override fun postQaUseful(id: String): Observable<BaseResponse<Any>> {
        val map = HashMap<String, String>().apply {
            this["id"] = id
        }
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .postQaUseful(HttpHashUtil.paramHashMD5(map))

    }

    override fun postQaUsefulCancel(id: String): Observable<BaseResponse<Any>> {
        val map = HashMap<String, String>().apply {
            this["id"] = id
        }
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .postQaUsefulCancel(HttpHashUtil.paramHashMD5(map))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
