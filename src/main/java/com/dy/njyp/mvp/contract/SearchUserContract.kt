/*
 * Declares the shared getsearch(word, companyoffset) query returning SearchBean, plus follow and
 * cancel-follow writes on a follow_id that each give BaseResponse<Any>, and a View limited to
 * onLoad.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.SearchBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

import io.reactivex.Observable

interface SearchUserContract {
    interface Model : IModel {
        fun getsearch(word: String, companyoffset: String): Observable<BaseResponse<SearchBean>>

        fun postFollow(follow_id: String): Observable<BaseResponse<Any>>

        fun postCancelFollow(follow_id: String): Observable<BaseResponse<Any>>
    }

    interface View : IView {
        fun onLoad(success: Int, size: Int)

    }
}
