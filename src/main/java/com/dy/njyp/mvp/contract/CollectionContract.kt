/*
 * Pairs a View and a Model for collections: the Model fetches one page of MyCollectionBean as an
 * RxJava Observable, and the View receives that bean plus load-status and count callbacks.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.MyCollectionBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable

interface CollectionContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View : IView {

        fun onCollection(myCollectionBean:MyCollectionBean)

        fun onLoad(success: Int, size: Int)

        fun onCollecton(videosize: Int, topic: Int, game: Int)

    }

    interface Model : IModel {
        fun getCollection(page:String): Observable<BaseResponse<MyCollectionBean>>



    }
}
