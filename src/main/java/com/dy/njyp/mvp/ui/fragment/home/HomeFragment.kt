/*
 * Shows a full-screen feed of short videos in a RecyclerView, with one shared player view that is
 * moved into whichever item starts playing, and reports watch time for the previous video through
 * MinePresenter. Data flows from the presenter's getHomeUservideo requests into onIndex, which
 * replaces or appends adapter data, while the presenter calls back onStartPlay to attach the
 * player, prefetch the next page and update the activity banners. Playback is paused and resumed
 * by lifecycle callbacks and by EventBus messages, and pauses caused by leaving the page go
 * through verify, a one-second polling timer held in mDisposable. The paging counter lives in
 * fansfreshUtils and is shared by pull-to-refresh, load-more and prefetch.
 */
package com.dy.njyp.mvp.ui.fragment.home

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.common.Constants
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
import com.dy.njyp.mvp.ui.activity.mine.MoveActivity
import com.dy.njyp.mvp.ui.base.BaseFragment
import com.dy.njyp.util.BigDecimalUtils
import com.dy.njyp.util.Interface
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.RefreshUtils
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.util.VideoUtils
import com.dy.njyp.util.cache.PreloadManager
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
import com.umeng.analytics.MobclickAgent
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_home.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the MineContract.View for MinePresenter; most view callbacks that the home feed does not
 * need are left empty.
 */
class HomeFragment : BaseFragment<MinePresenter>(), MineContract.View {
    private var mController: TikTokController? = null
    private var mPreloadManager: PreloadManager? = null
    private var isPause = true
    /**
     * Id of the video currently attached to the player; empty until the first startPlay, and used
     * on the next switch to report how long that video was watched.
     */
    private var mBeforeId = ""
    /**
     * Set from "activity" events when their isshow field is "1"; for a logged-in user the banners
     * are shown only while this is true.
     */
    var isshow = false
    override fun needStatus(): Boolean { return true }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        // Dagger injects mPresenter here, so the presenter calls made from initData depend on this
        // having run first.
        DaggerMineComponent
            .builder()
            .appComponent(appComponent)
            .mineModule(MineModule(this))
            .build()
            .inject(this)
    }

    override fun onCreateFragmentView(): Int {
        return R.layout.fragment_home
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // Registration is guarded because greenrobot EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Refresh is set up before the first request so fansfreshUtils exists when onIndex and
        // mPreload read or change its page.
        fansRefresh(refreshLayout)

        initLoadView()
        // The controller and preload manager must exist before any onStartPlay call, because
        // startPlay adds the item's TikTokView to mController.
        initVideoView()

        mPresenter?.initAdapter(requireActivity(), rv)
        mPresenter?.initRecyclerViewAdpter(requireActivity(), rv)
        // The first request is made only after the presenter has been given the RecyclerView,
        // since its results arrive in onIndex and go straight into homeVidewAdapter.
        mPresenter?.getHomeUservideo()

        setOnClickListener()
    }

    private fun setOnClickListener(){
        // Both banners open the same activity page; a getIsLogin value of "0" sends the user to
        // LoginActivity instead, and fast repeated taps are dropped.
        activity_one.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (MvpUtils.isFastClick()) return
                if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
                    LoginActivity.show(context, null);return
                }
                MobclickAgent.onEvent(requireContext(), "click_activity_btn")
                MoveActivity.show(requireContext())
            }
        })

        activity_two.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (MvpUtils.isFastClick()) return
                if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
                    LoginActivity.show(context, null);return
                }
                MobclickAgent.onEvent(requireContext(), "click_activity_btn")
                MoveActivity.show(requireContext())
            }
        })

        // Closing either banner hides both and clears Constants.HOMEACTIVITYCLOSE, which
        // activityView and onSignBean check first, so the banners stay hidden afterwards.
        activitycolse.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity_one.setVisibility(View.GONE)
                activity_two.setVisibility(View.GONE)
                Constants.HOMEACTIVITYCLOSE=false
            }
        })
        activitycolse_two.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity_one.setVisibility(View.GONE)
                activity_two.setVisibility(View.GONE)
                Constants.HOMEACTIVITYCLOSE=false
            }
        })
    }

    fun initLoadView() {
        setHomeLoadView(R.drawable.icon_video_e,"暂无视频","发布原创视频内容后可以在这里浏览和管理")
    }

    /**
     * Maps a load result to a page state: 36864 with a positive size posts success, 36864 with
     * size 0 pauses the player and shows the empty view, and 8192 pauses it and shows the error
     * view; any other code leaves the state unchanged.
     */
    override fun onLoad(success: Int, size: Int) {
        when (success) {
            36864 -> {
                if (size > 0) {
                    PostUtil.postSuccessDelayed(mBaseLoadService)
                } else {
                    videoView()
                    PostUtil.postCallbackDelayed(mBaseLoadService,EmptyCallback::class.java)
                }
            }
            8192 -> {
                videoView()
                PostUtil.postCallbackDelayed(mBaseLoadService,ErrorCallback::class.java)
            }
        }
    }


    fun videoView() {
        if (mVideoView != null) {
            mVideoView.pause()
        }
    }


    /**
     * Attaches the player to the selected item first, then may prefetch the next page and updates
     * the banners for that position.
     */
    override fun onStartPlay(position: Int) {
        startPlay(position)
        mPreload(position)
        activityView(position)
    }


    private fun initVideoView() {
        mVideoView.setPlayerBackgroundColor(Color.parseColor("#191824"))
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create())
        mVideoView.setLooping(true)
        mController = TikTokController(requireActivity())
        mVideoView.setVideoController(mController)
        mPreloadManager = PreloadManager.getInstance(context)
    }


    override fun onVideoRelease() {
        mVideoView.release()
    }

    /**
     * 开始播放
     * @param position 列表位置
     */
    private fun startPlay(position: Int) {
        // Before switching, reports play time for the previous video when
        // BigDecimalUtils.comparetwo passes on the current position against 1000 and a previous id
        // exists; the position divided by 1000 at scale 0 is sent, so 12000 is sent as "12".
        if (BigDecimalUtils.comparetwo(mVideoView?.currentPosition.toString() + "", "1000") && mBeforeId.isEmpty().not()){
            val div = BigDecimalUtils.div(mVideoView?.currentPosition.toString() + "", "1000", 0)
            mPresenter?.postPlay(mBeforeId,"$div")
        }

        // Takes the first attached child as the visible page, so this relies on the list showing
        // one item at a time; its tag must hold a BaseViewHolder, otherwise the cast throws.
        val itemView = rv.getChildAt(0)
        val friendViewHolder: BaseViewHolder = itemView.tag as BaseViewHolder


        // The player is released and detached from its old item before it is added to the new
        // container, since an Android view can have only one parent and addView would throw
        // otherwise.
        mVideoView.release()
        VideoUtils.removeViewFormParent(mVideoView)

        val bean = mPresenter?.homeVidewAdapter?.data?.get(position)
        // Recorded before playback starts so the next startPlay reports time against this video; a
        // null bean or id throws here.
        mBeforeId = bean?.id!!
        // The raw playurl is passed through PreloadManager.getPlayUrl, and the value it returns is
        // what the player loads.
        val playUrl = PreloadManager.getInstance(requireContext())
            .getPlayUrl(bean?.playurl)
        mVideoView.setUrl(playUrl)

        val tikTokView = friendViewHolder.getView<TikTokView>(R.id.tiktok_View)
        val mPlayerContainer = friendViewHolder.getView<FrameLayout>(R.id.container)
        mController?.addControlComponent(tikTokView, true)
        // Index 0 places the player beneath the container's other children.
        mPlayerContainer.addView(mVideoView, 0)
        mVideoView.start()
        mPresenter?.setCurPos(position)
    }
    override fun onPause() {
        super.onPause()
        isPause = true
        if (mVideoView != null) {
            mVideoView.pause()
        }
    }

    /**
     * The pending pause timer is disposed before the player is released so no tick runs against a
     * released view.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mDisposable != null){
            mDisposable?.dispose()
        }

        if (mVideoView != null) {
            mVideoView.release()
        }
    }

    override fun onResume() {
        super.onResume()
        isPause = false
        // Focus is requested so the view receives key events through the listener below; the
        // listener returns false, leaving every key to normal handling.
        view?.setFocusableInTouchMode(true)
        view?.requestFocus()

        view?.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                    }
                }
                return false
            }
        })
    }

    var mIsVisibleToUser = false
    /**
     * Only the hidden case acts here: becoming visible does not resume, and resuming comes from
     * other calls.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mIsVisibleToUser = isVisibleToUser
        if (!isVisibleToUser) {
            if (mVideoView != null) {
                mVideoView.pause()
            }
        }
    }

    /**
     * Starts true and is switched off once a video at position 4 or later starts; after that the
     * second banner is used for the rest of this fragment's life.
     */
    var isThanThree = true

    /**
     * Checks run in order: a closed banner hides both; a logged-in user without isshow sees
     * neither; once isThanThree is cleared only the second banner shows; otherwise positions 0 to
     * 3 show the first. For example, playing 0, 2, 5 and then 1 shows first, first, second,
     * second.
     */
    private fun activityView(position: Int) {
        if (!Constants.HOMEACTIVITYCLOSE){
            activity_one.visibility = View.GONE
            activity_two.visibility = View.GONE
            return
        }
        if (!TextUtils.equals("0", SPULoginUtil.getIsLogin()) && isshow.not()) {
            activity_one.visibility = View.GONE
            activity_two.visibility = View.GONE
            return
        }
        if (!isThanThree){
            activity_one.visibility = View.GONE
            activity_two.visibility = View.VISIBLE
            return
        }
        if (position < 4) {
            activity_one.visibility = View.VISIBLE
            activity_two.visibility = View.GONE
        } else {
            isThanThree = false
            activity_one.visibility = View.GONE
            activity_two.visibility = View.VISIBLE
        }
    }

    /**
     * Handles "activity" events carrying the isshow flag; once the second banner is in use, or
     * when logged out, only isshow is updated and visibility stays as activityView last left it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignBean(event: MessageEvent<UserInfoEntity.SignBean>) {
        if (TextUtils.equals("activity", event.type)) {
            isshow = TextUtils.equals("1", event.content.isshow)
            if (!isThanThree)return
            if (!TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
                if (!Constants.HOMEACTIVITYCLOSE)return
                if (isshow){
                    activity_one.visibility = View.VISIBLE
                    activity_two.visibility = View.GONE
                }else{
                    activity_one.visibility = View.GONE
                    activity_two.visibility = View.GONE
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageFollow(event: MessageEvent<MessageFollowBean?>) {
        if (TextUtils.equals("followuser", event.type)) {
            // Both id and isfollow must be non-null, otherwise the !! operators throw before the
            // presenter is called.
            mPresenter?.followuser(event.content?.id!!, event.content?.isfollow!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent<String?>) {
        if (TextUtils.equals("onBackPressed", event.type)) {
            mPresenter?.isDismissPopup()
        }
        if (TextUtils.equals("LikeVideo", event.type)) {
            mPresenter?.likeVideo(requireActivity(), rv, "${event.content}")
        }
        if (TextUtils.equals("homevideo", event.type)) {
            // The string "false" schedules a pause through verify; any other content cancels a
            // pending pause and resumes only when Constants.ISHOME is set.
            if (TextUtils.equals("false",event.content)){
                isPause = true
                verify()
            }else{
                isPause = false
                if (mVideoView != null && Constants.ISHOME) {
                    mDisposable?.dispose()
                    if (!mVideoView.isPlaying){
                        mVideoView.resume()
                    }

                }
            }
        }
        if (TextUtils.equals("homepagevideo", event.type)) {
            if (mVideoView!=null){
                mDisposable?.dispose()
                if (!mVideoView.isPlaying){
                    mVideoView.resume()
                    isPause = false
                }
            }

        }
        if (TextUtils.equals("mainresume", event.type)) {
            // Acts only when Constants.ISMAINHOME is set; "onResume" content together with ISHOME
            // resumes, and any other case, including "onResume" without ISHOME, schedules a pause.
            if (Constants.ISMAINHOME){
                if (TextUtils.equals("onResume", event.content) && Constants.ISHOME){
                    if (mVideoView!=null){
                        mDisposable?.dispose()
                        if (!mVideoView.isPlaying){
                            mVideoView.resume()
                            isPause = false
                        }
                    }
                }else{
                    verify()
                    isPause = true
                }
            }
        }
        // Only a playing video gets a scheduled pause, so a paused or idle player is left alone.
        if (TextUtils.equals("pausevideohome", event.type)) {
            if (mVideoView!=null    ){
                if (mVideoView.isPlaying){
                    verify()
                    isPause = true
                }
            }

        }

        // "freshing" reloads the first page only while Constants.ISHOME is set, whereas
        // "mainactivity" reloads it unconditionally.
        if (TextUtils.equals("freshing", event.type)) {
            if (Constants.ISHOME){
                mPresenter?.getHomeUservideo()
            }
        }

        if (TextUtils.equals("mainactivity", event.type)) {
           mPresenter?.getHomeUservideo()
        }
    }


     var fansfreshUtils: RefreshUtils? = null
    /**
     * Pull-to-refresh asks for the presenter's default page, while load-more passes the page
     * number supplied by RefreshUtils.
     */
    fun fansRefresh(refreshLayout: SmartRefreshLayout) {
        fansfreshUtils = RefreshUtils()
        fansfreshUtils?.refresh(refreshLayout, object : Interface.refreshLayout {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                mPresenter?.getHomeUservideo()
            }

            override fun onLoadMore(refreshlayout: RefreshLayout, page: Int) {
                mPresenter?.getHomeUservideo("${page}")
            }
        })
    }

    /**
     * 预加载
     */
    private fun mPreload(position: Int) {
        val list = mPresenter?.homeVidewAdapter?.data
        val size: Int = list!!.size
        // Prefetches when fewer than three items remain from the current position: with 10 items,
        // position 8 gives 10 - 8 = 2 and requests page+1, while position 7 gives 3 and does
        // nothing. Position 0 never prefetches, and the incremented page is stored back into
        // fansfreshUtils after the request.
        if (position > 0 && size > 0 && size - position < 3) {
            val page = fansfreshUtils?.page!! + 1
            mPresenter?.getHomeUservideo(page.toString())
            fansfreshUtils?.page = page
        }
    }

    override fun onNetReload(view: View?) {
        super.onNetReload(view)
        // Resets paging to the first page so later prefetches count from there again.
        fansfreshUtils?.page = 1
        mPresenter?.getHomeUservideo()
    }

    private var mDisposable: Disposable? = null

    /**
     * Schedules a pause instead of pausing at once: a timer ticks at 0 s and then every second, 16
     * ticks in all, mapped to a countdown from 15 to 0. The first tick that finds the player
     * playing pauses it and stops the timer, so a player still preparing is caught once it starts.
     * Resume events dispose mDisposable to cancel a pause that has not happened yet.
     */
    fun verify(){

        Log.i("afsdfasdfhome","---9")
        // A play state of 4 returns early without starting a timer; the same value also stops a
        // running timer in onNext.
        if (mVideoView.getCurrentPlayState()==4)
            return
        // Any earlier timer is disposed so at most one pending pause exists.
        if (mDisposable!=null)
        mDisposable!!.dispose()

         Observable.interval(0, 1, TimeUnit.SECONDS)
            .take((15 + 1).toLong())
            .map(Function<Any,Long>{ t :Any ->
                15-((t as Number).toLong())
        })
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(object : Consumer<Disposable>{
                // The handle is stored as soon as subscription happens, so a cancel arriving
                // before the first tick still stops the timer.
                override fun accept(disposable: Disposable) {
                 mDisposable = disposable
                }
            })
            .subscribe(object : Observer<Long>{
                // Overwrites the handle with the downstream one; disposing either ends the chain.
                override fun onSubscribe(d: Disposable) {
                  mDisposable = d
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }

                // Ticks arrive on the main thread because of observeOn, which is needed to touch
                // the player; the countdown value itself is not used, only the player state
                // decides.
                override fun onNext(t: Long) {

                    // Disposing does not return, so the isPlaying check still runs on the same
                    // tick.
                    if (mVideoView.getCurrentPlayState()== 4){
                        mDisposable?.dispose()
                    }
                    if (mVideoView.isPlaying){
                        mVideoView?.pause()
                        mDisposable?.dispose()
                    }

                }

            })

    }


    override fun setData(data: Any?) {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showMessage(message: String) {
        ToastUtil.toast(message)
    }

    override fun launchActivity(intent: Intent) {
        ArmsUtils.startActivity(intent)
    }


    override fun onCertification(certificationBean: CertificationBean) {
    }

    override fun killMyself() {
    }

    override fun onComment(list: List<HomeCommentBean.ListBean>) {

    }

    /**
     * An offset of "1" marks a first-page load: the presenter's removeAllView runs and the list is
     * replaced, while any other offset appends. RefreshUtils receives the batch size first to
     * close its header or footer.
     */
    override fun onIndex(list: MutableList<TiktokBean>, offset: String) {
        fansfreshUtils?.finishRefreshandLoadMorecloseHeaderOrFooter(list.size)
        if (TextUtils.equals("1",offset)){
            mPresenter?.removeAllView()
            mPresenter?.homeVidewAdapter?.setList(list)
        }else{
            mPresenter?.homeVidewAdapter?.addData(list)
        }
    }

    override fun onFollowLoad(success: Int, page: Int) {
    }

    override fun onFollow(list: MutableList<TiktokBean>, offset: String) {
    }

    override fun onVideoDetail(list: MutableList<TiktokBean>, offset: String, type: String) {
    }

    override fun onUserInfo(userInfoEntity: UserInfoEntity) {
    }

    override fun onCollection(myCollectionBean: MyCollectionBean) {
    }


    /**
     * Resumes only a stopped player and hides the overlay image passed in.
     */
    override fun onVideoPlay(imageView: ImageView, position: Int) {
        if (!mVideoView.isPlaying) {
            imageView.visibility = View.GONE
            mVideoView.resume()
        }
    }

    override fun onMyGame(myGameBean: MyGameBean) {
    }

    /**
     * Toggles playback, showing the image while paused and hiding it while playing.
     */
    override fun onVideoPlayOrPause(imageView: ImageView, position: Int) {
        if (mVideoView.isPlaying) {
            imageView.visibility = View.VISIBLE
            mVideoView.pause()
        } else {
            imageView.visibility = View.GONE
            mVideoView.resume()
        }
    }


    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

}
