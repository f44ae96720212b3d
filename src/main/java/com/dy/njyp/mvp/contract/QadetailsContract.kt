/*
 * Declares a Model with two paged reads, a pair of useful-mark writes on one id, and two posts
 * that take answer and question text, plus a View with callbacks for details, reply targets,
 * success and loading.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.QaDetialsBean
import com.dy.njyp.mvp.http.bean.ReplyDetailsBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

import io.reactivex.Observable

interface QadetailsContract {
    interface Model : IModel {
        fun getGameQadetail(qaid: String,page: String): Observable<BaseResponse<QaDetialsBean>>

        fun postQaUseful(id: String): Observable<BaseResponse<Any>>

        fun postQaUsefulCancel(id: String): Observable<BaseResponse<Any>>

        /**
         * Unlike the other members, PostGameQaa and PostGameQaq start with a capital letter, and
         * implementers must match that spelling exactly.
         */
        fun PostGameQaa(game_id: String, qa_id: String, answer: String): Observable<BaseResponse<Any>>
        fun PostGameQaq(game_id: String, question: String): Observable<BaseResponse<Any>>

        fun getReplyDetail(game_id: String, page: String): Observable<BaseResponse<ReplyDetailsBean>>

    }

    interface View : IView {
        fun onGameQdetail(question: QaDetialsBean)

        fun onReply(id: String, name: String, position: Int)

        fun success()
        fun onLoad(success: Int, page: Int)
    }
}
