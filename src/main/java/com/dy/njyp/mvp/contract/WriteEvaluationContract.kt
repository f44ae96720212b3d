/*
 * Declares two writes with the same parameters, an id, content_text and a score passed as a
 * String, and an empty View.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

import io.reactivex.Observable

interface WriteEvaluationContract {
    interface Model : IModel {
        fun postGameCompanyScore(id:String,content_text: String, score: String): Observable<BaseResponse<Any>>

        fun postGameScore(id:String,content_text: String, score: String): Observable<BaseResponse<Any>>
    }

    interface View : IView {

    }
}
