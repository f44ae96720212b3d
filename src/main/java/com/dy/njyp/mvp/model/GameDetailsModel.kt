/*
 * Builds the network requests for a game's detail screen: each method fills a fresh String map of
 * parameters, passes it through HttpHashUtil.paramHashMD5, and hands the result to a UserService
 * obtained from mRepositoryManager, sometimes with an id argument. Read methods pass the id as a
 * separate service argument and keep only paging values in the map. Write methods put the id into
 * the map itself. No state is shared between calls, and each method returns the service's
 * Observable unchanged, so threading, subscription and error handling stay with the caller.
 */
package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.GameDetailsContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.bean.CompanyGameBean
import com.dy.njyp.mvp.http.bean.GameCollectionBean
import com.dy.njyp.mvp.http.bean.GameCommentBean
import com.dy.njyp.mvp.http.bean.GameDetailBean
import com.dy.njyp.mvp.http.bean.GameVideoBean
import com.dy.njyp.mvp.http.bean.QaBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import java.util.HashMap
import javax.inject.Inject

/**
 * Scoped per activity component, so one instance serves one screen; the constructor only forwards
 * the repository manager to BaseModel, which provides mRepositoryManager.
 */
@ActivityScope
class GameDetailsModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), GameDetailsContract.Model {
    /**
     * Filled by field injection after construction; because it is lateinit, reading it before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application
    /**
     * The map stays empty, so only game_id, given as its own service argument, identifies the
     * game.
     */
    override fun getGameInfo(game_id: String): Observable<BaseResponse<GameDetailBean>> {
        val params = HashMap<String, String>()
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getGameInfo(game_id, HttpHashUtil.run { paramHashMD5(params) })
    }

    /**
     * Makes the same UserService.getGameInfo call as getGameInfo with the same empty map, so both
     * return GameDetailBean for a given game_id.
     */
    override fun getGameHit(game_id: String): Observable<BaseResponse<GameDetailBean>> {
        val params = HashMap<String, String>()
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getGameInfo(game_id, HttpHashUtil.run { paramHashMD5(params) })
    }

    /**
     * Same shape as getGameInfo, but keyed by company_id and typed as CompanyGameBean.
     */
    override fun getCompanyGame(company_id: String): Observable<BaseResponse<CompanyGameBean>>{
        val params = HashMap<String, String>()
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getCompanyGame(company_id, HttpHashUtil.run { paramHashMD5(params) })
    }

    /**
     * Asks for page 1 with three entries; tid is forwarded beside game_id and never enters the
     * map.
     */
    override fun getGameComment(game_id: String,tid:String): Observable<BaseResponse<GameCommentBean>>{
        val params = HashMap<String, String>()
        params["page"] = "1"
        params["per_page"] = "3"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getGameComment(game_id,tid, HttpHashUtil.run { paramHashMD5(params) })
    }

    /**
     * Uses the same service call as getGameComment and differs only in per_page, 50 instead of 3,
     * so one game_id and tid ask for up to 50 comments from page 1.
     */
    override fun getGameCommentToBullet(game_id: String,tid:String): Observable<BaseResponse<GameCommentBean>>{
        val params = HashMap<String, String>()
        params["page"] = "1"
        params["per_page"] = "50"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getGameComment(game_id,tid, HttpHashUtil.run { paramHashMD5(params) })
    }

    /**
     * Asks for two entries on page 1; the method takes no page argument, so later pages cannot be
     * requested through it.
     */
    override fun getGameQa(game_id: String): Observable<BaseResponse<QaBean>>{
        val params = HashMap<String, String>()
        params["page"] = "1"
        params["per_page"] = "2"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getGameQa(game_id, HttpHashUtil.run { paramHashMD5(params) })
    }

    /**
     * Unlike the read methods, all three values travel inside the map, and the service receives
     * nothing but paramHashMD5's output.
     */
    override fun postaddTags(id: String,type:String,name:String): Observable<BaseResponse<Any>> {
        val params = HashMap<String, String>()
        params["id"] = id
        params["type"] = type
        params["name"] = name
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).postaddTags(HttpHashUtil.run { paramHashMD5(params) })
    }

    /**
     * Reads collection state with an empty map; the two methods below change it by sending game_id
     * under the map key id.
     */
    override fun getGameCollection(game_id: String): Observable<BaseResponse<GameCollectionBean>> {
        val params = HashMap<String, String>()
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getGameCollection(game_id, HttpHashUtil.run { paramHashMD5(params) })
    }

    override fun postGameCollection(game_id: String): Observable<BaseResponse<Any>> {
        val params = HashMap<String, String>()
        params["id"] = game_id
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).postGameCollection(HttpHashUtil.run { paramHashMD5(params) })
    }

    override fun postGameCollectionCancel(game_id: String): Observable<BaseResponse<Any>> {
        val params = HashMap<String, String>()
        params["id"] = game_id
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).postGameCollectionCancel(HttpHashUtil.run { paramHashMD5(params) })
    }

    /**
     * Attention follows the same get/post/cancel pattern as collection: get passes game_id as an
     * argument, while post and cancel send it as map key id.
     */
    override fun getGameAttention(game_id: String): Observable<BaseResponse<GameCollectionBean>> {
        val params = HashMap<String, String>()
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getGameAttention(game_id, HttpHashUtil.run { paramHashMD5(params) })
    }

    override fun postGameAttention(game_id: String): Observable<BaseResponse<Any>> {
        val params = HashMap<String, String>()
        params["id"] = game_id
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).postGameAttention(HttpHashUtil.run { paramHashMD5(params) })
    }

    override fun postGameAttentionCancel(game_id: String): Observable<BaseResponse<Any>> {
        val params = HashMap<String, String>()
        params["id"] = game_id
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).postGameAttentionCancel(HttpHashUtil.run { paramHashMD5(params) })
    }

    /**
     * Order repeats that pattern, returning GameCollectionBean for the read and Any for both
     * writes.
     */
    override fun getGameOrder(game_id: String): Observable<BaseResponse<GameCollectionBean>> {
        val params = HashMap<String, String>()
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getGameOrder(game_id, HttpHashUtil.run { paramHashMD5(params) })
    }

    override fun postGameOrder(game_id: String): Observable<BaseResponse<Any>> {
        val params = HashMap<String, String>()
        params["id"] = game_id
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).postGameOrder(HttpHashUtil.run { paramHashMD5(params) })
    }

    override fun postGameOrderCancel(game_id: String): Observable<BaseResponse<Any>> {
        val params = HashMap<String, String>()
        params["id"] = game_id
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).postGameOrderCancel(HttpHashUtil.run { paramHashMD5(params) })
    }

    /**
     * Sends two ids, under game_id and tag_id, while the other writes use the single key id.
     */
    override fun postGameHit(game_id: String, tag_id: String): Observable<BaseResponse<Any>> {
        val params = HashMap<String, String>()
        params["game_id"] = game_id
        params["tag_id"] = tag_id
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).postGameHit(HttpHashUtil.run { paramHashMD5(params) })
    }

    /**
     * Asks for nine videos on page 1 only.
     */
    override fun getGameVideo(game_id: String): Observable<BaseResponse<GameVideoBean>> {
        val params = HashMap<String, String>()
        params["page"] = "1"
        params["per_page"] = "9"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getGameVideo(game_id, HttpHashUtil.run { paramHashMD5(params) })
    }

    /**
     * Asks for twenty games on page 1, typed as the same CompanyGameBean that getCompanyGame
     * returns.
     */
    override fun getGameMayLike(game_id: String): Observable<BaseResponse<CompanyGameBean>>{
        val params = HashMap<String, String>()
        params["page"] = "1"
        params["per_page"] = "20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getGameMayLike(game_id, HttpHashUtil.run { paramHashMD5(params) })
    }

    /**
     * GameitemModel.postDown builds the identical request.
     */
    override fun postDown(id: String): Observable<BaseResponse<Any>> {
        val params = HashMap<String, String>()
        params["id"] = id
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).postDown(HttpHashUtil.run { paramHashMD5(params) })
    }

    /**
     * Adds nothing to BaseModel's own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
