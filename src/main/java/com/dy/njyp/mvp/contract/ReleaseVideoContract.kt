/*
 * Declares a Model for topic and friend lookups by name, an upload-auth token fetch, an upload
 * post with six String fields and a file call that takes a callback, plus a View with four
 * callbacks.
 */
package com.dy.njyp.mvp.contract

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.RetrofitCallback
import com.dy.njyp.mvp.http.bean.FriendListBean
import com.dy.njyp.mvp.http.bean.TopicBean
import com.dy.njyp.mvp.http.bean.UploadAuthToken
import com.dy.njyp.mvp.http.bean.UserAddlogoBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

import io.reactivex.Observable

interface ReleaseVideoContract {
    interface Model : IModel {
        fun getTopiclist(name: String): Observable<BaseResponse<TopicBean>>

        fun getFriendlist(name: String): Observable<BaseResponse<FriendListBean>>

        fun getuploadauth(): Observable<BaseResponse<UploadAuthToken>>

        fun postUpload(title: String, vid: String, cover: String, time: String, topic: String, content: String): Observable<BaseResponse<Any>>

        /**
         * getUserAddlogo both returns an Observable and accepts a RetrofitCallback typed
         * BaseResponse<Any>, which is a different type from the UserAddlogoBean the Observable
         * emits.
         */
        fun getUserAddlogo(fileurl: String, callback: RetrofitCallback<BaseResponse<Any>>): Observable<BaseResponse<UserAddlogoBean>>

    }

    interface View : IView {
        //发布
        fun postUpload()

        fun onUserAddlogo(videoId: String, scalar: String)

        fun mReleaseAdapter(name: String, chatIndexesEntity: MultiItemEntity)

        fun uploadVideo(tosKey: String, videoId: String)

    }
}
