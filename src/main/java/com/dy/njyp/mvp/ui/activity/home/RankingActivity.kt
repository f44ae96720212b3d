/*
 * Shows a ranking screen for one tag id. show() stores the id under "tagsId", and initData reads
 * it, sets up the load-state view, a fixed banner image, the list adapter and the refresh layout,
 * then requests the ranking. The presenter calls back onRanking, which reveals and fills the
 * header, and onLoad, which switches between content, empty and error states. onNetReload repeats
 * the request with the same id.
 */
package com.dy.njyp.mvp.ui.activity.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerRankingComponent
import com.dy.njyp.di.module.RankingModule
import com.dy.njyp.mvp.contract.RankingContract
import com.dy.njyp.mvp.http.bean.RankingBean
import com.dy.njyp.mvp.presenter.RankingPresenter
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.widget.state.EmptyCallback
import com.dy.njyp.widget.state.ErrorCallback
import com.dy.njyp.widget.state.PostUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import kotlinx.android.synthetic.main.activity_ranking.*

/**
 * 排行榜
 */
class RankingActivity : BaseActivity<RankingPresenter>(), RankingContract.View {
    companion object {
        fun show(context: Context?, tagsId: String) {
            val bundle = Bundle()
            // The key must match the one initData reads.
            bundle.putString("tagsId", tagsId)
            IntentUtil.redirect(context, RankingActivity::class.java, false, bundle)
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        // Injects mPresenter with a module that holds this view; this must run before initData
        // uses it.
        DaggerRankingComponent.builder().appComponent(appComponent).rankingModule(RankingModule(this)).build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_ranking
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setImmersive(this)
        // The !! throws if the extra is missing, so start this screen through show().
        mTagsId = intent.getStringExtra("tagsId")!!
        // Must come before the request, so onLoad can post to mBaseLoadService.
        initLoadView()
        GlideUtils.getInstance().display(this, tile_img, R.drawable.icon_rankbg)
        mPresenter?.setMyCollectionGameAdaper(this, rv)
        mPresenter?.gameRefresh(refreshLayout)
        // Issued after the adapter and refresh layout are wired, so the results have a list to
        // fill.
        mPresenter?.getGameRank(mTagsId)
        include_back.setOnClickListener { finish() }
    }

    // Empty until initData runs; onNetReload skips the request while it is empty.
    var mTagsId = ""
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

    fun initLoadView() {
        // The status view wraps refreshLayout here, not the list itself.
        needStatus(refreshLayout)
        setLoadView(0, "暂无内容", "")
    }

    override fun onLoad(success: Int, size: Int) {
        when (success) {
            // Code 8192 shows the error view; 36864 shows content when size is above 0 and the
            // empty view when it is 0; other codes change nothing.
            8192 -> PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback::class.java)
            36864 -> {
                when {
                    size > 0 -> PostUtil.postSuccessDelayed(mBaseLoadService)
                    else -> PostUtil.postCallbackDelayed(mBaseLoadService, EmptyCallback::class.java)
                }
            }
        }
    }

    override fun onRanking(rankingBean: RankingBean) {
        // The header stays hidden until the first ranking arrives.
        rankinglist.visibility = View.VISIBLE
        tile.text = MvpUtils.isEmpty(rankingBean.rank.name)
        tile_time.text = MvpUtils.isEmpty(rankingBean.rank.time)
        tile_time2.text = MvpUtils.isEmpty(rankingBean.rank.time2)
    }

    override fun onNetReload(v: View?) {
        super.onNetReload(v)
        // Retries only when a tag id is known.
        if (!TextUtils.isEmpty(mTagsId)) {
            mPresenter?.getGameRank(mTagsId)
        }
    }

}
