/*
 * Shows the list of the user's fans. The presenter owns both the list adapter on rv and the
 * pull-to-refresh on refreshLayout. The list is fetched each time the screen resumes and on retry
 * from the status page. The presenter reports each load through onLoad, which switches the status
 * view among error, empty and content.
 */
package com.dy.njyp.mvp.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerFousComponent
import com.dy.njyp.di.module.FousModule
import com.dy.njyp.mvp.contract.FousContract
import com.dy.njyp.mvp.presenter.FousPresenter
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.widget.state.EmptyCallback
import com.dy.njyp.widget.state.ErrorCallback
import com.dy.njyp.widget.state.PostUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import kotlinx.android.synthetic.main.activity_fous.*

/**
 * 粉丝详情
 */
class FansActivity : BaseActivity<FousPresenter>(), FousContract.View {

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerFousComponent
            .builder()
            .appComponent(appComponent)
            .fousModule(FousModule(this))
            .build()
            .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        initTitle("粉丝", null)
        initLoadView()
        // The adapter is attached here, before onResume starts the first getFans, so loaded data
        // has a list to go into.
        mPresenter?.setFansAdaper(this, rv)
        mPresenter?.fansRefresh(refreshLayout)
    }

    override fun onResume() {
        super.onResume()
        // Refetches each time the screen comes back to the foreground, so changes made elsewhere
        // are picked up.
        mPresenter?.getFans()
    }

    fun initLoadView() {
        needStatus(refreshLayout)
        // The picture and texts shown when the fan list loads with zero entries.
        setLoadView(R.drawable.icon_empty_fans, "暂无粉丝", "尝试发布原创视频可以增加被关注度哦～")
    }

    override fun onLoad(success: Int, size: Int) {
        // 8192: 加载失败；36864: 加载完成
        when (success) {
            8192 -> {
               PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback::class.java)
            }
            36864 -> {
                if (size > 0){
                    PostUtil.postSuccessDelayed(mBaseLoadService)
                }else{
                    PostUtil.postCallbackDelayed(mBaseLoadService, EmptyCallback::class.java)
                }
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
    // Retry from the error or empty page fetches the list again.
    override fun onNetReload(v: View?) {
        super.onNetReload(v)
        mPresenter?.getFans()
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_fous
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    companion object {
        fun show(context: Context?) {
            IntentUtil.redirect(context, FansActivity::class.java, false, null)
        }
    }
}
