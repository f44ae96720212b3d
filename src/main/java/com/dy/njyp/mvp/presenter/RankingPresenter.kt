/*
 * Loads a game's ranking page by page and feeds it to a list adapter and the view. The UI wiring
 * comes first: setMyCollectionGameAdaper creates rankAdapter, and gameRefresh creates the
 * RefreshUtils whose callbacks call getGameRank with an empty id. Those calls therefore reuse mId,
 * which an earlier call with a real id has stored. Page "1" replaces the list and notifies the
 * view, while any other page is appended. rankAdapter and fabulouReGamefreshUtils stay null until
 * their setup method runs, and the safe calls then skip them.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dy.njyp.R
import com.dy.njyp.adapter.RankAdapter
import com.dy.njyp.mvp.contract.RankingContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.RankingBean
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
class RankingPresenter @Inject constructor(model: RankingContract.Model, rootView: RankingContract.View) :
    BasePresenter<RankingContract.Model, RankingContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader  //用于加载图片的管理类

    @Inject
    lateinit var mAppManager: AppManager   //管理所有activity
    var rankAdapter: RankAdapter? = null

    // 最近一次请求的游戏id,传入空id时沿用
    var mId = ""
    /**
     * An empty id keeps the stored mId. For example, getGameRank("42") followed by getGameRank("",
     * "3") requests id "42", page 3.
     */
    fun getGameRank(id: String,page: String = "1") {
        if(!TextUtils.isEmpty(id)){
            mId = id
        }
        mModel.getGameRank(mId, page)?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<RankingBean>>(mErrorHandler) {
                override fun onNext(t: BaseResponse<RankingBean>) {
                    if (t!!.isSuccess) {
                        // The refresh helper is given the number of items returned, for both first
                        // and later pages.
                        fabulouReGamefreshUtils?.finishRefreshandLoadMore(t.data.list.size)
                        // The page is compared as text, so only exactly "1" counts as the first
                        // page. Any other string, even "01", appends.
                        if(TextUtils.equals("1",page)){
                            // The view gets this fixed code together with the item count of the
                            // first page.
                            mRootView.onLoad(36864,t.data.list.size)
                            mRootView.onRanking(t.data)
                            rankAdapter?.setList(t.data.list)
                        }else{
                            rankAdapter?.addData(t.data.list)
                        }
                    } else {
                        // Load-more is finished on a failed response too, so the loading indicator
                        // does not hang, and the server message is shown.
                        fabulouReGamefreshUtils?.setfinishLoadMore()
                        mRootView.showMessage(t.message)
                    }
                }
                override fun onError(t: Throwable) {
                    // The error handler deals with the error first, then load-more is finished.
                    super.onError(t)
                    fabulouReGamefreshUtils?.setfinishLoadMore()
                }
            })
    }


    var fabulouReGamefreshUtils: RefreshUtils? = null
    fun gameRefresh(refreshLayout: SmartRefreshLayout) {

        fabulouReGamefreshUtils = RefreshUtils()
        // Page numbers from the load-more callback are turned into strings before they are passed
        // on.
        fabulouReGamefreshUtils?.refresh(refreshLayout, object : Interface.refreshLayout {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                getGameRank("","1")
            }

            override fun onLoadMore(refreshlayout: RefreshLayout, page: Int) {
                getGameRank("", "" + page)
            }
        })
        fabulouReGamefreshUtils?.setEnableRefresh(false)
    }
    /**
     * This must run before results arrive; otherwise rankAdapter is null and the loaded items are
     * dropped. A click looks up the item at that position in the adapter's data and opens its
     * details by id.
     */
    fun setMyCollectionGameAdaper(context: Context?, recyclerView: RecyclerView){
        recyclerView.layoutManager = LinearLayoutManager(context)
        rankAdapter = RankAdapter(R.layout.item_rank)
        recyclerView.adapter = rankAdapter
        rankAdapter?.setOnItemClickListener { adapter, view, position ->
            GameDetailsActivity.show(context,""+rankAdapter?.data!![position].id)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
