/*
 * Draft box screen that lists drafts in a RecyclerView driven by DraftPresenter and lets the user
 * toggle an editing mode for deleting them. initData sets the title bar, hands draft_rv to the
 * presenter and wires the clicks. From then on, the title bar's right-hand label is the only
 * record of the mode. The presenter reports load results through onLoad, which switches the
 * load-state layer to content, empty or error.
 */
package com.dy.jypnew.mvp.ui.activity.release

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dy.jypnew.R
import com.dy.jypnew.di.component.DaggerDraftComponent
import com.dy.jypnew.di.module.DraftModule
import com.dy.jypnew.mvp.contract.DraftContract
import com.dy.jypnew.mvp.presenter.DraftPresenter
import com.dy.jypnew.mvp.ui.base.BaseActivity
import com.dy.jypnew.util.IntentUtil
import com.dy.jypnew.util.StatusBarUtil
import com.dy.jypnew.util.ToastUtil
import com.dy.jypnew.widget.state.EmptyCallback
import com.dy.jypnew.widget.state.ErrorCallback
import com.dy.jypnew.widget.state.PostUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class DraftActivity: BaseActivity<DraftPresenter>(),
    DraftContract.View {

    companion object{
        fun show(context: Context) {
            IntentUtil.redirect(context, DraftActivity::class.java, false, null)
        }
    }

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
        initTitle("草稿箱","编辑")
        // The presenter owns the adapter; this only passes it the context and the RecyclerView to
        // fill.
        mPresenter?.setfousAdaper(this@DraftActivity,findViewById<RecyclerView>(R.id.draft_rv))
        setOnClickListener()
    }

    /**
     * Hooks refreshLayout into the base class's load-state handling and sets the empty-state text,
     * which reads "no drafts yet".
     */
    fun initLoadView() {
        needStatus(findViewById<SmartRefreshLayout>(R.id.refreshLayout))
        setLoadView(0, "暂无草稿", "")
    }

    override fun onLoad(success: Int, size: Int) {
        // For example, success 36864 with size 3 shows the list, 36864 with size 0 shows
        // EmptyCallback, and 8192 shows ErrorCallback. Any other value leaves the current state
        // unchanged.
        when(success){
            36864 -> {
                if (size>0){
                    PostUtil.postSuccessDelayed(mBaseLoadService)
                }else{
                    PostUtil.postCallbackDelayed(mBaseLoadService, EmptyCallback::class.java)
                }
            }

            8192 -> {
                PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback::class.java)
            }
        }
    }

    override fun showMessage(message: String) {
        ToastUtil.toast(message)
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun launchActivity(intent: Intent) {
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        finish()
    }

    /**
     * View callback that runs the same toggle as tapping include_more, so each call flips the mode
     * once.
     */
    override fun editing() {
        editingMode()
    }

    private fun setOnClickListener(){
        findViewById<TextView>(R.id.delete).setOnClickListener {
            mPresenter?.editing()
        }

        findViewById<TextView>(R.id.include_more).setOnClickListener {
            editingMode()
        }
    }

    fun editingMode(){
        // The include_more label holds the state: while it reads "编辑" (edit), a tap enters
        // editing, sets the label to "取消" (cancel) and makes delete fully opaque and enabled. Any
        // other label leaves editing, dims delete to half opacity and disables it.
        if (TextUtils.equals("编辑",findViewById<TextView>(R.id.include_more).text.toString())){
            findViewById<TextView>(R.id.include_more).text = "取消"
            findViewById<TextView>(R.id.delete).alpha = 1f
            findViewById<TextView>(R.id.delete).isEnabled = true
            mPresenter?.editingMode()
        }else{
            findViewById<TextView>(R.id.delete).alpha = 0.5f
            findViewById<TextView>(R.id.delete).isEnabled = false
            findViewById<TextView>(R.id.include_more).text = "编辑"
            mPresenter?.cancelEditingMode()
        }
    }
}
