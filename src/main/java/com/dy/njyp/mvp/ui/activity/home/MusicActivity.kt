/*
 * Shows a list whose setup the activity leaves entirely to MusicPresenter. initData makes the
 * status bar immersive and hands the recycler view to the presenter's setMyCollectionVideoAdaper.
 * Unlike the other screens here, it extends the framework's BaseActivity directly instead of the
 * app's own.
 */
package com.dy.njyp.mvp.ui.activity.home

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerMusicComponent
import com.dy.njyp.di.module.MusicModule
import com.dy.njyp.mvp.contract.MusicContract
import com.dy.njyp.mvp.presenter.MusicPresenter
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import kotlinx.android.synthetic.main.activity_music.*

public class MusicActivity : BaseActivity<MusicPresenter>(), MusicContract.View {

    // Dagger builds the component with this activity as MusicModule's view, and this fills
    // mPresenter.
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerMusicComponent
                .builder()
                .appComponent(appComponent)
                .musicModule(MusicModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_music
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Uses the immersive status bar, where the other screens here call setBlack.
        StatusBarUtil.setImmersive(this)
        // mPresenter is nullable. If it was not injected, the list is not set up.
        mPresenter?.setMyCollectionVideoAdaper(this, rv)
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

    companion object {
        /**
         * Takes no extras, so it passes a null bundle.
         */
        fun show(context: Context?) {
            IntentUtil.redirect(context, MusicActivity::class.java, false, null)

        }
    }
}
