/*
 * Specifies the MVP pair for an evaluation detail screen. The Model exposes score detail, reply
 * detail, game score, reply posting and a like and unlike pair, each returning an RxJava
 * Observable of BaseResponse. The View receives a ScoreDetailBean, a bare success signal and reply
 * targets.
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
 * Description:公司游戏评测详情
 */
interface CompanyEvaluationDetailsContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View : IView {
        /**
         * Takes ScoreDetailBean, whereas the View in EvaluationDetailsContract receives
         * GameScoreDetailBean.
         */
        fun onScoreDetail(data: ScoreDetailBean)
        fun success()
        /**
         * Passes the reply target's id and name together with an Int list position.
         */
        fun onReply(id:String,name:String,position: Int)

    }

    interface Model : IModel {

        fun getScoreDetail(commentid:String,page:String):Observable<BaseResponse<ScoreDetailBean>>
        fun getScoreReplyDetail(commentid:String,page:String):Observable<BaseResponse<ReplyDetailBean>>
        fun getGameScoreDetail(game_id:String,page:String):Observable<BaseResponse<GameScoreDetailBean>>
        /**
         * Calls typed BaseResponse<Any> yield no parsed payload, so callers can rely only on the
         * response envelope.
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
