/*
 * Shows the user's message list. initData sets the status bar, load view and title, then gives the
 * presenter the refreshLayout and the rv list. On each onResume the presenter is asked for
 * messages. It reports back through onLoad, which switches the load view between the error, empty
 * and content states.
 */
package com.dy.njyp.mvp.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerMessageComponent
import com.dy.njyp.di.module.MessageModule
import com.dy.njyp.mvp.contract.MessageContract
import com.dy.njyp.mvp.presenter.MessagePresenter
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
 * 消息
 */
class MessageActivity : BaseActivity<MessagePresenter>(), MessageContract.View {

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
        DaggerMessageComponent
                .builder()
                .appComponent(appComponent)
                .messageModule(MessageModule(this))
                .build()
                .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        initLoadView()
        initTitle("消息", null)
        // Here the refresh layout is wired before the adapter, the reverse of the follow screen,
        // and both views come from activity_message.
        mPresenter?.refresh(findViewById(R.id.refreshLayout))
        mPresenter?.setMessgeadpter(this, findViewById(R.id.rv))
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, so the list reloads each time. Unlike the
        // follow screen, no page is reset here and there is no onNetReload override.
        mPresenter?.getMessage()
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_message
    }

    companion object {
        fun show(context: Context) {
            IntentUtil.redirect(context, MessageActivity::class.java, false, null)
        }
    }

    fun initLoadView() {
        needStatus(findViewById(R.id.refreshLayout))
        setLoadView(
            R.drawable.icon_message,
            "暂无消息",
            "还没有消息提醒哦快去参与评论互动起来吧～"
        )
    }

    /**
     * Only the two result codes below change the view. For code 36864, a positive page shows the
     * content, while page 0 or a negative value shows the empty view set up in initLoadView.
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
}
