/*
 * Runs a search results screen: it builds a two-column grid of result videos and horizontal strips
 * of videos for a found user, game or topic, loads search results page by page, and sends follow
 * and unfollow requests. getsearch hands each page to the grid adapter created in
 * setsearchMultipleAdapter. Paging is finished through the RefreshUtils created in fansRefresh. If
 * either setup method has not run, the matching step is skipped through a null check. Page "1"
 * replaces the grid and gives the whole SearchBean to the view, while later pages append. A tap in
 * any list opens VideoListsActivity with the tapped index and that adapter's current list.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dy.njyp.R
import com.dy.njyp.adapter.SearchGameVideoAdapter
import com.dy.njyp.adapter.SearchMultipleAdapter
import com.dy.njyp.adapter.SearchTopicVideoAdapter
import com.dy.njyp.adapter.SearchUserVideoAdapter
import com.dy.njyp.common.Constants
import com.dy.njyp.mvp.contract.MultipleContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.MessageFollowBean
import com.dy.njyp.mvp.http.bean.SearchBean
import com.dy.njyp.mvp.http.bean.TiktokBean
import com.dy.njyp.mvp.ui.activity.home.VideoListsActivity
import com.dy.njyp.util.EventBusUtils
import com.dy.njyp.util.Interface
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.RefreshUtils
import com.dy.njyp.util.RxUtils
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.widget.view.GridSpacingItemDecoration
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@FragmentScope
class MultiplePresenter @Inject constructor(model: MultipleContract.Model, rootView: MultipleContract.View) :
    BasePresenter<MultipleContract.Model, MultipleContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager
    /**
     * Null until fansRefresh runs. getsearch checks for null, so searches still load without
     * paging set up.
     */
    var freshUtils: RefreshUtils? = null
    var searchMultipleAdapter: SearchMultipleAdapter? = null
    /**
     * The last non-empty search word. Load-more calls pass an empty word, so each later page
     * repeats this search.
     */
    var mWord: String = ""
    fun fansRefresh(refreshLayout: SmartRefreshLayout) {

        freshUtils = RefreshUtils()
        // Each call makes a new RefreshUtils and drops any earlier one. Only the latest refresh
        // layout gets its loading finished.
        freshUtils?.refresh(refreshLayout, object : Interface.refreshLayout {
            override fun onLoadMore(refreshlayout: RefreshLayout, page: Int) {
                // The word is empty so getsearch keeps mWord, and the page number becomes the
                // string offset. For example, after searching "cat", page 2 asks for ("cat", "2").
                getsearch("", "" + page)
            }

            // Left empty because pull-to-refresh is turned off below.
            override fun onRefresh(refreshlayout: RefreshLayout) {

            }

        })
        // Only loading more pages is supported, pull-to-refresh is off
        freshUtils?.setEnableRefresh(false)
    }

    fun setsearchMultipleAdapter(context: Context?, recyclerView: RecyclerView) {
        // Two columns, with the same count passed to the spacing decoration, which uses 5 dp
        // converted to pixels.
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        searchMultipleAdapter = SearchMultipleAdapter(R.layout.item_search_video)
        recyclerView.adapter = searchMultipleAdapter
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                MvpUtils.dip2px(5f),
                true
            )
        )

        // Taps open the video list starting at the tapped item, with every video loaded so far on
        // all pages.
        searchMultipleAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                i: Int
            ) {
                // Drops repeated taps that MvpUtils.isFastClick reports as too quick, so only one
                // screen opens.
                if (MvpUtils.isFastClick()) return
                val list: List<TiktokBean> =
                    searchMultipleAdapter?.data!!

                // Passes the logged-in user's id from SPULoginUtil, with the fixed values "6" and
                // Constants.SEARCHDATA.
                VideoListsActivity.show(
                    context,
                    SPULoginUtil.getId()!!,
                    "6",
                    Constants.SEARCHDATA,
                    i,
                    list as java.util.ArrayList<TiktokBean>
                )
            }
        })
    }

    /**
     * The word is only stored when it is non-empty, so an empty word reruns the previous search at
     * the given offset. offset is a page number as a string, and "1" marks a fresh first page.
     */
    fun getsearch(word: String, offset: String) {
        if (!TextUtils.isEmpty(word)) {
            mWord = word
        }
        mModel.getsearch(mWord, offset)?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<SearchBean>>(
                mErrorHandler
            ) {
                override fun onNext(stringBaseResponse: BaseResponse<SearchBean>) {
                    if (stringBaseResponse.isSuccess) {

                        if (freshUtils != null) {
                            // Reports how many videos this page returned, so RefreshUtils can
                            // finish the load-more state.
                            freshUtils!!.finishRefreshandLoadMore(stringBaseResponse.data.all.video.size)
                        }
                        // The string compare means only exactly "1" counts as the first page.
                        // There the view gets the full result and the grid list is replaced. Any
                        // other offset appends to the existing grid.
                        if (TextUtils.equals("1", offset)) {
                            mRootView.onSearch(stringBaseResponse.data)
                            searchMultipleAdapter?.setList(stringBaseResponse.data.all.video)
                        } else {
                            searchMultipleAdapter?.addData(stringBaseResponse.data.all.video)
                        }
                    } else {
                        // A response that is not a success shows the server message and ends
                        // load-more with false, leaving the list unchanged.
                        mRootView.showMessage(stringBaseResponse.message)
                        freshUtils?.setfinishLoadMore(false)
                    }
                }

                // super.onError runs first so RxErrorHandler handles the error. Then a failed
                // first page calls the view's onLoad(8192, 0), and a failed later page only ends
                // load-more with false.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    if (TextUtils.equals("1", offset)) {
                        mRootView.onLoad(
                            8192,
                            0
                        )
                    } else {
                        freshUtils?.setfinishLoadMore(false)
                    }

                }
            })

    }

    /**
     * Shows the found user's videos in a horizontal strip. A tap opens the list with the user's id
     * and the value "2".
     */
    fun setSearchUserVideoAdapter(
        context: Context?,
        recyclerView: RecyclerView,
        userbean: SearchBean.AllBean.UserBean
    ) {
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = manager
        val searchUserVideoAdapter: SearchUserVideoAdapter? =
            SearchUserVideoAdapter(R.layout.item_seach_video)
        recyclerView.adapter = searchUserVideoAdapter
        // The strip shows only the videos already inside the bean. Nothing is fetched here.
        searchUserVideoAdapter?.setList(userbean.video)
        searchUserVideoAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                i: Int
            ) {
                // Any exception from the tap handling, such as in the null assertions, the cast or
                // the launch, is caught and printed. The tap then does nothing.
                try {
                    if (MvpUtils.isFastClick()) return
                    val list: List<TiktokBean> =
                        searchUserVideoAdapter?.data!!
                    VideoListsActivity.show(
                        context,
                        userbean!!.id.toString(),
                        "2", "",
                        i,
                        list as java.util.ArrayList<TiktokBean>
                    )

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Same as the user strip, but for a game bean. A tap passes the game's id and the value "1".
     */
    fun setSearchGameVideoAdapter(
        context: Context?,
        recyclerView: RecyclerView,
        userbean: SearchBean.AllBean.GameBean
    ) {
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = manager
        val searchUserVideoAdapter: SearchGameVideoAdapter? =
            SearchGameVideoAdapter(R.layout.item_seach_video)
        recyclerView.adapter = searchUserVideoAdapter
        searchUserVideoAdapter?.setList(userbean.video)
        searchUserVideoAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                i: Int
            ) {
                try {
                    if (MvpUtils.isFastClick()) return
                    val list: List<TiktokBean> =
                        searchUserVideoAdapter?.data!!

                    VideoListsActivity.show(
                        context,
                        userbean!!.id.toString(),
                        "1", "",
                        i,
                        list as java.util.ArrayList<TiktokBean>
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Same as the user strip, but for a topic bean. A tap passes the topic's id and the value "3".
     */
    fun setSearchTopicVideoAdapter(
        context: Context?,
        recyclerView: RecyclerView,
        userbean: SearchBean.AllBean.TopicBean
    ) {
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = manager
        val searchTopicVideoAdapter: SearchTopicVideoAdapter? =
            SearchTopicVideoAdapter(R.layout.item_seach_video)
        recyclerView.adapter = searchTopicVideoAdapter
        searchTopicVideoAdapter?.setList(userbean.video)
        searchTopicVideoAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                i: Int
            ) {
                try {
                    if (MvpUtils.isFastClick()) return
                    val list: List<TiktokBean> =
                        searchTopicVideoAdapter?.data!!

                    // The tapped index and the strip's full list go to the player, so it starts at
                    // that video.
                    VideoListsActivity.show(
                        context,
                        userbean!!.id.toString(),
                        "3", "",
                        i,
                        list as java.util.ArrayList<TiktokBean>
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

    }

     /**
      * On success the view is told, the global Constants.ISFOLLOW flag is set, and a
      * MessageFollowBean with state "1" is posted under the "followuser" key. Other screens
      * listening for that key can then update this user. On failure only the server message is
      * shown.
      */
     fun postFollow(id:String ) {
        mModel.postFollow(id)?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                    if (stringBaseResponse.isSuccess) {
                        mRootView.onFollow()
                        Constants.ISFOLLOW=true
                        val bean = MessageFollowBean(id,"1")
                        // The event is keyed by the same string in both follow methods. The second
                        // field of MessageFollowBean, "1" here and "0" on cancel, is what tells
                        // the two apart.
                        EventBusUtils<Any>().post("followuser", bean)
                    } else {
                        mRootView.showMessage(stringBaseResponse.message)
                    }
                }
            })
    }
      /**
       * Works like postFollow, but calls the view's onCancelFollow and posts state "0" for the
       * same user id.
       */
      fun postCancelFollow(id:String ) {
        mModel.postCancelFollow(id)?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                    if (stringBaseResponse.isSuccess) {
                        mRootView.onCancelFollow()
                        Constants.ISFOLLOW=true
                        val bean = MessageFollowBean(id,"0")
                        EventBusUtils<Any>().post("followuser", bean)
                    } else {
                        mRootView.showMessage(stringBaseResponse.message)
                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
