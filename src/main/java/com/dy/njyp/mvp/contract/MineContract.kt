/*
 * Gathers the requests and callbacks for a user page that also plays short videos. The Model
 * fetches user info, certification, games and collection by user_id or page, and it loads video
 * lists by offset Strings, either as ResultListInfo of TiktokBean or as per-source beans. It also
 * posts likes, favorites, comments, follows and play time. The View receives each list with its
 * offset and has playback callbacks keyed by position and ImageView.
 */
package com.dy.njyp.mvp.contract

import android.widget.ImageView
import com.dy.njyp.mvp.http.BaseResponse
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
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import com.s20cxq.stalk.mvp.model.entity.ResultListInfo
import io.reactivex.Observable

/**
 * Description:我的
 */
interface MineContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View : IView {

        /**
         * The offset String paired with the list matches the offset parameter of getIndex and
         * getfollowvideo.
         */
        fun onFollow(list: MutableList<TiktokBean>, offset: String)
        fun onUserInfo(userInfoEntity: UserInfoEntity)

        fun onIndex(list: MutableList<TiktokBean>, offset: String)
        fun onCollection(certificationBean: MyCollectionBean)

        /**
         * Receives the inner ListBean list, not the HomeCommentBean that getComment returns, so
         * that bean has to be unpacked first.
         */
        fun onComment(list: List<HomeCommentBean.ListBean>)

        fun onStartPlay(position: Int)
        /**
         * Adds a type String beside list and offset, just as getVideoList takes a type.
         */
        fun onVideoDetail(list: MutableList<TiktokBean>, offset: String,type:String)
        /**
         * Both play callbacks receive an ImageView together with its list position.
         */
        fun onVideoPlay(imageView: ImageView,position: Int)
        fun onVideoPlayOrPause(imageView: ImageView,position: Int)
        fun onVideoRelease()


        fun onCertification(certificationBean: CertificationBean)

        fun onMyGame(myGameBean: MyGameBean)
        fun onLoad(success: Int, page: Int)
        fun onFollowLoad(success: Int, page: Int)

    }

    interface Model : IModel {

        fun getIndex(offset: String): Observable<BaseResponse<ResultListInfo<TiktokBean>>>
        fun getCollection(page:String): Observable<BaseResponse<MyCollectionBean>>
        fun getUserInfo(user_id:String): Observable<BaseResponse<UserInfoEntity>>
        fun getComment(videoid: String,offset: String): Observable<BaseResponse<HomeCommentBean>>
        fun getCertification(user_id:String): Observable<BaseResponse<CertificationBean>>
        fun getGame(user_id:String): Observable<BaseResponse<MyGameBean>>

        //=================短视频======================
        fun getfollowvideo(offset: String): Observable<BaseResponse<ResultListInfo<TiktokBean>>>
        fun getvideo(page:String): Observable<BaseResponse<MyVideo>>
        /**
         * op is a String flag passed unchanged to postHomeLike, postHomeFavorite, postCommentId
         * and postFollowuser; its values are not fixed here.
         */
        fun postHomeLike(videoid: String, op: String):Observable<BaseResponse<Any>>
        fun postHomeFavorite(videoid: String, op: String):Observable<BaseResponse<Any>>
        /**
         * Takes parentid, fromid and a call String in addition to videoid and content, all as
         * Strings.
         */
        fun postHomeComment(videoid: String, parentid: String,fromid: String,content:String,call:String):Observable<BaseResponse<Any>>
        fun postCommentId(commentid: String, op: String):Observable<BaseResponse<Any>>
        fun postFollowuser(userid: String, op: String):Observable<BaseResponse<Any>>
        fun postPlay(id: String, playtime: String):Observable<BaseResponse<Any>>
        /**
         * Pages SubCommentBean by offset for one videoid and id pair.
         */
        fun getSubComment(videoid: String, id:String,offset: String):Observable<BaseResponse<SubCommentBean>>

        /**
         * The user, topic and game lists each return their own bean instead of ResultListInfo, and
         * the game list pages by page rather than by offset.
         */
        fun getUserVideo(userid: String, offset: String): Observable<BaseResponse<OtherVideoBena>>
        fun getTopicVideo(id: String, offset: String):  Observable<BaseResponse<TopicGameBean>>
        fun getGameVideo(game_id: String, page:String): Observable<BaseResponse<GameVideoBean>>
        /**
         * Takes five Strings and returns the same ResultListInfo of TiktokBean as the index and
         * follow feeds.
         */
        fun getVideoList(id: String, videoId: String,type:String, word: String, action: String):Observable<BaseResponse<ResultListInfo<TiktokBean>>>
        fun getFriendlist(name: String):Observable<BaseResponse<FriendListBean>>
    }
}
