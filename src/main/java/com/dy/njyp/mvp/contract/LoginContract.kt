/*
 * Declares a login MVP pair: the Model posts one String through postLogintoken and gets a
 * LoginBean, and the View receives that bean through onLoginToken.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.LoginBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable

/**
 * Description:登录
 */
interface LoginContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View : IView {
        fun onLoginToken(data: LoginBean)

    }

    interface Model : IModel {
        /**
         * 用户登录
         */
        fun postLogintoken(follow_id: String): Observable<BaseResponse<LoginBean>>

    }
}
