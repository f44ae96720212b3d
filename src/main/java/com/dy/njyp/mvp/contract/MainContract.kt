/*
 * Declares the main screen MVP pair: the Model checks for messages by id and fetches an
 * UpdateBean. The View handles permission requests, the message flag, the update and a Boolean
 * end-of-task result.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.HasBean
import com.dy.njyp.mvp.http.bean.UpdateBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable

/**
 * Description:首页
 */
interface MainContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View : IView {
        fun permissionRequestListener()
        /**
         * The flag reaches the View as a String, not the HasBean the Model returns.
         */
        fun onHasMessage(has:String)
        fun onUpdate(updateBean:UpdateBean)
        fun onEndTask(result: Boolean)
    }

    interface Model : IModel {
        fun getHasMessage(id:String): Observable<BaseResponse<HasBean>>
        fun getUpdate(): Observable<BaseResponse<UpdateBean>>
    }
}
