/*
 * Pairs a Model with one paged query that returns CertificationBean for a user_id, with a View
 * that gets only an onLoad(success, size) callback.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.CertificationBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

import io.reactivex.Observable

interface ProgressitemContract {
    interface Model : IModel {
        fun getCertification(user_id: String, page: String): Observable<BaseResponse<CertificationBean>>
    }

    interface View : IView {
        fun onLoad(success: Int, size: Int)
    }
}
