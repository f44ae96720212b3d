/*
 * Declares a Model for paged own and per-user video lists, an upload-auth token fetch, an upload
 * post and a file call with a callback, plus a View with only onLoad.
 */
package com.dy.njyp.mvp.contract

import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.RetrofitCallback
import com.dy.njyp.mvp.http.bean.MyVideo
import com.dy.njyp.mvp.http.bean.OtherVideoBena
import com.dy.njyp.mvp.http.bean.UploadAuthToken
import com.dy.njyp.mvp.http.bean.UserAddlogoBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

import io.reactivex.Observable

interface VideoContract {
    interface Model : IModel {
        fun getvideo(page: String): Observable<BaseResponse<MyVideo>>

        /**
         * getuploadauth, postUpload and getUserAddlogo repeat the signatures in
         * ReleaseVideoContract.Model, so a single class could implement both Models.
         */
        fun getuploadauth(): Observable<BaseResponse<UploadAuthToken>>

        fun postUpload(title: String, vid: String, cover: String, time: String, topic: String, content: String): Observable<BaseResponse<Any>>

        fun getUserVideo(userid: String, offset: String): Observable<BaseResponse<OtherVideoBena>>

        fun getUserAddlogo(fileurl: String, callback: RetrofitCallback<BaseResponse<Any>>): Observable<BaseResponse<UserAddlogoBean>>

    }

    interface View : IView {
        fun onLoad(success: Int, page: Int)

    }
}
