/*
 * Declares a Model that reads a RealName and submits trueName with idcard, getting back
 * BaseResponse<String>, and a View whose onIdcard and onAddIdcard take the matching RealName and
 * String.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.RealName
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

import io.reactivex.Observable

interface RealNameContract {
    interface Model : IModel {
        fun getIdcard(): Observable<BaseResponse<RealName>>

        fun addIdcard(trueName: String, idcard: String): Observable<BaseResponse<String>>
    }

    interface View : IView {
        fun onIdcard(has: RealName)

        fun onAddIdcard(has: String)
    }
}
