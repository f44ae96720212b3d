/*
 * Builds the request parameters for the profile, video feed, comment and social screens and
 * returns the matching service Observables. Each method fills a fresh string-to-string map, passes
 * it through HttpHashUtil.paramHashMD5, and hands the result to the UserService that the
 * repository manager provides. Nothing is subscribed here: the caller chooses threads and handles
 * errors, and no state is shared between calls. Lists are paged in two styles. Some send page with
 * per_page, and others send offset with limit.
 */
package com.dy.njyp.mvp.model

import android.app.Application

import com.dy.njyp.mvp.contract.MineContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.bean.CertificationBean
import com.dy.njyp.mvp.http.bean.FriendListBean
import com.dy.njyp.mvp.http.bean.GameVideoBean
import com.dy.njyp.mvp.http.bean.HomeCommentBean
import com.dy.njyp.mvp.http.bean.MyCollectionBean
import com.dy.njyp.mvp.http.bean.MyGameBean
import com.dy.njyp.mvp.http.bean.MyVideo
import com.dy.njyp.mvp.http.bean.OtherVideoBena
import com.dy.njyp.mvp.http.bean.SubCommentBean
import com.dy.njyp.mvp.http.bean.TiktokBean
import com.dy.njyp.mvp.http.bean.TopicGameBean
import com.dy.njyp.mvp.http.bean.UserInfoEntity
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.s20cxq.stalk.mvp.model.entity.ResultListInfo

import io.reactivex.Observable

import java.util.HashMap

import javax.inject.Inject

/**
 * Has a fragment-level Dagger scope. The constructor gets the repository manager, and the two
 * lateinit fields below are filled in afterwards by field injection.
 */
@FragmentScope
class MineModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager), MineContract.Model {
    /**
     * Set by field injection after construction. Reading it before injection has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mGson: Gson

    /**
     * Set by field injection in the same way as mGson, with the same rule about reading it too
     * early.
     */
    @Inject
    lateinit var mApplication: Application


    /**
     * The map stays empty, so only whatever paramHashMD5 adds to an empty map is sent. The same
     * holds for getGame and getCertification.
     */
    override fun getUserInfo(user_id: String): Observable<BaseResponse<UserInfoEntity>> {
        val map = HashMap<String, String>()
        // The service is requested from the repository manager on every call, and this class never
        // keeps it.
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .getUser(HttpHashUtil.paramHashMD5(map))
    }

    override fun getGame(user_id: String): Observable<BaseResponse<MyGameBean>> {
        val map = HashMap<String, String>()
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .getGame(HttpHashUtil.paramHashMD5(map))
    }

    override fun getCertification(user_id: String): Observable<BaseResponse<CertificationBean>> {
        val map = HashMap<String, String>()
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .getCertification(HttpHashUtil.paramHashMD5(map))
    }

    /**
     * Uses page-based paging. For page "3" the map is {page=3, per_page=20}, so every page
     * requested here has 20 items.
     */
    override fun getCollection(page: String): Observable<BaseResponse<MyCollectionBean>> {
        val map = HashMap<String, String>()
        map["page"] = page
        map["per_page"] = "20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .getCollection(HttpHashUtil.paramHashMD5(map))
    }

    /**
     * Uses offset-based paging, unlike getCollection. The caller supplies the offset and the limit
     * is always 20. The next offset is computed by the caller, not here.
     */
    override fun getIndex(offset: String): Observable<BaseResponse<ResultListInfo<TiktokBean>>> {
        val map = HashMap<String, String>()
        map["offset"] = offset
        map["limit"] = "20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .getIndex(HttpHashUtil.paramHashMD5(map))
    }

    /**
     * Has the same parameter shape as getIndex but calls a different endpoint. It returns the same
     * ResultListInfo<TiktokBean> type, so both feeds can share list handling.
     */
    override fun getfollowvideo(offset: String): Observable<BaseResponse<ResultListInfo<TiktokBean>>> {
        val map = HashMap<String, String>()
        map["offset"] = offset
        map["limit"] = "20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .getfollowvideo(HttpHashUtil.paramHashMD5(map))
    }

    /**
     * op is passed through without any change. Which action it selects is decided by the caller
     * and the endpoint. The same applies to postHomeLike, postCommentId and postHomeFavorite.
     */
    override fun postFollowuser(userid: String, op: String): Observable<BaseResponse<Any>> {
        val map = HashMap<String, String>()
        map["userid"] = userid
        map["op"] = op
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .postFollowuser(HttpHashUtil.paramHashMD5(map))
    }

    /**
     * Loads one page of top-level comments for a video, 20 at a time, starting at the given
     * offset.
     */
    override fun getComment(videoid: String, offset: String): Observable<BaseResponse<HomeCommentBean>> {
        val map = HashMap<String, String>()
        map["videoid"] = videoid
        map["offset"] = offset
        map["limit"] = "20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .getComment(HttpHashUtil.paramHashMD5(map))
    }

    override fun postHomeLike(videoid: String, op: String): Observable<BaseResponse<Any>> {
        val map = HashMap<String, String>()
        map["videoid"] = videoid
        map["op"] = op
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .postHomeLike(HttpHashUtil.paramHashMD5(map))
    }

    override fun postCommentId(commentid: String, op: String): Observable<BaseResponse<Any>> {
        val map = HashMap<String, String>()
        map["commentid"] = commentid
        map["op"] = op
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .postCommentId(HttpHashUtil.paramHashMD5(map))
    }

    /**
     * Replies are addressed by the video and the parent comment id together. They are paged with
     * offset and limit 20, like getComment.
     */
    override fun getSubComment(videoid: String, id: String, offset: String): Observable<BaseResponse<SubCommentBean>> {
        val map = HashMap<String, String>()
        map["videoid"] = videoid
        map["id"] = id
        map["offset"] = offset
        map["limit"] = "20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .getSubComment(HttpHashUtil.paramHashMD5(map))
    }

    /**
     * All five arguments go into the map as they are, including the free text in content. They are
     * hashed along with the other fields, so content is not escaped or trimmed before the hash
     * step.
     */
    override fun postHomeComment(videoid: String, parentid: String, fromid: String, content: String, call: String): Observable<BaseResponse<Any>> {
        val map = HashMap<String, String>()
        map["videoid"] = videoid
        map["parentid"] = parentid
        map["fromid"] = fromid
        map["content"] = content
        map["call"] = call
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .postHomeComment(HttpHashUtil.paramHashMD5(map))
    }

    /**
     * Sends only the name filter. An empty name still adds the key to the map.
     */
    override fun getFriendlist(name: String): Observable<BaseResponse<FriendListBean>> {
        val map = HashMap<String, String>()
        map["name"] = name
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .getFriendlist(HttpHashUtil.paramHashMD5(map))
    }

    override fun postHomeFavorite(videoid: String, op: String): Observable<BaseResponse<Any>> {
        val map = HashMap<String, String>()
        map["videoid"] = videoid
        map["op"] = op
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .postHomeFavorite(HttpHashUtil.paramHashMD5(map))
    }

    /**
     * Uses page-based paging with 20 per page, the same as getCollection.
     */
    override fun getvideo(page: String): Observable<BaseResponse<MyVideo>> {
        val map = HashMap<String, String>()
        map["page"] = page
        map["per_page"] = "20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .getvideo(HttpHashUtil.paramHashMD5(map))
    }

    /**
     * Lists another user's videos by id, using offset paging with limit 20.
     */
    override fun getUserVideo(userid: String, offset: String): Observable<BaseResponse<OtherVideoBena>> {
        val map = HashMap<String, String>()
        map["userid"] = userid
        map["offset"] = offset
        map["limit"] = "20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .getUserVideo(HttpHashUtil.paramHashMD5(map))
    }

    override fun getTopicVideo(id: String, offset: String): Observable<BaseResponse<TopicGameBean>> {
        val map = HashMap<String, String>()
        map["id"] = id
        map["offset"] = offset
        map["limit"] = "20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .getTopicVideo(HttpHashUtil.paramHashMD5(map))
    }

    /**
     * Uses 10 per page instead of 20. game_id is passed to the service as its own argument and is
     * left out of the map, so it is not part of the hashed parameters.
     */
    override fun getGameVideo(game_id: String, page: String): Observable<BaseResponse<GameVideoBean>> {
        val map = HashMap<String, String>()
        map["page"] = page
        map["per_page"] = "10"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .getGameVideo(game_id, HttpHashUtil.paramHashMD5(map))
    }

    /**
     * Reports playtime for the given id. Both values are sent as strings, so any unit or format
     * must be settled by the caller.
     */
    override fun postPlay(id: String, playtime: String): Observable<BaseResponse<Any>> {
        val map = HashMap<String, String>()
        map["id"] = id
        map["playtime"] = playtime
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .postPlay(HttpHashUtil.paramHashMD5(map))
    }

    /**
     * videoId is sent under the key "itemid", and the request goes to the getVideoDetail endpoint.
     * All five arguments are added to the map.
     */
    override fun getVideoList(id: String, videoId: String, type: String, word: String, action: String): Observable<BaseResponse<ResultListInfo<TiktokBean>>> {
        val map = HashMap<String, String>()
        map["id"] = id
        map["itemid"] = videoId
        map["type"] = type
        map["word"] = word
        map["action"] = action
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
                .getVideoDetail(HttpHashUtil.paramHashMD5(map))
    }


    /**
     * Adds nothing to BaseModel's teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

}
