/*
 * Drives two separate paged grids of videos: the user's collected videos and the videos for one
 * game. Each grid is built from an adapter, a RefreshUtils helper and a model request. The view
 * first calls setMyCollectionVideoAdaper or setAdaper to create the adapter, then fabulouRefresh
 * or Refresh to attach pull-to-refresh, whose callbacks request pages through getCollection or
 * getGameVideo. Results come back through RxUtils schedulers into onNext, where page "1" replaces
 * the adapter's list and later pages append to it. Until the setup calls have run, the adapter and
 * helper fields are null, and the null-safe calls simply skip the list and refresh updates.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dy.njyp.R
import com.dy.njyp.adapter.GameAllVideoAdapter
import com.dy.njyp.adapter.VideoAdapter
import com.dy.njyp.mvp.contract.CollectionVideoContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.GameVideoBean
import com.dy.njyp.mvp.http.bean.MyCollectionBean
import com.dy.njyp.mvp.http.bean.TiktokBean
import com.dy.njyp.mvp.ui.activity.home.VideoListsActivity
import com.dy.njyp.util.Interface
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.RefreshUtils
import com.dy.njyp.util.RxUtils
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.widget.view.GridSpacingItemDecoration
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class CollectionVideoPresenter @Inject
constructor(model: CollectionVideoContract.Model, rootView: CollectionVideoContract.View)
    : BasePresenter<CollectionVideoContract.Model, CollectionVideoContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader
    @Inject
    lateinit var mAppManager: AppManager

    // gameVideoAdapter and refreshUtils serve the game grid, while videoAdapter and
    // fabulouRefreshUtils serve the collection grid. All start null and are filled by the setup
    // methods or the setters below.
    private var gameVideoAdapter: GameAllVideoAdapter? = null
    private var refreshUtils: RefreshUtils? = null
    private var fabulouRefreshUtils: RefreshUtils? = null
    private var videoAdapter: VideoAdapter? = null
    // Last non-empty game id given to getGameVideo; refresh and load-more pass an empty id, so
    // this stored one is reused.
    var mGameId: String = ""
    var mPage: Int = 1
    // Requests one page of collected videos; page is compared as text, so only exactly "1"
    // replaces the list, and for example "2" appends.
    fun getCollection(page: String) {
        mModel.getCollection(page)?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<MyCollectionBean>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<MyCollectionBean>) {
                    if (stringBaseResponse.isSuccess()) {
                        if (fabulouRefreshUtils != null) {
                            // Hands the count of returned videos to the helper before the adapter
                            // changes.
                            fabulouRefreshUtils!!.finishRefreshandLoadMore(stringBaseResponse.data.video.size)
                        }
                        if (TextUtils.equals("1", page)) {
                            // Only a first page reports to the view, with 36864 and the item
                            // count; load-more pages only add to what is shown.
                            mRootView.onLoad(36864, stringBaseResponse.data.video.size)
                            videoAdapter?.setList(stringBaseResponse.data.video)
                        } else {
                            videoAdapter?.addData(stringBaseResponse.data.video)
                        }
                    } else {
                        // Both refresh and load-more are finished because either gesture may have
                        // started this request, then the server message is shown.
                        fabulouRefreshUtils?.setfinishRefresh()
                        fabulouRefreshUtils?.setfinishLoadMore()
                        mRootView.showMessage(stringBaseResponse.message)
                    }
                }

                override fun onError(t: Throwable) {
                    // super.onError lets the injected RxErrorHandler handle the failure before the
                    // refresh states are ended.
                    super.onError(t)
                    fabulouRefreshUtils?.setfinishRefresh()
                    fabulouRefreshUtils?.setfinishLoadMore()
                    // A failed first page tells the view with 8192 and a count of 0; failed later
                    // pages only stop loading.
                    if (TextUtils.equals("1", page)) {
                        mRootView.onLoad(8192, 0)
                    }
                }
            })
    }
    // Resets the collection helper to page 1 and clears its no-more-data state; does nothing if
    // fabulouRefresh has not run yet.
    fun fabulouRefreshPage() {
        fabulouRefreshUtils?.setPage(1)
        fabulouRefreshUtils?.setresetNoMoreData()
    }

    fun getFabulouRefreshUtils(): RefreshUtils? {
        return fabulouRefreshUtils
    }

    fun setFabulouRefreshUtils(refreshUtils: RefreshUtils?) {

        fabulouRefreshUtils = refreshUtils
    }

    // Replaces any earlier collection helper with a new one bound to layout, so pull-down reloads
    // page "1" and load-more requests the page number the helper supplies, turned into text, e.g.
    // 3 becomes "3".
    fun fabulouRefresh(layout: SmartRefreshLayout) {
        fabulouRefreshUtils = RefreshUtils()
        fabulouRefreshUtils?.refresh(layout, object : Interface.refreshLayout {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                getCollection("1")
            }

            override fun onLoadMore(refreshlayout: RefreshLayout, page: Int) {
                getCollection("" + page)
            }
        })
    }

    fun getVideoAdapter(): VideoAdapter? {
        return videoAdapter
    }

    fun setVideoAdapter(videoAdapter: VideoAdapter?) {
        this.videoAdapter = videoAdapter
    }

    //收藏视频列表
    fun setMyCollectionVideoAdaper(context: Context?, recyclerView: RecyclerView) {
        // Three columns, with 5 dp spacing converted to pixels.
        recyclerView.layoutManager = GridLayoutManager(context , 3)
        videoAdapter = VideoAdapter(R.layout.item_video)
        recyclerView.adapter = videoAdapter
        recyclerView.addItemDecoration(GridSpacingItemDecoration(3, MvpUtils.dip2px(5f), false))
        videoAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // Repeated fast taps are ignored.
                if (MvpUtils.isFastClick()) return
                try {
                    // Opens the player at the tapped position with the id from SPULoginUtil, the
                    // type "5" and the adapter's whole list; any exception here, including a
                    // failed cast of the list, is only printed.
                    VideoListsActivity.show(context, SPULoginUtil.getId(), "5","", i, videoAdapter?.data as ArrayList<TiktokBean>)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })

    }

    // Fetches a page of videos for a game; an empty game_id keeps the stored mGameId, which is how
    // the refresh callbacks reuse it, and page defaults to "1".
    fun getGameVideo(game_id:String,page:String="1"){
        if (!TextUtils.isEmpty(game_id)){
            this.mGameId = game_id
        }
        // Unlike getCollection, onLoad is never called on failure.
        mModel.getGameVideo(mGameId,page)?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<GameVideoBean>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<GameVideoBean>) {
                    if (stringBaseResponse.isSuccess()) {
                        if (refreshUtils != null) {
                            refreshUtils!!.finishRefreshandLoadMore(stringBaseResponse.data.list.size)
                        }

                        // As in getCollection, only page "1" replaces the list and reports 36864
                        // with the count.
                        if (TextUtils.equals("1", page)) {
                            mRootView.onLoad(36864, stringBaseResponse.data.list.size)
                            gameVideoAdapter?.setList(stringBaseResponse.data.list)
                        } else {
                            gameVideoAdapter?.addData(stringBaseResponse.data.list)
                        }
                    } else {
                        refreshUtils?.setfinishRefresh()
                        refreshUtils?.setfinishLoadMore()
                        mRootView.showMessage(stringBaseResponse.message)
                    }
                }
                override fun onError(t: Throwable) {
                    super.onError(t)
                    // Both states are ended because the failing request may come from refresh or
                    // load-more.
                    refreshUtils?.setfinishRefresh()
                    refreshUtils?.setfinishLoadMore()
                }
            })
    }
    fun getRefreshUtils(): RefreshUtils? {
        return refreshUtils
    }

    fun setRefreshUtils(refreshUtils: RefreshUtils?) {
        this.refreshUtils = refreshUtils
    }


    // Creates the game grid's helper, replacing any earlier one; load-more also records the page
    // number in mPage before requesting it.
    fun Refresh(layout: SmartRefreshLayout) {
        refreshUtils = RefreshUtils()
        refreshUtils?.refresh(layout, object : Interface.refreshLayout {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                getGameVideo("","1")
            }

            override fun onLoadMore(refreshlayout: RefreshLayout, page: Int) {
                mPage = page
                getGameVideo("","" + page)
            }
        })
    }
    fun getGameVideoAdapter(): GameAllVideoAdapter? {
        return gameVideoAdapter
    }

    fun setGameVideoAdapter(gameVideoAdapter: GameAllVideoAdapter?) {
        this.gameVideoAdapter = gameVideoAdapter
    }
    // The click handler captures this mGameId parameter, not the field, so later changes to the
    // field through getGameVideo do not change which id is passed to the player.
    fun setAdaper(context: Context?, mGameId: String, recyclerView:RecyclerView){
        recyclerView.layoutManager = GridLayoutManager(context , 3)
        gameVideoAdapter = GameAllVideoAdapter(R.layout.item_video)
        recyclerView.adapter = gameVideoAdapter
        recyclerView.addItemDecoration(GridSpacingItemDecoration(3, MvpUtils.dip2px(5f), false))
        gameVideoAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                if (MvpUtils.isFastClick()) return
                try {
                    // Passes type "1" with the game id here, where the collection grid uses "5"
                    // with the id from SPULoginUtil.
                    VideoListsActivity.show(context, mGameId, "1","", i, gameVideoAdapter?.data as ArrayList<TiktokBean>)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })
    }
    override fun onDestroy() {
        super.onDestroy()
    }

}
