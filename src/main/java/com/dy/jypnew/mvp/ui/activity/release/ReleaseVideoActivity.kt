/*
 * Screen for publishing a video: it injects a ReleaseVideoPresenter, sets dark status-bar content
 * and registers with the default EventBus when subscriber methods exist. While the presenter
 * works, showLoading and hideLoading put up and take down a CustomDialog whose text reads
 * "publishing". Messages appear as toasts, and killMyself finishes the activity.
 */
package com.dy.jypnew.mvp.ui.activity.release

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dy.jypnew.R
import com.dy.jypnew.di.component.DaggerReleaseVideoComponent
import com.dy.jypnew.di.module.ReleaseVideoModule
import com.dy.jypnew.mvp.contract.ReleaseVideoContract
import com.dy.jypnew.mvp.presenter.ReleaseVideoPresenter
import com.dy.jypnew.util.CustomDialog
import com.dy.jypnew.util.IntentUtil
import com.dy.jypnew.util.StatusBarUtil
import com.dy.jypnew.util.ToastUtil
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ReleaseVideoActivity: BaseActivity<ReleaseVideoPresenter>(),
    ReleaseVideoContract.View {

    private var mcover = "http://img2.cdn.example/images/202104/156077f22cf3c29.png"

    companion object{
        fun show(context: Context) {
            IntentUtil.redirect(context, ReleaseVideoActivity::class.java, false, null)
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerReleaseVideoComponent
            .builder()
            .appComponent(appComponent)
            .releaseVideoModule(ReleaseVideoModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_release_video
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        // EventBus.register throws when a class has no @Subscribe methods. So this registers only
        // if some public method, inherited ones included, carries the annotation and the activity
        // isn't already registered, which also stops repeated initData calls from registering
        // twice.
        if (!EventBus.getDefault().isRegistered(this) &&
            javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }) {
            EventBus.getDefault().register(this);
        }
    }

    override fun showLoading() {
        // Each call builds a new dialog and stores it in customDialog, so hideLoading closes the
        // one from the latest call.
        customDialog = CustomDialog(this, "正在发布", R.drawable.ic_loading)
        customDialog?.show()
    }

    override fun hideLoading() {
        // Does nothing when showLoading has never run, because customDialog is then still null.
        customDialog?.dismiss()
    }

    override fun showMessage(message: String) {
        ToastUtil.toast(message)
    }

    override fun launchActivity(intent: Intent) {
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        finish()
    }

    /**
     * Holds the dialog created by the last showLoading; it stays null until then.
     */
    var customDialog: CustomDialog? = null

    override fun uploadVideo(tosKey: String, videoId: String) {

    }

    override fun mReleaseAdapter(
        name: String,
        chatIndexesEntity: MultiItemEntity
    ) {

    }

    override fun postUpload() {

    }

    override fun onUserAddlogo(videoId: String, scalar: String) {

    }

    private var sStart = 0
    private var sEnd = 0



}
