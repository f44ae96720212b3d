/*
 * Presenter for a topic search list that loads pages through the model and fills a RecyclerView
 * adapter. fansRefresh wires a SmartRefreshLayout so each load-more asks getsearch for the next
 * page with the remembered word, and setsearchDeveloperAdapter installs the adapter. getsearch
 * replaces the list on page "1" and appends on later pages. Run both setup methods before
 * searching, because results and load-more completion go through the nullable freshUtils and
 * searchTopicAdapter and are skipped while those are null.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dy.njyp.R
import com.dy.njyp.adapter.SearchTopicAdapter
import com.dy.njyp.common.Constants
import com.dy.njyp.mvp.contract.SearchTopicContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.SearchBean
import com.dy.njyp.mvp.ui.activity.home.TopicDetailsActivity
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
class SearchTopicPresenter @Inject constructor(model: SearchTopicContract.Model, rootView: SearchTopicContract.View) :
        BasePresenter<SearchTopicContract.Model, SearchTopicContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager

    /**
     * Last non-empty search word, reused by load-more requests, which pass an empty word.
     */
    var mWord=""
    var freshUtils:RefreshUtils?=null
    var searchTopicAdapter:SearchTopicAdapter?=null
    fun fansRefresh(layout: SmartRefreshLayout) {
        freshUtils = RefreshUtils()
        freshUtils?.refresh(layout,object : Interface.refreshLayout {
            // The page number arrives as an Int and is sent as a string offset, so page 2 becomes
            // "2".
            override fun onLoadMore(refreshlayout: RefreshLayout, page:Int) {
                getsearch(mWord,""+page)
            }

            // Left empty, so a pull-to-refresh gesture triggers no request.
            override fun onRefresh(refreshlayout: RefreshLayout) {

            } })
        freshUtils?.setEnableRefresh(false)
    }
    fun setsearchDeveloperAdapter(context: Context?, recyclerView: RecyclerView) {
        recyclerView.layoutManager=LinearLayoutManager(context)
        searchTopicAdapter= SearchTopicAdapter(R.layout.item_search_developer)
        recyclerView.adapter=searchTopicAdapter
        // i is the clicked position in the adapter's data, and its topic id is passed to the
        // details screen as a string.
        searchTopicAdapter?.setOnItemClickListener { adapter, view, i ->
            TopicDetailsActivity.show(context,""+searchTopicAdapter?.data!![i].id)
        }
    }
    /**
     * 搜索接口
     */
    fun getsearch(word:String,offset:String) {
        // An empty word keeps the previous one, so getsearch("tea","1") followed by
        // getsearch("","2") searches "tea" again for page 2.
        if(!TextUtils.isEmpty(word)){
            mWord=word
        }
        // Because of the safe call, if the model returns null, no request is made and no callback
        // runs.
        mModel.getsearch(mWord, offset)
                ?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object :
                        ErrorHandleSubscriber<BaseResponse<SearchBean>>(mErrorHandler){
                    override fun onNext(stringBaseResponse: BaseResponse<SearchBean>) {
                        if (stringBaseResponse.isSuccess()) {
                            // The layout's loading state is closed using the number of topics in
                            // this page.
                            freshUtils?.finishRefreshandLoadMore(stringBaseResponse.getData().topic.size)
                            // Offset "1" replaces the list and reports code 36864 with the page
                            // size to the view, while any other offset appends.
                            if (TextUtils.equals("1", offset)) {
                                mRootView.onLoad(36864,stringBaseResponse.getData().topic.size)
                                searchTopicAdapter?.setList(stringBaseResponse.getData().topic)
                            } else {
                               searchTopicAdapter?.addData(stringBaseResponse.getData().topic)
                            }
                        } else {
                            // On a failed response, the message is shown, load-more is finished
                            // and the list is left unchanged.
                            mRootView.showMessage(stringBaseResponse.getMessage())
                            freshUtils?.setfinishLoadMore()
                        }
                    }

                    // super passes the error to the error handler, and a failed first page also
                    // reports code 8192 with a count of zero.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        freshUtils?.setfinishLoadMore()
                        if (TextUtils.equals("1",offset)){
                            mRootView.onLoad(8192, 0);
                        }
                    }
                })
    }
    override fun onDestroy() {
        super.onDestroy()
    }

}
