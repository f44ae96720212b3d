/*
 * Pairs a Model with two paged queries, each emitting a BaseResponse that wraps CompanyGameBean,
 * with a View that adds nothing to IView.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.CompanyGameBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

import io.reactivex.Observable

interface OtherGameContract {
    interface Model : IModel {
        fun getCompanyGame(company_id: String,page:String): Observable<BaseResponse<CompanyGameBean>>

        fun getGameMayLike(game_id:String,page: String): Observable<BaseResponse<CompanyGameBean>>
    }

    interface View : IView {
    }
}
