/*
 * Presenter that drives two paged question-and-answer lists: one loaded through the model's getQa,
 * the other through getUserQa for a given user id. Each list has its own RefreshUtils, its own
 * adapter and its own fetch method. The refresh method and the adapter setup method should run
 * before the first fetch, because every later step reaches the helper and the adapter only through
 * safe calls and silently skips them while they are null. Responses pass through
 * RxUtils.applySchedulers with the view. Page "1" replaces the list and reports code 36864 with
 * the item count to onLoad, while later pages are appended to the adapter.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dy.njyp.R
import com.dy.njyp.adapter.OtherQaAdapter
import com.dy.njyp.adapter.QaAdapter
import com.dy.njyp.mvp.contract.QaContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.MyQaBean
import com.dy.njyp.mvp.http.bean.OtherQaBean
import com.dy.njyp.mvp.ui.activity.home.QadetailsActivity
import com.dy.njyp.util.Interface
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.RefreshUtils
import com.dy.njyp.util.RxUtils
import com.dy.njyp.widget.view.SpacesItemDecoration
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
class QaPresenter @Inject constructor(model: QaContract.Model, rootView: QaContract.View) :
    BasePresenter<QaContract.Model, QaContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mAppManager: AppManager

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader
    /**
     * Paging helper for the first list; it stays null until refresh() creates it.
     */
    var fabulouReGamefreshUtils: RefreshUtils? = null
    var qaAdapter: QaAdapter? = null


    /**
     * The default page "1" marks a fresh load; load-more callbacks pass the helper's page number
     * as text, for example 2 becomes "2".
     */
    fun getQa(page: String = "1") {
        if (TextUtils.equals("1", page))
            // Resets the helper's page counter so that later load-more calls count on from the
            // first page.
            fabulouReGamefreshUtils?.page = 1
        mModel.getQa(page)
            ?.compose<BaseResponse<MyQaBean>>(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<MyQaBean>>(mErrorHandler) {
                override fun onNext(t: BaseResponse<MyQaBean>) {
                    if (t.isSuccess) {
                        // The returned item count goes to the helper on every successful page,
                        // before the adapter is updated.
                        fabulouReGamefreshUtils?.finishRefreshandLoadMore(t.data.qa!!.size)
                        if (TextUtils.equals("1", page)) {
                            // A fresh first page clears any no-more-data state left over from an
                            // earlier load.
                            fabulouReGamefreshUtils?.setresetNoMoreData()
                            mRootView.onLoad(36864, t.data.qa!!.size)
                            qaAdapter?.setList(t.data.qa)
                        } else {
                            qaAdapter?.addData(t.data.qa!!)
                        }

                    } else {
                        // When the server reports failure, the load-more indicator is stopped and
                        // the server's message is shown; the list itself is left unchanged.
                        fabulouReGamefreshUtils?.setfinishLoadMore()
                        mRootView.showMessage(t.message)
                    }
                }

                override fun onError(t: Throwable) {
                    // The superclass call passes the error to the injected RxErrorHandler before
                    // the view state is adjusted.
                    super.onError(t)
                    if (TextUtils.equals("1", page)) {
                        // A failed first page reports code 8192 with a count of 0; a failed later
                        // page only stops the load-more indicator.
                        mRootView.onLoad(8192, 0)
                    } else {
                        fabulouReGamefreshUtils?.setfinishLoadMore()
                    }
                }
            })
    }

    fun refresh(layout: SmartRefreshLayout) {
        fabulouReGamefreshUtils = RefreshUtils()
        // onRefresh reloads page "1", and onLoadMore requests whatever page number the helper
        // supplies.
        fabulouReGamefreshUtils?.refresh(layout, object : Interface.refreshLayout {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                getQa()
            }

            override fun onLoadMore(refreshlayout: RefreshLayout, page: Int) {
                getQa(page.toString() + "")
            }

        })
        // Pull-to-refresh is switched off, so after setup only load-more gestures trigger fetches.
        fabulouReGamefreshUtils?.setEnableRefresh(false)
    }

    fun setAdaper(context: Context, recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        qaAdapter = QaAdapter(R.layout.item_qa)
        recyclerView.adapter = qaAdapter
        recyclerView.addItemDecoration(
            SpacesItemDecoration(
                MvpUtils.dip2px(8F)
            )
        )
        // A tapped row opens the detail screen with that row's ask_id converted to a string.
        qaAdapter?.setOnItemClickListener { adapter, view, position ->
            QadetailsActivity.show(context, qaAdapter?.data!!.get(position).ask_id.toString() + "")
        }
    }

    var otherQafreshUtils: RefreshUtils? = null
    var otherQaAdapter: OtherQaAdapter? = null
    /**
     * Remembers the last non-empty user id; the refresh callbacks pass "" so that they reuse it.
     * For this reason getOtherQa must first be called with a real id.
     */
    var mId = ""
    fun getOtherQa(id: String, page: String = "1") {
        if (!TextUtils.isEmpty(id))
            mId = id
        mModel.getUserQa(mId, page)
            ?.compose<BaseResponse<OtherQaBean>>(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<OtherQaBean>>(mErrorHandler) {
                override fun onNext(t: BaseResponse<OtherQaBean>) {
                    if (t.isSuccess) {
                        otherQafreshUtils?.finishRefreshandLoadMore(t.data.list!!.size)
                        // Unlike getQa, this path resets neither the helper's page counter nor its
                        // no-more-data state on page "1".
                        if (TextUtils.equals("1", page)) {
                            mRootView.onLoad(36864, t.data.list!!.size)
                            otherQaAdapter?.setList(t.data?.list)

                        } else {
                            otherQaAdapter?.addData((t.data.list!!))
                        }
                    } else {
                        otherQafreshUtils?.setfinishLoadMore()
                        mRootView.showMessage(t.message)
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    if (TextUtils.equals("1", page)) {
                        mRootView.onLoad(8192, 0)
                    } else {
                        otherQafreshUtils?.setfinishLoadMore()
                    }
                }
            })

    }

    fun otherQaRefresh(layout: SmartRefreshLayout) {
        otherQafreshUtils = RefreshUtils()
        // Both callbacks pass an empty id, so the remembered mId decides whose list is fetched.
        otherQafreshUtils?.refresh(layout, object : Interface.refreshLayout {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                getOtherQa("")
            }

            override fun onLoadMore(refreshlayout: RefreshLayout, page: Int) {
                getOtherQa("", page.toString() + "")
            }
        })
        // Pull-to-refresh is disabled here too, leaving only load-more.
        otherQafreshUtils?.setEnableRefresh(false)
    }

    fun setOtherAdaper(context: Context, recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        otherQaAdapter = OtherQaAdapter(R.layout.item_qa)
        recyclerView.adapter = otherQaAdapter
        recyclerView.addItemDecoration(
            SpacesItemDecoration(
                MvpUtils.dip2px(8F)
            )
        )
        // Tapping a row opens the same detail screen, keyed by that row's ask_id.
        otherQaAdapter?.setOnItemClickListener { adapter, view, position ->
            QadetailsActivity.show(
                context,
                otherQaAdapter?.data!!.get(position).ask_id.toString() + ""
            )
        }
    }

    /**
     * Only delegates to BasePresenter's cleanup; it releases no state of its own.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
