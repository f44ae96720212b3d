/*
 * Loads the user's certification list one page at a time through the model, filters each page with
 * a per-tab predicate, and feeds the result to whichever adapter the tab installed. A tab first
 * calls one adapter setter, then one refresh method. The refresh method creates a RefreshUtils
 * whose pull and load-more callbacks call the matching get method with a page string. freshUtils,
 * progressAdapter, mUserid and mStatus are shared presenter state, read by getList when each
 * response arrives.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.adapter.ProgressAdapter
import com.dy.njyp.adapter.ProgressFailAdapter
import com.dy.njyp.mvp.contract.ProgressitemContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.CertificationBean
import com.dy.njyp.mvp.http.bean.TiktokBean
import com.dy.njyp.util.Interface
import com.dy.njyp.util.RefreshUtils
import com.dy.njyp.util.RxUtils
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.mvp.BasePresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

/**
 * 审核进度 list of one tab. Every tab reads user/certification and keeps its own share of the
 * videos: in review (no reason yet), failed (with a reason) or, for ProgrearFragment, one status.
 */
@FragmentScope
class ProgressitemPresenter @Inject constructor(model: ProgressitemContract.Model, rootView: ProgressitemContract.View) :
    BasePresenter<ProgressitemContract.Model, ProgressitemContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    /**
     * Sent with every request. Only setAdaper assigns it; the other two adapter setters leave it
     * as it was.
     */
    var mUserid = ""
    /**
     * Set by getCertificated and read again by certificatedRefresh's callbacks, so a later pull or
     * load-more repeats the last status asked for.
     */
    var mStatus = ""
    /**
     * Replaced on each refresh call; getList and finishLoading always talk to the latest instance.
     */
    var freshUtils: RefreshUtils? = null
    var progressAdapter: BaseQuickAdapter<TiktokBean, BaseViewHolder>? = null

    //审核中
    fun certificationRefresh(layout: SmartRefreshLayout) = refresh(layout) { getCertification(it) }

    fun setAdaper(context: Context?, userid: String, recyclerView: RecyclerView) {
        mUserid = userid
        setAdapter(context, recyclerView, ProgressAdapter(R.layout.item_progress))
    }

    /**
     * Keeps only items whose reason is null or empty.
     */
    fun getCertification(page: String) = getList(page) { TextUtils.isEmpty(it.reason) }

    //审核失败
    fun certificateFailedRefresh(layout: SmartRefreshLayout) = refresh(layout) { getCertificateFailed(it) }

    fun setCertificatedFailedAdaper(context: Context?, recyclerView: RecyclerView) =
        setAdapter(context, recyclerView, ProgressFailAdapter(R.layout.item_progress))

    fun getCertificateFailed(page: String) = getList(page) { !TextUtils.isEmpty(it.reason) }

    //已审核
    fun certificatedRefresh(layout: SmartRefreshLayout) = refresh(layout) { getCertificated(it, mStatus) }

    fun setCertificatedAdaper(context: Context?, recyclerView: RecyclerView) =
        setAdapter(context, recyclerView, ProgressAdapter(R.layout.item_progress))

    /**
     * mStatus is stored before the request so that later pages from certificatedRefresh filter by
     * the same status.
     */
    fun getCertificated(page: String, status: String) {
        mStatus = status
        getList(page) { TextUtils.equals(status, it.status) }
    }

    /**
     * Pulling always asks for page "1". Load-more passes RefreshUtils' page number as decimal
     * text, so page 3 becomes "3".
     */
    private fun refresh(layout: SmartRefreshLayout, load: (String) -> Unit) {
        freshUtils = RefreshUtils()
        freshUtils?.refresh(layout, object : Interface.refreshLayout {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                load("1")
            }

            override fun onLoadMore(refreshLayout: RefreshLayout, page: Int) {
                load("" + page)
            }
        })
    }

    private fun setAdapter(context: Context?, recyclerView: RecyclerView, adapter: BaseQuickAdapter<TiktokBean, BaseViewHolder>) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        progressAdapter = adapter
        recyclerView.adapter = adapter
    }

    /**
     * Used on both failure paths to end the refresh and load-more states, passing false to each.
     */
    private fun finishLoading() {
        freshUtils?.setfinishRefresh(false)
        freshUtils?.setfinishLoadMore(false)
    }

    /**
     * Page "1" replaces the list and reports the load state; later pages append. Paging stops on
     * an empty page of the response, whatever this tab keeps of it.
     */
    private fun getList(page: String, keep: (TiktokBean) -> Boolean) {
        // On a first-page request, freshUtils.page is reset to 1 before the response arrives.
        if (TextUtils.equals("1", page)) freshUtils?.page = 1
        mModel.getCertification(mUserid, page).compose(RxUtils.applySchedulers(mRootView))
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<CertificationBean>>(mErrorHandler) {
                override fun onNext(t: BaseResponse<CertificationBean>) {
                    if (t.isSuccess) {
                        // Null data or a null certificating list is treated as an empty page.
                        val all = t.data?.certificating ?: emptyList<TiktokBean>()
                        val list = all.filter(keep)
                        // Gets the unfiltered size. For example, a page of 10 items of which 3
                        // pass keep reports 10, so paging follows the server page, not this tab's
                        // share.
                        freshUtils?.finishRefreshandLoadMore(all.size)
                        if (TextUtils.equals("1", page)) {
                            freshUtils?.setresetNoMoreData()
                            progressAdapter?.setList(list)
                            // Reports the kept count, which can be 0 even when the server page had
                            // items.
                            mRootView.onLoad(36864, list.size)
                        } else {
                            // Later pages are only appended; no view callback runs for them.
                            progressAdapter?.addData(list)
                        }
                    } else {
                        // An unsuccessful response stops both loading states and shows the server
                        // message, leaving the current list as it is.
                        finishLoading()
                        mRootView.showMessage(t.message)
                    }
                }

                override fun onError(t: Throwable) {
                    // super.onError passes the error to RxErrorHandler before the loading states
                    // are closed.
                    super.onError(t)
                    finishLoading()
                    // Only a failed first page is reported to the view, with count 0. A failed
                    // later page just stops loading.
                    if (TextUtils.equals("1", page)) mRootView.onLoad(8192, 0)
                }
            })
    }
}
