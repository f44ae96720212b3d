/*
 * Backs the main login screen with token login, push alias registration, runtime permission
 * requests, slide and rotate animations, and app exit. postLogintoken sends follow_id through the
 * model. On a success flag it hands the LoginBean to the view before saving it with SPULoginUtil;
 * a failed flag shows the server message, and stream errors go to mErrorHandler. addActivity and
 * appExit both act on the injected AppManager. The animation helpers keep no state and only start
 * a one-shot 500 ms animation on the view they are given.
 */
package com.dy.njyp.mvp.presenter

import android.Manifest
import android.app.Activity
import android.app.Application
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation

import cn.jpush.android.api.JPushInterface

import com.dy.njyp.application.BaseApplication
import com.dy.njyp.mvp.contract.LoginContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.LoginBean
import com.dy.njyp.util.PermissionUtils.EasyPermission
import com.dy.njyp.util.PermissionUtils.GrantResult
import com.dy.njyp.util.PermissionUtils.PermissionRequestListener
import com.dy.njyp.util.RxUtils
import com.dy.njyp.util.SPULoginUtil
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class LoginPresenter @Inject constructor(model: LoginContract.Model, rootView: LoginContract.View) :
    BasePresenter<LoginContract.Model, LoginContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager

    fun addActivity(activity: Activity) {
        mAppManager.addActivity(activity)
    }

    /**
     * A null observable from the model means nothing is subscribed and the view gets no callback
     * at all.
     */
    fun postLogintoken(follow_id: String) {
        mModel.postLogintoken(follow_id)?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<LoginBean>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<LoginBean>) {
                    if (stringBaseResponse.isSuccess) {
                        mRootView.onLoginToken(stringBaseResponse.data)
                        SPULoginUtil.saveLogin(stringBaseResponse.data)
                    } else {
                        mRootView.showMessage(stringBaseResponse.message)
                    }
                }
            })
    }

    /**
     * As in the phone presenter, an empty stored id skips alias registration, and 0 is the JPush
     * sequence number.
     */
    fun setAlias() {
        val id = SPULoginUtil.getId()
        if (!id!!.isEmpty()) {
            JPushInterface.setAlias(BaseApplication.getMcontext(), 0, id)
        }
    }

    /**
     * Storage read and write, camera and audio are requested together in one call; the grant and
     * cancel callbacks are empty, so the result is not acted on here.
     */
    fun permisson(context: Activity) {
        EasyPermission.with(context)//宿主把权限申请交给上下文
            .addPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .addPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .addPermissions(Manifest.permission.CAMERA)
            .addPermissions(Manifest.permission.RECORD_AUDIO)
            .request(object : PermissionRequestListener() {
                override fun onGrant(result: Map<String, GrantResult>) {
                    //用户授予了权限
                    //授予结果：  result
                }

                override fun onCancel(stopPermission: String) {

                }
            })
    }

    /**
     * Slides the view horizontally from 40% of the parent's width left of its place back to its
     * place; with a 1000 px parent it starts at a -400 px offset and ends at 0.
     */
    fun translate(v: View) {
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT,
            -0.4f,
            Animation.RELATIVE_TO_PARENT,
            0.0f,
            Animation.RELATIVE_TO_PARENT,
            0.0f,
            Animation.RELATIVE_TO_PARENT,
            0.0f
        )
        animation.setDuration(500)
        animation.setRepeatCount(0)
        // With a repeat count of 0 the reverse mode has no effect, and each animation plays once
        // forward.
        animation.setRepeatMode(Animation.REVERSE)
        v.startAnimation(animation)
    }

    /**
     * Swings the view from -60 degrees to upright around its bottom-left corner (pivot x 0, y 1.0
     * of its own size); a 100x200 view pivots at (0, 200).
     */
    fun rotate(v: View) {
        val animation = RotateAnimation(
            -60f,
            0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            1.0f
        )
        animation.setDuration(500)
        animation.setRepeatCount(0)
        animation.setRepeatMode(Animation.REVERSE)
        v.startAnimation(animation)
    }

    /**
     * Leaves shutdown to AppManager, which finishes the activities it tracks, including those
     * registered through addActivity.
     */
    fun appExit() {
        mAppManager.appExit()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
