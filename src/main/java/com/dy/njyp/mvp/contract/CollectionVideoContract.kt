/*
 * Declares a View with only a paging callback and a Model with two paged fetches, one returning
 * MyCollectionBean and one returning a game's GameVideoBean by game_id.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.GameVideoBean
import com.dy.njyp.mvp.http.bean.MyCollectionBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable

/**
 * Description:收藏视频
 */
interface CollectionVideoContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View : IView {

        fun onLoad(success: Int, size: Int)

    }

    interface Model : IModel {

        fun getCollection(page:String): Observable<BaseResponse<MyCollectionBean>>

        /**
         * Both fetches take page as a String, so an Int page counter must be converted before the
         * call.
         */
        fun getGameVideo(game_id:String,page:String):Observable<BaseResponse<GameVideoBean>>
    }
}
