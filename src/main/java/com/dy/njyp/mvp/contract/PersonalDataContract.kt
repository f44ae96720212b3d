/*
 * Declares a Model for tag, per-tag game and message queries, and a View whose callbacks take
 * PersonalBean and UserInfoEntity, types that none of the Model methods return.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.MessageBean
import com.dy.njyp.mvp.http.bean.PersonalBean
import com.dy.njyp.mvp.http.bean.SearchGamesBean
import com.dy.njyp.mvp.http.bean.SearchTileBean
import com.dy.njyp.mvp.http.bean.UserInfoEntity
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

import io.reactivex.Observable

interface PersonalDataContract {
    interface Model : IModel {
        fun getTags(): Observable<BaseResponse<SearchTileBean>>

        /**
         * All three arguments are Strings, page included, so the caller has to convert any numeric
         * paging value.
         */
        fun getGames(tag_id: String, type: String, page: String): Observable<BaseResponse<SearchGamesBean>>

        fun getMessage(page: String): Observable<BaseResponse<MessageBean>>
    }

    interface View : IView {
        fun onHomeUserinfo(personalBean: PersonalBean)
        fun onUserInfo(userInfoEntity: UserInfoEntity)
        /**
         * onLoading is overloaded, and the no-argument form and the (success, size) form are
         * separate methods, so an implementing View must provide both as well as onLoad.
         */
        fun onLoading()
        fun onLoading(success: Int, size: Int)

        fun onLoad(success: Int, size: Int)
    }
}
