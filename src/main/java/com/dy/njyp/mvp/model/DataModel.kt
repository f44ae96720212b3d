/*
 * Builds the profile requests for reading, updating and uploading a user's logo, each returned as
 * an RxJava Observable from the UserService Retrofit interface that the repository manager
 * supplies. Plain fields go into a string map that is passed through HttpHashUtil.paramHashMD5
 * before the service call. The logo upload instead assembles multipart parts: a seconds timestamp,
 * a value from paramHashMD5topic, a fixed nonce and the file itself, wrapped so the caller's
 * RetrofitCallback is attached to the file body.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.dy.njyp.mvp.model

import android.app.Application
import android.text.TextUtils
import com.dy.njyp.mvp.contract.DataContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.FileRequestBody
import com.dy.njyp.mvp.http.api.HttpHashUtil
import com.dy.njyp.mvp.http.api.RetrofitCallback
import com.dy.njyp.mvp.http.bean.UserAddlogoBean
import com.dy.njyp.mvp.http.bean.UserInfoEntity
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
class DataModel @Inject
constructor(
    repositoryManager: IRepositoryManager
) : BaseModel(repositoryManager), DataContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    // The map stays empty, so the request carries only what paramHashMD5 derives from an empty
    // map.
    override fun getUserInfo(): Observable<BaseResponse<UserInfoEntity>> {
        val params = HashMap<String, String>()
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
            .getUser(HttpHashUtil.paramHashMD5(params))
    }

    override fun postUser(
        logo: String,
        nickname: String,
        gender: String,
        birth: String,
        conductor: String
    ): Observable<BaseResponse<UserInfoEntity>> {
        val params = HashMap<String, String>()
        // Each field is added only when non-empty; TextUtils.isEmpty treats null and "" alike. For
        // example, nickname "Tom" with gender "" sends only nickname, so empty values never
        // overwrite stored ones through this map.
        if (!TextUtils.isEmpty(nickname)) {
            params["nickname"] = nickname
        }
        if (!TextUtils.isEmpty(gender)) {
            params["gender"] = gender
        }
        if (!TextUtils.isEmpty(birth)) {
            params["birth"] = birth
        }
        if (!TextUtils.isEmpty(conductor)) {
            params["conductor"] = conductor
        }
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
            .postUser(HttpHashUtil.paramHashMD5(params))
    }

    override fun getUserAddlogo(fileurl: String, callback: RetrofitCallback<BaseResponse<Any>>): Observable<BaseResponse<UserAddlogoBean>> {
        // Whole seconds, not milliseconds: 1700000123456 ms divided by 1000 gives "1700000123".
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val bodytimestamp = RequestBody.create(MediaType.parse("multipart/form-data"), timestamp)
        val body = RequestBody.create(MediaType.parse("multipart/form-data"), HttpHashUtil.paramHashMD5topic())
        val nounce = RequestBody.create(MediaType.parse("multipart/form-data"), "222222")
        // The path is not checked here; a missing or unreadable file only shows up once the body
        // is written.
        val file = File(fileurl)
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // The caller's callback travels inside the upload body, separate from the Observable that
        // carries the server's reply.
        val cover = FileRequestBody(requestFile, callback)
        // The form field is named "logo" and takes the file's own name as its filename.
        val body1MultipartPart = MultipartBody.Part.createFormData("logo", file.getName(), cover)
        return mRepositoryManager.obtainRetrofitService(UserService::class.java)
            .getUserAddlogo(
                body1MultipartPart,
                bodytimestamp,
                body,
                nounce
            )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
