/*
 * Drives a paged game search list in the same way as the developer search: it asks the model for
 * games matching a word, shows them in a RecyclerView and opens the game detail screen on tap. The
 * adapter must be installed through setsearchDeveloperAdapter before results come back, because
 * onNext skips a null adapter. Load-more pages from fansRefresh call getsearch again with the page
 * number and the remembered word. Offset "1" resets the list and reports its size to the view, and
 * any other offset appends.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import android.content.Context
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dy.njyp.R
import com.dy.njyp.adapter.SearchtabGameAdapter
import com.dy.njyp.common.Constants
import com.dy.njyp.mvp.contract.SearchGameContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.SearchBean
import com.dy.njyp.mvp.ui.activity.home.GameDetailsActivity
import com.dy.njyp.util.Interface
import com.dy.njyp.util.RefreshUtils
import com.dy.njyp.util.RxUtils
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
class SearchGamePresenter @Inject constructor(model: SearchGameContract.Model, rootView: SearchGameContract.View) : BasePresenter<SearchGameContract.Model?, SearchGameContract.View?>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager
    /**
     * Stays null until setsearchDeveloperAdapter runs, and results received earlier are not shown.
     */
    var searchtabGameAdapter: SearchtabGameAdapter? = null

    /**
     * Holds the last non-empty word so that paging requests keep searching for it.
     */
    var mWord: String = ""
    var freshUtils: RefreshUtils? = null
    /**
     * Each call replaces freshUtils with a new instance bound to this layout. Pull-to-refresh is
     * disabled, leaving only load-more.
     */
    fun fansRefresh(refreshLayout: SmartRefreshLayout) {
        freshUtils = RefreshUtils()
        if (freshUtils != null)
            freshUtils!!.refresh(refreshLayout, object : Interface.refreshLayout {
                override fun onRefresh(refreshlayout: RefreshLayout?) {

                }

                override fun onLoadMore(refreshlayout: RefreshLayout?, page: Int) {
                    // Turns the page number into the offset string and repeats the stored word.
                    getsearch(mWord, "$page")
                }
            })
        if (freshUtils != null)
            freshUtils!!.setEnableRefresh(false)
    }

    /**
     * 设置游戏搜索列表的适配器
     * @param context Context
     * @param recyclerView RecyclerView
     */
    fun setsearchDeveloperAdapter(context: Context?, recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        searchtabGameAdapter = SearchtabGameAdapter(R.layout.item_search_tab_game)
        // A tap takes the game id at that row of the adapter's data and opens GameDetailsActivity
        // with it as a string.
        recyclerView.adapter = searchtabGameAdapter
        // 进入游戏详情
        searchtabGameAdapter?.setOnItemClickListener { adapter, view, i ->
            GameDetailsActivity.show(context, searchtabGameAdapter?.data!![i].id.toString() + "")
        }
    }

    /**
     * A blank word reuses mWord, so getsearch("", "2") after getsearch("chess", "1") fetches page
     * "2" of "chess". Only the exact text "1" counts as the first page.
     */
    fun getsearch(word: String, offset: String) {
        if (!TextUtils.isEmpty(word)) mWord = word
        mModel!!.getsearch(mWord, offset)
            ?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<SearchBean>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<SearchBean>) {
                    if (stringBaseResponse.isSuccess) {
                        if (freshUtils != null)
                            // Passes the number of games received to RefreshUtils so it can close
                            // the load-more state.
                            freshUtils!!.finishRefreshandLoadMore(stringBaseResponse.data!!.game.size)
                        // The first page swaps in the new list and sends the view a fixed code
                        // with the game count, while later pages are added to the end.
                        if (TextUtils.equals("1", offset)) {
                            mRootView!!.onLoad(36864, stringBaseResponse.data!!.game.size)
                            if (searchtabGameAdapter != null)
                                searchtabGameAdapter?.setList(stringBaseResponse.data!!.game)
                        } else {
                            if (searchtabGameAdapter != null)
                                searchtabGameAdapter?.addData(stringBaseResponse.data!!.game)
                        }
                    } else {
                        // Failure flagged by the server shows its message and ends load-more
                        // without touching the list.
                        mRootView!!.showMessage(stringBaseResponse.message)
                        freshUtils?.setfinishLoadMore()
                    }
                }

                // After the shared handler deals with the throwable, load-more is ended. A failed
                // first page also tells the view 0 results, with its own code.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    freshUtils?.setfinishLoadMore()
                    if (TextUtils.equals("1", offset)) {
                        mRootView!!.onLoad(8192, 0)
                    }
                }

            })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
