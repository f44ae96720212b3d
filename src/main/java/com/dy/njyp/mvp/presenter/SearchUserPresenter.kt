/*
 * Presenter for a user search list that fetches result pages, shows them in a RecyclerView and
 * lets the user follow or unfollow each listed user. The fragment should call fansRefresh and
 * setsearchDeveloperAdapter before searching, because results, load-more completion and follow
 * updates go through the freshUtils and searchUserAdapter they create. A search starts with
 * getsearch(word, "1"); each later page is requested by the load-more callback using the saved
 * keyword. Follow changes update the matching row in place and are also posted on the event bus
 * under "followuser".
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import android.content.Context
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dy.njyp.R
import com.dy.njyp.adapter.SearchUserAdapter
import com.dy.njyp.common.Constants
import com.dy.njyp.mvp.contract.SearchUserContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.MessageFollowBean
import com.dy.njyp.mvp.http.bean.SearchBean
import com.dy.njyp.mvp.ui.activity.home.PersonalCenterActivity
import com.dy.njyp.util.BigDecimalUtils
import com.dy.njyp.util.EventBusUtils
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
class SearchUserPresenter @Inject constructor(model: SearchUserContract.Model, rootView: SearchUserContract.View) :
    BasePresenter<SearchUserContract.Model, SearchUserContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mAppManager: AppManager

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader
    /**
     * Null until fansRefresh runs; every use goes through ?., so calls made before that quietly
     * skip finishing the load-more state.
     */
    var freshUtils: RefreshUtils? = null
    /**
     * Null until setsearchDeveloperAdapter runs; followuser and the follow callbacks assert its
     * data with !!, so they throw if it was never set.
     */
    var searchUserAdapter: SearchUserAdapter ?= null
    /**
     * Last non-empty keyword, reused by load-more so later pages stay on the same search.
     */
    var mWord : String = ""

    /**
     * Pull-to-refresh is turned off and onRefresh does nothing, so only load-more drives paging;
     * each page number is passed to getsearch as a string offset.
     */
    fun fansRefresh(refreshLayout: SmartRefreshLayout) {
        freshUtils =  RefreshUtils()
        freshUtils?. let {
            it.refresh(refreshLayout, object : Interface.refreshLayout {
                override fun onRefresh(refreshlayout: RefreshLayout) {
                }

                override fun onLoadMore(refreshlayout: RefreshLayout, page: Int) {
                    getsearch(mWord, page.toString() + "")
                }
            })
        }
        freshUtils?.setEnableRefresh(false)
    }

    /**
     * Row clicks open the tapped user's personal center. Child clicks on gou or mutual unfollow
     * and on fous follow, all keyed by the row's id and position.
     */
    fun setsearchDeveloperAdapter(context: Context, recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        searchUserAdapter =  SearchUserAdapter(R.layout.item_seach_tab_user)
        recyclerView.adapter = searchUserAdapter

        searchUserAdapter?. let {
            it.setOnItemClickListener { adapter, view, position ->
                PersonalCenterActivity.show(context, searchUserAdapter?. data!![position].id.toString())
            }
        }


        searchUserAdapter?. let {
            it.setOnItemChildClickListener { adapter, view, position ->
                val id: String = searchUserAdapter?.data!![position].id.toString()

                when (view.id) {
                    com.dy.jypnew.R.id.gou -> postCancelFollow(id, position)
                    com.dy.jypnew.R.id.fous -> postFollow(id, position)
                    com.dy.jypnew.R.id.mutual -> postCancelFollow(id, position)
                }
            }
        }
    }

    /**
     * 关注用户动态渲染
     */
    fun followuser(id: String, isfollow: String) {
        // Every row whose id equals the given id is updated, so duplicate rows stay in step; rows
        // are compared as strings.
        for (i in 0 until searchUserAdapter?. data!!.size) {
            if (TextUtils.equals(id, "" + searchUserAdapter?. data!![i].id)) {
                // Following adds one to the fan count as a decimal string, e.g. "12" becomes "13".
                if (TextUtils.equals("1", isfollow)) {
                    searchUserAdapter?.data!![i].isfollow = 1
                    val fans = BigDecimalUtils.add(searchUserAdapter?.data!![i].fans, "1")
                    searchUserAdapter?.data!![i].fans = fans.toString()
                    searchUserAdapter?. let { it.notifyItemChanged(i) }
                }
                // Unfollowing subtracts one unless the count is exactly "0", so it never goes
                // below zero: "13" becomes "12" and "0" stays "0". Any isfollow value other than
                // "0" or "1" leaves the row unchanged.
                if (TextUtils.equals("0", isfollow)) {

                    if (!TextUtils.equals("0", searchUserAdapter?.data!![i].fans)) {
                        val fans = BigDecimalUtils.sub(searchUserAdapter?.data!![i].fans, "1")
                        searchUserAdapter?.data!![i].fans = fans.toString()
                    }
                    searchUserAdapter?.data!![i].isfollow = 0
                    searchUserAdapter?. let { it.notifyItemChanged(i) }
                }
            }
        }

    }

    fun getsearch(word:String , offset: String) {


        // An empty word keeps the previous keyword, which is how load-more requests reuse it.
        if(!TextUtils.isEmpty(word)){
            mWord = word
        }

        mModel.getsearch(mWord, offset)?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<SearchBean>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<SearchBean>) {
                    if (stringBaseResponse.isSuccess) {
                        // The page size is handed to the refresh helper.
                        freshUtils?.finishRefreshandLoadMore(stringBaseResponse.data?.user!!.size)
                        // Offset is matched as the exact string "1": only then is the list
                        // replaced and onLoad given the code 36864 and the result count. Any other
                        // offset appends.
                        if (TextUtils.equals("1", offset)) {
                            mRootView.onLoad(36864, stringBaseResponse.data?.user?.size!!)
                            searchUserAdapter?.setList(stringBaseResponse.data?.user)
                        } else {
                            searchUserAdapter?.addData(stringBaseResponse.data?.user!!)
                        }
                    } else {
                        // When the server reports failure, its message is shown and load-more is
                        // closed so the footer does not stay busy.
                        mRootView.showMessage(stringBaseResponse.message)
                        freshUtils?.setfinishLoadMore()
                    }
                }

                // super passes the error to the shared RxErrorHandler. Only a failed first page
                // reports onLoad with the code 8192 and a count of 0; a failed later page only
                // closes load-more.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    freshUtils?.setfinishLoadMore()
                    if (TextUtils.equals("1", offset)) {
                        mRootView.onLoad(8192, 0)
                    }
                }
            })
    }

    /**
     * 用户关注状态更改
     */

    fun postFollow(id: String, position: Int) {
        mModel.postFollow(id)?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                    if (stringBaseResponse.isSuccess) {
                        // The same flag is set to true after both follow and unfollow.
                        Constants.ISFOLLOW = true
                        val messageFollowBean = MessageFollowBean(id, "1")
                        // The row at position is then marked followed; its fan count is not
                        // changed here, unlike in followuser.
                        EventBusUtils<MessageFollowBean>().post("followuser", messageFollowBean)
                        searchUserAdapter?.data!![position].isfollow = 1
                        searchUserAdapter?. let { it.notifyItemChanged(position) }
                    } else {
                        mRootView.showMessage(stringBaseResponse.message)
                    }
                }
            })
    }


    /**
     * 用户关注状态更改
     */

    fun postCancelFollow(id: String, position: Int) {
        // Mirrors postFollow but sends "0" and clears isfollow at position.
        mModel.postCancelFollow(id)?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                    if (stringBaseResponse.isSuccess) {
                        Constants.ISFOLLOW = true
                        val messageFollowBean = MessageFollowBean(id, "0")
                        EventBusUtils<MessageFollowBean>().post("followuser", messageFollowBean)
                        searchUserAdapter?.data!![position].isfollow = 0
                        searchUserAdapter?. let { it.notifyItemChanged(position) }
                    } else {
                        mRootView.showMessage(stringBaseResponse.message)
                    }
                }
            })
    }


    /**
     * Only delegates to BasePresenter; no extra cleanup.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
