/*
 * A vertical, one-item-per-screen video feed that opens on a list and position passed in the
 * intent. The presenter builds the adapter and scrolling on `rv`, then calls back through
 * `onStartPlay` each time an item settles. One shared player view from the layout is detached and
 * re-attached into that item's container, and the previous item's watch time is posted first.
 * Paging is cursor-based: `mPreload` asks for more near the end, and results return via `onIndex`.
 * `onPause` starts `verify`'s timer, which pauses a still-playing video, and `onResume` cancels
 * that timer and resumes.
 */
package com.dy.njyp.mvp.ui.activity.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import xyz.doikki.videoplayer.controller.IControlComponent
import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerMineComponent
import com.dy.njyp.di.module.MineModule
import com.dy.njyp.mvp.contract.MineContract
import com.dy.njyp.mvp.http.bean.CertificationBean
import com.dy.njyp.mvp.http.bean.HomeCommentBean
import com.dy.njyp.mvp.http.bean.MessageEvent
import com.dy.njyp.mvp.http.bean.MessageFollowBean
import com.dy.njyp.mvp.http.bean.MyCollectionBean
import com.dy.njyp.mvp.http.bean.MyGameBean
import com.dy.njyp.mvp.http.bean.TiktokBean
import com.dy.njyp.mvp.http.bean.UserInfoEntity
import com.dy.njyp.mvp.presenter.MinePresenter
import com.dy.njyp.mvp.ui.activity.login.LoginActivity
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.BigDecimalUtils
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.Interface
import com.dy.njyp.util.RefreshUtils
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.util.SoftKeyboardUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.TEUtile.SoftKeyBoardListener
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.util.VideoUtils
import com.dy.njyp.util.cache.PreloadManager
import com.dy.njyp.widget.component.TikTokView
import com.dy.njyp.widget.controller.TikTokController
import com.dy.njyp.widget.pop.VideoDetailBottomPopup
import com.dy.njyp.widget.render.TikTokRenderViewFactory
import com.dy.njyp.widget.state.EmptyCallback
import com.dy.njyp.widget.state.ErrorCallback
import com.dy.njyp.widget.state.PostUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_video_deatails.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoListsActivity : BaseActivity<MinePresenter>(), MineContract.View {
    /**
     * Built in `fansRefresh` with refresh disabled, so it only drives load-more and holds the page
     * counter that `mPreload` advances.
     */
    var fansfreshUtils: RefreshUtils? = null
    private var mPreloadManager: PreloadManager? = null
    private var mController: TikTokController? = null
    private var mDisposable: Disposable? = null
    /**
     * Set only by `onPause` and cleared by `onResume`, so `onResume` resumes the player only after
     * a real pause, not on first start.
     */
    private var isPause: Boolean = false
    /**
     * Id of the item currently attached to the player. `startPlay` reports its watch time before
     * switching, and both comment buttons post against it.
     */
    private var mBeforeId = ""
    /**
     * `videoId`, `mType` and `mWord` come from the launching intent and are passed unchanged to
     * every `getVideoList` request.
     */
    private var videoId = ""
    private var mType = ""
    private var mWord = ""
    var textBottomPopup: VideoDetailBottomPopup? = null
    private var videolist: MutableList<TiktokBean> = ArrayList()

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerMineComponent.builder()
                .appComponent(appComponent)
                .mineModule(MineModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_video_deatails
    }

    /**
     * The order is required: `fansfreshUtils` must exist before the type check below, and the
     * adapter must be initialised before `setList` and `MoveToPosition`. The extras are written by
     * `show`, so an intent built without the string keys fails at `!!`.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        StatusBarUtil.setImmersive(this)
        videoId = intent.getStringExtra("id")!!
        mType = intent.getStringExtra("type")!!
        mWord = intent.getStringExtra("word")!!
        val video_position = intent.getIntExtra("videoposition", 0)
        val list = intent.getSerializableExtra("videolist") as ArrayList<TiktokBean>
        fansRefresh(refreshLayout)
        initRecyclerView()
        mPresenter?.initAdapter(this, rv, video_position)
        mPresenter?.initRecyclerViewAdpter(this, rv)
        mPresenter?.getHomeVidewAdapter()?.setList(list)
        mPresenter?.MoveToPosition(rv, video_position)
        // When the type is "7", load-more is switched off here and `mPreload` also skips it, so
        // the feed stays at the list it was given.
        if (TextUtils.equals("7", mType)) {
            fansfreshUtils?.setEnableLoadMore(false)
        }

        setOnClickListener()
    }

    fun initLoadView() {
        needStatus(cl)
        setLoadView(R.drawable.icon_video_e, "暂无视频", "稍后再尝试以下哦～")
    }

    /**
     * With code 36864, a non-empty result shows content, while an empty one pauses the player and
     * shows the empty state. Code 8192 pauses and shows the error state, and any other code is
     * ignored.
     */
    override fun onLoad(success: Int, size: Int) {
        when (success) {
            36864 -> if (size > 0) {
                PostUtil.postSuccessDelayed(mBaseLoadService)
            } else {
                videoView()
                PostUtil.postCallbackDelayed(mBaseLoadService, EmptyCallback::class.java)
            }
            8192 -> {
                videoView()
                PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback::class.java)
            }
        }
    }

    fun videoView() {
        mVideoView?.pause()
    }

    /**
     * The list size goes to the refresh helper so it can end the load-more state. An offset of "1"
     * marks a first page: the presenter clears its views and the list is replaced, while any other
     * offset appends.
     */
    override fun onIndex(list: MutableList<TiktokBean>, offset: String) {
        fansfreshUtils?.finishRefreshandLoadMorecloseHeaderOrFooter(list.size)
        if (TextUtils.equals("1", offset)) {
            mPresenter?.removeAllView()
            mPresenter?.getHomeVidewAdapter()?.setList(list)
        } else {
            mPresenter?.getHomeVidewAdapter()?.addData(list)
        }
    }


    override fun killMyself() {

    }

    override fun onVideoDetail(list: MutableList<TiktokBean>, offset: String, type: String) {

    }

    override fun onCollection(myCollectionBean: MyCollectionBean) {

    }

    /**
     * Playing comes first so the adapter's current item is attached, and then `mPreload` checks
     * whether the end of the list is near.
     */
    override fun onStartPlay(position: Int) {
        startPlay(position)
        mPreload(position)
    }

    override fun onComment(list: List<HomeCommentBean.ListBean>) {

    }

    override fun onVideoRelease() {
        mVideoView.release()
    }

    /**
     * This only ever resumes: if the player is paused it hides the overlay icon and continues, and
     * if it is already playing it does nothing.
     */
    override fun onVideoPlay(imageView: ImageView, position: Int) {
        if (!mVideoView?.isPlaying!!) {
            imageView.visibility = View.GONE
            mVideoView.resume()
        }
    }

    /**
     * This toggles playback. The icon stays visible while paused and is hidden while playing.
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

    override fun showLoading() {

    }

    override fun onUserInfo(userInfoEntity: UserInfoEntity) {

    }

    override fun onFollow(list: MutableList<TiktokBean>, offset: String) {

    }

    override fun hideLoading() {

    }

    override fun onFollowLoad(success: Int, page: Int) {

    }

    override fun onMyGame(myGameBean: MyGameBean) {

    }

    override fun showMessage(message: String) {
        ToastUtil.toast(message)
    }

    override fun onCertification(certificationBean: CertificationBean) {

    }

    override fun launchActivity(intent: Intent) {
        ArmsUtils.startActivity(intent)
    }

    private fun setOnClickListener() {
        // Both entry points open the comment popup for the video that is playing now. The second
        // passes `isatte` as true.
        bottom_popup.setOnClickListener {
            commentPop(this@VideoListsActivity, mBeforeId, false)
        }
        custom_aite.setOnClickListener {
            commentPop(this@VideoListsActivity, mBeforeId, true)
        }
        include_back.setOnClickListener {
            finish()
        }
        video_search.setOnClickListener {
            SeachActivity.show(this)
        }
    }


    /**
     * EventBus delivers this on the main thread, and only events of type "followuser" reach the
     * presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageFollow(event: MessageEvent<MessageFollowBean>) {
        if (TextUtils.equals("followuser", event.type)) {
            //视频页关注
            mPresenter?.followuser(event.content.id, event.content.isfollow)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent<String>) {
        // The event content is the video id. The presenter gets `rv` so it can update the matching
        // item.
        if (TextUtils.equals("LikeVideo", event.type)) {
            var id = event.content
            mPresenter?.likeVideo(this, rv, "" + id)
        }
    }

    /**
     * Configures the shared player once: looping is on, and a single `TikTokController` is reused
     * for every item that `startPlay` attaches.
     */
    private fun initRecyclerView() {
        mVideoView.setPlayerBackgroundColor(Color.parseColor("#191824"))
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create())
        mVideoView.setLooping(true)
        mController = TikTokController(this);
        mVideoView.setVideoController(mController)
        mPreloadManager = PreloadManager.getInstance(this)

    }

    /**
     * 开始自动播放
     *
     * @param position 要播放的postion
     */
    private fun startPlay(position: Int) {
        //滑动的时候暂停并保存上一个视频观看记录
        if (BigDecimalUtils.comparetwo("" + mVideoView?.getCurrentPosition(), "1000") && !TextUtils.isEmpty(mBeforeId)) {
            // Milliseconds are divided by 1000 at scale 0, so a position of 12500 ms is reported
            // as a whole number of seconds. Nothing is posted for the first item, because
            // `mBeforeId` is still empty then.
            var second = BigDecimalUtils.div("" + mVideoView?.getCurrentPosition(), "1000", 0).toString()
            mPresenter?.postPlay(mBeforeId, "" + second)
        }
        // This assumes the settled item is the first attached child, which holds while one
        // full-screen item is on screen; its tag carries the `BaseViewHolder`.
        val itemView = rv.getChildAt(0)
        val holder = itemView.tag as BaseViewHolder

        //释放之前的VideoView
        mVideoView.release()
        // The player must be released and removed from its old parent before `addView` below,
        // because Android throws when a view that already has a parent is added again.
        VideoUtils.removeViewFormParent(mVideoView)
        val tiktokBean = mPresenter?.getHomeVidewAdapter()?.data?.get(position)
        // An index outside the adapter data, or a null item, throws at `!!`.
        mBeforeId = tiktokBean?.id!!
        // The address is resolved through `PreloadManager` rather than taking `playurl` directly.
        val playUrl = PreloadManager.getInstance(this).getPlayUrl(tiktokBean?.playurl)
        mVideoView.setUrl(playUrl)
        val tikTokView = holder.getView<TikTokView>(R.id.tiktok_View)
        val mPlayerContainer = holder.getView<FrameLayout>(R.id.container)
        //把VideoView 添加到item布局中


        mController?.addControlComponent(tikTokView as IControlComponent, true)
        // Index 0 places the player beneath the item's other children in the container, so those
        // children stay on top.
        mPlayerContainer.addView(mVideoView, 0)
        //开始播放
        mVideoView.start()

        // Tells the presenter which index is now playing.
        mPresenter?.setCurPos(position)
    }


    fun commentPop(activity: Activity, mVideoId: String, isatte: Boolean) {
        // A new popup and listener are built on every call. Each callback treats a login flag of
        // "0" as not logged in: it dismisses the popup, hides the keyboard and opens login.
        var xPopup = XPopup.Builder(activity)
        textBottomPopup = VideoDetailBottomPopup(activity, "评论一下", isatte, object : Interface.commenting {
            override fun onSend(content: String, peopleid: String) {
                if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
                    xPopup.asCustom(textBottomPopup).dismiss()
                    SoftKeyboardUtil.hideSoftKeyboard(activity)
                    LoginActivity.show(activity)
                } else {
                    mPresenter?.postHomeComment(activity, mVideoId, "", "", content, peopleid)
                }
            }

            override fun onContent(content: String) {

            }

            override fun onAite(recyclerView: RecyclerView) {
                if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
                    xPopup.asCustom(textBottomPopup).dismiss()
                    SoftKeyboardUtil.hideSoftKeyboard(activity)
                    LoginActivity.show(activity)
                } else {
                    setUser(activity, recyclerView)
                }

            }

            override fun onFuzzySearch(recyclerView: RecyclerView, content: String, sStart: Int, sEnd: Int) {
                if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
                    xPopup.asCustom(textBottomPopup).dismiss()
                    SoftKeyboardUtil.hideSoftKeyboard(activity)
                    LoginActivity.show(activity)
                } else {
                    setUser(activity, recyclerView)
                }
            }
        })
        val listener = object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
            }

            // Hiding the keyboard closes the comment popup as well.
            override fun keyBoardHide(height: Int) {
                xPopup.asCustom(textBottomPopup).dismiss()
            }
        }
        SoftKeyBoardListener.setListener(activity, listener)

        xPopup.autoOpenSoftInput(true)
                .dismissOnBackPressed(true)
                .asCustom(textBottomPopup)
                .show()
    }

    /**
     * The presenter binds the @-mention list to the popup's `RecyclerView`, and a chosen entry is
     * written back through `setComment`. `getFriendlist` then fills that list.
     */
    private fun setUser(activity: Activity, recyclerView: RecyclerView) {
        //@某人
        mPresenter?.setAiTeadpter(activity, recyclerView, object : Interface.aite {
            override fun onAite(s: String, content: String) {
                textBottomPopup?.setComment("" + s, "" + content)
            }

        })
        mPresenter?.getFriendlist("", textBottomPopup, null)

    }

    override fun onResume() {
        super.onResume()
        // The pause timer from `onPause` is cancelled first; otherwise a pending tick would pause
        // the video that was just resumed.
        mDisposable?.dispose()
        if (isPause && mVideoView != null) {
            if (!mVideoView.isPlaying) {
                mVideoView?.resume()
            }
        }
        isPause = false
    }


    override fun onPause() {
        super.onPause()
        isPause = true
        if (mVideoView != null) {
            // Rather than pausing directly, `verify` starts a timer that pauses the player if it
            // is still playing.
            verify()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mDisposable?.dispose()
        if (mVideoView != null) {
            mVideoView.release()
            VideoUtils.removeViewFormParent(mVideoView)
        }
    }

    companion object {
        /**
         * The keys written here must match the ones `initData` reads. `type` and `word` default to
         * empty strings, so those extras are never null when launched from here.
         */
        fun show(context: Context?, id: String, type: String = "", word: String = "", position: Int, videoList: ArrayList<TiktokBean>? = null) {
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("type", type)
            bundle.putString("word", word)
            bundle.putInt("videoposition", position)
            bundle.putSerializable("videolist", videoList)
            IntentUtil.redirect(context, VideoListsActivity::class.java, false, bundle)
        }
    }

    /**
     * Pull-to-refresh is disabled, and pulling up calls `loadMore` with the helper's page number.
     */
    fun fansRefresh(refreshLayout: SmartRefreshLayout) {
        fansfreshUtils = RefreshUtils()
        fansfreshUtils?.refresh(refreshLayout, object : Interface.refreshLayout {
            override fun onRefresh(refreshlayout: RefreshLayout) {
            }

            override fun onLoadMore(refreshlayout: RefreshLayout, page: Int) {
                loadMore(page)
            }
        })
        fansfreshUtils?.setEnableRefresh(false)
    }

    /**
     * For example, with 10 items and position 8, 10 − 8 = 2 is below 3, so the page is advanced
     * and more items are requested. Position 0 never triggers this, and neither does type "7".
     */
    private fun mPreload(position: Int) {
        val size = mPresenter?.getHomeVidewAdapter()?.data?.size!!
        if (!TextUtils.equals("7", mType) && position > 0 && size > 0 && size - position < 3) {
            val page = fansfreshUtils?.getPage()!! + 1
            loadMore(page)
            fansfreshUtils?.setPage(page)
        }
    }


    /**
     * Paging uses the last item's id as the cursor, and `page` is not used in the request. An
     * empty list sends nothing.
     */
    fun loadMore(page: Int) {
        val size = mPresenter?.getHomeVidewAdapter()?.data?.size!!
        if (size > 0) {
            val id = mPresenter?.getHomeVidewAdapter()?.data?.get(size - 1)?.id!!
            mPresenter?.getVideoList(videoId, id, mType, mWord)
        }
    }

    override fun onNetReload(v: View?) {
        super.onNetReload(v)
    }

    fun verify() {
        // If the player is in state 4 when called, no timer is started.
        if (mVideoView.currentPlayState == 4) {
            return
        }
        val count = 15
        mDisposable?.dispose()
        // Emits 16 values one second apart, starting at once, mapped to a countdown from 15 to 0.
        // The disposable is stored both in `doOnSubscribe` and in `onSubscribe`, so `dispose`
        // elsewhere cancels it.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1L).map { t -> count - t }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposable -> mDisposable = disposable }
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        mDisposable = d
                    }

                    override fun onNext(aLong: Long) {
                        // On each tick, state 4 stops the timer, and a playing player is paused
                        // and the timer stopped. In practice the video is paused on the first tick
                        // that finds it playing, within 15 seconds.
                        if (mVideoView.currentPlayState == 4) {
                            mDisposable?.dispose()
                        }
                        if (mVideoView.isPlaying) {
                            mVideoView?.pause()
                            mDisposable?.dispose()
                        }
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {
                    }
                })

    }

}
