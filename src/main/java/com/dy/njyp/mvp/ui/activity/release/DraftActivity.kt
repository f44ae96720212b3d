/*
 * Drafts screen: initData sets the title and its right-hand button, wraps the refresh layout in a
 * load-state view, and lets the presenter attach its adapter to draft_rv. The presenter reports
 * load results through onLoad, which picks the content, empty or error state. Edit mode is kept in
 * the title button's text. editingMode flips between the two labels, enables or dims the delete
 * button, and tells the presenter to enter or leave editing.
 */
package com.dy.njyp.mvp.ui.activity.release

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerDraftComponent
import com.dy.njyp.di.module.DraftModule
import com.dy.njyp.mvp.contract.DraftContract
import com.dy.njyp.mvp.presenter.DraftPresenter
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.widget.state.EmptyCallback
import com.dy.njyp.widget.state.ErrorCallback
import com.dy.njyp.widget.state.PostUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.activity_draft.*

/**
 * 草稿箱
 */
class DraftActivity : BaseActivity<DraftPresenter>(), DraftContract.View {


    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerDraftComponent
                .builder()
                .appComponent(appComponent)
                .draftModule(DraftModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_draft
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        initTitle("草稿箱", "编辑")
        initLoadView()
        // The presenter owns the list adapter; the null-safe call skips setup if injection has not
        // set mPresenter.
        mPresenter?.setfousAdaper(this, draft_rv)
        setOnClickListener()
    }

    /**
     * 初始化缺省页
     */
    fun initLoadView() {
        needStatus(findViewById<SmartRefreshLayout>(R.id.refreshLayout))// 判断是否需要显示State
        setLoadView(0, "暂无草稿", "")
    }

    // Only two codes are handled. With 36864, a size above zero shows content and a size of zero
    // shows the empty page. 8192 shows the error page, and any other code leaves the state
    // unchanged; for example (36864, 0) posts EmptyCallback.
    override fun onLoad(success: Int, size: Int) {
        when (success) {
            36864 -> {
                if (size > 0) {
                    PostUtil.postSuccessDelayed(mBaseLoadService)
                } else {
                    PostUtil.postCallbackDelayed(mBaseLoadService, EmptyCallback::class.java)
                }
            }
            8192 -> PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback::class.java)
            else -> {
            }
        }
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

    private fun setOnClickListener() {
        // Delete clicks are handed to the presenter; only the title button and the editing
        // callback toggle the mode.
        delete.setOnClickListener { mPresenter?.editing() }
        include_more.setOnClickListener { editingMode() }
    }

    fun editingMode() {
        // The current label is the mode flag: text equal to 编辑 means not editing, so renaming
        // either label string breaks the toggle.
        if (TextUtils.equals("编辑", include_more.text.toString())) {
            include_more.text = "取消"
            delete.alpha = 1f
            delete.isEnabled = true
            mPresenter?.editingMode()
        } else {
            delete.alpha = 0.5f
            delete.isEnabled = false
            include_more.text = "编辑"
            mPresenter?.cancelEditingMode()
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    // Lets the presenter flip edit mode through the same path as the title button.
    override fun editing() {
        editingMode()
    }

    companion object {
        fun show(context: Context?) {
            IntentUtil.redirect(context, DraftActivity::class.java, false, null)
        }
    }
}
