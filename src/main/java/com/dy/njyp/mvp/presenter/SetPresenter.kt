/*
 * Presenter for a settings screen that runs three server requests through the model and an in-app
 * APK download. getSet, addSet and getCancallation each subscribe to a model observable on
 * schedulers from RxUtils, and show the server message on the view when a response is not
 * successful. AppUpdater opens a non-cancelable UpdateDialog and downloads from the URL stored by
 * SPULoginUtil, sharing updateDialog, loadNum and timer with a Handler that redraws the dialog.
 * cancellationDialog asks for confirmation before calling getCancallation, and onDestroy stops the
 * timer.
 */
package com.dy.njyp.mvp.presenter

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Message
import com.dy.njyp.R
import com.dy.njyp.application.BaseApplication
import com.dy.njyp.mvp.contract.SetContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.SetBean
import com.dy.njyp.util.Interface
import com.dy.njyp.util.RxUtils
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.widget.view.OutLoginDialog
import com.dy.njyp.widget.view.UpdateDialog
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.king.app.updater.AppUpdater
import com.king.app.updater.callback.AppUpdateCallback
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import java.io.File
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

@ActivityScope
class SetPresenter @Inject
constructor(model: SetContract.Model, rootView: SetContract.View) : BasePresenter<SetContract.Model, SetContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader
    @Inject
    lateinit var mAppManager: AppManager

    // On success the view gets onLoad and then the data through onSet; on error the base
    // subscriber handles the throwable first, then onLoad is called with other arguments. Only
    // this call uses applySSchedulers.
    fun getSet() {
        mModel.getSet()?.compose(RxUtils.applySSchedulers(mRootView))?.subscribe(object : ErrorHandleSubscriber<BaseResponse<SetBean>>(mErrorHandler) {
            override fun onNext(commonBeanBaseResponse: BaseResponse<SetBean>) {
                if (commonBeanBaseResponse.isSuccess) {
                    mRootView.onLoad(36864, 1)
                    mRootView.onSet(commonBeanBaseResponse.data)
                } else {
                    mRootView.showMessage(commonBeanBaseResponse.message)
                }
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mRootView.onLoad(8192, 0)

            }
        })
    }

    // A successful response triggers no view callback; only a failed response shows its message.
    fun addSet(follow:String,like:String,system:String,comment:String,mention:String) {
        mModel.addSet(follow,like,system,comment,mention)?.compose(RxUtils.applySchedulers(mRootView))?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
            override fun onNext(commonBeanBaseResponse: BaseResponse<Any>) {
                if (!commonBeanBaseResponse.isSuccess) {
                    mRootView.showMessage(commonBeanBaseResponse.message)
                }
            }
        })
    }
    // On success "0" is stored through SPULoginUtil.setIsLogin before onCancallation; onError also
    // calls onCancallation, but without storing that value.
    fun getCancallation() {
        mModel.getCancallation()?.compose(RxUtils.applySchedulers(mRootView))?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
            override fun onNext(commonBeanBaseResponse: BaseResponse<Any>) {
              if (commonBeanBaseResponse.isSuccess) {
                  SPULoginUtil.setIsLogin("0")
                  mRootView.onCancallation(   )
                } else {
                  mRootView.showMessage(commonBeanBaseResponse.message)
                }
            }
            override fun onError(t: Throwable) {
                super.onError(t)
                mRootView.onCancallation(  )

            }
        })
    }

    /**
     * app版本更新
     */
    private var updateDialog: UpdateDialog? = null
    // Last download percentage, written by onProgress and read by the handler.
    private var loadNum = 0
    private var timer: Timer? = null
    // Timer ticks arrive on a background thread and are posted here, so the dialog is updated on
    // the looper of the thread that created this presenter.
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Message 1 is the only one handled; because show is called on every tick, the
                // dialog first appears on the first tick after progress begins.
                1 -> if (updateDialog != null) {
                    updateDialog!!.setTextViewText("下载进度 " + loadNum + "%")
                    updateDialog!!.setProgressBar(loadNum)
                    updateDialog!!.show()
                }
            }
        }
    }

    fun AppUpdater(context: Activity) {
        updateDialog = UpdateDialog(context, R.style.CustomConfirmDialog)
        updateDialog!!.onCreate(null)
        updateDialog?.setCancelable(false)
        // Captured by the callback so that only the first onProgress creates the timer.
        var isStart = true
        AppUpdater.Builder()
                .setUrl(SPULoginUtil.getUrl())
                .setShowNotification(true)
                .setInstallApk(true)
                .setShowPercentage(true)
                .build(BaseApplication.getMcontext())
                .setUpdateCallback(object : AppUpdateCallback() {
                    override fun onProgress(progress: Long, total: Long, isChange: Boolean) {
                        // on the first progress callback, refresh the dialog every 500 ms
                        if (isStart) {
                            isStart = false
                            timer = Timer()
                            timer!!.schedule(object : TimerTask() {
                                override fun run() {
                                    sendMsg(1)
                                }
                            }, 0, 500)
                        }
                        // Float division keeps the ratio from truncating to zero; for example, 512
                        // of 2048 bytes gives 0.25 * 100, which rounds to 25.
                        loadNum = Math.round(progress * 1.0f / total * 100)
                        // At 100 the ticks stop and the dialog closes; onError and onFinish repeat
                        // the same steps, guarded by the null and isShowing checks.
                        if (loadNum >= 100) {
                            timer!!.cancel()
                            if (updateDialog != null && updateDialog!!.isShowing) {
                                updateDialog!!.dismiss()
                            }
                        }
                    }

                    override fun onError(e: Exception) {
                        timer?.cancel()
                        if (updateDialog != null && updateDialog!!.isShowing) {
                            updateDialog!!.dismiss()
                        }
                    }

                    override fun onFinish(file: File) {
                        timer?.cancel()
                        if (updateDialog != null && updateDialog!!.isShowing) {
                            updateDialog!!.dismiss()
                        }
                    }
                }).start()
    }

    // Only onSure starts the cancellation request; the dialog's dismiss callback does nothing.
    fun cancellationDialog(mcontext: Activity, content: String) {
        OutLoginDialog(mcontext, content, object : Interface.notiysure {
            override fun onSure() {
                getCancallation()
            }

            override fun dismiss() {}
        }).show()
    }
    private fun sendMsg(flag: Int) {
        val msg = Message()
        msg.what = flag
        handler.sendMessage(msg)
    }

    // Cancels the timer so it stops posting refresh messages after the presenter is destroyed.
    public override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }
}
