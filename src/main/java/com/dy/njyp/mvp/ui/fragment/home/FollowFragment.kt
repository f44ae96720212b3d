/*
 * Drives a vertically paged feed of videos from followed users, played by one shared player. The
 * presenter fetches pages and calls back onFollow, which replaces or appends adapter data.
 * onStartPlay moves mVideoView into the item shown, reports the previous video's watch time and
 * asks for the next page near the end of the list. Pull-to-refresh and EventBus messages from
 * other screens trigger refetches and pause or resume the player. Pauses from events go through
 * verify, which checks once a second for about 15 seconds and pauses as soon as playback is
 * running.
 */
package com.dy.njyp.mvp.ui.fragment.home

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.common.Constants
import com.dy.njyp.di.component.DaggerMineComponent
import com.dy.njyp.di.module.MineModule
import com.dy.njyp.mvp.contract.MineContract
import com.dy.njyp.mvp.http.bean.CertificationBean
import com.dy.njyp.mvp.http.bean.HomeCommentBean
import com.dy.njyp.mvp.http.bean.MessageEvent
import com.dy.njyp.mvp.http.bean.MyCollectionBean
import com.dy.njyp.mvp.http.bean.MyGameBean
import com.dy.njyp.mvp.http.bean.TiktokBean
import com.dy.njyp.mvp.http.bean.UserInfoEntity
import com.dy.njyp.mvp.presenter.MinePresenter
import com.dy.njyp.mvp.ui.activity.login.LoginActivity
import com.dy.njyp.mvp.ui.base.BaseFragment
import com.dy.njyp.util.BigDecimalUtils
import com.dy.njyp.util.Interface
import com.dy.njyp.util.RefreshUtils
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.util.VideoUtils
import com.dy.njyp.util.cache.PreloadManager
import com.dy.njyp.util.reshutils.ClassicsHeader
import com.dy.njyp.widget.component.TikTokView
import com.dy.njyp.widget.controller.TikTokController
import com.dy.njyp.widget.render.TikTokRenderViewFactory
import com.dy.njyp.widget.state.EmptyCallback
import com.dy.njyp.widget.state.ErrorCallback
import com.dy.njyp.widget.state.PostUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//关注
class FollowFragment : BaseFragment<MinePresenter?>(), MineContract.View {

    /**
     * 页面是否已暂停
     */
    private var isPause = true

    /**
     * 上个视频的id
     */
    private var mBeforeId: String = ""

    /**
     * Shared controller for the one player; initRecyclerView creates it and startPlay attaches
     * each item's TikTokView to it, so initRecyclerView must run before any onStartPlay.
     */
    private var mController: TikTokController? = null
    /**
     * Handle of the countdown started by verify; the resume paths and onDestroy dispose it, so a
     * pending check cannot pause a video that was just resumed.
     */
    private var mDisposable: Disposable? = null
    /**
     * Created in fansRefresh; its page counter is reset to 1 on reload and advanced by mPreload,
     * and it closes the refresh header when a page arrives.
     */
    var fansfreshUtils: RefreshUtils? = null

    companion object {

        fun newInstance(): FollowFragment {
            return FollowFragment()
        }
    }

    protected override fun onCreateFragmentView(): Int {
        return R.layout.fragment_home
    }

    override fun needStatus(): Boolean {
        return this.needStatusValue()
    }

    protected fun needStatusValue(): Boolean {
        return true
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerMineComponent //如找不到该类,请编译一下项目
            .builder()
            .appComponent(appComponent)
            .mineModule(MineModule(this))
            .build()
            .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The check makes a second call harmless, since EventBus rejects registering the same
        // subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Views are looked up through requireView, so this needs the inflated layout; refresh and
        // load views come first, then the player, then the presenter binds its adapter to the list
        // with id rv.
        val mRefreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        fansRefresh(mRefreshLayout)
        initLoadView()
        initRecyclerView()
        mPresenter?.initAdapter(requireActivity() as Activity, requireView().findViewById(R.id.rv))
        mPresenter?.initRecyclerViewAdpter(
            requireActivity() as Activity,
            requireView().findViewById(R.id.rv)
        )
    }

    /**
     * Sets the icon and texts of the empty state shown when the feed has no videos.
     */
    fun initLoadView() {
        val title = "还没有关注任何人呢去关注一些有趣的人吧～"
        setHomeLoadView(
            R.drawable.icon_video_e, "暂无视频",
            title
        )
    }

    override fun onLoad(success: Int, size: Int) {}


    /**
     * Picks the load-state page from the result code: 36864 with items posts the success state.
     * 36864 with size 0, or 8192, first pauses the player through viewlist, then posts the empty
     * or error callback. Any other code leaves the page as it is.
     */
    override fun onFollowLoad(success: Int, size: Int) {
        when (success) {
            36864 -> if (size > 0) {
                PostUtil.postSuccessDelayed(mBaseLoadService)
            } else {
                viewlist()
                PostUtil.postCallbackDelayed(mBaseLoadService, EmptyCallback::class.java)
            }
            8192 -> {
                viewlist()
                PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback::class.java)
            }
            else -> {}
        }
    }
    override fun onCertification(certificationBean: CertificationBean) {}

    override fun onIndex(list: MutableList<TiktokBean>, offset: String) {}

    override fun onVideoDetail(list: MutableList<TiktokBean>, offset: String, type: String) {}
    override fun onComment(list: List<HomeCommentBean.ListBean>) {}
    override fun onUserInfo(userInfoEntity: UserInfoEntity) {}
    override fun onCollection(myCollectionBean: MyCollectionBean) {}
    override fun onMyGame(myGameBean: MyGameBean) {}
    /**
     * Order matters: startPlay reads the adapter item at position, then mPreload may fetch the
     * next page.
     */
    override fun onStartPlay(position: Int) {
        startPlay(position)
        mPreload(position)
    }

    override fun onVideoRelease() {
        mVideoView.release()
    }

    /**
     * Only resumes; when the video is already playing nothing changes and the image keeps its
     * visibility.
     */
    override fun onVideoPlay(imageView: ImageView, position: Int) {
        if (!mVideoView?.isPlaying!!) {
            imageView.visibility = View.GONE
            mVideoView.resume()
        }
    }

    /**
     * Toggles playback and keeps the image in step: shown while paused, hidden while playing.
     */
    override fun onVideoPlayOrPause(imageView: ImageView, position: Int) {
        if (mVideoView?.isPlaying!!) {
            imageView.visibility = View.VISIBLE
            mVideoView.pause()
        } else {
            imageView.visibility = View.GONE
            mVideoView.resume()
        }
    }

    fun viewlist() {
        if (mVideoView != null) {
            mVideoView.pause()
        }
    }

    /**
     * Offset "1" marks the first page, so existing item views are cleared and the list replaced;
     * any other offset appends. The header is closed first with the page size, which is 0 on an
     * empty reply.
     */
    override fun onFollow(list: MutableList<TiktokBean>, offset: String) {
        fansfreshUtils?.finishRefreshandLoadMorecloseHeaderOrFooter(list.size)
        if (TextUtils.equals("1", offset)) {
            mPresenter?.removeAllView()
            mPresenter?.homeVidewAdapter?.setList(list)
        } else {
            mPresenter?.homeVidewAdapter?.addData(list)
        }
    }

    override fun showMessage(message: String) {
        ToastUtil.toast(message)
    }

    override fun launchActivity(intent: Intent) {
        ArmsUtils.startActivity(intent)
    }

    override fun setData(data: Any?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun killMyself() {}

    /**
     * isPause gates startPlay: a video switched to while the fragment is paused gets its url and
     * container but is not started.
     */
    override fun onPause() {
        super.onPause()
        isPause = true
        if (mVideoView != null) {
            mVideoView.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The countdown is disposed before the release so a later tick cannot act on the released
        // player.
        mDisposable?.dispose()
        if (mVideoView != null) {
            mVideoView.release()
        }
    }

    override fun onResume() {
        super.onResume()
        // Only clears the flag; playback itself resumes through the EventBus messages below.
        isPause = false
    }

    /**
     * Set true whenever an event pauses the player and false whenever one resumes it.
     */
    var ispause = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent<String?>) {
        if (TextUtils.equals("homevideo", event.type)) {
            // Content "false" pauses through verify. Any other content resumes only when
            // Constants.ISHOME is false, and disposes a pending countdown first so it cannot pause
            // the resumed video.
            if (TextUtils.equals("false", event.content)) {
                if (mVideoView != null) {
                    verify()
                    ispause = true
                }
            } else {
                if (mVideoView != null && !Constants.ISHOME) {
                    mDisposable?.dispose()
                    mVideoView.resume()
                    ispause = false
                }
            }
        }
        // Handled only while Constants.ISMAINHOME holds; "onResume" resumes unless ISHOME is set,
        // and any other content pauses.
        if (TextUtils.equals("mainresume", event.type) && Constants.ISMAINHOME) {
            if (TextUtils.equals("onResume", event.content) && !Constants.ISHOME!!) {
                if (mVideoView != null) {
                    mDisposable?.dispose()
                    mVideoView.resume()
                    ispause = false
                }
            } else {
                if (mVideoView != null) {
                    verify()
                    ispause = true
                }
            }
        }
        if (TextUtils.equals("follow", event.type)) {
            if (mVideoView != null) {
                mDisposable?.dispose()
                mVideoView.resume()
                ispause = false
            }
        }
        if (TextUtils.equals("mainresume", event.type)
            && TextUtils.equals("1", SPULoginUtil.getIsLogin())
        ) {
            // ISFOLLOW is a one-shot flag: it is cleared before the fetch, so later "mainresume"
            // events do not refetch until it is set again.
            if (Constants.ISFOLLOW!!) {
                Constants.ISFOLLOW = false
                mPresenter?.getfollowvideo()
            }
        }
        if (TextUtils.equals("followvideo", event.type)) {
            // A stored login state of "0" opens the login screen and shows the empty state instead
            // of fetching; the return also skips the remaining branches for this event.
            if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
                LoginActivity.show(context)
                onFollowLoad(36864, 0)
                return
            }
            if (Constants.ISHOMEFOLLOW!!) {
                Constants.ISHOMEFOLLOW = false
                mPresenter?.getfollowvideo()
            }
        }
        if (TextUtils.equals("pausevideofollow", event.type)) {
            if (mVideoView != null) {
                verify()
                ispause = true
            }
        }
        if (TextUtils.equals("followvideologin", event.type)) {
            // Content "true" shows the empty state; any other content refetches the feed.
            if (TextUtils.equals("true", event.content)) {
                onFollowLoad(36864, 0)
            } else {
                mPresenter?.getfollowvideo()
            }
        }
        if (TextUtils.equals("freshing", event.type)) {
            // Refetches only while Constants.ISHOME is false.
            if (!Constants.ISHOME!!) {
                mPresenter?.getfollowvideo()
            }
        }
    }

    fun fansRefresh(refreshLayout: SmartRefreshLayout) {
        fansfreshUtils = RefreshUtils()
        // Only pull-to-refresh is enabled, so onLoadMore stays empty; later pages are requested by
        // mPreload instead.
        fansfreshUtils?.refresh(refreshLayout, object :
            Interface.refreshLayout {
            override fun onRefresh(refreshlayout: RefreshLayout?) {
                mPresenter?.getfollowvideo()
            }

            override fun onLoadMore(refreshlayout: RefreshLayout?, page: Int) {

            }

        })

        fansfreshUtils?.setEnableLoadMore(false)
        fansfreshUtils?.setEnableRefresh(true)
        fansfreshUtils?.refreshLayout?.setRefreshHeader(ClassicsHeader(requireContext()))
    }

    override fun onNetReload(view: View?) {
        super.onNetReload(view)
        // The page is reset to 1 before fetching, so later mPreload calls count on from the first
        // page.
        fansfreshUtils?.setPage(1)
        mPresenter?.getfollowvideo()
    }

    private fun initRecyclerView() {
        // Configures the shared player once, with a background color, the render factory, looping
        // and the controller; the preload manager is cached here as well.
        mVideoView?.setPlayerBackgroundColor(Color.parseColor("#191824"))
        mVideoView?.setRenderViewFactory(TikTokRenderViewFactory.create())
        mVideoView?.setLooping(true)
        mController = TikTokController(requireActivity())
        mVideoView?.setVideoController(mController)
        mPreloadManager = PreloadManager.getInstance(context)
    }

    private var mPreloadManager: PreloadManager? = null

    /**
     * 开始播放
     *
     * @param position 索引位置
     */
    private fun startPlay(position: Int) {
        // Before switching, reports the previous video: when comparetwo accepts the current
        // position against 1000 and mBeforeId is set, the position is divided by 1000 at scale 0
        // and posted with that id.
        if (BigDecimalUtils.comparetwo("" + mVideoView?.currentPosition, "1000")
            && !TextUtils.isEmpty(mBeforeId)
        ) {
            val mWatchDuration: String =
                BigDecimalUtils.div("" + mVideoView?.currentPosition, "1000", 0).toString()
            mPresenter?.postPlay(mBeforeId, "" + mWatchDuration)
        }
        // 2.开始播放视频并且添加控制器
        val itemView = requireView().findViewById<RecyclerView>(R.id.rv).getChildAt(0)
        // Takes child 0 of the list as the item to play; its tag must hold a BaseViewHolder, or
        // the cast throws.
        val viewHolder = itemView.tag as BaseViewHolder
        // The player is released and detached from its old parent before reuse, because a view can
        // be added to the new container only once it has no parent.
        mVideoView?.release()
        VideoUtils.removeViewFormParent(mVideoView)
        val bean = mPresenter?.homeVidewAdapter?.data?.get(position)
        // mBeforeId now holds this video's id, so the next startPlay reports watch time for it.
        mBeforeId = bean?.id!!
        // The play url is resolved through PreloadManager rather than taken raw from the bean.
        val playUrl = PreloadManager.getInstance(requireContext()).getPlayUrl(bean?.playurl)
        mVideoView?.setUrl(playUrl)
        val tikTokView = viewHolder.getView<TikTokView>(R.id.tiktok_View)
        val mPlayerContainer = viewHolder.getView<FrameLayout>(R.id.container)

        mController?.addControlComponent(tikTokView, true)

        // Index 0 places the player below the container's other children.
        mPlayerContainer.addView(mVideoView, 0)
        if (!isPause) {
            mVideoView?.start()
        }

        // Tells the presenter which index is now playing.
        mPresenter?.setCurPos(position)
    }

    /**
     * 预加载更多
     *
     * @param position 索引位置
     */
    private fun mPreload(position: Int) {
        // Fetches the next page when fewer than 3 items follow position. For example, 10 items and
        // position 8 leave 2, so page 1 becomes 2, is requested and is stored back. Position 0
        // never triggers a fetch.
        val itemSize = mPresenter?.homeVidewAdapter?.data?.size!!
        if (position > 0 && itemSize > 0) {
            if (itemSize - position < 3) {
                var page = fansfreshUtils?.page
                page = page!! + 1
                mPresenter?.getfollowvideo(page.toString() + "")
                fansfreshUtils?.setPage(page)
            }
        }
    }

    fun verify() {
        // A play state of 4 skips the countdown entirely.
        if (mVideoView.currentPlayState == 4) return
        // Any earlier countdown is disposed so only one runs. Ticks come at 0 to 15 seconds, 16
        // values mapped to 15 down to 0, and are observed on the main thread.
        if (mDisposable != null) {
            mDisposable!!.dispose()
        }
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(15 + 1)
            .map { aLong -> 15 - aLong }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposable ->
                mDisposable = disposable
            }
            .subscribe(object : Observer<Long> {

                override fun onSubscribe(d: Disposable) {
                    // Set here and in doOnSubscribe; either way mDisposable points at this
                    // subscription, so other paths can cancel it.
                    mDisposable = d
                }

                public override fun onNext(aLong: Long) {
                    // A play state of 4 ends the countdown, but the playing check below still runs
                    // on this tick.
                    if (mVideoView.currentPlayState == 4) {
                        if (mDisposable != null) {
                            mDisposable!!.dispose()
                        }
                    }
                    // The first tick on which the player reports playing pauses it and stops the
                    // countdown; if it never plays, the countdown simply runs out.
                    if (mVideoView.isPlaying) {
                        if (mVideoView != null) {
                            mVideoView.pause()
                        }
                        if (mDisposable != null) {
                            mDisposable!!.dispose()
                        }
                    }
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }
}
