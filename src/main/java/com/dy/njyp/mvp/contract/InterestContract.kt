/*
 * Declares an MVP pair in which the Model loads an InteresBean and saves a tags String. The View
 * is told either the chosen count or that tags were not saved.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.InteresBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable

/**
 * Description:选择兴趣
 */
interface InterestContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View : IView {
        fun noSaveTags()
        fun onChosenub(size: Int)
    }

    interface Model : IModel {
        fun gettags(): Observable<BaseResponse<InteresBean>>
        /**
         * tags is a single String, so several selections must be joined before the call.
         */
        fun getSaveTags(tags: String): Observable<BaseResponse<Any>>
    }
}
