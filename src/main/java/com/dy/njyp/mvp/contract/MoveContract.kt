/*
 * Declares an MVP pair in which the Model fetches an ActIndexBean, posts a sign action with no
 * arguments and fetches a LuckserBean. The View has one callback for each of these three requests.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.ActIndexBean
import com.dy.njyp.mvp.http.bean.LuckserBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable

/**
 * Description:活动
 */
interface MoveContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View : IView {
        fun onActIndex(actIndexBean:ActIndexBean)
        fun onActSign()
        fun onActLuckuser(luckserBean: LuckserBean)

    }

    interface Model : IModel {
        fun getActIndex(): Observable<BaseResponse<ActIndexBean>>
        /**
         * Takes no parameters and returns BaseResponse<Any>, so onActSign carries no data.
         */
        fun PostActSign(): Observable<BaseResponse<Any>>
        fun getActLuckuser(): Observable<BaseResponse<LuckserBean>>

    }
}
