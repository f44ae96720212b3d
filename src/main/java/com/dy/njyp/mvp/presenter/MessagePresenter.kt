/*
 * Loads paged messages from the model into a RecyclerView and opens other screens when rows are
 * tapped. setMessgeadpter creates the adapter and refresh creates the RefreshUtils helper. Until
 * both have run, the null-safe calls in getMessage skip the list and footer updates. The helper's
 * load-more callback calls getMessage with its page number. A first page replaces the list and
 * reports its size, or a failure, to the view through onLoad. Later pages are appended.
 */
package com.dy.njyp.mvp.presenter

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.adapter.MessgeAdapter
import com.dy.njyp.mvp.contract.MessageContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.MessageBean
import com.dy.njyp.mvp.ui.activity.home.CompanyEvaluationDetailsActivity
import com.dy.njyp.mvp.ui.activity.home.EvaluationDetailsActivity
import com.dy.njyp.mvp.ui.activity.home.GameAskActivity
import com.dy.njyp.mvp.ui.activity.home.PersonalCenterActivity
import com.dy.njyp.mvp.ui.activity.home.QadetailsActivity
import com.dy.njyp.mvp.ui.activity.mine.ProgressActivity
import com.dy.njyp.util.Interface
import com.dy.njyp.util.RefreshUtils
import com.dy.njyp.util.RxUtils
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class MessagePresenter @Inject constructor(model: MessageContract.Model, rootView: MessageContract.View) :
    BasePresenter<MessageContract.Model, MessageContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager
    /**
     * Null until setMessgeadpter runs. getMessage writes each loaded page into it.
     */
    private var messgeAdapter: MessgeAdapter? = null
    /**
     * Null until refresh runs. getMessage uses it to close the refresh and load-more state after
     * each response.
     */
    var fabulouReGamefreshUtils: RefreshUtils? = null

    //获取消息
    fun getMessage(page: String = "1") {
        // If the model returns null, nothing is subscribed and no request is made. The compose
        // step applies the schedulers from RxUtils, tied to the view.
        mModel.getMessage(page)?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<MessageBean>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<MessageBean>) {
                    if (stringBaseResponse.isSuccess) {
                        // Runs for every successful page, before the list changes, and passes the
                        // page's item count to the helper.
                        fabulouReGamefreshUtils?.finishRefreshandLoadMore(stringBaseResponse.data.list.size)
                        // For example, page "1" with 10 items calls onLoad with 10 and replaces
                        // the whole list. Page "3" appends its items and does not call onLoad.
                        if (TextUtils.equals("1", page)) {
                            mRootView.onLoad(
                                36864,
                                stringBaseResponse.data.list.size
                            )
                            messgeAdapter?.setList(stringBaseResponse.data.list)
                        } else {
                            messgeAdapter?.addData(stringBaseResponse.data.list)
                        }
                    } else {
                        // A failed response shows the server message and closes the load-more
                        // footer. The list stays as it was.
                        fabulouReGamefreshUtils?.setfinishLoadMore()
                        mRootView.showMessage(stringBaseResponse.message)
                    }
                }

                // super.onError hands the throwable to RxErrorHandler first. Afterwards the
                // load-more footer is closed. Only a first-page failure reports to the view with a
                // count of 0; a failed later page keeps the items already shown.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    fabulouReGamefreshUtils?.setfinishLoadMore()
                    if (TextUtils.equals("1", page)) {
                        mRootView.onLoad(8192, 0)
                    }
                }
            })
    }

    // 刷新控件
    fun refresh(refreshLayout: SmartRefreshLayout) {
        // Each call builds a new helper and replaces the previous one, so only the latest layout
        // receives the finish calls.
        fabulouReGamefreshUtils = RefreshUtils()
        fabulouReGamefreshUtils!!.refresh(refreshLayout, object : Interface.refreshLayout {
            override fun onRefresh(refreshlayout: RefreshLayout?) {
                getMessage()
            }

            override fun onLoadMore(refreshlayout: RefreshLayout?, page: Int) {
                // The helper's Int page becomes a string, for example 2 becomes "2". A page of 1
                // would become "1" and replace the list instead of appending.
                getMessage("" + page)
            }
        })
        // Pull-to-refresh is turned off after wiring, so the load-more callback starts these
        // requests, not onRefresh.
        fabulouReGamefreshUtils?.setEnableRefresh(false)
    }

    /**
     * Sets a vertical linear layout and a fresh adapter on the given RecyclerView. Both click
     * listeners keep the passed Activity to start the next screen.
     */
    fun setMessgeadpter(context: Activity, videoshow_rv: RecyclerView) {
        videoshow_rv.layoutManager = LinearLayoutManager(context)
        messgeAdapter = MessgeAdapter(R.layout.item_message)
        videoshow_rv.adapter = messgeAdapter
        messgeAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (view.id == R.id.circleImage) {//头像
                    // The id is joined to an empty string, so a null from_user becomes the text
                    // "null".
                    PersonalCenterActivity.show(context, "" + messgeAdapter?.data!![position].from_user?.id)
                }
            }
        })
        messgeAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Read once and joined to a string in the same way, for the detail screens below.
                val id = messgeAdapter?.data!![position].item_id
                // The row's type string picks the action. "6" closes this screen through
                // killMyself, and types not listed here do nothing.
                when (messgeAdapter?.data!![position].type) {
                    "1" -> PersonalCenterActivity.show(context, "" + messgeAdapter?.data!![position].from_user?.id)// 关注
                    "2" -> messgeAdapter?.data?.get(position)?.video       //点赞视频
                    "3" -> messgeAdapter?.data?.get(position)?.video       //收藏视频
                    "4" -> messgeAdapter?.data?.get(position)?.video       //举报视频
                    "41" -> messgeAdapter?.data?.get(position)?.video      //点赞评论
                    "42" -> EvaluationDetailsActivity.show(context, "" + id)//在线测评详情
                    "43" -> CompanyEvaluationDetailsActivity.show(context, "" + id)//游戏公司测评
                    "44" -> QadetailsActivity.show(context, "" + id)//游戏问答
                    "5" -> messgeAdapter?.data?.get(position)?.video       //评论视频
                    "51" -> messgeAdapter?.data?.get(position)?.video
                    "52" -> messgeAdapter?.data?.get(position)?.video      //回复评论
                    "6" -> mRootView.killMyself()
                    "7" -> ProgressActivity.show(context, 2)                    //技术审核通知
                    "9" -> "9"                                                   //系统公告
                    "8" -> GameAskActivity.show(context, "" + id)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
