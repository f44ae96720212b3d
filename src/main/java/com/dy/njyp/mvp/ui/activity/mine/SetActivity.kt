/*
 * Settings screen. Its rows open other screens, and it shows and clears the local cache and
 * download tasks. Logout goes through a confirmation popup, and a separate row opens the account
 * cancellation reminder screen. After a cancellation, the presenter calls onCancallation, which
 * posts an empty string on the "mainactivity" event, clears the saved user info, opens login and
 * finishes this screen. showLoading and hideLoading share the customDialog field. mDisposable
 * holds a timer subscription, which onDestroy disposes.
 */
package com.dy.njyp.mvp.ui.activity.mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.arialyy.aria.core.Aria
import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerSetComponent
import com.dy.njyp.di.module.SetModule
import com.dy.njyp.mvp.contract.SetContract
import com.dy.njyp.mvp.http.bean.SetBean
import com.dy.njyp.mvp.presenter.SetPresenter
import com.dy.njyp.mvp.ui.activity.MainActivity
import com.dy.njyp.mvp.ui.activity.login.LoginActivity
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.CustomDialog
import com.dy.njyp.util.DataCleanManager
import com.dy.njyp.util.EventBusUtils
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.Interface
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.widget.view.OutLoginDialog
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.lxj.xpopup.XPopup
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

//设置
class SetActivity : BaseActivity<SetPresenter>(), SetContract.View{
    /**
     * Only the dialog from the latest showLoading is kept here, so hideLoading dismisses that one
     * alone.
     */
    var customDialog: CustomDialog? = null
    override fun onSet(setBean: SetBean) {
    }

    override fun onLoad(success: Int, page: Int) {
    }

    companion object {
        fun show(context: Context?) {
            IntentUtil.redirect(context, SetActivity::class.java, false, null)
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSetComponent.builder().appComponent(appComponent).setModule(SetModule(this)).build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_set
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        initTitle("设置", null)
        setOnClickListener()
    }

    /**
     * The event is posted before the user info is cleared. finish() then removes this screen, so
     * pressing back from login does not come back here.
     */
    override fun onCancallation() {
        EventBusUtils<String>().post("mainactivity", "")
        SPULoginUtil.clearUSerInfo()
        LoginActivity.show(this)
        finish()
    }

    override fun showLoading() {
        customDialog = CustomDialog(this, "正在清理", R.drawable.ic_loading)
        customDialog?.show()
    }

    override fun hideLoading() {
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
     * The cache size label is read only once, when the listeners are set. After that, only the
     * clear row changes it, by setting it to "0KB".
     */
    fun setOnClickListener() {
        findViewById<ConstraintLayout>(R.id.security).setOnClickListener { AccountBindingActivity.show(this@SetActivity) }
        findViewById<ConstraintLayout>(R.id.setnotice).setOnClickListener { CollectionActivity.show(this@SetActivity) }
        findViewById<ConstraintLayout>(R.id.notice).setOnClickListener { NoticeActivity.show(this@SetActivity) }
        findViewById<ConstraintLayout>(R.id.help).setOnClickListener { HelpfeedbackkActivity.show(this@SetActivity) }
        findViewById<ConstraintLayout>(R.id.about).setOnClickListener { AboutActivity.show(this@SetActivity) }
        findViewById<ConstraintLayout>(R.id.recommend).setOnClickListener { }

        findViewById<TextView>(R.id.outline).setOnClickListener {
            outLoginDialog(this, "退出登录")
        }

        findViewById<TextView>(R.id.clear_text).text = getcacheSize()

        // Clears in this order: saved download data, then all Aria download tasks, then the cache
        // directories. The label is then set to "0KB" rather than measured again.
        findViewById<ConstraintLayout>(R.id.clear).setOnClickListener {
            SPULoginUtil.setDownDataNull()
            //删除任务
            Aria.download(this).removeAllTask(true)
            DataCleanManager.clearAllCache(this)
            ToastUtil.toast("已清除")
            this.findViewById<TextView>(R.id.clear_text).text = "0KB"
        }
        // Only opens the reminder screen. This activity stays open until onCancallation or
        // killMyself finishes it.
        findViewById<TextView>(R.id.cancellation).setOnClickListener {
            LogoutReminderActivity.show(this)
        }
    }

    /**
     * Timer subscription kept so onDestroy can dispose it and no late completion reaches this
     * destroyed activity's views.
     */
    private var mDisposable: Disposable? = null

    /**
     * On confirm, the popup removes all download tasks, clears the user info, posts the
     * "mainactivity" event and opens MainActivity. It does not finish this activity itself, and
     * its dismiss callback does nothing.
     */
    private fun outLoginDialog(mcontext: Activity, content: String) {
        val outLoginDialog = OutLoginDialog(mcontext, content, object : Interface.notiysure {
            override fun onSure() {
                Aria.download(this).removeAllTask(true)
                SPULoginUtil.clearUSerInfo()
                EventBusUtils<String>().post("mainactivity", "")
                MainActivity.show(mcontext)
            }

            override fun dismiss() {

            }
        })
        // The XPopup closes on the back button and colours the navigation bar from
        // R.color.c_000000.
        XPopup.Builder(this)
                .dismissOnBackPressed(true)
                .navigationBarColor(resources.getColor(R.color.c_000000))
                .asCustom(outLoginDialog)
                .show()
    }

    /**
     * Any exception while measuring yields "", so the label is left blank instead of the screen
     * failing.
     */
    private fun getcacheSize(): String {
        var cacheSize = ""
        try {
            cacheSize = DataCleanManager.getTotalCacheSize(this)
        } catch (e: Exception) {
            cacheSize = ""
        }
        return cacheSize
    }

    private fun verify() {
        val second = 1
        //取消上次的任务，重新发起新的订阅
        if (mDisposable != null) {
            mDisposable?.dispose()
        }
        //[0,second] 总数为second+1的Observable，从0依次发射到second
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(second + 1L)
                .map { second - it } //指定发射顺序,从second到0
                .observeOn(AndroidSchedulers.mainThread()) //设置接收线程为主线程，接收处理
                .doOnSubscribe { d ->
                    mDisposable = d
                }
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        mDisposable = d
                    }

                    override fun onNext(aLong: Long) {}
                    override fun onComplete() {
                        //清除缓存
                        SPULoginUtil.setDownDataNull()
                        //删除任务
                        Aria.download(this).removeAllTask(true)
                        DataCleanManager.clearAllCache(this@SetActivity)
                        ToastUtil.toast("已清除")
                        this@SetActivity.findViewById<TextView>(R.id.clear_text).text = "0KB"

                        hideLoading()
                    }

                    override fun onError(e: Throwable) {}
                })
    }

    /**
     * Disposing here stops any pending timer emissions after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mDisposable != null) {
            mDisposable!!.dispose()
        }
    }



}
