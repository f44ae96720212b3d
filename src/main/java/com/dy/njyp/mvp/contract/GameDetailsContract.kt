/*
 * Defines the game detail MVP pair. Every Model method is keyed by game_id except postaddTags,
 * getCompanyGame and postDown, and each returns an RxJava Observable of BaseResponse. The requests
 * cover info, comments, videos, questions, attention, collection, order and hit state, plus their
 * post and cancel actions. The View gets matching callbacks, and several of them receive only a
 * size or a String instead of the bean.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.CompanyGameBean
import com.dy.njyp.mvp.http.bean.GameCollectionBean
import com.dy.njyp.mvp.http.bean.GameCommentBean
import com.dy.njyp.mvp.http.bean.GameDetailBean
import com.dy.njyp.mvp.http.bean.GameVideoBean
import com.dy.njyp.mvp.http.bean.QaBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable

/**
 * Description:游戏详情
 */
interface GameDetailsContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View : IView {
        fun onGameInfo(gameDetailBean: GameDetailBean)
        fun onGameComment(gameCommentBean: GameCommentBean?)
        fun onGameVideo(size: Int)
        fun onGameQa(qaBean: QaBean)
        fun onGameAttentionl()
        fun onGameAttentionCancel()
        fun onGameCollection(gameCollectionBean:GameCollectionBean)
        /**
         * Gets a String named ta rather than the GameDetailBean that getGameHit returns.
         */
        fun onGameHit(ta:String)
        fun onOtherGame(size: Int)
        fun onGameAttention(gameCollectionBean: GameCollectionBean)
        /**
         * One String tells the View whether an order or a cancel took place; its allowed values
         * are not fixed here.
         */
        fun gameOrder(orderOrCancel: String)
        fun onGameOrder(gameCollectionBean: GameCollectionBean)

        fun onLoad(success: Int, page: Int)

    }

    interface Model : IModel {
        fun getGameInfo(game_id:String): Observable<BaseResponse<GameDetailBean>>

        fun getGameComment(game_id:String,tid:String): Observable<BaseResponse<GameCommentBean>>
        /**
         * Has the same parameters and GameCommentBean result as getGameComment.
         */
        fun getGameCommentToBullet(game_id:String,tid:String): Observable<BaseResponse<GameCommentBean>>
        fun getGameVideo(game_id: String): Observable<BaseResponse<GameVideoBean>>
        fun getGameQa(game_id: String): Observable<BaseResponse<QaBean>>

        /**
         * Attention, collection and order each come as a get, a post and a post-cancel trio, and
         * all three gets return GameCollectionBean.
         */
        fun getGameAttention(game_id: String): Observable<BaseResponse<GameCollectionBean>>
        fun postGameAttention(game_id: String): Observable<BaseResponse<Any>>
        fun postGameAttentionCancel(game_id: String): Observable<BaseResponse<Any>>
        fun postGameCollection(game_id:String):Observable<BaseResponse<Any>>
        fun getGameCollection(game_id:String):Observable<BaseResponse<GameCollectionBean>>
        fun postGameCollectionCancel(game_id:String):Observable<BaseResponse<Any>>
        fun getGameHit(game_id:String):Observable<BaseResponse<GameDetailBean>>
        fun postaddTags(id:String,type:String,name:String):Observable<BaseResponse<Any>>
        /**
         * getCompanyGame and getGameMayLike share the CompanyGameBean result, while onOtherGame
         * receives only a size.
         */
        fun getCompanyGame(company_id: String): Observable<BaseResponse<CompanyGameBean>>
        fun getGameMayLike(game_id: String): Observable<BaseResponse<CompanyGameBean>>
        fun postGameOrder(game_id:String):Observable<BaseResponse<Any>>
        fun postGameOrderCancel(game_id:String):Observable<BaseResponse<Any>>
        fun getGameOrder(game_id:String):Observable<BaseResponse<GameCollectionBean>>
        /**
         * Posts a tag_id for a game, while getGameHit reads hit data back as a GameDetailBean.
         */
        fun postGameHit(game_id:String,tag_id: String):Observable<BaseResponse<Any>>
        /**
         * 在游戏上下载点击数+1
         */
        fun postDown(user_id: String): Observable<BaseResponse<Any>>


    }
}
