/*
 * Drives a paged company search list: it asks the model for results matching a search word, fills
 * a RecyclerView adapter with them and opens the developer detail screen when a row is tapped.
 * setsearchDeveloperAdapter has to run before results arrive, because onNext fills the adapter
 * only when it exists. fansRefresh wires load-more paging back into getsearch. The last non-empty
 * word is kept in mWord so that later pages repeat the same query. The first page, offset "1",
 * replaces the list and reports its size to the view, and later pages append to it.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import android.content.Context
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dy.njyp.R
import com.dy.njyp.adapter.SearchDeveloperAdapter
import com.dy.njyp.common.Constants
import com.dy.njyp.mvp.contract.SearchDeveloperContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.SearchBean
import com.dy.njyp.mvp.ui.activity.home.DeveloperActivity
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
class SearchDeveloperPresenter @Inject constructor(model: SearchDeveloperContract.Model, rootView: SearchDeveloperContract.View) : BasePresenter<SearchDeveloperContract.Model?, SearchDeveloperContract.View?>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager
    /**
     * Null until setsearchDeveloperAdapter runs, and any response that arrives before then is
     * dropped.
     */
    var searchMultipleAdapter: SearchDeveloperAdapter? = null

    /**
     * Last non-empty search word, which load-more requests reuse so paging continues the query
     * started on page one.
     */
    var mWord: String = ""
    var freshUtils: RefreshUtils? = null
    /**
     * Builds a new RefreshUtils on each call and binds it to the layout with pull-to-refresh
     * turned off, so only load-more is active.
     */
    fun fansRefresh(refreshLayout: SmartRefreshLayout) {
        freshUtils = RefreshUtils()
        if (freshUtils != null)
            freshUtils!!.refresh(refreshLayout, object : Interface.refreshLayout {
                override fun onRefresh(refreshlayout: RefreshLayout?) {

                }

                override fun onLoadMore(refreshlayout: RefreshLayout?, page: Int) {
                    // The page number from RefreshUtils becomes the offset string, and mWord keeps
                    // the current term.
                    getsearch(mWord, "$page")
                }
            })
        if (freshUtils != null)
            freshUtils!!.setEnableRefresh(false)
    }

    /**
     * 设置开发者搜索列表的适配器
     * @param context Context
     * @param recyclerView RecyclerView
     */
    fun setsearchDeveloperAdapter(context: Context?, recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        searchMultipleAdapter = SearchDeveloperAdapter(R.layout.item_search_developer)
        // A tap reads the row's id from the adapter's current data and passes it as a string to
        // DeveloperActivity.show.
        recyclerView.adapter = searchMultipleAdapter
        // 进入开发者详情
        searchMultipleAdapter?.setOnItemClickListener { adapter, view, i ->
            DeveloperActivity.show(context, searchMultipleAdapter?.data!![i].id.toString() + "")
        }
    }

    /**
     * An empty word keeps the previous mWord, so getsearch("", "3") after getsearch("abc", "1")
     * asks for page "3" of "abc". The offset is compared as the text "1" to tell the first page
     * from later ones.
     */
    fun getsearch(word: String, offset: String) {
        if (!TextUtils.isEmpty(word)) mWord = word
        mModel!!.getsearch(mWord, offset)
            ?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<SearchBean>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<SearchBean>) {
                    if (stringBaseResponse.isSuccess) {
                        if (freshUtils != null)
                            // Hands the number of companies received to RefreshUtils so it can end
                            // the load-more state before the adapter changes.
                            freshUtils!!.finishRefreshandLoadMore(stringBaseResponse.data!!.company.size)
                        // Page one replaces the whole list and passes the view a fixed code plus
                        // the company count, while other pages only append.
                        if (TextUtils.equals("1", offset)) {
                            mRootView!!.onLoad(36864, stringBaseResponse.data!!.company.size)
                            if (searchMultipleAdapter != null)
                                searchMultipleAdapter?.setList(stringBaseResponse.data!!.company)
                        } else {
                            if (searchMultipleAdapter != null)
                                searchMultipleAdapter?.addData(stringBaseResponse.data!!.company)
                        }
                    } else {
                        // An unsuccessful response shows its message and ends load-more, leaving
                        // the list as it was.
                        mRootView!!.showMessage(stringBaseResponse.message)
                        freshUtils?.setfinishLoadMore()
                    }
                }

                // The shared error handler runs first, then load-more is ended. Only a failed
                // first page calls onLoad, with a different code and a count of 0.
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
