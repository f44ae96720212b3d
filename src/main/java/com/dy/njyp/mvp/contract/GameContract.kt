/*
 * Declares a View that receives a MyGameBean and a Model that fetches it by user_id as an RxJava
 * Observable, with no page parameter.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.MyGameBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable

interface GameContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View : IView {
        fun onMyGame(myGameBean: MyGameBean)
    }

    interface Model : IModel {
        fun getGame(user_id:String): Observable<BaseResponse<MyGameBean>>

    }
}
