/*
 * Declares a game question MVP pair: the Model pages getGameQaList by game_id and posts a question
 * String with getGameQaQ. The View receives the GameAskBean and a load status.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.GameAskBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable

/**
 * Description:游戏问答
 */
interface GameAskContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View : IView {
        fun onLoad(success: Int, size: Int)
        fun onGameQaList(gameAskBean: GameAskBean)
    }

    interface Model : IModel {
        fun getGameQaList(game_id:String,page:String): Observable<BaseResponse<GameAskBean>>
        /**
         * Returns BaseResponse<Any>, so posting a question yields no parsed body.
         */
        fun getGameQaQ(game_id:String,question:String): Observable<BaseResponse<Any>>
    }
}
