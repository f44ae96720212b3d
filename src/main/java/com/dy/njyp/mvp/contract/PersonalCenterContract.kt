/*
 * Declares a Model with one user-info query and two follow-state writes, and a View with one
 * callback for each of them.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.PersonalBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

import io.reactivex.Observable

interface PersonalCenterContract {
    interface Model : IModel {
        fun getHomeUserinfo(userid: String): Observable<BaseResponse<PersonalBean>>

        /**
         * postFollow and postCancelFollow take the same follow_id and both return
         * BaseResponse<Any>, so callers get no typed payload back.
         */
        fun postFollow(follow_id: String): Observable<BaseResponse<Any>>

        fun postCancelFollow(follow_id: String): Observable<BaseResponse<Any>>
    }

    interface View : IView {
        fun onHomeUserinfo(data: PersonalBean)

        fun onCance()

        fun onFollow()
    }
}
