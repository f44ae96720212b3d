/*
 * Specifies the MVP pair for a game evaluation detail screen. The Model declares the same six
 * requests as CompanyEvaluationDetailsContract, each returning an RxJava Observable of
 * BaseResponse. Only the View differs: it receives a GameScoreDetailBean alongside the success and
 * reply callbacks.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.GameScoreDetailBean
import com.dy.njyp.mvp.http.bean.ReplyDetailBean
import com.dy.njyp.mvp.http.bean.ScoreDetailBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable

/**
 * Description:游戏评测详情
 */
interface EvaluationDetailsContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View : IView {
        /**
         * Receives GameScoreDetailBean, matching getGameScoreDetail's result rather than
         * getScoreDetail's ScoreDetailBean.
         */
        fun onScoreDetail(gameScoreDetailBean: GameScoreDetailBean)
        fun success()
        /**
         * Passes the reply target's id and name together with an Int position.
         */
        fun onReply(id:String,name:String,position: Int)

    }

    interface Model : IModel {

        fun getScoreDetail(commentid:String,page:String):Observable<BaseResponse<ScoreDetailBean>>
        fun getScoreReplyDetail(commentid:String,page:String):Observable<BaseResponse<ReplyDetailBean>>
        fun getGameScoreDetail(game_id:String,page:String):Observable<BaseResponse<GameScoreDetailBean>>
        /**
         * Posts reply text for an id and returns BaseResponse<Any>, so there is no parsed body to
         * hand to the View.
         */
        fun getScoreReply(id:String,content_text:String):Observable<BaseResponse<Any>>
        /**
         * 游戏评测点赞
         */
        fun postGameCompanyCommentUseful(id: String): Observable<BaseResponse<Any>>

        /**
         * 游戏评测取消点赞
         */
        fun postGameCompanyCommentUsefulCancel(id: String): Observable<BaseResponse<Any>>

    }
}
