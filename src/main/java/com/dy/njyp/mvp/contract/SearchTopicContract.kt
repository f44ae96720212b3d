/*
 * Carries a Model whose getsearch sends word and companyoffset and emits SearchBean, and a View
 * that declares only onLoad(success, size).
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.SearchBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

import io.reactivex.Observable

interface SearchTopicContract {
    interface Model : IModel {
        fun getsearch(word: String, companyoffset: String): Observable<BaseResponse<SearchBean>>
    }

    interface View : IView {
        fun onLoad(success: Int, size: Int)
    }
}
