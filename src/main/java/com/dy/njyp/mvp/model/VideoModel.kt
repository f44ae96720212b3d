/*
 * Provides a fragment's video requests: paged lists of the user's own videos and of another user's
 * videos, upload authorization, registering an uploaded video, and a multipart image upload. Most
 * methods build a string map, pass it through HttpHashUtil.paramHashMD5 and return the UserService
 * Observable unsubscribed. getUserAddlogo instead builds multipart parts directly and wraps the
 * file body in FileRequestBody together with the caller's callback. The file-level suppression of
 * DEPRECATION_ERROR keeps usages flagged with error-level deprecation compiling.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.dy.njyp.mvp.model

import android.app.Application
import com.dy.njyp.mvp.contract.VideoContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.FileRequestBody
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.api.RetrofitCallback
import com.dy.njyp.mvp.http.bean.MyVideo
import com.dy.njyp.mvp.http.bean.OtherVideoBena
import com.dy.njyp.mvp.http.bean.UploadAuthToken
import com.dy.njyp.mvp.http.bean.UserAddlogoBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import java.io.File
import java.util.HashMap
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

@FragmentScope
class VideoModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), VideoContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    /**
     * getvideo pages by page number with per_page 20, while getUserVideo below pages by offset
     * with limit 20, so callers must pass the matching kind of position.
     */
    override fun getvideo(page: String): Observable<BaseResponse<MyVideo>> {
        val map = HashMap<String, String>()
        map["page"] = page
        map["per_page"] = "20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getvideo(HttpHashUtil.paramHashMD5(map))
    }

    override fun getUserVideo(userid: String, offset: String): Observable<BaseResponse<OtherVideoBena>> {
        val map = HashMap<String, String>()
        map["userid"] = userid
        map["offset"] = offset
        map["limit"] = "20"
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getUserVideo(HttpHashUtil.paramHashMD5(map))


    }

    override fun getuploadauth(): Observable<BaseResponse<UploadAuthToken>> {
        val map = HashMap<String, String>()
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getuploadauth(HttpHashUtil.paramHashMD5(map))
    }

    /**
     * All six fields are sent even when empty, unlike addSet in SetModel, which drops empty
     * values.
     */
    override fun postUpload(title: String, vid: String, cover: String, time: String, topic: String, content: String): Observable<BaseResponse<Any>> {
        val map = HashMap<String, String>()
        map["title"] = title
        map["vid"] = vid
        map["cover"] = cover
        map["time"] = time
        map["topic"] = topic
        map["content"] = content
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).postUpload(HttpHashUtil.paramHashMD5(map))
    }

    override fun getUserAddlogo(fileurl: String, callback: RetrofitCallback<BaseResponse<Any>>): Observable<BaseResponse<UserAddlogoBean>> {

        //需要提交请求体类型的参数
        val time = (System.currentTimeMillis() / 1000).toString()
        val timestamp = RequestBody.create(MediaType.parse("multipart/form-data"),time)
        val token = RequestBody.create(MediaType.parse("multipart/form-data"), HttpHashUtil.paramHashMD5topic())
        val user_id = RequestBody.create(MediaType.parse("multipart/form-data"),"222222")
        val file = File(fileurl)
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        //实现进度监听的请求提请体
        val upRequestBody = FileRequestBody(requestFile, callback)
        //使用 upRequestBody 来代替 requestBody
        val part = MultipartBody.Part.createFormData("image", file.getName(), upRequestBody)
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).addcover(part,timestamp,token,user_id)


    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
