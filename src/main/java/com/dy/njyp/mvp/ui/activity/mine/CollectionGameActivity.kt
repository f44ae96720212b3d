/*
 * Shows the user's collected games in a list inside a SmartRefreshLayout, with an overlay for the
 * error and empty states. Dagger injects a TopicPresenter bound to this activity as its view.
 * initData then hands the presenter the RecyclerView and the refresh layout, and each onResume
 * asks it to fetch again with "1". The presenter reports back through onLoad, which switches the
 * overlay to content, empty or error.
 */
package com.dy.njyp.mvp.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerTopicComponent
import com.dy.njyp.di.module.TopicModule
import com.dy.njyp.mvp.contract.TopicContract
import com.dy.njyp.mvp.presenter.TopicPresenter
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

class CollectionGameActivity : BaseActivity<TopicPresenter>(), TopicContract.View {

    companion object {
        fun show(context: Context) {
            IntentUtil.redirect(context, CollectionGameActivity::class.java, false, null)
        }
    }

    override fun onNetReload(v: View?) {
        super.onNetReload(v)
        // After the base class handles the reload, this refetches with the same "1" argument that
        // onResume uses.
        mPresenter?.getCollectionGame("1")
    }

    /**
     * Passes this activity into TopicModule and injects mPresenter; each presenter call below goes
     * through mPresenter?., so it does nothing while mPresenter is null.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerTopicComponent
                .builder()
                .appComponent(appComponent)
                .topicModule(TopicModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_topic
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        initTitle("游戏收藏", null)
        initLoadView()
        // Both views are looked up in activity_topic, so that layout has to contain R.id.rv and
        // R.id.refreshLayout.
        mPresenter?.setMyCollectionGameAdaper(this, findViewById<RecyclerView>(R.id.rv))
        mPresenter?.gameRefresh(findViewById<SmartRefreshLayout>(R.id.refreshLayout))
    }

    override fun showLoading() {

    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the list is requested again each time it becomes
        // visible, with freshUtilsPage called before the fetch.
        mPresenter?.freshUtilsPage()
        mPresenter?.getCollectionGame("1")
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

    fun initLoadView() {
        needStatus(findViewById<SmartRefreshLayout>(R.id.refreshLayout))
        setLoadView(R.drawable.icon_collection, "暂无收藏", "看到好内容点击收藏以后他们会出现在这里")
    }

    override fun onLoad(success: Int, size: Int) {
        // 8192: load failed; 36864: load finished, empty state depends on size
        when (success) {
            8192 -> {
                PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback::class.java)
            }
            36864 -> {
                // Example: onLoad(36864, 0) posts EmptyCallback and onLoad(36864, 12) posts
                // success; any code other than 8192 or 36864 leaves the overlay unchanged.
                if (size > 0)
                    PostUtil.postSuccessDelayed(mBaseLoadService)
                else PostUtil.postCallbackDelayed(mBaseLoadService, EmptyCallback::class.java)
            }

        }
    }

}
