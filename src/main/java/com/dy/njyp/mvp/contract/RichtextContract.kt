/*
 * Pairs a Model with one parameterless query that returns RichTextBean, with a View that receives
 * that bean through onRich.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.RichTextBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

import io.reactivex.Observable

interface RichtextContract {
    interface Model : IModel {
        fun getHomeAgreement(): Observable<BaseResponse<RichTextBean>>
    }

    interface View : IView {
        fun onRich(data: RichTextBean)
    }
}
