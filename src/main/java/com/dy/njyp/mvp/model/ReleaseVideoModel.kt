/*
 * Supports publishing a video: fetching an upload token, looking up friends and topics by name,
 * posting the video's details, and uploading a cover image. Every method except the image upload
 * builds a field map, passes it through HttpHashUtil.paramHashMD5 and returns the matching
 * UserService Observable unsubscribed. The image upload builds its own multipart parts instead of
 * a map. The methods share no state.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.dy.njyp.mvp.model

import android.app.Application

import com.dy.njyp.mvp.contract.ReleaseVideoContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.FileRequestBody
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.api.RetrofitCallback
import com.dy.njyp.mvp.http.bean.FriendListBean
import com.dy.njyp.mvp.http.bean.TopicBean
import com.dy.njyp.mvp.http.bean.UploadAuthToken
import com.dy.njyp.mvp.http.bean.UserAddlogoBean
import com.dy.njyp.mvp.http.service.UserService
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import java.io.File
import java.util.HashMap

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

@ActivityScope
class ReleaseVideoModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), ReleaseVideoContract.Model {

    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getuploadauth(): Observable<BaseResponse<UploadAuthToken>> {
        // No fields are sent, but the empty map still goes through paramHashMD5.
        val map = HashMap<String, String>().apply {
        }
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getuploadauth(HttpHashUtil.paramHashMD5(map))
    }

    override fun getFriendlist(name: String): Observable<BaseResponse<FriendListBean>> {
        val map = HashMap<String, String>().apply {
            this["name"] = name
        }
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getFriendlist(HttpHashUtil.paramHashMD5(map))
    }

    // The argument is named name, but it is sent under the key "word".
    override fun getTopiclist(name: String): Observable<BaseResponse<TopicBean>> {
        val map = HashMap<String, String>().apply {
            this["word"] = name
        }
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).getTopiclist(HttpHashUtil.paramHashMD5(map))
    }

    // All six values are strings passed through unchanged; none is checked or converted here.
    override fun postUpload(title: String, vid: String, cover: String, time: String, topic: String, content: String): Observable<BaseResponse<Any>> {
        val map = HashMap<String, String>().apply {
            this["title"] = title
            this["vid"] = vid
            this["cover"] = cover
            this["time"] = time
            this["topic"] = topic
            this["content"] = content
        }
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).postUpload(HttpHashUtil.paramHashMD5(map))
    }

    // Unlike the other calls, this one builds no map. The four parts are passed positionally, so
    // their order must match addcover's parameter order.
    override fun getUserAddlogo(fileurl: String, callback: RetrofitCallback<BaseResponse<Any>>): Observable<BaseResponse<UserAddlogoBean>> {
        // Multipart upload: image part plus timestamp (seconds), hash and nonce parts
        var time=(System.currentTimeMillis()/1000).toString()
        val description = RequestBody.create(MediaType.parse("multipart/form-data"), time)
        // paramHashMD5topic takes no arguments, so this part cannot depend on the time or the
        // image sent beside it.
        val description2 = RequestBody.create(MediaType.parse("multipart/form-data"), HttpHashUtil.paramHashMD5topic())
        // This constant string is sent unchanged on every upload.
        val description3 = RequestBody.create(MediaType.parse("multipart/form-data"), "222222")
        // fileurl is used as a local path, and the file is not checked for existence here. A
        // missing file only fails once OkHttp reads the body to send it.
        var picTop = File(fileurl);
        val picBody = RequestBody.create(MediaType.parse("multipart/form-data"), picTop);
        // The part carries this wrapper, not picBody directly, so the caller's callback is tied to
        // the body that is actually written.
        val picBody2 = FileRequestBody(picBody, callback)
        // The form field is "image", and the file name sent is the last segment of the path.
        val head = MultipartBody.Part.createFormData("image", picTop.name, picBody2);
        return mRepositoryManager.obtainRetrofitService(UserService::class.java).addcover(head,description,description2,description3)
    }


}
