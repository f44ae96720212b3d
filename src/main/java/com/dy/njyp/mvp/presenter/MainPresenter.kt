/*
 * Presenter for the main screen. It connects the view contract to the model's update-check and
 * unread-message requests, runtime permission requests, an in-app download with a progress dialog,
 * and a background resource unzip. Network calls go through mModel and are scheduled by
 * RxUtils.applySchedulers; they report data to mRootView on success, or a message through
 * showMessage otherwise. During a download the updater callback writes loadNum and starts a Timer
 * whose task posts message 1 every 500 ms to handler, which copies loadNum into updateDialog.
 * onDestroy cancels that timer and disposes the subscription created by onOpen, while startTask's
 * UnzipTask reports back through onEndTask.
 */
package com.dy.njyp.mvp.presenter

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.TextUtils

import com.dy.njyp.R
import com.dy.njyp.mvp.contract.MainContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.HasBean
import com.dy.njyp.mvp.http.bean.UpdateBean
import com.dy.njyp.util.Interface
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.PermissionUtils.EasyPermission
import com.dy.njyp.util.PermissionUtils.GrantResult
import com.dy.njyp.util.PermissionUtils.PermissionRequestListener
import com.dy.njyp.util.RxUtils
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.widget.view.RxpermissionsDialog
import com.dy.njyp.widget.view.UpdateDialog
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.king.app.updater.AppUpdater
import com.king.app.updater.callback.AppUpdateCallback
import com.lxj.xpopup.XPopup
import com.dalrivio.vebase.UserData
import com.dalrivio.vebase.VeApplication
import com.dalrivio.vebase.task.UnzipTask

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class MainPresenter @Inject
/**
 * Implementing UnzipTask.IUnzipViewCallback lets the presenter itself receive getContext,
 * onStartTask and onEndTask from the task created in startTask.
 */
constructor(model: MainContract.Model, rootView: MainContract.View) : BasePresenter<MainContract.Model, MainContract.View>(model, rootView),
    UnzipTask.IUnzipViewCallback {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader
    @Inject
    lateinit var mAppManager: AppManager

    // Holds only the subscription from onOpen, so onDestroy can dispose it if the scan is still
    // running.
    private var mDisposable: Disposable? = null
    // Download percentage written by the updater callback and read by handler on each timer tick,
    // so the dialog always shows the latest value rather than every value.
    internal var loadNum: Int=0
    internal var updateDialog: UpdateDialog? = null
    // Created on the first progress callback; cancelled at 100%, on error, on finish, or in
    // onDestroy.
    internal var timer: Timer? = null
    // Assigned in init; resourceReady and onEndTask dereference it with !!, so they depend on
    // getInstance returning non-null.
    private var mUserData: UserData? = null

    fun getUpdate() {
        // If getUpdate() returns null, no request is made and the view is never notified.
        val observable = mModel.getUpdate()?.compose(RxUtils.applySchedulers<BaseResponse<UpdateBean>>(mRootView))
        observable?.subscribe(object :
            ErrorHandleSubscriber<BaseResponse<UpdateBean>>(mErrorHandler) {
            override fun onNext(updateBeanBaseResponse: BaseResponse<UpdateBean>) {
                if (updateBeanBaseResponse.isSuccess) {
                    mRootView.onUpdate(updateBeanBaseResponse.data)
                } else {
                    mRootView.showMessage(updateBeanBaseResponse.message)
                }
            }
        })
    }


    fun getHasMessage() {
        // Without a stored user id there is nothing to query, so the request is skipped silently.
        if (TextUtils.isEmpty(SPULoginUtil.getId()))
        {
            return
        }
        val observable = mModel.getHasMessage(SPULoginUtil.getId())?.compose(RxUtils.applySchedulers<BaseResponse<HasBean>>(mRootView))
        observable?.subscribe(object :
            ErrorHandleSubscriber<BaseResponse<HasBean>>(mErrorHandler) {
            override fun onNext(stringBaseResponse: BaseResponse<HasBean>) {
                if (stringBaseResponse.isSuccess) {
                    mRootView.onHasMessage(stringBaseResponse.data.ishas)
                } else {
                    mRootView.showMessage(stringBaseResponse.message)
                }
            }
        })
    }

    fun AppUpdater(context: Activity) {
        updateDialog = UpdateDialog(context, R.style.CustomConfirmDialog)
        // The dialog is built here, before the first handler tick, because that tick calls
        // setTextViewText and setProgressBar before show().
        updateDialog!!.onCreate(null)
        if (updateDialog != null) {
            // Non-cancelable, so the user cannot dismiss the progress while the download runs.
            updateDialog!!.setCancelable(false)
        }
        val appUpdater = AppUpdater.Builder()
                .setUrl(SPULoginUtil.getUrl())//设置下载Url
                .setShowNotification(true)//设置显示通知栏
                .setNotificationIcon(R.drawable.icon_launcher)//设置通知栏图标
                .build(context)
        // Local flag captured by the callback so the Timer starts only once, on the first progress
        // event.
        var isStart=true
        appUpdater.setUpdateCallback(object : AppUpdateCallback() {
            override fun onProgress(progress: Long, total: Long, isChange: Boolean) {
              if (isStart)
              {
                  isStart=false
                  timer= Timer()
                  // Zero delay and a 500 ms period refresh the dialog twice a second however often
                  // onProgress fires; the task goes through sendMsg because TimerTask runs on the
                  // timer's own thread.
                  timer!!.schedule(
                  object : TimerTask() {
                      override fun run() {
                          sendMsg(1)
                      }
                  }, 0, 500)
              }
                // Float division then rounding: 512 of 1024 gives 50, while 1023 of 1024 gives
                // 99.9, which rounds to 100, so the dialog can close just before the last bytes
                // arrive.
                loadNum = java.lang.Math.round(1.0f * progress.toFloat() / total * 100)
                if (loadNum >= 100) {
                    //下载完成
                    timer!!.cancel()
                    if (updateDialog != null)
                    {
                        if (updateDialog!!.isShowing) {
                            updateDialog!!.dismiss()
                        }
                    }
                }
            }
            override fun onError(e: Exception) {
                // An error stops the ticks and hides the dialog without checking isShowing.
                timer?.cancel()
                updateDialog?.dismiss()
            }
            override fun onFinish(file: File) {
                // Repeats the cleanup so the timer and dialog are closed even if progress never
                // reached 100.
                timer?.cancel()
                if (updateDialog != null)
                {
                    if (updateDialog!!.isShowing) {
                        updateDialog!!.dismiss()
                    }
                }
            }
        }).start()
    }
    // Built with the no-argument Handler constructor, so it uses the looper of the thread that
    // constructs the presenter; the dialog updates in handleMessage depend on that being the main
    // thread.
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 ->                 //下载中
                    if (updateDialog != null) {
                        updateDialog!!.setTextViewText("下载进度 $loadNum%")
                        updateDialog!!.setProgressBar(loadNum)
                        // Calling show() on every tick makes the dialog appear on the first tick
                        // without a separate step.
                        updateDialog!!.show()
                    }
            }
        }
    }


    /**
     * 发送消息
     *
     * @param what
     */
    internal fun sendMsg(what: Int) {
       var  msg = Message()
        msg.what = what
        handler.sendMessage(msg)
    }



    fun permisson(context: Activity){
        // A destroyed activity cannot host a permission request, so the method returns early.
        if (context.isDestroyed)
        {
            return
        }
        EasyPermission.with(context)
            .addPermissions(Manifest.permission
                .READ_EXTERNAL_STORAGE)
            .addPermissions(Manifest
                .permission.WRITE_EXTERNAL_STORAGE)
            .request(object : PermissionRequestListener() {
                override fun onGrant(result: Map<String, GrantResult>) {
                }

                override fun onCancel(stopPermission: String) {

                }
            })
    }
    fun permissonPone(context: Activity){
        EasyPermission.with(context).addPermissions(Manifest.permission
            .CAMERA)
                .addPermissions(Manifest.permission
                    .RECORD_AUDIO)
                .request(object : PermissionRequestListener() {
                    override fun onGrant(result: Map<String, GrantResult>) {
                        // A single DENIED entry for CAMERA or RECORD_AUDIO opens the settings
                        // dialog and stops; the view is notified only when no entry is denied.
                        for ((key, value) in result) {
                          if (value== GrantResult.DENIED)
                          {
                              outLoginDialog(context)
                              return
                          }
                        }
                        mRootView.permissionRequestListener()
                    }
                    override fun onCancel(stopPermission: String) {

                    }
                })
    }

    /**
     * 权限被拒绝时弹出对话框，引导进入应用设置页
     */
    fun outLoginDialog(  mcontext:Activity) {
        val dialog =  RxpermissionsDialog(mcontext, object : Interface.notiysure {
            override fun onSure() {
                // Opens this app's details page in system settings so the user can grant
                // permissions by hand.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", mcontext.packageName, null)
                intent.data = uri
                mcontext.startActivity(intent)
            }

            override fun dismiss() {

            }

        })
        XPopup.Builder(mcontext)
                .dismissOnBackPressed(true)
                .navigationBarColor(mcontext.resources.getColor(R.color.c_000000))
                .asCustom(dialog).show()
    }

    fun onOpen( context: Context) {
        //开启异步线程，耗时操作，在子线程
        Observable.create(object : ObservableOnSubscribe<String> {
            //这里填写了ObservableOnSubscribe 就有下面这个方法
            override fun subscribe(emitter: ObservableEmitter<String>) {
                // Runs on the io thread; nothing is emitted and only completion is signalled, so
                // the observer's callbacks do nothing with data.
                MvpUtils.getAllAppNamesPackages(context)
                emitter.onComplete()
            }
        })
                .subscribeOn(Schedulers.io()) //在io线程执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        // Stored so onDestroy can cancel the scan if the screen closes first.
                        mDisposable = d
                    }
                    override fun onNext(it: String) {
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {
                    }

                });
    }
    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so it no longer posts messages to handler after the presenter is
        // destroyed.
        timer?.cancel()
        if (mDisposable != null) {
            if (!mDisposable!!.isDisposed) {
                mDisposable!!.dispose()
            }
        }
    }


    fun appExit() {
        mAppManager.appExit()
    }


    init {
        mUserData = UserData.getInstance(VeApplication.context())
    }
    /**
     * 是否资源准备完毕
     * @return
     */
    fun resourceReady(): Boolean {
       // Returns the flag that onEndTask sets after a successful unzip.
       return mUserData!!.isResourceReady
    }

    fun startTask() {
        val unzipTask = UnzipTask(this)
        // "resource" is passed as the task argument; the outcome arrives later through onEndTask.
        unzipTask.execute("resource")
    }

    override fun getContext(): Context {
       // Supplies the application context, so the unzip task does not keep a reference to an
       // Activity.
       return  VeApplication.context();
    }

    override fun onStartTask() {}

    override fun onEndTask(result: Boolean) {
        if (result) {
            // Only success marks the resources ready; on failure the flag is left unchanged, but
            // the view is still notified with the result.
            mUserData!!.isResourceReady=true
        }
        mRootView.onEndTask(result)
    }
}
