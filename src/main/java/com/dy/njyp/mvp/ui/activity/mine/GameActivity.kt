/*
 * Hosts the game management screen. After Dagger injects the presenter, initData sets the status
 * bar and title and hands the presenter the mine_tl_6 tab layout and the viewpager. The loading
 * hooks and onMyGame are empty, so this screen shows no loading indicator and ignores MyGameBean
 * results.
 */
package com.dy.njyp.mvp.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerGameComponent
import com.dy.njyp.di.module.GameModule
import com.dy.njyp.mvp.contract.GameContract
import com.dy.njyp.mvp.http.bean.MyGameBean
import com.dy.njyp.mvp.presenter.GamePresenter
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

/**
 * 游戏管理
 */
class GameActivity : BaseActivity<GamePresenter>(), GameContract.View {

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

    /**
     * Builds the Dagger component from the app component and a GameModule holding this activity as
     * the view, then injects this activity.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerGameComponent
                .builder()
                .appComponent(appComponent)
                .gameModule(GameModule(this))
                .build()
                .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        initTitle("游戏管理", null)
        mPresenter?.initview(this, findViewById(R.id.mine_tl_6), findViewById(R.id.viewpager))
    }

    override fun onMyGame(myGameBean: MyGameBean) {

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_game
    }

    companion object {
        /**
         * The context is nullable here and is passed through to IntentUtil.redirect as it is.
         */
        fun show(context: Context?) {
            IntentUtil.redirect(context, GameActivity::class.java, false, null)
        }
    }
}
