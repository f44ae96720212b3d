/*
 * Shows the user's follow list. Once Dagger has injected the presenter, initData sets the status
 * bar, title and load view, then gives the presenter the rv list and the refreshLayout. On each
 * onResume or network reload the presenter is asked for data and its refresh helper is reset to
 * page 1. The presenter answers through onLoad, which switches the load view between the error,
 * empty and content states.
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

/**
 * 我的-关注
 */
class FollowActivity : BaseActivity<FousPresenter>(), FousContract.View {

    /**
     * Picks the load view from the presenter's result code and page count, and any code other than
     * the two below leaves the view unchanged. For example, code 36864 with page 0 shows the empty
     * view, while the same code with page 3 shows the content.
     */
    override fun onLoad(load: Int, page: Int) {
        when (load) {
            // load error
            8192 -> {
                PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback::class.java)
            }

            // load success
            36864 -> {
                if (page > 0)
                    PostUtil.postSuccessDelayed(mBaseLoadService)
                else PostUtil.postCallbackDelayed(mBaseLoadService, EmptyCallback::class.java)
            }
        }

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
        initTitle("关注", null)
        initLoadView()
        // The adapter is attached before the refresh layout is wired, and both take views looked
        // up in R.layout.activity_fous.
        mPresenter?.setFollowAdaper(this, findViewById(R.id.rv))
        mPresenter?.followRefresh(findViewById(R.id.refreshLayout))
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.getFollow()
        // This runs on every return to the screen, so the list is fetched again with paging
        // restarted at 1.
        mPresenter?.followfreshUtils?.setPage(1)
    }

    companion object {
        fun show(context: Context?) {
            IntentUtil.redirect(context, FollowActivity::class.java, false, null)
        }
    }

    override fun onNetReload(v: View?) {
        super.onNetReload(v)
        mPresenter?.getFollow()
        mPresenter?.followfreshUtils?.setPage(1)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_fous
    }

    fun initLoadView() {
        needStatus(findViewById(R.id.refreshLayout))
        setLoadView(
            R.drawable.icon_follow,
            "暂无关注",
            "还没有关注任何人呢,去关注一些有趣的人吧～"
        )
    }


}
