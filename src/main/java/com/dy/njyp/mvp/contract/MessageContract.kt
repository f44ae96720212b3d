/*
 * Declares a View with only a paging callback and a Model that fetches one page of MessageBean,
 * with page passed as a String.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.MessageBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable

/**
 * Description:消息
 */
interface MessageContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View : IView {

        fun onLoad(success: Int, size: Int)


    }

    interface Model : IModel {
        fun getMessage(page:String): Observable<BaseResponse<MessageBean>>
    }
}
