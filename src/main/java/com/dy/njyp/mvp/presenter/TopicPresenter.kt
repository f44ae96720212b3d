/*
 * Loads paged lists for three screens (collected topics, collected games and one company's games)
 * and feeds each into its own RecyclerView adapter. A screen first calls the matching adapter
 * setup method and then the matching refresh setup method. After that, pull-to-refresh requests
 * page "1" and load-more requests the page number that RefreshUtils hands back. Page "1" replaces
 * the adapter's contents, and any other page is appended. Both collection lists read the same
 * getCollection response, one taking its topic list and the other its game list, and each list
 * ends the refresh state of its own RefreshUtils on success, failure or error.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dy.njyp.R
import com.dy.njyp.adapter.CompanyGameAdapter
import com.dy.njyp.adapter.MyCollectionTopicAdapter
import com.dy.njyp.adapter.MyGameAdapter
import com.dy.njyp.mvp.contract.TopicContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.CompanyGameBean
import com.dy.njyp.mvp.http.bean.MyCollectionBean
import com.dy.njyp.mvp.ui.activity.home.GameDetailsActivity
import com.dy.njyp.mvp.ui.activity.home.TopicDetailsActivity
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
class TopicPresenter @Inject constructor(model: TopicContract.Model, rootView: TopicContract.View) :
    BasePresenter<TopicContract.Model, TopicContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager

    /**
     * Each RefreshUtils stays null until its refresh setup method runs, so until then the ?. calls
     * on it in the loaders do nothing.
     */
    var fabulouRefreshUtils: RefreshUtils? = null
    var fabulouReGamefreshUtils: RefreshUtils? = null
    var gamefreshUtils: RefreshUtils? = null
    /**
     * Adapters are also null until their setup method runs, so a response that arrives earlier
     * updates no list.
     */
    var myCollectionTopicAdapter: MyCollectionTopicAdapter? = null
    var myGameAdapter: MyGameAdapter? = null
    var companyGameAdapter: CompanyGameAdapter? = null
    /**
     * Holds the last non-empty company id given to getCompanyGame; refresh and load-more pass an
     * empty id so that this stored value is reused.
     */
    var mCompanyId : String = ""

    /**
     * @param page 页码
     */
    fun getCollectionTopic(page: String) {
        // Same request as in getCollectionGame; only the topic list of the response is used here.
        mModel.getCollection(page)
            ?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<MyCollectionBean>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<MyCollectionBean>) {
                    if (stringBaseResponse.isSuccess) {
                        // Hands the number of topics on this page to the refresh helper.
                        fabulouRefreshUtils?.finishRefreshandLoadMore(stringBaseResponse.data.topic.size)
                        // The page is compared as text: "1" replaces the list, while load-more
                        // with page 3 sends "3" and appends.
                        if (TextUtils.equals("1", page)) {
                            mRootView.onLoad(36864, stringBaseResponse.data.topic.size)
                            myCollectionTopicAdapter?.setList(stringBaseResponse.data.topic)
                        } else {
                            myCollectionTopicAdapter?.addData(stringBaseResponse.data.topic)
                        }
                    } else {
                        // A response that is not a success still ends both the refresh and the
                        // load-more state before its message is shown.
                        fabulouRefreshUtils?.setfinishRefresh()
                        fabulouRefreshUtils?.setfinishLoadMore()
                        mRootView.showMessage(stringBaseResponse.message)
                    }

                }

                override fun onError(t: Throwable) {
                    // Lets the injected RxErrorHandler handle the error first, and only then ends
                    // the refresh states.
                    super.onError(t)
                    fabulouRefreshUtils?.setfinishRefresh()
                    fabulouRefreshUtils?.setfinishLoadMore()
                  // Only a failed first page reports to the view, with 8192 and zero items; a
                  // failed later page leaves the shown list as it is.
                  if (TextUtils.equals("1", page)) mRootView.onLoad(8192, 0)
                }
            })
    }

    /**
     * 分页从 --- 1
     */
    fun fabulouRefreshPage() {
        // Puts paging back at page 1 and clears the no-more-data flag, for use before a fresh
        // reload.
        fabulouRefreshUtils?.setPage(1)
        fabulouRefreshUtils?.setresetNoMoreData()
    }

    fun fabulouRefresh(layout: SmartRefreshLayout) {
        // Each call replaces any earlier RefreshUtils and attaches a new listener to the given
        // layout.
        fabulouRefreshUtils = RefreshUtils()
        fabulouRefreshUtils?.refresh(layout, object : Interface.refreshLayout {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                getCollectionTopic("1")
            }

            override fun onLoadMore(refreshlayout: RefreshLayout, page: Int) {
                // Turns the page number into the string form the loader expects.
                getCollectionTopic("" + page)
            }
        })
    }

    fun setMyCollectionTopicAdaper(context: Context?, recyclerView: RecyclerView) {
        // Must run before any page loads, because the loader writes into myCollectionTopicAdapter.
        recyclerView.layoutManager = LinearLayoutManager(context)
        myCollectionTopicAdapter = MyCollectionTopicAdapter(R.layout.item_catopic)
        recyclerView.adapter = myCollectionTopicAdapter
        myCollectionTopicAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Reads the adapter's list at click time, so the position matches what was last
                // set or appended.
                val data = myCollectionTopicAdapter?.data
                // The id is turned into text before the detail screen is opened.
                TopicDetailsActivity.show(context, "" + data!![position].id)
            }
        })
    }

    //------------------------------------------------我的游戏集合收藏-----------------------------------------------

    /**
     * @param page 页码
     */
    fun getCollectionGame(page: String) {
        // Same endpoint as the topic list; only the game list of the response is read.
        mModel.getCollection(page)
            ?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<MyCollectionBean>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<MyCollectionBean>) {
                    if (stringBaseResponse.isSuccess) {
                        // Uses the game list's own refresh helper, so the topic list and the game
                        // list page separately.
                        fabulouReGamefreshUtils?.finishRefreshandLoadMore(stringBaseResponse.data.game.size)
                        if (TextUtils.equals("1", page)) {
                            mRootView.onLoad(36864, stringBaseResponse.data.game.size)
                            myGameAdapter?.setList(stringBaseResponse.data.game)
                        } else {
                            myGameAdapter?.addData(stringBaseResponse.data.game)
                        }
                    } else {
                        fabulouReGamefreshUtils?.setfinishRefresh()
                        fabulouReGamefreshUtils?.setfinishLoadMore()
                        mRootView.showMessage(stringBaseResponse.message)
                    }

                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    fabulouReGamefreshUtils?.setfinishRefresh()
                    fabulouReGamefreshUtils?.setfinishLoadMore()
                  // As with topics, only a failed page "1" reports to the view.
                  if (TextUtils.equals("1", page)) mRootView.onLoad(8192, 0)
                }
            })
    }

    /**
     * 分页从 --- 1
     */
    fun freshUtilsPage() {
        // Resets the game list's paging to page 1 and clears its no-more-data flag.
        fabulouReGamefreshUtils?.setPage(1)
        fabulouReGamefreshUtils?.setresetNoMoreData()
    }

    fun gameRefresh(layout: SmartRefreshLayout) {
        fabulouReGamefreshUtils = RefreshUtils()
        fabulouReGamefreshUtils?.refresh(layout, object : Interface.refreshLayout {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                getCollectionGame("1")
            }

            override fun onLoadMore(refreshlayout: RefreshLayout, page: Int) {
                getCollectionGame("" + page)
            }
        })
    }

    fun setMyCollectionGameAdaper(context: Context?, recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The collected games list and the company games list share the item_collectiongamea row
        // layout but use different adapters.
        myGameAdapter = MyGameAdapter(R.layout.item_collectiongamea)
        recyclerView.adapter = myGameAdapter
        myGameAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val data = myGameAdapter?.data
                GameDetailsActivity.show(context, "" + data!![position].id)
            }
        })
    }
    //-----------------------------------------------发行接口-----------------------------------------------
    /**
     * @param company_id  企业的ID
     * @param page 页码
     */
    fun getCompanyGame(company_id: String,page: String = "1") {
        // An empty id keeps the previous mCompanyId. For example, after getCompanyGame("42"), a
        // later getCompanyGame("") still requests company 42.
        if (!TextUtils.isEmpty(company_id)) mCompanyId = company_id
        mModel.getCompanyGame(mCompanyId, page)
            ?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<CompanyGameBean>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<CompanyGameBean>) {
                    if (stringBaseResponse.isSuccess) {
                        // Hands the number of company games on this page to the company list's
                        // refresh helper.
                        gamefreshUtils?.finishRefreshandLoadMore(stringBaseResponse.data.list.size)
                        // Unlike the collection lists, company games never call onLoad, not
                        // even when a request fails.
                        if (TextUtils.equals("1", page)){
                            companyGameAdapter?.setList(stringBaseResponse.data.list)
                        }else{
                            companyGameAdapter?.addData(stringBaseResponse.data.list)
                        }
                    } else {
                        gamefreshUtils?.setfinishRefresh()
                        gamefreshUtils?.setfinishLoadMore()
                        mRootView.showMessage(stringBaseResponse.message)
                    }

                }
                // Runs the shared error handler and then ends both the refresh and the load-more
                // state of the company list.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    gamefreshUtils?.setfinishRefresh()
                    gamefreshUtils?.setfinishLoadMore()
                }
            })
    }
    /**
     * Sets no item click listener, so company game rows open nothing from this presenter.
     */
    fun setCompanyGameAdapter(context: Context?, recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        companyGameAdapter = CompanyGameAdapter(R.layout.item_collectiongamea)
        recyclerView.adapter = companyGameAdapter
    }
    /**
     * Needs a non-empty id passed to getCompanyGame beforehand, because both callbacks pass an
     * empty id and rely on mCompanyId.
     */
    fun  Refresh(layout: SmartRefreshLayout){
        gamefreshUtils = RefreshUtils()
        gamefreshUtils?.refresh(layout, object : Interface.refreshLayout {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Reloads from page "1" by relying on the default page argument.
                getCompanyGame("")
            }

            override fun onLoadMore(refreshlayout: RefreshLayout, page: Int) {
                // keep the current company, load the next page
                getCompanyGame("", "" + page)
            }
        })
    }

    /**
     * Adds nothing beyond BasePresenter's own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
