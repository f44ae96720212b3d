/*
 * Declares a Model that reads a topic by id, fetches two offset-paged lists for it and posts a
 * favorite op, with a View for load status, a count, topic data and the favorite state.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.TopicDetailBean
import com.dy.njyp.mvp.http.bean.TopicDetailVideoBean
import com.dy.njyp.mvp.http.bean.TopicGameBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

import io.reactivex.Observable

interface TopicDetailsContract {
    interface Model : IModel {
        fun getTopic(id: String): Observable<BaseResponse<TopicDetailBean>>

        fun getTopicVideo(id: String, offset: String): Observable<BaseResponse<TopicGameBean>>

        fun getTopicGame(id: String, offset: String): Observable<BaseResponse<TopicDetailVideoBean>>

        /**
         * op is a plain String, so the caller encodes the favorite action, and the outcome reaches
         * the View as the Boolean in onFavoritetopic.
         */
        fun postfavoritetopic(topicid: String, op: String): Observable<BaseResponse<Any>>
    }

    interface View : IView {
        fun onLoad(success: Int, size: Int)

        fun onTopicGame(size:Int)

        fun onTopic(data: TopicDetailBean)

        fun onFavoritetopic(b: Boolean)
    }
}
