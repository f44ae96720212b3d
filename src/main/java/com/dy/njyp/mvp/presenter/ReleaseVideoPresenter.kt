/*
 * Presenter for a video release screen that searches friends or topics into one suggestion list,
 * uploads a video file and submits the finished post. The suggestion list is set up by
 * setIntereAdaper, and getFriendlist and getTopiclist each replace its whole contents. Uploading
 * takes two steps: getuploadauth fetches a token, then the private uploadVideo starts the uploader
 * with that token and the file path and reports tosKey and videoId to the view. postUpload and
 * getUserAddlogo are separate requests that the presenter does not chain to the upload itself.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dy.njyp.adapter.ReleaseAdapter
import com.dy.njyp.mvp.contract.ReleaseVideoContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.api.RetrofitCallback
import com.dy.njyp.mvp.http.bean.FriendListBean
import com.dy.njyp.mvp.http.bean.TopicBean
import com.dy.njyp.mvp.http.bean.UploadAuthToken
import com.dy.njyp.mvp.http.bean.UserAddlogoBean
import com.dy.njyp.util.RxUtils
import com.dy.njyp.util.TTVideoUploaderConfigTopUtils
import com.dy.njyp.util.ToastUtil
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import retrofit2.Call
import retrofit2.Response

@ActivityScope
class ReleaseVideoPresenter @Inject
constructor(model: ReleaseVideoContract.Model, rootView: ReleaseVideoContract.View) :
        BasePresenter<ReleaseVideoContract.Model, ReleaseVideoContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager

    var mRecyclerView: RecyclerView? = null
    var releaseAdapter: ReleaseAdapter? = null
    var mName = ""
    var mname = ""
    // Call this before getFriendlist or getTopiclist: it creates the single adapter both searches
    // fill, and until it exists their results are dropped by the safe calls. A click on row i
    // passes mName and the i-th entry of the list currently shown back to the view.
    fun setIntereAdaper(context: Context?, recyclerView: RecyclerView) {
        mRecyclerView = recyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        releaseAdapter = ReleaseAdapter()
        recyclerView.adapter = releaseAdapter
        releaseAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // The entry is read from the adapter's data at click time, so it comes from
                // whichever search result was loaded last.
                mRootView.mReleaseAdapter(mName, releaseAdapter?.data?.get(i)!!)
            }
        })
    }

    //上传文件
    fun postUpload(title:String,vid:String,cover:String, time:String,topic:String,content:String) {
        // A successful response gives the view a bare postUpload() callback with no payload. A
        // response that is not a success shows its message, and transport errors go to
        // mErrorHandler.
        mModel.postUpload(title,vid,cover, time ,topic,content)
                ?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                        if (stringBaseResponse.isSuccess()) {
                            mRootView!!.postUpload()
                        } else {
                            mRootView!!.showMessage(stringBaseResponse.message)
                        }
                    }
                })
    }
    fun getFriendlist(name: String) {
        // setList replaces the whole list with the friend results and makes the RecyclerView
        // visible; nothing in this presenter hides it again.
        mModel.getFriendlist(name)
                ?.compose(RxUtils.applySSchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<FriendListBean>>(mErrorHandler) {
                    override fun onNext(friendListBeanBaseResponse: BaseResponse<FriendListBean>) {
                        if (friendListBeanBaseResponse.isSuccess) {
                            releaseAdapter?.setList(friendListBeanBaseResponse.data.list)
                            mRecyclerView?.visibility = View.VISIBLE
                        } else {

                            mRootView!!.showMessage(friendListBeanBaseResponse.message)
                        }
                    }
                })
    }

    // This search shares the adapter with the friend search, so whichever response arrives last
    // decides what the list shows.
    fun getTopiclist(name: String) {
        mModel.getTopiclist(name)
                ?.compose(RxUtils.applySSchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<TopicBean>>(mErrorHandler) {
                    override fun onNext(topicBeanBaseResponse: BaseResponse<TopicBean>) {
                        if (topicBeanBaseResponse.isSuccess) {
                            releaseAdapter?.setList(topicBeanBaseResponse.data.list)
                            mRecyclerView?.visibility = View.VISIBLE
                        } else {
                            mRootView!!.showMessage(topicBeanBaseResponse.message)
                        }
                    }
                })
    }
    //获取令牌
    fun getuploadauth(mUrl: String){
        // mUrl is not sent with this request. It is only carried into uploadVideo once a
        // successful token arrives, so the upload never starts without one.
        mModel.getuploadauth()
                ?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<UploadAuthToken>>(mErrorHandler) {
                    override fun onNext(data: BaseResponse<UploadAuthToken>) {
                        if (data.isSuccess()) {
                            uploadVideo(data.data!!, mUrl)
                        } else {
                            mRootView!!.showMessage(data.message)
                        }
                    }
                })
    }
    fun getUserAddlogo(videoId :String, fileurl:String) {
        // The model receives this callback, but its success, failure and progress hooks are empty;
        // the result actually used is the Observable's emission below.
        val callback: RetrofitCallback<BaseResponse<Any>> = object : RetrofitCallback<BaseResponse<Any>>() {
            override fun onSuccess(call: Call<BaseResponse<Any>>?, response: Response<BaseResponse<Any>>?) {
            }

            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
            }

            override fun onLoading(total: Long, progress: Long) {
            }
        }
        mModel.getUserAddlogo(fileurl, callback).compose<BaseResponse<UserAddlogoBean>>(RxUtils.applySchedulers(
                mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<UserAddlogoBean>>(mErrorHandler) {
                    override fun onNext(data: BaseResponse<UserAddlogoBean>) {

                        if (data.isSuccess) {
                            // videoId is not part of the request. It is handed back beside scalar
                            // so the view can tell which video the result belongs to.
                            mRootView!!.onUserAddlogo(videoId,data.data?.scalar!!)
                        } else {
                            mRootView!!.showMessage(data.message)
                        }
                    }

                    // The default error handling runs first, then the loading indicator is cleared
                    // so it does not stay on screen after a failed request.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView!!.hideLoading()
                    }
                })
    }

     // Loading is shown before the upload starts, and both complete and failure hide it again,
     // while progress updates are ignored. If complete delivers a null tosKey or videoId, the view
     // is told nothing beyond the hidden loading indicator.
     private fun uploadVideo(data: UploadAuthToken, mUrl: String) {
        mRootView!!.showLoading()
        val configTopUtils = TTVideoUploaderConfigTopUtils.getInstance()
        // The file path and token are set before the listener is added, and start() runs last,
        // after everything is configured.
        configTopUtils.withFilePath(mUrl).withAuthParam(data)
                .addUploaderListener(object : TTVideoUploaderConfigTopUtils.TTVideoUploaderInfoListener() {
                    override fun complete(tosKey: String?, videoId: String?) {
                        mRootView!!.hideLoading()
                        if (tosKey != null && videoId != null) {
                            mRootView!!.uploadVideo(tosKey, videoId)
                        }
                    }

                    override fun failure(errcode: Long) {
                        mRootView!!.hideLoading()
                        // The uploader's numeric error code is appended to the toast text so that
                        // failures can be told apart.
                        ToastUtil.toast("上传失败$errcode")
                    }

                    override fun progress(progress: Long) {}
                })
                .start()
    }

    // Only delegates to BasePresenter; this class adds no cleanup of its own.
    override fun onDestroy() {
        super.onDestroy()
    }
}
