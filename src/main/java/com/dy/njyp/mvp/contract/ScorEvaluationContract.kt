/*
 * Declares a Model that reads a game's score detail and its paged comments by game_id, page and
 * tid, toggles a useful mark by id and adds a tag, with a View for comments and load status.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.GameCommentBean
import com.dy.njyp.mvp.http.bean.GameScoreDetailBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

import io.reactivex.Observable

interface ScorEvaluationContract {
    interface Model : IModel {
        fun getGameScoreDetail(game_id: String): Observable<BaseResponse<GameScoreDetailBean>>

        fun postGameCompanyCommentUseful(id: String): Observable<BaseResponse<Any>>

        fun postGameCompanyCommentUsefulCancel(id: String): Observable<BaseResponse<Any>>

        /**
         * This result type matches View.onGameComment, while GameScoreDetailBean has no View
         * callback in this contract.
         */
        fun getGameComment(game_id: String, page: String, tid: String): Observable<BaseResponse<GameCommentBean>>

        fun postaddTags(id: String, type: String, name: String): Observable<BaseResponse<Any>>
    }

    interface View : IView {
        fun onGameComment(gameCommentBean: GameCommentBean)

        fun onLoad(success: Int, size: Int)
    }
}
