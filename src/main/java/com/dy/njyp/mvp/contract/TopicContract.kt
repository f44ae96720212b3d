/*
 * Declares a Model with a paged MyCollectionBean query and a paged getCompanyGame whose signature
 * matches the one in OtherGameContract, with a View that exposes only onLoad.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.CompanyGameBean
import com.dy.njyp.mvp.http.bean.MyCollectionBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

import io.reactivex.Observable

interface TopicContract {
    interface Model : IModel {
        fun getCollection(page: String): Observable<BaseResponse<MyCollectionBean>>

        fun getCompanyGame(company_id: String,page: String): Observable<BaseResponse<CompanyGameBean>>
    }

    interface View : IView {
        fun onLoad(success: Int, size: Int)
    }
}
