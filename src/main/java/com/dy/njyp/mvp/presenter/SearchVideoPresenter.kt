/*
 * Runs a paged video search for a fragment and shows the results in a two-column grid. Call
 * fansRefresh and setSearchVideoAdapter(context, recyclerView) before getsearch: freshUtils and
 * the adapter stay null until then, and every call through them is skipped. The last search term
 * is kept in mWord, so each load-more page repeats the same query. Offset "1" replaces the list
 * and reports to the view; any other offset appends to it.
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
import com.dy.njyp.adapter.SearchVideoAdapter
import com.dy.njyp.common.Constants
import com.dy.njyp.mvp.contract.SearchVideoContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.SearchBean
import com.dy.njyp.mvp.http.bean.TiktokBean
import com.dy.njyp.mvp.ui.activity.home.VideoListsActivity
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
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@FragmentScope
class SearchVideoPresenter @Inject constructor(model: SearchVideoContract.Model, rootView: SearchVideoContract.View) :
        BasePresenter<SearchVideoContract.Model, SearchVideoContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader
    @Inject
    lateinit var mAppManager: AppManager
    /**
     * Stays null until fansRefresh runs; every use goes through ?., so the paging-state updates do
     * nothing before that.
     */
    var freshUtils : RefreshUtils?=null
    fun fansRefresh(refreshLayout: SmartRefreshLayout) {
        freshUtils= RefreshUtils()
        freshUtils?.refresh(refreshLayout,object : Interface.refreshLayout{
            override fun onRefresh(refreshlayout: RefreshLayout) {
            }

            override fun onLoadMore(refreshlayout: RefreshLayout, page: Int) {
                // Sends the stored term back in, so getsearch keeps mWord. The page number becomes
                // the offset, so page 2 is sent as "2".
                getsearch(mWord,page.toString()+"")
            }
        })
        // Pull-down refresh is turned off, which is why onRefresh is empty and only load-more
        // fetches.
        freshUtils?.setEnableRefresh(false)
    }

    private var searchVideoAdapter: SearchVideoAdapter? = null

    fun getSearchVideoAdapter(): SearchVideoAdapter? {
        return searchVideoAdapter
    }

    fun setSearchVideoAdapter(searchVideoAdapter: SearchVideoAdapter?) {
        this.searchVideoAdapter = searchVideoAdapter
    }

    /**
     * Each call builds a new adapter and sets it on the list. The grid spacing is 5dp turned into
     * pixels by MvpUtils.dip2px.
     */
    fun setSearchVideoAdapter(context:Context?,recyclerView: RecyclerView){
        recyclerView.layoutManager = GridLayoutManager(
                context,
                2
        )
        searchVideoAdapter=SearchVideoAdapter(R.layout.item_search_video)
        recyclerView.adapter=searchVideoAdapter
        var dp2=MvpUtils.dip2px(5.0f)
        recyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                        2,
                        dp2,
                        true
                )
        )
        searchVideoAdapter?.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                try {
                    // Ignores rapid repeat taps so the video list is not opened twice.
                    if (MvpUtils.isFastClick()) {
                        return
                    }
                    // If the cast fails, for example because the adapter is null, the exception
                    // goes to the catch below and the tap does nothing.
                    var mData: ArrayList<TiktokBean> = getSearchVideoAdapter()?.data as ArrayList<TiktokBean>
                    // Passes the whole loaded list and the tapped position, so the next screen
                    // gets every loaded item and the tapped index.
                    VideoListsActivity.show(
                            context,
                            SPULoginUtil.getId(),
                            "6",
                            Constants.SEARCHDATA,
                            position,
                            mData
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })
    }
    private var mWord=""
    fun getMWord(): String {
        return mWord
    }

    fun setMWord(mWord: String) {
        this.mWord = mWord
    }

    /**
     * A non-empty word replaces mWord; an empty one keeps the previous term. Offset "1" marks the
     * first page.
     */
    fun getsearch(word: String,offset: String) {
        if(!TextUtils.isEmpty(word)){
            mWord=word
        }
        mModel.getsearch(mWord,offset)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseResponse<SearchBean>>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<SearchBean>) {
                        if (stringBaseResponse.isSuccess) {
                            // Passes the number of returned videos to the refresh helper, which
                            // ends the load state.
                            freshUtils?.finishRefreshandLoadMore(stringBaseResponse.data.video.size);
                            // The first page ("1") replaces the list and notifies the view with
                            // the count. A later page such as "3" only appends.
                            if (TextUtils.equals("1", offset)){
                                mRootView.onLoad(36864,stringBaseResponse.data.video.size)
                                searchVideoAdapter?.setList(stringBaseResponse.data.video)
                            }else{
                                searchVideoAdapter?.addData(stringBaseResponse.data.video)
                            }
                        } else {
                            // On a failed response the list is left as it was and load-more is
                            // finished.
                            mRootView.showMessage(stringBaseResponse.message)
                            freshUtils?.setfinishLoadMore()
                        }
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        freshUtils?.setfinishLoadMore()
                        // Only a failed first page is reported to the view, with a count of zero.
                        // A failed later page just ends load-more.
                        if (TextUtils.equals("1", offset)){
                            mRootView.onLoad(8192,0)
                        }
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
