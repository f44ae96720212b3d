/*
 * Declares the user data MVP pair: the Model fetches a UserInfoEntity, uploads a file for a
 * UserAddlogoBean and posts profile fields. The View receives the entity and a logo url.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.RetrofitCallback
import com.dy.njyp.mvp.http.bean.UserAddlogoBean
import com.dy.njyp.mvp.http.bean.UserInfoEntity
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable

interface DataContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View : IView {
        fun onUserInfo(userInfoEntity: UserInfoEntity)

        /**
         * Receives only a url String, not the UserAddlogoBean the Model returns, so the bean has
         * to be unpacked before this call.
         */
        fun onUserAddlogo(url: String)
    }

    interface Model : IModel {
        fun getUserInfo(): Observable<BaseResponse<UserInfoEntity>>

        /**
         * The callback is typed BaseResponse<Any>, while the returned Observable carries
         * BaseResponse<UserAddlogoBean>.
         */
        fun getUserAddlogo(fileurl: String,callback:RetrofitCallback<BaseResponse<Any>>): Observable<BaseResponse<UserAddlogoBean>>

        /**
         * All five profile fields travel as Strings, and the result comes back as a
         * UserInfoEntity.
         */
        fun postUser(logo:String,nickname:String,gender:String,birth:String,conductor:String): Observable<BaseResponse<UserInfoEntity>>
    }
}
