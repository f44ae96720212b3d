/*
 * Lists the user's collected topics with pull-to-refresh and a load-state view. initData sets up
 * the load state on the refresh layout, then gives the presenter the RecyclerView and the refresh
 * layout. onResume resets the presenter's paging and asks for page "1", so the list reloads each
 * time the screen comes back. The presenter reports each result through onLoad. onLoad switches
 * the load service to content, empty or error.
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

//话题收藏
class TopicActivity : BaseActivity<TopicPresenter>(), TopicContract.View {
    companion object {

        fun show(context: Context) {
            IntentUtil.redirect(context, TopicActivity::class.java, false, null)

        }
    }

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

    /**
     * The load-state view is set up before the presenter receives the list and refresh views.
     */
    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        initTitle("话题收藏", null)
        initLoadView()
        mPresenter?.setMyCollectionTopicAdaper(this, findViewById<RecyclerView>(R.id.rv))
        mPresenter?.fabulouRefresh(findViewById<SmartRefreshLayout>(R.id.refreshLayout))
    }

    /**
     * Runs on every return to the screen, not only the first. The page reset happens first, so the
     * request for "1" starts from a clean paging state.
     */
    override fun onResume() {
        super.onResume()
        mPresenter?.fabulouRefreshPage()
        mPresenter?.getCollectionTopic("1")
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    /**
     * Wraps the refresh layout for load states and sets "暂无内容" as the text for the empty state.
     */
    fun initLoadView() {
        needStatus(findViewById<SmartRefreshLayout>(R.id.refreshLayout))
        setLoadView(0, "暂无内容", "")
    }

    /**
     * A code of 36864 with size 12 shows the content. The same code with size 0 shows
     * EmptyCallback. A code of 8192 shows ErrorCallback, and any other code leaves the current
     * state unchanged.
     */
    override fun onLoad(success: Int, size: Int) {
        when (success) {
            36864 -> {
                if (size > 0) {
                    PostUtil.postSuccessDelayed(mBaseLoadService)
                } else {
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


    override fun launchActivity(intent: Intent) {
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        finish()
    }

    /**
     * Retries by asking for page "1" again. Unlike onResume, it does not reset the presenter's
     * paging first.
     */
    override fun onNetReload(v: View?) {
        super.onNetReload(v)
        mPresenter?.getCollectionTopic("1")
    }
}
