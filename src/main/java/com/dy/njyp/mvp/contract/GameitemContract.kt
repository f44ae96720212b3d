/*
 * Declares a paged game list MVP pair: the Model fetches MyGameBean by user_id and page, orders or
 * cancels an order by game_id, and posts a download count. The View receives the bean and a load
 * status.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.MyGameBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable

/**
 * Description:游戏库
 */
interface GameitemContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View : IView {
        fun onMyGame(myGameBean: MyGameBean)
        fun onLoad(success: Int, size: Int)

    }

    interface Model : IModel {
        /**
         * Unlike GameContract.getGame, this variant also takes a page String.
         */
        fun getGame(user_id:String,page:String): Observable<BaseResponse<MyGameBean>>
        fun postGameOrder(game_id:String):Observable<BaseResponse<Any>>
        fun postGameOrderCancel(game_id:String):Observable<BaseResponse<Any>>
        /**
         * 在游戏上下载点击数+1
         */
        fun postDown(user_id: String): Observable<BaseResponse<Any>>

    }
}
