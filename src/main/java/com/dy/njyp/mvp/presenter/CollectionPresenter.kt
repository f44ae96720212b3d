/*
 * Loads the user's collected videos, topics and games and shows them in three horizontal lists.
 * The view first calls the three setup methods. Each builds a horizontal RecyclerView, stores its
 * adapter in a field and wires taps to a details screen. getCollection then fetches one page
 * through the model and passes each list to the matching stored adapter. Only the first page
 * reports a load state to the view, on success and on error.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import android.content.Context
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dy.njyp.R
import com.dy.njyp.adapter.MyCollTopicAdapter
import com.dy.njyp.adapter.MyCollectionGameAdapter
import com.dy.njyp.adapter.MyCollectionVideoAdapter
import com.dy.njyp.mvp.contract.CollectionContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.MyCollectionBean
import com.dy.njyp.mvp.http.bean.TiktokBean
import com.dy.njyp.mvp.ui.activity.home.GameDetailsActivity
import com.dy.njyp.mvp.ui.activity.home.TopicDetailsActivity
import com.dy.njyp.mvp.ui.activity.home.VideoListsActivity
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.RxUtils
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.widget.view.SpacesRightItemDecoration
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/**
 * ================================================
 * Description: 我的收藏
 * ================================================
 */
@ActivityScope
class CollectionPresenter @Inject constructor(model: CollectionContract.Model, rootView: CollectionContract.View) :
    BasePresenter<CollectionContract.Model, CollectionContract.View>(model, rootView) {
    /**
     * Given to the ErrorHandleSubscriber in getCollection, which handles request failures through
     * it.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mAppManager: AppManager

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    /**
     * Each adapter field is set by its setup method and is null before that; getCollection's ?.
     * calls then skip that list.
     */
    var myCollectionVideoAdapter: MyCollectionVideoAdapter? = null
    var myCollectionTopicAdapter: MyCollTopicAdapter? = null
    var myCollectionGameAdapter: MyCollectionGameAdapter? = null

    /**
     * 功能：获取我的收藏
     *
     * @param page 页码
     */
    fun getCollection(page: String = "1") {
        // If the model returns null, the ?. chain skips the request and neither callback runs.
        mModel.getCollection(page)?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object :
                ErrorHandleSubscriber<BaseResponse<MyCollectionBean>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<MyCollectionBean>) {
                    if (stringBaseResponse.isSuccess) {
                        // Only page "1" reports a load state; the match is on the string, so "01"
                        // would not count.
                        if (TextUtils.equals("1", page)) {
                            // For example, 0 videos, 2 topics and 0 games give onLoad(36864, 1);
                            // only all three empty gives 0.
                            if (stringBaseResponse.data.video.size == 0 && stringBaseResponse.data.topic.size == 0 && stringBaseResponse.data.game.size == 0) {
                                mRootView.onLoad(36864, 0)
                            } else {
                                mRootView.onLoad(36864, 1)
                            }
                        }
                        // Counts go to the view before the lists, and every page, not only the
                        // first, hands its lists to the adapters through setList.
                        mRootView.onCollecton(stringBaseResponse.data.video.size, stringBaseResponse.data.topic.size, stringBaseResponse.data.game.size)
                        myCollectionVideoAdapter?.setList(stringBaseResponse.data.video)
                        myCollectionTopicAdapter?.setList(stringBaseResponse.data.topic)
                        myCollectionGameAdapter?.setList(stringBaseResponse.data.game)
                    } else mRootView.showMessage(stringBaseResponse.message)
                }

                // super.onError lets the RxErrorHandler process the failure first; the first page
                // then reports onLoad(8192, 0), and later pages report nothing.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    if (TextUtils.equals("1", page)) mRootView.onLoad(8192, 0)
                }
            })
    }

    /**
     * A new adapter is created on each call and replaces the field that getCollection fills.
     */
    fun setMyCollectionVideoAdaper(context: Context?, recyclerView: RecyclerView) {
        val mLayoutManager1 = LinearLayoutManager(context)
        mLayoutManager1.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = mLayoutManager1

        myCollectionVideoAdapter = MyCollectionVideoAdapter(R.layout.item_video)
        val mReturnAdapter = myCollectionVideoAdapter
        recyclerView.adapter = mReturnAdapter
        // 5 dp converted to pixels is the spacing handed to SpacesRightItemDecoration.
        val space = MvpUtils.dip2px(5f)
        recyclerView.addItemDecoration(SpacesRightItemDecoration(space))
        mReturnAdapter?.setOnItemClickListener { adapter, view, position ->
            if (MvpUtils.isFastClick()) return@setOnItemClickListener
            // The whole adapter data is cast to ArrayList<TiktokBean> and sent with the tapped
            // position, SPULoginUtil.getId() and "5". Any exception from the cast or the launch is
            // printed and the tap is ignored.
            try {
                VideoListsActivity.show(context, SPULoginUtil.getId(), "5", ""
                    , position, myCollectionVideoAdapter?.data as ArrayList<TiktokBean>)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setMyCollectionTopicAdaper(context: Context?, recyclerView: RecyclerView) {
        val mLayoutManager1 = LinearLayoutManager(context)
        mLayoutManager1.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = mLayoutManager1

        myCollectionTopicAdapter = MyCollTopicAdapter(R.layout.item_collectiontopic)
        val mReturnAdapter = myCollectionTopicAdapter
        recyclerView.adapter = mReturnAdapter
        val space = MvpUtils.dip2px(5f)
        recyclerView.addItemDecoration(SpacesRightItemDecoration(space))
        // Opens topic details with the tapped item's id made into a string; unlike the video list,
        // there is no fast-click check. data!! holds because the listener sits on this adapter.
        mReturnAdapter?.setOnItemClickListener { adapter, view, position ->
            TopicDetailsActivity.show(context, "" + myCollectionTopicAdapter?.data!![position].id)
        }
    }

    fun setMyCollectionGameAdaper(context: Context?, recyclerView: RecyclerView) {
        val mLayoutManager1 = LinearLayoutManager(context)
        mLayoutManager1.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = mLayoutManager1

        myCollectionGameAdapter = MyCollectionGameAdapter(R.layout.item_collectiongame)
        val mReturnAdapter = myCollectionGameAdapter
        recyclerView.adapter = mReturnAdapter
        val space = MvpUtils.dip2px(5f)
        recyclerView.addItemDecoration(SpacesRightItemDecoration(space))
        // Opens game details with the tapped item's id made into a string, again without a
        // fast-click check.
        mReturnAdapter?.setOnItemClickListener { adapter, view, position ->
            GameDetailsActivity.show(context, "" + myCollectionGameAdapter?.data!![position].id)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
