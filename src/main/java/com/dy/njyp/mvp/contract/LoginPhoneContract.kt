/*
 * Declares a two-step phone login. The Model first requests a code for a mobile number, then logs
 * in with the mobile number and code to get a LoginBean. The View has matching onSendSuccess and
 * onLogin callbacks.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.LoginBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable

/**
 * Description:登录手机
 */
interface LoginPhoneContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View : IView {
        fun onSendSuccess()
        fun onLogin(loginBean:LoginBean)

    }

    interface Model : IModel {
        fun getSendcode(mobile:String): Observable<BaseResponse<Any>>
        /**
         * Needs the code sent after getSendcode, so it can only succeed after the first step.
         */
        fun getLogin(mobile:String, code:String): Observable<BaseResponse<LoginBean>>

    }
}
