/*
 * Drives a topic detail screen: it loads the topic through the model, passes the header data to
 * the view, and fills a vertical game list and a three-column video grid. The presenter itself
 * holds the topic id, both adapters and the paging helper, and the network callbacks read them.
 * setGameAdaper, setVideoAdaper and fabulouRefresh should run before getTopic, because every
 * callback reaches the adapters and helper through ?. and quietly drops data while they are null.
 * Further videos and games are appended page by page, and favouriting is sent separately through
 * postFavoritetopic.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dy.njyp.R
import com.dy.njyp.adapter.TopicDetailGameAdapter
import com.dy.njyp.adapter.TopicDetailVideoAdapter
import com.dy.njyp.mvp.contract.TopicDetailsContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.TiktokBean
import com.dy.njyp.mvp.http.bean.TopicDetailBean
import com.dy.njyp.mvp.http.bean.TopicDetailVideoBean
import com.dy.njyp.mvp.http.bean.TopicGameBean
import com.dy.njyp.mvp.ui.activity.home.GameDetailsActivity
import com.dy.njyp.mvp.ui.activity.home.VideoListsActivity
import com.dy.njyp.util.Interface
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.RefreshUtils
import com.dy.njyp.util.RxUtils
import com.dy.njyp.widget.view.GridSpacingItemDecoration
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import java.util.ArrayList
import javax.inject.Inject

/*
 * 专题  TopicDetailsPresenter
 */
@ActivityScope
class TopicDetailsPresenter
@Inject
constructor(model: TopicDetailsContract.Model, rootView: TopicDetailsContract.View) :
    BasePresenter<TopicDetailsContract.Model, TopicDetailsContract.View>(model, rootView) {
    // These fields are injected after construction, and each subscriber below receives
    // mErrorHandler so that failures go through the shared error handler.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager

    // Holds the last offset passed to getTopicVideo.
    var mOffset:Int=0
    // Sets up a vertical list; tapping a row opens the game details for the id at that position,
    // turned into a String by the "" + concatenation.
    fun setGameAdaper(context: Context?, recyclerView: RecyclerView) {

        recyclerView.layoutManager=LinearLayoutManager(context)
        topicDetailGameAdapter= TopicDetailGameAdapter(R.layout.item_collectiongamea)
        recyclerView.adapter=topicDetailGameAdapter
        topicDetailGameAdapter!!.setOnItemClickListener(object :OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
               GameDetailsActivity.show(context,""+ topicDetailGameAdapter?.data!![position].id)
            }
        })
    }
   // Both adapters stay null until their set methods run, and responses that arrive earlier are
   // skipped without error.
   var topicDetailGameAdapter: TopicDetailGameAdapter?=null
    var topicDetailVideoAdapter: TopicDetailVideoAdapter?=null
    // Created only by fabulouRefresh; the video paging callbacks do nothing with it while it is
    // null.
    var fabulouRefreshUtils: RefreshUtils?=null
    // Written by getTopic only for a non-empty id, and read by fabulouRefresh's load-more
    // callback.
    var mId:String="" //专题Id
    // The mId parameter shadows the field, so the click handler uses the id captured here, not
    // whatever the field holds later.
    fun setVideoAdaper(context: Context?, mId: String, recyclerView: RecyclerView) {

        recyclerView.layoutManager= GridLayoutManager(context,3)
        topicDetailVideoAdapter= TopicDetailVideoAdapter(R.layout.item_video)
        recyclerView.adapter=topicDetailVideoAdapter
        val dip2px = MvpUtils.dip2px(5f).toInt()
        // The 3 here matches the grid's span count, and every call adds another decoration, so
        // calling this twice doubles the spacing.
        recyclerView.addItemDecoration(GridSpacingItemDecoration(3, dip2px, false))
        topicDetailVideoAdapter!!.setOnItemClickListener(object :OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Rapid repeat taps are dropped before any navigation.
                if ((MvpUtils.isFastClick()))return
                try {
                    // If the adapter data cannot be cast to ArrayList<TiktokBean>, the exception
                    // is caught and printed and no screen opens.
                    VideoListsActivity.show(context,mId,"3","",position,topicDetailVideoAdapter?.data as ArrayList<TiktokBean>)

                }  catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })

    }
    // Passing an empty id reloads using the previously stored mId.
    fun getTopic(id: String){
        if (!TextUtils.isEmpty(id)) {
            mId=id
        }
        // If the model returns null, no request is made and the view never gets an onLoad call.
        mModel.getTopic(mId)?.compose(RxUtils.applySchedulers<BaseResponse<TopicDetailBean>>(mRootView))?.subscribe(object :
            ErrorHandleSubscriber<BaseResponse<TopicDetailBean>>(mErrorHandler){
            override fun onNext(stringBaseResponse: BaseResponse<TopicDetailBean>) {
             if (stringBaseResponse.isSuccess){
                 mRootView.onTopic(stringBaseResponse.data)
                 // The success path reports the pair 36864/1, while the failure paths (non-success
                 // and onError) both report 8192/0.
                 mRootView.onLoad(36864,1)
                 // setList replaces the contents, so a repeated getTopic resets both lists rather
                 // than appending to them.
                 topicDetailGameAdapter?.setList(stringBaseResponse.data.game)
                 topicDetailVideoAdapter?.setList(stringBaseResponse.data.video)
             }else{
                 mRootView.onLoad(8192,0)
                 mRootView.showMessage(stringBaseResponse.message)
             }
            }
          override fun onError(t: Throwable) {
            // The injected error handler deals with the throwable first, then the view is told the
            // load failed.
            super.onError(t)
            mRootView.onLoad(8192,0)
        }

        })
    }

    fun postFavoritetopic(topicid:String,op:String){
        mModel.postfavoritetopic(topicid,op)?.compose(RxUtils.applySchedulers<BaseResponse<Any>>(mRootView))?.subscribe(object :
            ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler){
            override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                if (stringBaseResponse.isSuccess){
                    // On success, only the exact op "favorite" counts as favourited, and any other
                    // op value shows the cancelled state.
                    if (TextUtils.equals("favorite", op)){
                        mRootView.onFavoritetopic(true)
                        mRootView.showMessage("收藏成功")
                    } else {
                        mRootView.onFavoritetopic(false)
                        mRootView.showMessage("已取消收藏")
                    }

                }else{

                    mRootView.showMessage(stringBaseResponse.message)
                }
            }
        })
    }
    fun getTopicVideo(id: String,offset:Int){
        mOffset=offset
        // The offset goes out as a string, for example load-more page 3 gives offset 2, sent as
        // "2".
        mModel.getTopicVideo(id,""+offset)?.compose(RxUtils.applySchedulers<BaseResponse<TopicGameBean>>(mRootView))?.subscribe(object :
            ErrorHandleSubscriber<BaseResponse<TopicGameBean>>(mErrorHandler){
            override fun onNext(stringBaseResponse: BaseResponse<TopicGameBean>) {
                if (stringBaseResponse.isSuccess){

                    // The paging helper gets the number of items returned, then those items are
                    // appended to the grid.
                    fabulouRefreshUtils?.finishRefreshandLoadMore(stringBaseResponse.data.list.size)
                    topicDetailVideoAdapter?.addData(stringBaseResponse.data.list)


                }else{
                    // Both failure paths end the load-more with false.
                    fabulouRefreshUtils?.setfinishLoadMore(false)
                    mRootView.showMessage(stringBaseResponse.message)
                }
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                fabulouRefreshUtils?.setfinishLoadMore(false)
            }
        })
    }
    fun getTopicGame(id: String,offset:String){
        mModel.getTopicGame(id,offset)?.compose(RxUtils.applySchedulers<BaseResponse<TopicDetailVideoBean>>(mRootView))?.subscribe(object :
            ErrorHandleSubscriber<BaseResponse<TopicDetailVideoBean>>(mErrorHandler){
            override fun onNext(stringBaseResponse: BaseResponse<TopicDetailVideoBean>) {
                if (stringBaseResponse.isSuccess){

                    // The view gets the number of items returned before they are inserted.
                    mRootView.onTopicGame(stringBaseResponse.data.list.size)
                    if (TextUtils.equals("1",offset)) {
                    }
                    val gameBeans= mutableListOf<TopicDetailBean.GameBean>()
                    for ( bean in stringBaseResponse.data.list) {
                        // Each item in the returned list is copied into a GameBean so the game
                        // adapter can hold it.
                        gameBeans.add(TopicDetailBean.GameBean(bean.id,bean.logo,bean.title,bean.score,bean.feel_good_count))
                       }
                    // Adding straight to the data list does not refresh the list on screen, which
                    // is why the range is announced next.
                    topicDetailGameAdapter?.data?.addAll(gameBeans)
                    if (topicDetailGameAdapter!=null){
                        // The start is the new size minus the added count, for example 10 rows
                        // plus 5 new gives size 15 and inserts at 10 with count 5.
                        topicDetailGameAdapter!!.notifyItemRangeInserted(topicDetailGameAdapter?.data?.size!! - gameBeans.size, gameBeans.size)
                    }

                }else{

                    mRootView.showMessage(stringBaseResponse.message)
                }
            }
        })
    }

    fun fabulouRefresh(refreshLayout: SmartRefreshLayout) {
        fabulouRefreshUtils= RefreshUtils()
        // Only load-more does any work here, because onRefresh is empty and pull-to-refresh is
        // switched off below.
        fabulouRefreshUtils!!.refresh(refreshLayout, object : Interface.refreshLayout {
            override fun onRefresh(refreshlayout: RefreshLayout?) {
            }

            override fun onLoadMore(refreshlayout: RefreshLayout, page: Int) {
                // Page 1 is skipped because getTopic already fills the first videos, and page N
                // asks for offset N-1, so page 2 gives offset 1.
                if (page> 1) {
                    getTopicVideo(mId,page - 1)
                }
            }
        })
        fabulouRefreshUtils!!.setEnableRefresh(false)

    }




    // Only delegates to BasePresenter, and the adapters and paging helper are not cleared here.
    override fun onDestroy() {
        super.onDestroy()
    }
}
