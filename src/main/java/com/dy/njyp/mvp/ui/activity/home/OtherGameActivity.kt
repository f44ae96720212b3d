/*
 * Lists games related to a game id, in one of two modes chosen by the title passed in. show()
 * packs the id and the title, and initData compares the title against a fixed string. On a match,
 * the presenter's may-like refresh, adapter and request are used; any other title uses the
 * company-game ones. Both modes share the same refresh layout and recycler view.
 */
package com.dy.njyp.mvp.ui.activity.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerOtherGameComponent
import com.dy.njyp.di.module.OtherGameModule
import com.dy.njyp.mvp.contract.OtherGameContract
import com.dy.njyp.mvp.presenter.OtherGamePresenter
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import kotlinx.android.synthetic.main.activity_other_game.*

public class OtherGameActivity : BaseActivity<OtherGamePresenter>(), OtherGameContract.View {

    // Game id from the "gameid" extra, sent as the query for whichever mode is chosen.
    var mGameid: String = ""
    // Title from the "tile" extra. It fills the title bar and also selects the mode.
    var mTile: String = ""
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerOtherGameComponent
                .builder()
                .appComponent(appComponent)
                .otherGameModule(OtherGameModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_other_game
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        mGameid = intent.getStringExtra("gameid")
        mTile = intent.getStringExtra("tile")
        initTitle(mTile, "")
        // TextUtils.equals needs an exact match, so a title that differs by any character, or a
        // null title, falls to the company branch.
        if (TextUtils.equals("你可能喜欢玩", mTile)) {
            // This branch attaches refresh before the adapter, and the other branch does the
            // reverse. Each mode attaches both before its request starts.
            mPresenter?.mayLikefresh(refreshLayout)
            mPresenter?.setProbablyLikeGameAdaper(this, rv)
            mPresenter?.getGameMayLike(mGameid)
        } else {
            mPresenter?.setCompanyAdaper(this, rv)
            mPresenter?.companyGamefresh(refreshLayout)
            mPresenter?.getCompanyGame(mGameid)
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

    companion object {
        /**
         * The title decides the mode, so a caller must pass the exact string checked in initData
         * to get the may-like list.
         */
        fun show(context: Context?, gameid: String, tile: String) {
            val bundle = Bundle()
            bundle.putString("gameid", gameid)
            bundle.putString("tile", tile)
            IntentUtil.redirect(context, OtherGameActivity::class.java, false, bundle)

        }
    }
}
