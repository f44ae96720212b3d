/*
 * Declares a Model with two score queries, one paged by page and the other by userid with offset,
 * plus a postDown write keyed by user_id, and a View that exposes only onLoad.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.MyScoreBean
import com.dy.njyp.mvp.http.bean.OtherScoreBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

import io.reactivex.Observable

interface ScoreContract {
    interface Model : IModel {
        fun getScore(page: String): Observable<BaseResponse<MyScoreBean>>

        fun getUserScore(userid: String, offset: String): Observable<BaseResponse<OtherScoreBean>>

        fun postDown(user_id: String): Observable<BaseResponse<Any>>
    }

    interface View : IView {
        fun onLoad(success: Int, size: Int)
    }
}
