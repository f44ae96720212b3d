/*
 * Lists a developer's other games under the title "开发者其他游戏", using the topic presenter and layout.
 * show() stores the id under "id", and initData reads it back and asks the presenter for that
 * company's games. The list refreshes through the presenter's Refresh and adapter. The loading
 * callbacks do nothing here, so no status view reacts to results.
 */
package com.dy.njyp.mvp.ui.activity.home

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerTopicComponent
import com.dy.njyp.di.module.TopicModule
import com.dy.njyp.mvp.contract.TopicContract
import com.dy.njyp.mvp.presenter.TopicPresenter
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

import kotlinx.android.synthetic.main.activity_topic.*

class DeveloperGameActivity : BaseActivity<TopicPresenter>(), TopicContract.View {


    // Filled from the "id" extra and sent as-is to getCompanyGame.
    var mGameId: String = ""

    companion object {
        fun show(context: Context?, game_id: String) {
            val bundle = Bundle()
            bundle.putString("id", game_id)
            IntentUtil.redirect(context, DeveloperGameActivity::class.java, false, bundle)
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

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        initTitle("开发者其他游戏", null)
        mGameId = intent.getStringExtra("id")
        // Refresh and the adapter are attached to the layout's views before getCompanyGame is
        // called.
        mPresenter?.Refresh(refreshLayout)
        mPresenter?.setCompanyGameAdapter(this, rv)
        mPresenter?.getCompanyGame(mGameId)
    }

    // Load results are not reflected in any status view on this screen.
    override fun onLoad(success: Int, size: Int) {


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
