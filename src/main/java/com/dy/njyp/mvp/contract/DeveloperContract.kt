/*
 * Specifies a company page MVP pair. The Model returns RxJava Observables for company info, paged
 * comments, recent and full game lists, comment like and unlike, and tag adding. The View gets the
 * company and comment beans plus size and page values for the two game lists.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.CompanyBean
import com.dy.njyp.mvp.http.bean.CompanyCommtBean
import com.dy.njyp.mvp.http.bean.CompanyGameAllBean
import com.dy.njyp.mvp.http.bean.RecentlyBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable

/**
 * Description:开发者
 */
interface DeveloperContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View : IView {
        fun onGameCompany(companyBean: CompanyBean)

        fun onGameCompanycomment(companyCommtBean: CompanyCommtBean)

        /**
         * Receives a list size and the page String, not the RecentlyBean itself.
         */
        fun onRecently(size: Int, page: String)

        /**
         * Adds a count beside size and page, unlike onRecently.
         */
        fun onCompanyAll(size: Int, count: Int, page: String)

        fun onLoad(success: Int, size: Int)

    }

    interface Model : IModel {
        fun getGameCompany(game_id:String,tid:String): Observable<BaseResponse<CompanyBean>>

        fun getGameCompanycomment(company_id: String,page: String,tid:String): Observable<BaseResponse<CompanyCommtBean>>
        fun postGameCompanyRecently(game_id: String, page: String): Observable<BaseResponse<RecentlyBean>>
        fun getGameCompanyAll(company_id: String, page: String): Observable<BaseResponse<CompanyGameAllBean>>
        /**
         * Like and unlike take the same id String and return BaseResponse<Any>, matching the pair
         * in the evaluation contracts.
         */
        fun postGameCompanyCommentUseful(id: String): Observable<BaseResponse<Any>>
        fun postGameCompanyCommentUsefulCancel(id: String): Observable<BaseResponse<Any>>
        /**
         * Takes an id, a type and a name, all Strings; GameDetailsContract declares the same
         * signature.
         */
        fun postaddTags(id: String, type: String,name: String): Observable<BaseResponse<Any>>
    }
}
