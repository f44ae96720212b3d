/*
 * Runs the interest-picking step of login. It hands the list view to the presenter, asks it to
 * load the options, and then reacts to what the presenter reports back: the selection count and a
 * successful save. The caller's callback is kept in a static companion field set by show() before
 * launch. Skip reports true to it, a successful save reports false, and the close button reports
 * nothing. Submitting is only possible once at least 3 interests are selected.
 */
package com.dy.njyp.mvp.ui.activity.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerInterestComponent
import com.dy.njyp.di.module.InterestModule
import com.dy.njyp.mvp.contract.InterestContract
import com.dy.njyp.mvp.presenter.InterestPresenter
import com.dy.njyp.util.CustomDialog
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.Interface
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

/**
 * 选择兴趣
 */
class InterestActivity : BaseActivity<InterestPresenter>(), InterestContract.View {
    companion object {
        /**
         * Held statically across instances, so each show() call replaces the callback from any
         * earlier one.
         */
        var mLogin: Interface.login? = null       //保存/跳过
        fun show(context: Context, login: Interface.login? = null) {
            mLogin = login
            IntentUtil.redirect(context, InterestActivity::class.java, false, null)
        }
    }

    var customDialog: CustomDialog? = null
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerInterestComponent //如找不到该类,请编译一下项目
            .builder()
            .appComponent(appComponent)
            .interestModule(InterestModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_interest //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        // The adapter is bound to the rv list before the options are requested.
        mPresenter?.setIntereAdaper(this, findViewById(R.id.rv))
        mPresenter?.getGameOrder()
        setOnClickListener()
    }

    /**
     * 事件处理
     */
    private fun setOnClickListener() {
        //保存
        findViewById<TextView>(R.id.submit).setOnClickListener {
            // Saving is left to the presenter; on success it calls back into noSaveTags().
            mPresenter?.getSaveTags()
        }
        //跳过
        findViewById<TextView>(R.id.include_more).setOnClickListener {
            // Skip tells the caller true, the same value the login screen uses for back and
            // cancel.
            mLogin?.onLogin(true)
            finish()
        }
        //关闭
        findViewById<ImageView>(R.id.include_back).setOnClickListener {
            // Closing finishes without calling mLogin, so the caller gets no result.
            finish()
        }
    }

    /**
     * 兴趣选择数量
     */
    override fun onChosenub(size: Int) {
        // For example, with size 2 the submit button is hidden and submit_no reads
        // "至少选择3个兴趣(2/3)"; with size 3 or more, only submit is shown.
        if (size >= 3) {
            findViewById<TextView>(R.id.submit).visibility = View.VISIBLE
            findViewById<TextView>(R.id.submit_no).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.submit).visibility = View.GONE
            findViewById<TextView>(R.id.submit_no).visibility = View.VISIBLE
            findViewById<TextView>(R.id.submit_no).text = "至少选择3个兴趣" + "($size/3)"
        }
    }

    /**
     * 保存兴趣成功
     */
    override fun noSaveTags() {
        // Reports false, the value the login flow also uses after a token login that needs no
        // interest step.
        mLogin?.onLogin(false)
        // Sets the stored login flag to "1" before closing, matching what LoginActivity does on
        // token login.
        SPULoginUtil.setIsLogin("1")
        finish()
    }


    override fun showLoading() {
        // Each call builds a new dialog and keeps only the latest reference, which hideLoading()
        // dismisses.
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
}
