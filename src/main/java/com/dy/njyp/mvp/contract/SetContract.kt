/*
 * Declares a Model that sends five setting fields as Strings, reads them back as SetBean and calls
 * getCancallation, with View callbacks for load status, the SetBean and that call.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.SetBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

import io.reactivex.Observable

interface SetContract {
    interface Model : IModel {
        fun addSet(follow: String, like: String, system: String, comment: String, mention: String): Observable<BaseResponse<Any>>

        fun getSet(): Observable<BaseResponse<SetBean>>

        fun getCancallation(): Observable<BaseResponse<Any>>
    }

    interface View : IView {
        fun onLoad(success: Int, page: Int)

        fun onSet(setBean: SetBean)

        fun onCancallation()
    }
}
