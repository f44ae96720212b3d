/*
 * Drives two paged three-column video grids and a multi-step video publish flow for the screens
 * behind VideoContract.View. The current user's list (videoAdapter) and another user's list
 * (otherVideoAdapter) each get a RefreshUtils helper whose load-more callback requests the next
 * page number: page "1" replaces the adapter contents and any other page appends. Publishing runs
 * in a fixed chain: getuploadauth fetches a token, uploadVideo sends the file while showing a
 * progress tile at position 0, getUserAddlogo posts the cover, and postUpload publishes and
 * reloads page 1. The adapter setup methods must run before data arrives, because every result
 * reaches the grids through the nullable adapter fields. Like counts are changed in place by
 * setVideolike and setlike, without a request.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dy.njyp.R
import com.dy.njyp.adapter.MyVideoAdapter
import com.dy.njyp.adapter.OtherVideoAdapter
import com.dy.njyp.mvp.contract.VideoContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.RetrofitCallback
import com.dy.njyp.mvp.http.bean.MyVideo
import com.dy.njyp.mvp.http.bean.OtherVideoBena
import com.dy.njyp.mvp.http.bean.TiktokBean
import com.dy.njyp.mvp.http.bean.UploadAuthToken
import com.dy.njyp.mvp.http.bean.UploadBean
import com.dy.njyp.mvp.http.bean.UserAddlogoBean
import com.dy.njyp.mvp.ui.activity.home.VideoListsActivity
import com.dy.njyp.mvp.ui.activity.mine.ProgressActivity
import com.dy.njyp.mvp.ui.activity.release.DraftActivity
import com.dy.njyp.util.Interface
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.RefreshUtils
import com.dy.njyp.util.RxUtils
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.util.SpuListDataUtils
import com.dy.njyp.util.TTVideoUploaderConfigTopUtils
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.widget.view.GridSpacingItemDecoration
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

import java.util.ArrayList

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import retrofit2.Call
import retrofit2.Response

/**
 * Fragment-scoped presenter; the fields below hold paging state and the adapters shared by the
 * load, click, like and upload paths.
 */
@FragmentScope
class VideoPresenter @Inject constructor(model: VideoContract.Model, rootView: VideoContract.View) :
    BasePresenter<VideoContract.Model, VideoContract.View>(model, rootView) {

    /**
     * Injected handler that every ErrorHandleSubscriber here receives, so request errors are
     * reported through it before the onError overrides run.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager
    /**
     * Paging helper for the user's own list; it is null until gameRefresh runs, and the null
     * checks keep loads before that from failing.
     */
    var fabulouReGamefreshUtils: RefreshUtils? = null
    var otherVideofreshUtils: RefreshUtils? = null
    var otherVideoAdapter: OtherVideoAdapter? = null
    /**
     * Own-list adapter created in setAdaper; the load, like and upload-progress code all read and
     * write its data.
     */
    var videoAdapter: MyVideoAdapter? = null
    var mPage: Int = 1
    /**
     * Id of the user whose list getOtherVideo loads; it is kept so that refresh and load-more
     * calls can pass an empty id.
     */
    var mId = ""
    var mOtherPage = 1

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 作品列表
     */
    fun getCollection(page: String = "1") {

        // The page arrives as a string and only the exact text "1" counts as a first page. In that
        // case the helper's page is set to 1 before the request is sent.
        if (TextUtils.equals("1", page)) {
            if (fabulouReGamefreshUtils != null)
                fabulouReGamefreshUtils!!.setPage(1)
        }
        mModel.getvideo(page)?.compose(RxUtils.applySchedulers(mRootView))?.subscribe(object :
            ErrorHandleSubscriber<BaseResponse<MyVideo>>(mErrorHandler) {
            override fun onNext(stringBaseResponse: BaseResponse<MyVideo>) {
                if (stringBaseResponse.isSuccess) {
                    if (fabulouReGamefreshUtils != null) {
                        // The helper gets the number of videos on each successful page, whether it
                        // is the first page or a later one.
                        fabulouReGamefreshUtils!!.finishRefreshandLoadMore(stringBaseResponse.data.video.size)
                    }

                    // A first page rebuilds the list and clears the helper's no-more-data state.
                    // Later pages only append.
                    if (TextUtils.equals("1", page)) {
                        if (fabulouReGamefreshUtils != null) {
                            fabulouReGamefreshUtils!!.setresetNoMoreData()
                        }
                        val mtiktokBeanList = ArrayList<TiktokBean>()
                        // Only the first saved draft is placed ahead of the server videos. For
                        // example, 2 drafts and 9 videos give 10 items with the draft at index 0.
                        // The view's onLoad therefore receives a count above zero even when the
                        // server returns nothing.
                        val draftBeans = SpuListDataUtils.getMDataListSave()
                        //草稿放在第一个
                        if (draftBeans.size > 0)
                            mtiktokBeanList.add(TiktokBean(draftBeans[0].cover, draftBeans[0]))
                        mtiktokBeanList.addAll(stringBaseResponse.data.video)
                        mRootView.onLoad(36864, mtiktokBeanList.size)
                        videoAdapter?.setList(mtiktokBeanList)
                    } else {
                        // Appended pages never include a draft.
                        videoAdapter?.addData(stringBaseResponse.data.video)
                    }

                } else {
                    // A response that is not a success ends the load-more spinner and shows the
                    // server message. The list is left as it was.
                    fabulouReGamefreshUtils?.setfinishLoadMore()
                    mRootView.showMessage(stringBaseResponse.message)
                }

            }

            // Only a failed first page reports 8192 to the view; a failed later page just ends the
            // spinner.
            override fun onError(t: Throwable) {
                super.onError(t)
                fabulouReGamefreshUtils?.setfinishLoadMore()
                if (TextUtils.equals("1", page)) {
                    mRootView.onLoad(8192, 0)
                }
            }
        })
    }


    /**
     * 上拉加在
     */
    fun gameRefresh(refreshLayout: SmartRefreshLayout) {
        // Each call makes a new helper and replaces the old one. Refresh is turned off below, so
        // in practice only load-more calls reach getCollection, each with the helper's page
        // number.
        fabulouReGamefreshUtils = RefreshUtils()
        fabulouReGamefreshUtils?.refresh(refreshLayout, object : Interface.refreshLayout {
            override fun onRefresh(refreshlayout: RefreshLayout?) {
                getCollection()
            }

            override fun onLoadMore(refreshlayout: RefreshLayout?, page: Int) {
                getCollection("$page")
                mPage = page
            }
        })
        fabulouReGamefreshUtils?.setEnableRefresh(false)

    }

    fun setAdaper(context: Context?, recyclerView: RecyclerView) {


        // Three-column grid with 5dp spacing. A decoration is added every time this method runs.
        recyclerView.setLayoutManager(GridLayoutManager(context, 3))
        videoAdapter = MyVideoAdapter(R.layout.item_video)
        recyclerView.setAdapter(videoAdapter)
        val spacingInPixels: Int = MvpUtils.dip2px(5f)
        recyclerView.addItemDecoration(GridSpacingItemDecoration(3, spacingInPixels, false))
        videoAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // A click is routed by item type: a draft opens the draft screen, status "2" opens
                // the player, status "5" does nothing, and any other status opens the progress
                // screen.
                if (videoAdapter?.data?.get(i)?.isdraft!!) {
                    DraftActivity.show(context)
                } else if (TextUtils.equals("2", videoAdapter?.data?.get(i)?.status!!)) {
                    val draftBeans = ArrayList<TiktokBean>()
                    // Collects every status-"2" item in adapter order. Inside this loop i is the
                    // loop index; after it, i is the clicked position again.
                    for (i in 0 until videoAdapter?.data?.size!!) {
                        if (TextUtils.equals("2", videoAdapter?.data?.get(i)?.status!!)) {
                            videoAdapter?.data?.get(i)?.let { draftBeans.add(it) }
                        }
                    }
                    var pos = 0
                    val id = videoAdapter?.data!![i].id
                    // Finds where the clicked item sits in the filtered list. For example, with
                    // [draft, A(2), B(1), C(2)] and a click on C (i=3), draftBeans is [A, C] and
                    // pos is 1.
                    for (j in 0 until draftBeans.size) {
                        if (TextUtils.equals(draftBeans[j].id, id)) {
                            pos = j
                            break
                        }
                    }
                    // The clicked item itself has status "2", so draftBeans holds at least one
                    // item, and pos starts at 0 and is never negative.
                    if (draftBeans.size > 0 && pos >= 0) {
                        // The fast-click guard comes after the list is built, so a double tap only
                        // skips opening the screen.
                        if (MvpUtils.isFastClick()) return
                        VideoListsActivity.show(
                            context,
                            SPULoginUtil.getId(),
                            "4",
                            "",
                            pos,
                            draftBeans
                        )
                    }
                } else if (!TextUtils.equals("5", videoAdapter?.data?.get(i)?.status!!)) {
                    ProgressActivity.show(context)
                }
            }
        })
    }

    /**
     * 修改点赞状态
     */
    fun setVideolike(id: String, like: String) {

        // Every item with the given id changes. For like "1" the count goes up and islike becomes
        // "1", whatever islike was before. For like "0" the count goes down only while it is above
        // 0, so it never goes negative. Any other like value changes nothing.
        for (i in 0 until videoAdapter?.data?.size!!) {
            if (TextUtils.equals(id, videoAdapter?.data!![i].id)) {
                if (TextUtils.equals("1", like)) {
                    videoAdapter?.data!![i].likecount = videoAdapter?.data!![i].likecount + 1
                    videoAdapter?.data!![i].islike = "1"
                } else {
                    if (TextUtils.equals("0", like) && videoAdapter?.data!![i].likecount > 0) {
                        videoAdapter?.data!![i].likecount = videoAdapter?.data!![i].likecount - 1
                        videoAdapter?.data!![i].islike = "0"
                    }
                }
            }
        }
        // Positions are not tracked, so the whole grid is refreshed.
        videoAdapter?.notifyDataSetChanged()
    }

    fun getOtherVideo(id: String, page: String = "1") {
        // An empty id keeps the stored mId. The refresh helper always passes "", so a call with a
        // real id must come first.
        if (!TextUtils.isEmpty(id)) {
            mId = id
        }
        mModel.getUserVideo(mId, page)?.compose(RxUtils.applySchedulers(mRootView))?.subscribe(object :
            ErrorHandleSubscriber<BaseResponse<OtherVideoBena>>(mErrorHandler) {
            override fun onNext(stringBaseResponse: BaseResponse<OtherVideoBena>) {
                if (stringBaseResponse.isSuccess) {
                    if (otherVideofreshUtils != null) {
                        otherVideofreshUtils!!.finishRefreshandLoadMore(stringBaseResponse.data.list.size)
                    }
                    // A first page replaces this list, and no draft is added to it.
                    if (TextUtils.equals("1", page)) {
                        mRootView.onLoad(36864, stringBaseResponse.data.list.size)
                        otherVideoAdapter?.setList(stringBaseResponse.data.list)
                    } else {
                        otherVideoAdapter?.addData(stringBaseResponse.data.list)
                    }

                } else {
                    otherVideofreshUtils?.setfinishLoadMore()
                    mRootView.showMessage(stringBaseResponse.message)
                }

            }

            override fun onError(t: Throwable) {
                super.onError(t)
                otherVideofreshUtils?.setfinishLoadMore()
                if (TextUtils.equals("1", page)) {
                    mRootView.onLoad(8192, 0)
                }
            }
        })
    }

    /**
     * Mirrors gameRefresh for the other user's list, with refresh turned off as well.
     */
    fun otherVideofresh(refreshLayout: SmartRefreshLayout) {
        otherVideofreshUtils = RefreshUtils()
        otherVideofreshUtils?.refresh(refreshLayout, object : Interface.refreshLayout {
            override fun onRefresh(refreshlayout: RefreshLayout?) {
                getOtherVideo("")
            }

            override fun onLoadMore(refreshlayout: RefreshLayout?, page: Int) {
                // The page is recorded before the request and passed on as its decimal string.
                mOtherPage = page
                getOtherVideo("", "" + page)
            }
        })
        otherVideofreshUtils?.setEnableRefresh(false)
    }


    /**
     * The mId parameter hides the field of the same name, so clicks use the id given here, not the
     * one stored by getOtherVideo.
     */
    fun setOtherVideoAdaper(context: Context?, mId: String, recyclerView: RecyclerView) {
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        otherVideoAdapter = OtherVideoAdapter(R.layout.item_video)
        recyclerView.adapter = otherVideoAdapter
        val spacingInPixels: Int = MvpUtils.dip2px(5f)
        recyclerView.addItemDecoration(GridSpacingItemDecoration(3, spacingInPixels, false))
        otherVideoAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                try {
                    if (MvpUtils.isFastClick()) return
                    // Opens the player with the whole list and the clicked position. Any exception
                    // here, including one from the cast of the adapter data to
                    // java.util.ArrayList, is caught and logged, and then no screen opens.
                    VideoListsActivity.show(context, mId, "2", "", position, otherVideoAdapter?.data as java.util.ArrayList<TiktokBean>)


                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Same like or unlike rules as setVideolike, applied to the other user's list.
     */
    fun setlike(id: String, like: String) {
        for (i in 0 until otherVideoAdapter?.data?.size!!) {
            if (TextUtils.equals(id, otherVideoAdapter?.data!![i].id)) {
                if (TextUtils.equals("1", like)) {
                    otherVideoAdapter?.data!![i].likecount = otherVideoAdapter?.data!![i].likecount + 1
                    otherVideoAdapter?.data!![i].islike = "1"

                } else {
                    if (TextUtils.equals("0", like) && otherVideoAdapter?.data!![i].likecount > 0) {
                        otherVideoAdapter?.data!![i].likecount = otherVideoAdapter?.data!![i].likecount - 1
                        otherVideoAdapter?.data!![i].islike = "0"

                    }
                }
            }
        }
        otherVideoAdapter?.notifyDataSetChanged()
    }

    /**
     * First step of publishing. Only a successful token response starts the file upload; any other
     * response shows the server message, and no loading indicator has been shown yet at this
     * point.
     */
    fun getuploadauth(context: Context?, uploadBean: UploadBean, recyclerView: RecyclerView) {
        mModel.getuploadauth()?.compose(RxUtils.applySchedulers(mRootView))?.subscribe(object :
            ErrorHandleSubscriber<BaseResponse<UploadAuthToken>>(mErrorHandler) {
            override fun onNext(stringBaseResponse: BaseResponse<UploadAuthToken>) {
                if (stringBaseResponse.isSuccess) {
                    uploadVideo(stringBaseResponse.data, uploadBean, context, recyclerView)
                } else mRootView.showMessage(stringBaseResponse.message)
            }
        })
    }

    /**
    上传视频
     */
    private fun uploadVideo(
        data: UploadAuthToken,
        uploadBean: UploadBean,
        context: Context?,
        recyclerView: RecyclerView
    ) {
        // Loading shows before the upload starts and is hidden again in complete or in failure.
        mRootView.showLoading()
        //上传
        TTVideoUploaderConfigTopUtils.getInstance().withFilePath(uploadBean.url).withAuthParam(data)
            .addUploaderListener(object : TTVideoUploaderConfigTopUtils.TTVideoUploaderInfoListener() {
                // There are three cases. An empty list becomes a single progress tile and the view
                // gets onLoad(36864, 1). If item 0 is not an upload tile, a new tile is inserted
                // at 0. Otherwise only item 0's progress is updated and only that row is redrawn.
                // So the first callback adds the tile and the later ones update it.
                override fun progress(mProgress: Long) {
                    if (videoAdapter?.data != null && videoAdapter?.data?.size == 0) {
                        mRootView.onLoad(36864, 1)
                        val mtiktokBeanList = ArrayList<TiktokBean>()
                        mtiktokBeanList.add(TiktokBean(uploadBean.cover, mProgress))
                        videoAdapter?.setList(mtiktokBeanList)
                    } else {
                        if (videoAdapter?.data?.size!! > 0 && !videoAdapter?.data?.get(0)?.isupload!!
                        ) {
                            videoAdapter?.addData(0, TiktokBean(uploadBean.cover, mProgress))
                        } else {
                            videoAdapter?.data?.get(0)?.progress = mProgress
                            videoAdapter?.notifyItemChanged(0)
                        }
                    }
                }
                override fun complete(t: String?, videoid: String?) {
                    mRootView.hideLoading()
                    // The cover step runs only when the callback supplies both values; the videoid
                    // is passed on.
                    if (t != null && videoid != null) {
                        getUserAddlogo(videoid, uploadBean)
                    }
                }

                override fun failure(t: Long) {
                    mRootView.hideLoading()
                    ToastUtil.toast("上传失败")
                }

            })
            .start()
    }


    var mname = ""

    /**
     * 修改封面
     */
    var mVideoId = ""

    fun getUserAddlogo(videoId: String, uploadBean: UploadBean) {

        // Every method of this callback has an empty body, so results of the cover request are
        // seen only through the Rx stream below.
        val callback: RetrofitCallback<BaseResponse<Any>> =
            object : RetrofitCallback<BaseResponse<Any>>() {
                override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                }

                override fun onSuccess(
                    call: Call<BaseResponse<Any>>?,
                    response: Response<BaseResponse<Any>>?
                ) {
                }

                override fun onLoading(total: Long, progress: Long) {
                }
            }

        // Sends uploadBean.cover. A successful response hands its data to postUpload together with
        // the video id.
        mModel.getUserAddlogo(uploadBean.cover, callback)
            .compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object :
                ErrorHandleSubscriber<BaseResponse<UserAddlogoBean>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<UserAddlogoBean>) {
                    if (stringBaseResponse.isSuccess) {
                        postUpload(videoId, stringBaseResponse.data, uploadBean)
                    } else mRootView.showMessage(stringBaseResponse.message)
                }

                // On an error the chain stops here and the loading indicator is hidden.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.hideLoading()
                }
            })

    }

    /**
     * 上传
     */
    fun postUpload(videoId: String, userAddlogoBean: UserAddlogoBean, uploadBean: UploadBean) {
        // mVideoId holds the last id that was published. A repeat call with the same videoId
        // returns at once, so a second complete callback does not publish twice. It is set before
        // the request, so a failed publish also blocks another try with that id.
        if (TextUtils.equals(mVideoId, videoId)) return
        mVideoId = videoId
        // Publishes using the title, the video id, the scalar from the cover response, and the
        // duration, talk id and user id from uploadBean.
        mModel.postUpload(
            uploadBean.tile,
            videoId,
            userAddlogoBean.scalar,
            uploadBean.totalduration,
            uploadBean.talkid,
            uploadBean.userid
        )
            ?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                    if (stringBaseResponse.isSuccess) {
                        mRootView.showMessage("发布成功")
                    } else mRootView.showMessage(stringBaseResponse.message)
                    // Page 1 is reloaded whether or not the publish succeeded, and the rebuilt
                    // list replaces any progress tile at position 0.
                    getCollection()

                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    // A failed request reloads page 1 as well, after the error handler has run.
                    getCollection()
                }
            })

    }

}
