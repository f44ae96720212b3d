/*
 * Drives two paged score lists, the current user's and another user's, and starts apk downloads
 * from the second list. Each list needs two setup calls before data arrives: refresh or
 * otherScorerefresh binds a RefreshUtils pager to a SmartRefreshLayout, and setAdaper or
 * setOtherScoreAdaper creates the adapter. getScore and getOtherScore then fetch a page from the
 * model, replacing the list on page "1" and appending on later pages, and report page-one results
 * to the view through onLoad. downAppother tracks running downloads in the shared
 * Constants.Urllist and updates the item's label as the download advances.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import android.content.Context
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.dy.njyp.R
import com.dy.njyp.adapter.OtherScoreAdapter
import com.dy.njyp.adapter.ScoreAdapter
import com.dy.njyp.common.Constants
import com.dy.njyp.mvp.contract.ScoreContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.MyScoreBean
import com.dy.njyp.mvp.http.bean.OtherScoreBean
import com.dy.njyp.mvp.ui.activity.home.GameDetailsActivity
import com.dy.njyp.mvp.ui.activity.home.ScorEvaluationActivity
import com.dy.njyp.util.Interface
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.RefreshUtils
import com.dy.njyp.util.RxUtils
import com.dy.njyp.widget.view.SpacesItemDecoration
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.king.app.updater.AppUpdater
import com.king.app.updater.callback.AppUpdateCallback
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

import java.io.File

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@FragmentScope
class ScorePresenter @Inject constructor(model: ScoreContract.Model, rootView: ScoreContract.View) : BasePresenter<ScoreContract.Model, ScoreContract.View>(model, rootView) {
    /**
     * Pager for the other-user list, set by otherScorerefresh; until then every pager call in
     * getOtherScore is skipped through the safe calls.
     */
    var OtherScorefreshUtils: RefreshUtils? = null
    /**
     * Pager for the current user's list, set by refresh; getScore tolerates it being null.
     */
    var fabulouReGamefreshUtils: RefreshUtils? = null
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader
    /**
     * Null until setAdaper runs, so setList and addData do nothing if a response arrives first.
     */
    var scoreAdapter: ScoreAdapter? = null
    var otherScoreAdapter: OtherScoreAdapter? = null
    /**
     * Holds only the most recent updater; each downAppother call replaces it.
     */
    var mOtherAppUpdater: AppUpdater? = null
    /**
     * Last non-empty user id given to getOtherScore; the pager callbacks pass an empty id so they
     * reuse this one.
     */
    var mId = ""

    /**
     * Page numbers travel as strings; page "1" also resets the pager's page to 1, so later
     * load-more counts restart from there.
     */
    fun getScore(page: String = "1") {
        if (TextUtils.equals("1", page)) {
            fabulouReGamefreshUtils?.setPage(1)
        }
        mModel.getScore(page)
                ?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<MyScoreBean>>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<MyScoreBean>) {
                        if (stringBaseResponse.isSuccess) {

                            // The pager gets the returned item count whether the page is the first
                            // or a later one.
                            fabulouReGamefreshUtils?.finishRefreshandLoadMore(stringBaseResponse.data.score.size)

                            // Page "1" replaces the list and clears the no-more-data state so
                            // loading more works again; any other page, for example "3" from
                            // load-more, is appended.
                            if (TextUtils.equals("1", page)) {
                                fabulouReGamefreshUtils?.setresetNoMoreData()
                                // The view gets code 36864 and the count of items on the first
                                // page.
                                mRootView.onLoad(36864, stringBaseResponse.data.score.size)
                                scoreAdapter?.setList(stringBaseResponse.data.score)
                            } else {
                                scoreAdapter?.addData(stringBaseResponse.data.score)
                            }

                        } else {
                            // A response that is not a success stops the load-more spinner and
                            // shows the server's message without changing the list.
                            fabulouReGamefreshUtils?.setfinishLoadMore()
                            mRootView.showMessage(stringBaseResponse.message)
                        }

                    }


                    // super passes the error to RxErrorHandler; only a failed first page reports
                    // 8192 with a count of 0 to the view.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        fabulouReGamefreshUtils?.setfinishLoadMore()
                        if (TextUtils.equals("1", page)) {
                            mRootView.onLoad(8192, 0)
                        }
                    }
                })
    }


    /**
     * Pull-to-refresh is disabled at the end, so only load-more triggers fetches from the layout,
     * with the pager's page turned into a string, for example 2 becomes "2".
     */
    fun refresh(layout: SmartRefreshLayout) {
        fabulouReGamefreshUtils = RefreshUtils()
        fabulouReGamefreshUtils?.refresh(layout, object : Interface.refreshLayout {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                getScore()
            }

            override fun onLoadMore(refreshlayout: RefreshLayout, page: Int) {
                getScore("" + page)
            }
        })

        fabulouReGamefreshUtils?.setEnableRefresh(false)
    }


    /**
     * Sets a vertical list with 24dp spacing, converted to pixels by MvpUtils.dip2px, and routes
     * child clicks by view id.
     */
    fun setAdaper(context: Context, recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        scoreAdapter = ScoreAdapter(R.layout.item_score)
        recyclerView.adapter = scoreAdapter
        val dip2px: Int = MvpUtils.dip2px(24f)
        recyclerView.addItemDecoration(SpacesItemDecoration(dip2px))
        // position indexes the adapter's data directly; game_id is turned into a string before it
        // is passed to the next screen.
        scoreAdapter?.setOnItemChildClickListener(OnItemChildClickListener { adapter, view, position ->

            when (view.id) {
                com.dy.jypnew.R.id.game -> {
                    //游戏
                    GameDetailsActivity.Companion.show(context, scoreAdapter?.data!![position].game_id.toString() + "")

                }
                com.dy.jypnew.R.id.score -> {
                    //评分
                    ScorEvaluationActivity.Companion.show(context, scoreAdapter?.data!![position].game_id.toString() + "")
                }
                R.id.open -> {
                    //打开

                    if (!MvpUtils.jumpApp(context, scoreAdapter?.data!![position].apk_name)) {
                        scoreAdapter?.data!![position]?.setDownloadtext("下载")
                        scoreAdapter?.notifyItemChanged(position)
                    }
                }
            }
        })

    }


    /**
     * Sends the request and ignores the successful response; failures go only to mErrorHandler.
     */
    fun postDown(id: String) {

        mModel.postDown(id)
                ?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                    override fun onNext(mark: BaseResponse<Any>) {

                    }


                })

    }


    /**
     * An empty id keeps the previous mId, which is how refresh and load-more reach the same user
     * without knowing the id.
     */
    fun getOtherScore(id: String, page: String = "1") {
        if (!TextUtils.isEmpty(id)) {
            mId = id
        }
        mModel.getUserScore(mId, page)
                ?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<OtherScoreBean>>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<OtherScoreBean>) {

                        if (stringBaseResponse.isSuccess) {

                            OtherScorefreshUtils?.finishRefreshandLoadMore(stringBaseResponse.data.list.size)

                            // Page "1" replaces the list and sends its size to the view; later
                            // pages are appended.
                            if (TextUtils.equals("1", page)) {

                                mRootView.onLoad(36864, stringBaseResponse.data.list.size)
                                otherScoreAdapter?.setList(stringBaseResponse.data.list)
                            } else {
                                otherScoreAdapter?.addData(stringBaseResponse.data.list)
                            }

                        } else {
                            OtherScorefreshUtils?.setfinishLoadMore()
                            mRootView.showMessage(stringBaseResponse.message)
                        }

                    }


                    // As in getScore, only a failed first page is reported to the view.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        OtherScorefreshUtils?.setfinishLoadMore()
                        if (TextUtils.equals("1", page)) {
                            mRootView.onLoad(8192, 0)
                        }
                    }
                })
    }


    /**
     * Same wiring as refresh, but both callbacks pass an empty id so getOtherScore falls back to
     * mId.
     */
    fun otherScorerefresh(layout: SmartRefreshLayout) {
        OtherScorefreshUtils = RefreshUtils()
        OtherScorefreshUtils?.refresh(layout, object : Interface.refreshLayout {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                getOtherScore("")
            }

            override fun onLoadMore(refreshlayout: RefreshLayout, page: Int) {
                getOtherScore("", "" + page)
            }
        })

        OtherScorefreshUtils?.setEnableRefresh(false)
    }

    /**
     * Same setup as setAdaper, but clicks read from otherScoreAdapter, which downAppother also
     * updates.
     */
    fun setOtherScoreAdaper(context: Context, recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        otherScoreAdapter = OtherScoreAdapter(R.layout.item_score)
        recyclerView.adapter = otherScoreAdapter
        val dip2px: Int = MvpUtils.dip2px(24f)
        recyclerView.addItemDecoration(SpacesItemDecoration(dip2px))
        otherScoreAdapter?.setOnItemChildClickListener(OnItemChildClickListener { adapter, view, position ->

            when (view.id) {
                com.dy.jypnew.R.id.game -> {
                    //游戏
                    GameDetailsActivity.Companion.show(context, otherScoreAdapter?.data!![position].game_id.toString() + "")

                }
                com.dy.jypnew.R.id.score -> {
                    //评分
                    ScorEvaluationActivity.Companion.show(context, otherScoreAdapter?.data!![position].game_id.toString() + "")
                }
                R.id.open -> {
                    //打开

                    if (!MvpUtils.jumpApp(context, otherScoreAdapter?.data!![position].apk_name)) {
                        otherScoreAdapter?.data!![position]?.setDownloadtext("下载")
                        otherScoreAdapter?.notifyItemChanged(position)
                    }
                }
            }
        })

    }


    // Downloads the apk at url and mirrors the progress state on the item at position
    public fun downAppother(context: Context, position: Int, url: String) {
        // Stops with a message when MvpUtils.isEmpty(url) yields an empty string.
        if (TextUtils.isEmpty(MvpUtils.isEmpty(url))) {
            mRootView.showMessage("下载地址不正确")
            return
        }

        // Constants.Urllist is shared and holds URLs that are downloading; a sixth URL is refused
        // when five are listed, and a URL already in the list is refused as a duplicate.
        if (Constants.Urllist.size > 4) {
            mRootView.showMessage("已超出下载量上限")
            return
        } else {
            for (string in Constants.Urllist) {
                if (TextUtils.equals(url, string)) {
                    mRootView.showMessage("不能重复下载")
                    return
                }
            }

        }

        // The URL is recorded before the download starts; onCancel, onError and onFinish each
        // remove it, so the same URL can be tried again.
        Constants.Urllist.add(url)


        // The builder shows a notification with a percentage and installs the apk when the
        // download completes.
        mOtherAppUpdater = AppUpdater.Builder()
                .setUrl(url)
                .setShowNotification(true)
                .setInstallApk(true)
                .setShowPercentage(true)
                .build(context)
                .setUpdateCallback(object : AppUpdateCallback() {

                    // position was captured when downAppother was called, so the label change
                    // targets the row at that index.
                    override fun onStart(s: String?) {
                        super.onStart(s)

                        otherScoreAdapter?.data!![position]?.setDownloadtext("正在下载")
                        otherScoreAdapter?.notifyItemChanged(position)

                    }

                    // On cancel the label goes back to 下载 so the row can start a new download.
                    override fun onCancel() {
                        super.onCancel()
                        Constants.Urllist.remove(url)
                        otherScoreAdapter?.data!![position]?.setDownloadtext("下载")
                        otherScoreAdapter?.notifyItemChanged(position)
                    }

                    override fun onError(e: Exception?) {
                        super.onError(e)
                        Constants.Urllist.remove(url)
                        otherScoreAdapter?.data!![position]?.setDownloadtext("下载")
                        otherScoreAdapter?.notifyItemChanged(position)
                    }

                    // Progress is not shown on the row, which keeps the 正在下载 label until the
                    // download finishes, fails or is cancelled.
                    override fun onProgress(progress: Long, total: Long, isChange: Boolean) {}
                    // A finished download sets the label to 打开, the state an open click acts on
                    // through jumpApp.
                    override fun onFinish(file: File?) {
                        Constants.Urllist.remove(url)
                        otherScoreAdapter?.data!![position]?.setDownloadtext("打开")
                        otherScoreAdapter?.notifyItemChanged(position)
                    }
                })
        // Nothing downloads until start is called on the built updater.
        mOtherAppUpdater?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
