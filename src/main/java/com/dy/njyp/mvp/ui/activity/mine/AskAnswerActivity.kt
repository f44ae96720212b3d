/*
 * Opens a screen for one question-and-answer entry, identified by the id passed to show. The id
 * travels as the "id" intent extra and is copied into mQaId when initData runs. initData also sets
 * the status bar style and title. The layout comes from initView and the presenter from the Dagger
 * component. Messages appear as toasts and killMyself finishes the activity.
 */
package com.dy.njyp.mvp.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerAskAnswerComponent
import com.dy.njyp.di.module.AskAnswerModule
import com.dy.njyp.mvp.contract.AskAnswerContract
import com.dy.njyp.mvp.presenter.AskAnswerPresenter
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

class AskAnswerActivity : BaseActivity<AskAnswerPresenter>(), AskAnswerContract.View {
    /**
     * Empty until initData copies the "id" extra into it.
     */
    var mQaId :String  = ""
    companion object {
        /**
         * Stores id under the key "id", the same key initData reads, so the two must change
         * together.
         */
        public fun show(context: Context,id: String) {
            var bundle: Bundle = Bundle()
            bundle.putString("id", id)
            IntentUtil.redirect(context, AskAnswerActivity::class.java, false, bundle);
        }
    }

    /**
     * Injects this activity from a component whose AskAnswerModule holds this activity as the
     * view.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerAskAnswerComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .askAnswerModule(AskAnswerModule(this))
                .build()
                .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Copied before any other setup step, so later code in this activity can read mQaId.
        mQaId = intent.getStringExtra("id")
        StatusBarUtil.setBlack(this)
        initTitle("关于", null)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_ask_answer
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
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
