/*
 * Shows the About screen: the app's version and whether an update is flagged, plus links to the
 * user agreement and privacy policy. The update flag, version name, message and type are read from
 * SPULoginUtil. initData reads the flag to colour the status text and reads it again on each click
 * of the update row. If an update is flagged, updataDialg shows a popup whose confirm button hands
 * off to the presenter's AppUpdater. The loading dialog is shared through customDialog:
 * showLoading creates it and hideLoading dismisses it.
 */
package com.dy.njyp.mvp.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerSetComponent
import com.dy.njyp.di.module.SetModule
import com.dy.njyp.mvp.contract.SetContract
import com.dy.njyp.mvp.http.bean.SetBean
import com.dy.njyp.mvp.presenter.SetPresenter
import com.dy.njyp.mvp.ui.activity.login.RichtextActivity
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.CustomDialog
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.Interface
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.widget.view.UpdataDialog
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : BaseActivity<SetPresenter>(), SetContract.View {
    // Null until the first showLoading, which replaces it on every call; hideLoading dismisses
    // whatever it holds.
    var customDialog: CustomDialog? = null

    companion object {
        /**
         * Starts this screen through IntentUtil.redirect with no extras bundle; the context is
         * passed on as given, even if null.
         */
        public fun show(context: Context?) {
            IntentUtil.redirect(context, AboutActivity::class.java, false, null)
        }
    }

    // Builds the Dagger component with a SetModule holding this activity as the view, then injects
    // this activity's fields from it.
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSetComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .setModule(SetModule(this))
                .build()
                .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        initTitle("关于", null)
        // The flag is compared as the text "true". Any other stored value, including null, shows
        // the up-to-date text in grey; the red text appears only when the flag is exactly "true".
        if (TextUtils.equals("true", SPULoginUtil.getUpdate())) {
            tv_update_app.setText("有新版本可更新")
            tv_update_app.setTextColor(Color.parseColor("#F33333"))
        } else {
            tv_update_app.setText("已经是最新版本")
            tv_update_app.setTextColor(Color.parseColor("#8C8C97"))
        }
        // For example, a version name of 1.2.0 is displayed as "v1.2.0".
        tv_ididid.setText("v" + MvpUtils.getVerName(this))
        // The flag is read again on each click rather than reusing the value from initData. A
        // change made while the screen is open therefore decides whether the dialog or the toast
        // appears.
        rl_update_app.setOnClickListener {
            if (TextUtils.equals("true", SPULoginUtil.getUpdate())) {
                updataDialg()
            } else {
                showMessage("已经是最新版本")
            }
        }
        agreement.setOnClickListener {
            RichtextActivity.show(this, "用户服务协议")
        }
        privacy.setOnClickListener {
            RichtextActivity.show(this, "隐私政策")
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_about
    }

    override fun onSet(setBean: SetBean) {

    }

    // Builds a new dialog on every call and keeps it in customDialog so hideLoading can reach it.
    override fun showLoading() {
        customDialog = CustomDialog(this, "正在加载", R.drawable.ic_loading)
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

    override fun onCancallation() {
    }

    override fun onLoad(success: Int, page: Int) {
    }

    // Builds the update dialog from the version name, message and type stored in SPULoginUtil.
    // Confirming calls the presenter's AppUpdater with this activity. XPopup shows the dialog,
    // closes it on back press and sets the navigation bar colour to c_000000.
    fun updataDialg() {
        val maskMenu = UpdataDialog(this, SPULoginUtil.getVerName(), SPULoginUtil.getVerMsg().toString(), SPULoginUtil.getType().toString(), object : Interface.updataMenu {
            override fun onSure() {
                mPresenter?.AppUpdater(this@AboutActivity)
            }
        })
        XPopup.Builder(this)
                .dismissOnBackPressed(true)
                .navigationBarColor(resources.getColor(R.color.c_000000))
                .asCustom(maskMenu).show()
    }
}
