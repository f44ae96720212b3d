/*
 * Declares a search MVP pair: the Model runs a search by word and companyoffset and can follow or
 * unfollow a follow_id. The View receives the SearchBean, a load status and bare follow and
 * unfollow callbacks.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.SearchBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable

/**
 * Description:综合搜索
 */
interface MultipleContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View : IView {
        fun onLoad(success: Int, size: Int)
        fun onFollow()
        fun onCancelFollow()
        fun onSearch(searchBean: SearchBean)

    }

    interface Model : IModel {
        /**
         * companyoffset travels as a String beside the word, and the whole result arrives in one
         * SearchBean.
         */
        fun getsearch(word: String,companyoffset: String): Observable<BaseResponse<SearchBean>>
        /**
         * 关注
         */
        fun postFollow(follow_id: String): Observable<BaseResponse<Any>>

        /**
         * 取消关注
         */
        fun postCancelFollow(follow_id: String): Observable<BaseResponse<Any>>

    }
}
