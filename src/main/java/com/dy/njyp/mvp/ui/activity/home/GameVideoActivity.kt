/*
 * Shows the short-video list for one game. show() packs the game id into a bundle, and initData
 * reads it back, gives the injected CollectionVideoPresenter the refresh layout and the recycler
 * view, and asks it to load that game's videos. The presenter reports back through onLoad, which
 * switches the load-state page between error, empty and the real content. The stored id is reused
 * by onNetReload, so a retry fetches the same game.
 */
package com.dy.njyp.mvp.ui.activity.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerCollectionVideoComponent
import com.dy.njyp.di.module.CollectionVideoModule
import com.dy.njyp.mvp.contract.CollectionVideoContract
import com.dy.njyp.mvp.presenter.CollectionVideoPresenter
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.widget.state.EmptyCallback
import com.dy.njyp.widget.state.ErrorCallback
import com.dy.njyp.widget.state.PostUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import kotlinx.android.synthetic.main.activity_collection_video.*

public class GameVideoActivity : BaseActivity<CollectionVideoPresenter>(), CollectionVideoContract.View {

    // Game id read from the "id" extra. It stays empty until initData runs, and onNetReload checks
    // for that before retrying.
    var mGameId: String = ""

    override fun setupActivityComponent(appComponent: AppComponent) {
        // Builds the Dagger graph that fills mPresenter, with this activity as the module's view.
        DaggerCollectionVideoComponent
                .builder()
                .appComponent(appComponent)
                .collectionVideoModule(CollectionVideoModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_collection_video
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        initTitle("游戏短视频", null)
        // Sets up the load-state holder before any request, so onLoad has mBaseLoadService to post
        // into.
        initLoadView()
        mGameId=intent.getStringExtra("id")
        // The refresh and adapter hooks are given to the presenter before getGameVideo starts the
        // first request, so the first results have a list to fill.
        mPresenter?.Refresh(refreshLayout)
        mPresenter?.setAdaper(this, mGameId, collection_video_rv)
        mPresenter?.getGameVideo(mGameId)

    }

    fun initLoadView() {
        // refreshLayout is the view that the load-state pages cover. The empty page uses the video
        // icon and the fixed text passed here.
        needStatus(refreshLayout)
        setLoadView(R.drawable.icon_video_e, "暂无内容", "")
    }

    // 8192: load failed, 36864: load succeeded
    override fun onLoad(success: Int, size: Int) {
        when (success) {
            8192 -> PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback::class.java)
            36864 -> {
                // After a successful load, size picks the page: size 0 posts EmptyCallback, while
                // size 12 shows the content. Codes other than the two handled leave the state
                // unchanged.
                if (size > 0)
                    PostUtil.postSuccessDelayed(mBaseLoadService)
                else
                    PostUtil.postCallbackDelayed(mBaseLoadService, EmptyCallback::class.java)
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

    override fun onNetReload(view: View?) {
        super.onNetReload(view)
        // Skips the retry when no id was read, so an empty id is never sent.
        if (!TextUtils.isEmpty(mGameId))
            mPresenter?.getGameVideo(mGameId)
    }

    companion object {
        /**
         * Stores the id under "id", the same key initData reads.
         */
        fun show(context: Context?, gameid: String) {
            val bundle = Bundle()
            bundle.putString("id",gameid)
            IntentUtil.redirect(context, GameVideoActivity::class.java, false, bundle)

        }
    }
}
