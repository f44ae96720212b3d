/*
 * Drives the profile-data screen. Each public method asks the model for an Rx request and runs it
 * through RxUtils.applySchedulers, bound to the view. It then subscribes with an
 * ErrorHandleSubscriber, so stream errors go to the injected RxErrorHandler. A successful
 * user-info response is cached through SPULoginUtil and pushed to the view, while a failed one
 * only shows the server message. The injected fields are filled by member injection after
 * construction, so the methods rely on that having run before they are called.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application

import com.dy.njyp.mvp.contract.DataContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.RetrofitCallback
import com.dy.njyp.mvp.http.bean.UserAddlogoBean
import com.dy.njyp.mvp.http.bean.UserInfoEntity
import com.dy.njyp.util.RxUtils
import com.dy.njyp.util.SPULoginUtil
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import retrofit2.Call
import retrofit2.Response

/**
 * 资料
 */
@ActivityScope
class DataPresenter @Inject constructor(model: DataContract.Model, rootView: DataContract.View) :
    BasePresenter<DataContract.Model, DataContract.View>(model, rootView) {
    /**
     * Member-injected; as a lateinit property it throws if read before injection, and every
     * subscriber below is built with it.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager
    var mname: String = ""

    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        // A null observable from the model ends the call silently, with no view callback.
        val userInfo = mModel!!.getUserInfo()
        if (userInfo == null) {
            return
        }
        userInfo!!.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<UserInfoEntity>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<UserInfoEntity>) {
                    if (stringBaseResponse.isSuccess) {
                        // Caching comes first, so the stored profile is updated before onUserInfo
                        // runs.
                        SPULoginUtil.setUSerInfo(stringBaseResponse.data)
                        mRootView!!.onUserInfo(stringBaseResponse.data)
                    } else {
                        mRootView!!.showMessage(stringBaseResponse.message)
                    }
                }
            })
    }

    /**
     * 修改资料
     */
    fun postUser(logo: String, nickname: String, gender: String, birth: String, conductor: String) {
        val postUser = mModel!!.postUser(logo, nickname, gender, birth, conductor)
        if (postUser == null) {
            return
        }
        postUser.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<UserInfoEntity>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<UserInfoEntity>) {
                    if (stringBaseResponse.isSuccess) {
                        // The profile returned by the server replaces the cached one, and the
                        // screen closes itself right after the confirmation message.
                        SPULoginUtil.setUSerInfo(stringBaseResponse.data)
                        mRootView!!.showMessage("保存成功")
                        mRootView!!.killMyself()
                    } else {
                        mRootView!!.showMessage(stringBaseResponse.message)
                    }
                }
            })
    }

    fun getUserAddlogo(content: String) {
        //创建上传文件回调逻辑
        val uploadListener: RetrofitCallback<BaseResponse<Any>> = object : RetrofitCallback<BaseResponse<Any>>() {
            override fun onSuccess(call: Call<BaseResponse<Any>>?, response: Response<BaseResponse<Any>>?) {}
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {}
            override fun onLoading(total: Long, progress: Long) {}
        }
        // compose runs before the null check, so the check only guards the composed result.
        val mObservable = mModel!!.getUserAddlogo(content, uploadListener).compose(RxUtils.applySchedulers(mRootView))
        if (null != mObservable) {
            mObservable
                .subscribe(object : ErrorHandleSubscriber<BaseResponse<UserAddlogoBean>>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<UserAddlogoBean>) {
                        if (stringBaseResponse.isSuccess) {
                            // On success the view receives the scalar field of the response data.
                            mRootView!!.onUserAddlogo(stringBaseResponse.data?.scalar!!)
                        } else {
                            mRootView!!.showMessage(stringBaseResponse.message)
                        }
                    }

                    // Delegates to ErrorHandleSubscriber, which passes the error to mErrorHandler.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                    }
                })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
