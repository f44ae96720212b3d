/*
 * Presenter for a topic detail screen that loads the topic and its paged videos through the model
 * and pushes results to the view. It also toggles the favorite state and opens a share dialog fed
 * by a separately fetched share bean. getTopic sets mId, and the load-more callback reuses mId for
 * later pages. topicDetailVideoAdapter is created by setVideoAdaper, replaced wholesale by
 * getTopic and appended to by getTopicVideo. setVideoAdaper and fabulouRefresh must run before
 * responses arrive, since the safe calls on the adapter and on fabulouRefreshUtils simply skip
 * their work while those fields are null.
 */
package com.dy.jypnew.mvp.presenter

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dy.jypnew.R
import com.dy.jypnew.adapter.TopicDetailVideoAdapter
import com.dy.jypnew.mvp.contract.TopicDetailsContract
import com.dy.jypnew.mvp.http.BaseResponse
import com.dy.jypnew.mvp.http.bean.ShareBean
import com.dy.jypnew.mvp.http.bean.TiktokBean
import com.dy.jypnew.mvp.http.bean.TopicDetailBean
import com.dy.jypnew.mvp.http.bean.TopicGameBean
import com.dy.jypnew.mvp.ui.activity.home.VideoListsActivity
import com.dy.jypnew.util.Interface
import com.dy.jypnew.util.MvpUtils
import com.dy.jypnew.util.RefreshUtils
import com.dy.jypnew.util.RxUtils
import com.dy.jypnew.util.ShareUtile
import com.dy.jypnew.widget.ShareBottomDialog
import com.dy.jypnew.widget.view.GridSpacingItemDecoration
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.umeng.socialize.bean.SHARE_MEDIA
import java.util.ArrayList
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class TopicDetailsPresenter @Inject constructor(model: TopicDetailsContract.Model, rootView: TopicDetailsContract.View) :
    BasePresenter<TopicDetailsContract.Model, TopicDetailsContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mAppManager: AppManager

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    /**
     * Last offset passed to getTopicVideo.
     */
    var mOffset = 0
    /**
     * Filled asynchronously by postShare; the share callbacks read whatever value is present at
     * tap time, which is null until a successful response arrives.
     */
    var shareBean: ShareBean? = null
    var topicDetailVideoAdapter: TopicDetailVideoAdapter? = null
    /**
     * Current topic id, kept across calls so the load-more callback can request further pages
     * without being passed an id.
     */
    var mId = ""
    /**
     * Returns without a request when userid is empty; on a successful response the data replaces
     * shareBean, while a failed response leaves the old value in place.
     */
    fun postShare(userid: String = "") {
        if (TextUtils.isEmpty(userid)) return
        mModel.postShare(userid)?.compose(RxUtils.applySSchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<ShareBean>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<ShareBean>) {
                    if (stringBaseResponse.isSuccess) {
                        shareBean = stringBaseResponse.data

                    }
                }
            })
    }

    /**
     * The share request is started and the dialog shown at once, so an early tap may use the
     * previous shareBean or null.
     */
    fun bottomMenuDialog(context: Activity, id: String = "") {
        postShare(id)
        var dialog = ShareBottomDialog(context, object : Interface.homebotter {
            override fun onDownload() {

            }

            override fun onCancel() {

            }

            override fun onReport() {

            }

            override fun onCollection() {

            }

            override fun onQQ() {
                ShareUtile().shareUrl(context, shareBean, SHARE_MEDIA.QQ)
            }

            override fun onWchat() {
                ShareUtile().shareUrl(context, shareBean, SHARE_MEDIA.WEIXIN)
            }

            override fun onWchatCir() {
                ShareUtile().shareUrl(context, shareBean, SHARE_MEDIA.WEIXIN_CIRCLE)
            }

            override fun onQqZone() {
                ShareUtile().shareUrl(context, shareBean, SHARE_MEDIA.QZONE)
            }

            override fun onWb() {
                ShareUtile().shareUrl(context, shareBean, SHARE_MEDIA.SINA)
            }

            override fun onCopy() {
                // Title, url and a fixed suffix are joined with no separators before copying.
                val s = shareBean?.title + shareBean?.url + "看游戏视频，就上巨游品"
                MvpUtils.copyContentToClipboard(context, s)
            }

        })

        // Keyboard shifting is off, back press dismisses the popup, and the navigation bar takes
        // R.color.c_000000.
        XPopup.Builder(context!!).moveUpToKeyboard(false).dismissOnBackPressed(true)
            .navigationBarColor(context.resources.getColor(R.color.c_000000))
            .asCustom(dialog).show()
    }
    /**
     * The mId parameter shadows the property, so item clicks always pass the id given here, even
     * if getTopic later changes the property.
     */
    fun setVideoAdaper(context: Context?, mId: String, recyclerView: RecyclerView) {
        recyclerView.layoutManager=GridLayoutManager(context, 3)
        topicDetailVideoAdapter = TopicDetailVideoAdapter(R.layout.item_video)
        recyclerView.adapter = topicDetailVideoAdapter
        val px = MvpUtils.dip2px(5f)
        // Span count 3 matches the GridLayoutManager above, with 5dp spacing converted to pixels.
        recyclerView.addItemDecoration(GridSpacingItemDecoration(3, px, false))

        topicDetailVideoAdapter?.onItemClickListener = object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // Rapid repeat taps are dropped so the target screen is not opened twice.
                if (MvpUtils.isFastClick()) return
                try {
                    // The clicked position i and the adapter's whole list are handed over, so the
                    // opened screen can start at that item within the list loaded so far.
                    VideoListsActivity.show(
                        context,
                        mId,
                        "3",
                        "",
                        i,
                        topicDetailVideoAdapter?.data as ArrayList<TiktokBean>
                    )
                } catch (e: Exception) {
                    // Any exception from the cast or the launch is only printed, and the tap then
                    // does nothing.
                    e.printStackTrace()
                }
            }

        }
    }
    /**
     * An empty id keeps the previous mId, so a reload can call getTopic("") and reuse the last
     * topic.
     */
    fun getTopic(id: String) {
        if (!TextUtils.isEmpty(id)) mId = id
        mModel.getTopic(mId)?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<TopicDetailBean>>(mErrorHandler) {
                override fun onError(t: Throwable) {
                    super.onError(t)
                    // Network errors report the same onLoad(8192, 0) as an unsuccessful response.
                    mRootView.onLoad(8192, 0);
                }

                override fun onNext(stringBaseResponse: BaseResponse<TopicDetailBean>) {
                    if (stringBaseResponse.isSuccess) {
                        mRootView.onTopic(stringBaseResponse.data)
                        mRootView.onLoad(36864, 1);
                        // setList replaces the adapter contents, dropping any pages appended
                        // earlier by getTopicVideo.
                        topicDetailVideoAdapter?.setList(stringBaseResponse.data.video)

                    } else {
                        mRootView.onLoad(8192, 0);
                        mRootView.showMessage(stringBaseResponse.message)
                    }
                }
            })
    }

    fun postFavoritetopic(topicid: String, op: String) {
        mModel.postfavoritetopic(topicid, op)?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                    if (stringBaseResponse.isSuccess) {
                        // Only op equal to "favorite" marks the topic as favorited; any other op
                        // value is reported as unfavorited.
                        if (TextUtils.equals("favorite", op)) {
                            mRootView.onFavoritetopic(true)
                            mRootView.showMessage("收藏成功")
                        } else {
                            mRootView.onFavoritetopic(false)
                            mRootView.showMessage("已取消收藏")
                        }
                    } else {
                        mRootView.showMessage(stringBaseResponse.message)
                    }
                }
            })

    }
    /**
     * The offset is sent as a string; for example offset 2 becomes "2".
     */
    fun getTopicVideo(id: String, offset: Int) {
        mOffset = offset
        mModel.getTopicVideo(id, "" + offset)?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<TopicGameBean>>(mErrorHandler) {
                override fun onError(t: Throwable) {
                    super.onError(t)
                    fabulouRefreshUtils?.setfinishLoadMore(false)
                }

                override fun onNext(stringBaseResponse: BaseResponse<TopicGameBean>) {
                    if (stringBaseResponse.isSuccess) {
                        // The number of items returned is passed to RefreshUtils so it can end the
                        // refresh and load-more states based on the page size.
                        fabulouRefreshUtils?.finishRefreshandLoadMore(stringBaseResponse.data.list.size)
                        topicDetailVideoAdapter?.addData(stringBaseResponse.data.list)
                    } else {
                        // A failed load-more is ended with false, and the current list is left
                        // unchanged.
                        fabulouRefreshUtils?.setfinishLoadMore(false)
                        mRootView.showMessage(stringBaseResponse.message)
                    }
                }
            })
    }
    /**
     * Created by fabulouRefresh; until then, calls through it in getTopicVideo are skipped.
     */
    var fabulouRefreshUtils: RefreshUtils? = null

    fun fabulouRefresh(refreshLayout: SmartRefreshLayout) {
        // Each call makes a new RefreshUtils and replaces the previous one in fabulouRefreshUtils.
        fabulouRefreshUtils = RefreshUtils()
        fabulouRefreshUtils!!.refresh(refreshLayout, object : Interface.refreshLayout {
            override fun onRefresh(refreshlayout: RefreshLayout) {

            }

            override fun onLoadMore(refreshlayout: RefreshLayout, page: Int) {
				 // Page 1 triggers no request here. Later pages map to offset page minus one, so
				 // page 2 requests offset 1 and page 3 requests offset 2.
				 if (page > 1) getTopicVideo(mId, page - 1)
            }

        })
        // Pull-to-refresh is disabled, so on this layout only load-more fires the callbacks.
        fabulouRefreshUtils!!.setEnableRefresh(false)

    }
    override fun onDestroy() {
        super.onDestroy()
    }
}
