/*
 * Declares two paged Q&A queries with different result types, where getUserQa takes an id and
 * getQa only a page, plus a View with a single onLoad callback.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.MyQaBean
import com.dy.njyp.mvp.http.bean.OtherQaBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

import io.reactivex.Observable

interface QaContract {
    interface Model : IModel {
        fun getUserQa(id: String, page: String): Observable<BaseResponse<OtherQaBean>>

        fun getQa(page: String): Observable<BaseResponse<MyQaBean>>
    }

    interface View : IView {
        fun onLoad(success: Int, size: Int)
    }
}
