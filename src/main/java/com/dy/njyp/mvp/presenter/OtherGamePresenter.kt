/*
 * Loads two paged lists of a company's games from the model, a "may like" list and the company's
 * own list, and shows each in its own CompanyGameAdapter. The view first builds the adapters with
 * setProbablyLikeGameAdaper and setCompanyAdaper, and binds refresh layouts with mayLikefresh and
 * companyGamefresh. The first fetch passes a company id, which is kept in mCompanyId; later page
 * loads pass an empty id and reuse it. Both lists share that one id, so the last non-empty id
 * given to either fetch wins.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import android.content.Context
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dy.njyp.R
import com.dy.njyp.adapter.CompanyGameAdapter
import com.dy.njyp.mvp.contract.OtherGameContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.CompanyGameBean
import com.dy.njyp.mvp.ui.activity.home.GameDetailsActivity
import com.dy.njyp.util.Interface
import com.dy.njyp.util.RefreshUtils
import com.dy.njyp.util.RxUtils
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
class OtherGamePresenter @Inject constructor(model: OtherGameContract.Model, rootView: OtherGameContract.View) : BasePresenter<OtherGameContract.Model, OtherGameContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager

    /**
     * Refresh helper for the "may like" list; it stays null until mayLikefresh runs, and the safe
     * calls on it are skipped until then.
     */
    var MayLikefreshUtils: RefreshUtils? = null

    // Last non-empty company id, reused when paging with an empty id
    var mCompanyId: String = ""

    /**
     * Each call makes a new RefreshUtils. Both callbacks pass an empty id, so they page through
     * whatever company id an earlier fetch stored.
     */
    fun mayLikefresh(layout: SmartRefreshLayout) {
        MayLikefreshUtils = RefreshUtils()
        MayLikefreshUtils?.refresh(layout, object : Interface.refreshLayout{
            override fun onRefresh(refreshlayout: RefreshLayout?) {
                getGameMayLike("","1")
            }

            override fun onLoadMore(refreshlayout: RefreshLayout?, page: Int) {
                // The page number comes from RefreshUtils as an Int and is sent as text, so page 3
                // becomes "3" and takes the append branch.
                getGameMayLike("","$page")
            }

        })
        MayLikefreshUtils?.setEnableRefresh(false)
    }

    /**
     * An empty company_id keeps the stored id. For example, getGameMayLike("42") stores "42", and
     * a later getGameMayLike("", "2") asks for company "42", page 2.
     */
    fun getGameMayLike(company_id : String,page : String="1"){
        if (!TextUtils.isEmpty(company_id)){
            mCompanyId = company_id
        }
        mModel.getGameMayLike(mCompanyId,page)?.compose(RxUtils.applySchedulers(mRootView))
        ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<CompanyGameBean>>(mErrorHandler) {
            override fun onNext(stringBaseResponse: BaseResponse<CompanyGameBean>) {
                // The layout is finished with the list size before isSuccess is checked, so this
                // runs even for a failed response, and it reads data.list either way.
                MayLikefreshUtils?.finishRefreshandLoadMore(stringBaseResponse.data.list.size)
                if (stringBaseResponse.isSuccess) {
                    // Page "1" replaces the adapter's contents; any other page string appends to
                    // them. If the adapter has not been built yet, the result is dropped.
                    if (TextUtils.equals("1",page)){
                        companyGameAdapter?.setList(stringBaseResponse.data.list)
                    }else{
                        companyGameAdapter?.addData(stringBaseResponse.data.list)
                    }

                } else {
                    mRootView.showMessage(stringBaseResponse.message)
                }
            }
            // After the error handler has handled the throwable, this ends load-more on the
            // layout, because onNext never ran to finish it.
            override fun onError(t: Throwable) {
                super.onError(t)
                MayLikefreshUtils?.setfinishLoadMore()
            }
        })
    }

    var companyGameAdapter: CompanyGameAdapter? = null
    /**
     * Sets up a vertical linear list and replaces any earlier companyGameAdapter. A click opens
     * GameDetailsActivity with the clicked item's id as a string.
     */
    fun setProbablyLikeGameAdaper(context: Context?, recyclerView: RecyclerView){
        recyclerView.layoutManager = LinearLayoutManager(context)
        companyGameAdapter = CompanyGameAdapter(R.layout.item_collectiongamea)
        recyclerView.adapter = companyGameAdapter
        companyGameAdapter?.setOnItemClickListener { adapter, view, position ->
           GameDetailsActivity.show(context,"${companyGameAdapter?.data!![position].id}")
        }
    }

    var companyGamefreshUtils: RefreshUtils? = null
    /**
     * Works like mayLikefresh, but for the company list, and drives getCompanyGame with an empty
     * id.
     */
    fun companyGamefresh(layout: SmartRefreshLayout) {
        companyGamefreshUtils = RefreshUtils()
        companyGamefreshUtils?.refresh(layout, object : Interface.refreshLayout{
            override fun onRefresh(refreshlayout: RefreshLayout?) {
                getCompanyGame("","1")
            }

            override fun onLoadMore(refreshlayout: RefreshLayout?, page: Int) {
                getCompanyGame("","$page")
            }

        })
        companyGamefreshUtils?.setEnableRefresh(false)
    }

    /**
     * Works like getGameMayLike, but fills companyAdapter and finishes companyGamefreshUtils. It
     * reads and updates the same shared mCompanyId.
     */
    fun getCompanyGame(company_id : String,page : String="1"){
        if (!TextUtils.isEmpty(company_id)){
            mCompanyId = company_id
        }
        mModel.getCompanyGame(mCompanyId,page)?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<CompanyGameBean>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<CompanyGameBean>) {
                    companyGamefreshUtils?.finishRefreshandLoadMore(stringBaseResponse.data.list.size)
                    if (stringBaseResponse.isSuccess) {
                        if (TextUtils.equals("1",page)){
                            companyAdapter?.setList(stringBaseResponse.data.list)
                        }else{
                            companyAdapter?.addData(stringBaseResponse.data.list)
                        }
                    } else {
                        mRootView.showMessage(stringBaseResponse.message)
                    }
                }
                override fun onError(t: Throwable) {
                    super.onError(t)
                    companyGamefreshUtils?.setfinishLoadMore()
                }
            })
    }

    var companyAdapter: CompanyGameAdapter? = null
    /**
     * Works like setProbablyLikeGameAdaper, but for companyAdapter. Each call replaces the adapter
     * that the company fetch fills.
     */
    fun setCompanyAdaper(context: Context?, recyclerView: RecyclerView){
        recyclerView.layoutManager = LinearLayoutManager(context)
        companyAdapter = CompanyGameAdapter(R.layout.item_collectiongamea)
        recyclerView.adapter = companyAdapter
        companyAdapter?.setOnItemClickListener { adapter, view, position ->
            GameDetailsActivity.show(context,"${companyAdapter?.data!![position].id}")
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }
}
