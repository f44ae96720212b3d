/*
 * Drives a profile-style screen: a three-tab pager, a vertical one-video-per-page feed, a comment
 * sheet with two levels of replies and @-mention pickers, and many network calls whose results go
 * back to the view. Each request goes through the model, is composed with an RxUtils transformer
 * and is handled by an ErrorHandleSubscriber. That subscriber either forwards data to mRootView or
 * shows the server message. Feed state lives in homeviewadapter and mCurPos, and comment state in
 * bottomSheetAdapter and the popup fields. initAdapter must run before initRecyclerViewAdpter and
 * the like, follow and favourite helpers, and setCommonAdapter must run before comment pages can
 * appear.
 */
package com.dy.njyp.mvp.presenter

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.adapter.AiTeAdapter
import com.dy.njyp.adapter.HomeViewAdapter
import com.dy.njyp.adapter.VideoCommentDialogMutiAdapter
import com.dy.njyp.common.Constants
import com.dy.njyp.mvp.contract.MineContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.CertificationBean
import com.dy.njyp.mvp.http.bean.CommentMoreBean
import com.dy.njyp.mvp.http.bean.FirstLevelBean
import com.dy.njyp.mvp.http.bean.FriendListBean
import com.dy.njyp.mvp.http.bean.GameVideoBean
import com.dy.njyp.mvp.http.bean.HomeCommentBean
import com.dy.njyp.mvp.http.bean.MessageFollowBean
import com.dy.njyp.mvp.http.bean.MyCollectionBean
import com.dy.njyp.mvp.http.bean.MyGameBean
import com.dy.njyp.mvp.http.bean.MyVideo
import com.dy.njyp.mvp.http.bean.OtherVideoBena
import com.dy.njyp.mvp.http.bean.SecondLevelBean
import com.dy.njyp.mvp.http.bean.SubCommentBean
import com.dy.njyp.mvp.http.bean.TiktokBean
import com.dy.njyp.mvp.http.bean.TopicGameBean
import com.dy.njyp.mvp.http.bean.UserInfoEntity
import com.dy.njyp.mvp.ui.activity.home.GameDetailsActivity
import com.dy.njyp.mvp.ui.activity.home.PersonalCenterActivity
import com.dy.njyp.mvp.ui.activity.login.LoginActivity
import com.dy.njyp.mvp.ui.fragment.mine.QaFragment
import com.dy.njyp.mvp.ui.fragment.mine.ScoreFragment
import com.dy.njyp.mvp.ui.fragment.mine.VideoFragment
import com.dy.njyp.util.BigDecimalUtils
import com.dy.njyp.util.CommentDataUtile
import com.dy.njyp.util.EventBusUtils
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.Interface
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.PermissionUtils.EasyPermission
import com.dy.njyp.util.PermissionUtils.GrantResult
import com.dy.njyp.util.PermissionUtils.PermissionRequestListener
import com.dy.njyp.util.RxUtils
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.util.SoftKeyboardUtil
import com.dy.njyp.util.TEUtile.SoftKeyBoardListener
import com.dy.njyp.util.TimeUtils
import com.dy.njyp.widget.OnViewPagerListener
import com.dy.njyp.widget.ViewPagerLayoutManager
import com.dy.njyp.widget.pop.HomeBottomPopup
import com.dy.njyp.widget.pop.VideoDetailBottomPopup
import com.dy.njyp.widget.pop.ZhihuCommentPopup
import com.dy.njyp.widget.view.AlertDialogUtils
import com.dy.njyp.widget.view.BottomMenuDialog
import com.dy.njyp.widget.view.LikeView
import com.dy.njyp.widget.view.RxpermissionsDialog
import com.flyco.tablayout.SlidingTabLayout
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.lxj.xpopup.XPopup
import com.s20cxq.stalk.mvp.model.entity.ResultListInfo
import com.umeng.analytics.MobclickAgent

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@FragmentScope
class MinePresenter @Inject constructor(model: MineContract.Model, rootView: MineContract.View) : BasePresenter<MineContract.Model, MineContract.View>(model, rootView){
    /**
     * Passed to every ErrorHandleSubscriber below, so requests that fail reach this handler; the
     * local onError overrides call super.onError first and then update their own views.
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
     * Set by the comment popup's onView callback in xPop. getComment switches these three views
     * between list, loading and error, and its ?. calls skip them while they are still null.
     */
    var mCommentloading: LinearLayout?=null
    var mCommenterror: LinearLayout?=null
    var mCommentRecyclerView: RecyclerView?=null

    /**
     * Last video id passed to getComment. The "load more replies" tap in setCommonAdapter reads
     * this field instead of its own videoid argument.
     */
    var mVideoId="";
    /**
     * Backs the @-mention list inside the reply input popup; the two-argument setAiTeadpter
     * creates it and getFriendlist fills it.
     */
    private var aiTeAdapter: AiTeAdapter? = null
    /**
     * Same role for the three-argument setAiTeadpter, whose item taps go to a callback from the
     * caller instead of textBottomPopup.
     */
    private var videoAiTeAdapter: AiTeAdapter? = null
    /**
     * Kept so isDismissPopup can close the comment sheet and getComment can end the sheet's
     * refresh or load-more state.
     */
    var zhihuCommentPopup: ZhihuCommentPopup? = null
    /**
     * Replaced on each commentPop call; the @-mention tap handler and the keyboard listener both
     * act on whichever popup is current.
     */
    var textBottomPopup: HomeBottomPopup? = null
    /**
     * Index of the feed page being played, -1 before any. Only setCurPos changes it;
     * getHomeVidewAdapterV, likeVideo, onDestroy and the page-selected listener read it.
     */
    private var mCurPos =-1
    /**
     * Created in initAdapter. MoveToPosition dereferences it with !!, so initAdapter must run
     * first.
     */
    var linearLayoutManager: ViewPagerLayoutManager?=null
    private var homeviewadapter: HomeViewAdapter? = null
    /**
     * Set together with mToPosition, and only in smoothMoveToPosition's last branch, when the
     * target lies below the visible items.
     */
    private var mShouldScroll = false
    private var mToPosition = 0
    var mIndex = 0

    /**
     * mFragments belongs to this presenter. It is cleared before the three pages are added
     * again; otherwise a second call would give six pages.
     */
    fun initview(context: FragmentActivity, tl6: SlidingTabLayout, homeLlVp: ViewPager) {
        mFragments.clear()
        mFragments.add(VideoFragment.newInstance())
        mFragments.add(ScoreFragment.newInstance())
        mFragments.add(QaFragment.newInstance())
        val adapter = MyPagerAdapter(context.supportFragmentManager)
        // A limit of 5 is more than the three pages, so the pager keeps every tab fragment alive
        // as the user switches tabs.
        homeLlVp.offscreenPageLimit = 5
        homeLlVp.adapter = adapter
        // The pager gets its adapter before setViewPager, so the tab layout can build its tabs
        // from it; currentTab 0 then opens the first page.
        tl6.setViewPager(homeLlVp)
        tl6.currentTab = 0
    }

    /**
     * Looks up a child view of the page being played. Returns null before initAdapter; otherwise
     * it returns whatever the adapter's getViewByPosition gives for mCurPos.
     */
    fun getHomeVidewAdapterV(viewId:Int): View? {
        if (homeviewadapter != null) {
            return homeviewadapter!!.getViewByPosition(mCurPos, viewId)
        }
        return null
    }

    /**
     * The JvmName gives this getter its own JVM name; otherwise it and the getHomeVidewAdapter()
     * function below would both compile to a method named getHomeVidewAdapter and clash.
     */
    @get:JvmName("homeVidewAdapter") val homeVidewAdapter: HomeViewAdapter? get() = homeviewadapter

    fun getHomeVidewAdapter():HomeViewAdapter?{
         return  homeviewadapter
     }

    /**
     * Animated scroll that aims to bring position to the top of the list. It picks one of three
     * cases from the layout positions of the first and last attached children.
     */
    fun smoothMoveToPosition(mRecyclerView: RecyclerView, position: Int) {
        // 第一个可见位置
        val firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0))
        // 最后一个可见位置
        val lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.childCount - 1))
        if (position < firstItem) {
            // 如果跳转位置在第一个可见项之前，则smoothScrollToPosition可以直接跳转
            mRecyclerView.smoothScrollToPosition(position)
        } else if (position <= lastItem) {
            // 跳转位置在第一个可见项之后，且在最后一个可见项之前
            // smoothScrollToPosition根本不会动，此时调用smoothScrollBy来滑动到指定位置
            val movePosition = position - firstItem
            // ViewGroup.getChildAt returns null for an index outside the attached children, so
            // this check keeps .top from being read on a missing view.
            if (movePosition >= 0 && movePosition < mRecyclerView.childCount) {
                val top = mRecyclerView.getChildAt(movePosition).top
                mRecyclerView.smoothScrollBy(0, top)
            }
        } else {
            // 如果要跳转的位置在最后可见项之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            // 再通过onScrollStateChanged控制再次调用当前方法，从而执行上面的else分支
            mRecyclerView.smoothScrollToPosition(position)
            mToPosition = position
            mShouldScroll = true
        }
    }

    /**
     * Same three cases as smoothMoveToPosition, but it jumps without animation and reads the
     * visible range from linearLayoutManager. Example: visible 2 to 4 and n 3 scroll by child 1's
     * top so item 3 sits at the top; n 8 only brings item 8 onto the screen.
     */
    fun MoveToPosition(mRecyclerView: RecyclerView, n: Int) {
        val firstItem = linearLayoutManager!!.findFirstVisibleItemPosition()
        val lastItem = linearLayoutManager!!.findLastVisibleItemPosition()
        if (n <= firstItem) { //当要置顶的项在当前显示的第一个项的前面时
            mRecyclerView.scrollToPosition(n)
        } else if (n <= lastItem) { //当要置顶的项已经在屏幕上显示时
            val top = mRecyclerView.getChildAt(n - firstItem).top
            mRecyclerView.scrollBy(0, top)
        } else { //当要置顶的项在当前显示的最后一项的后面时
            mRecyclerView.scrollToPosition(n)
        }
    }


    /**
     * Installs the vertical paging layout manager and the feed adapter, and turns paging events
     * into play calls on the view. The adapter reports each row through Interface.likeView with
     * holder, bean and index, and these go to onLikeView, which sets that row's LikeView
     * listeners.
     */
    fun initAdapter(context: Activity, rv: RecyclerView,position:Int=0) {
        linearLayoutManager = ViewPagerLayoutManager(context, RecyclerView.VERTICAL)
        rv.layoutManager = linearLayoutManager
        homeviewadapter = HomeViewAdapter(R.layout.item_tik_tok, object : Interface.likeView{
            override fun onLikeViewListener(holder: BaseViewHolder, bean: TiktokBean, i: Int) {
                onLikeView(context,holder,bean, i)
            }
        })
        rv.adapter = homeviewadapter

        linearLayoutManager?.setOnViewPagerListener(object :
            OnViewPagerListener {

            /**
             * 初始化完成
             */
            override fun onInitComplete() {
                // Plays the position handed to initAdapter (0 by default), and only when the
                // adapter already holds rows. The !! throws if the adapter has no data list.
                if(homeviewadapter?.data?.size!! > 0) {
                    mRootView.onStartPlay(position)
                    MobclickAgent.onEvent(context,"slideup_video");
                }

            }

            /**
             * 释放监听
             *
             * @param position 位置
             * @param isNext   下一个是否存在
             */
            override fun onPageRelease(isNext: Boolean, position: Int) {
            }
            override fun onPageSelected(position: Int, isBottom: Boolean) {
                // Reselecting the page already in mCurPos does not restart playback. mCurPos is
                // not changed here; only setCurPos changes it.
                if (mCurPos == position) {
                    return
                }
                mRootView.onStartPlay(position)
                   // Page 0 is left out of the slideup_video event; only pages after the first are
                   // counted.
                   if (position>0){
                       MobclickAgent.onEvent(context,"slideup_video")
                   }
            }
        })
    }



    /**
     * Returns mCurPos in a nullable type, though the value here is never null.
     */
    fun getCurPos(): Int? {
        return mCurPos
    }


    fun setCurPos(curPos: Int) {
        this.mCurPos =curPos
    }

    /**
     * Reports the current video with postPlay(id, "2") before teardown. Any failure, such as no
     * adapter or an mCurPos of -1, is caught and printed, so super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            val id = homeviewadapter!!.data!![mCurPos].id
            postPlay(id,"2")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }


    /**
     * 自定义删除布局处理
     */
    fun removeAllView() {
        // Hands the clearing to ViewPagerLayoutManager; does nothing before initAdapter.
        linearLayoutManager?.removeAllViews()
    }
    /**
     * Sets child-tap handling for the feed rows. Because of the ?., calling it before initAdapter
     * sets nothing. Each handled button first drops rapid repeat taps through
     * MvpUtils.isFastClick.
     */
    fun initRecyclerViewAdpter(context: Activity, rv: RecyclerView) {

        homeviewadapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.follow ->{
                    if (MvpUtils.isFastClick()){
                        return@setOnItemChildClickListener
                    }
                    // Follow needs a logged-in user; a guest gets the login screen and nothing is
                    // sent.
                    if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
                        LoginActivity.show(context, null) //登录界面
                        return@setOnItemChildClickListener
                    }
                    val userid = "" + homeviewadapter?.data?.get(position)?.author?.id
                    // The follow button of every row by this author is hidden at once, before
                    // postFollowuser sends the request.
                    followuser(userid,"1")
                    postFollowuser(userid,"follow")
                }
                R.id.like_iv -> {
                    if (MvpUtils.isFastClick()){
                        return@setOnItemChildClickListener
                    }
                    val id = "" + homeviewadapter?.data?.get(position)?.id
                    // likeIv must run before like. likeIv reads islike to choose the on or off
                    // animation, and like then flips islike and likecount in the data.
                    likeIv(context, rv, id,position)
                    like(id, position)
                }
                R.id.comment ->{
                    if (MvpUtils.isFastClick()){
                        return@setOnItemChildClickListener
                    }
                    MobclickAgent.onEvent(context,"click_comment_btn")
                    val id = "" + homeviewadapter?.data?.get(position)?.id
                    // The sheet is opened before the first page is fetched. getComment's view
                    // updates use ?., so they are skipped if the sheet has not yet reported its
                    // views through onView.
                    xPop(context,""+id)
                    getComment(""+id,"1");
                }
                R.id.show -> {
                    if (MvpUtils.isFastClick()){
                        return@setOnItemChildClickListener
                    }
                    val id = "" + homeviewadapter?.data?.get(position)?.id
                    val isfavorite = homeviewadapter?.data?.get(position)?.isfavorite
                    val download = homeviewadapter?.data?.get(position)?.download
                    val title = homeviewadapter?.data?.get(position)?.title
                    // The !! operators throw if the row has no favourite flag, download URL or
                    // title.
                    bottomMenuDialog(context, id, position, isfavorite!!, download!!,title!!)
                }
                R.id.gameinfo ->{
                    if (MvpUtils.isFastClick()){
                        return@setOnItemChildClickListener
                    }
                    val contentId = "" + homeviewadapter?.data?.get(position)?.game?.id
                    GameDetailsActivity.show(context, contentId)
                }
                R.id.avatar -> {
                    if (MvpUtils.isFastClick()){
                        return@setOnItemChildClickListener
                    }
                    val userid = "" + homeviewadapter?.data?.get(position)?.author?.id
                    PersonalCenterActivity.show(context, userid)
                }
                R.id.animationView -> {
                    if (MvpUtils.isFastClick()){
                        return@setOnItemChildClickListener
                    }
                    val id = "" + homeviewadapter?.data?.get(position)?.id
                    setAnimationView(context, rv, id,position)
                }
                else -> {
                }
            }
        }

        }

    /**
     * Asks for storage read and write permissions, then opens the download dialog. Returns at once
     * when the activity is already destroyed.
     */
    fun permisson(context:Activity, mDownUrl: String,mTitle:String) {
        if (context.isDestroyed) {
            return
        }
        EasyPermission.with(context)
            .addPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            .addPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request(object :
                PermissionRequestListener() {
                override fun onGrant(result: Map<String, GrantResult>) {
                    // One denied permission is enough to show the settings prompt and skip the
                    // download.
                    for ((_, value) in result.entries) {
                        if (value == GrantResult.DENIED) {
                            outLoginDialog(context)
                            return
                        }
                    }
                    // Only URLs containing "http" reach the download dialog; any other value only
                    // shows a message.
                    if (mDownUrl.contains("http")) {
                        AlertDialogUtils.getInstance()
                            .downloadDialog(context, mTitle, mDownUrl)
                    } else {
                        mRootView.showMessage("下载地址正确")
                    }
                }

                override fun onCancel(stopPermission: String) {
                }
            })
    }

    /**
     * Shows RxpermissionsDialog. Its confirm action opens this app's details page in system
     * settings, using a package: URI built from the package name.
     */
    fun outLoginDialog(mcontext: Activity) {
        val dialog1 = RxpermissionsDialog(mcontext, object : Interface.notiysure { override fun onSure() {
            // 跳转到应用设置页开启权限
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", mcontext.packageName, null)
            )
            mcontext.startActivity(intent)
        }; override fun dismiss() {} })
        XPopup.Builder(mcontext)
            .dismissOnBackPressed(true)
            .navigationBarColor(mcontext.resources.getColor(R.color.c_000000)) //导航栏背景色
            .asCustom(dialog1)
            .show()
    }

    /**
     * Wires one bound row's LikeView. Its like callback sends a guest to login and otherwise runs
     * setLikeview, and its unlike callback does nothing. Its play or pause callback goes to
     * onVideoPlay while the play button is visible and to onVideoPlayOrPause otherwise.
     */
    fun onLikeView(
        context: Activity,
        holder: BaseViewHolder,
        item: TiktokBean,
        position: Int
    ) {
        val like = holder.getView<LikeView>(R.id.likeview)
        like.setOnLikeListener(object : LikeView.OnLikeListener {
            override fun like() {
                    if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
                        LoginActivity.show(context, null) //登录界面
                    } else {

                        setLikeview(context,holder,item,position);
                    }
            }

            override fun unlike() {

            }
        })
        like.setOnPlayPauseListener(object : LikeView.OnPlayPauseListener {
            override fun onPlayOrPause() {
                //控制播放暂停
                val playbrn = holder.getView<ImageView>(R.id.play_btn)
                if (playbrn.visibility==View.VISIBLE) {
                    mRootView.onVideoPlay(playbrn,position)
                } else {
                    mRootView.onVideoPlayOrPause(playbrn,position)
                }
            }
        })

    }

    /**
     * Handles a like gesture on a row. It always plays the heart animation and leaves the row
     * liked, but counts and sends the like only when islike was "0". Example: islike "0" with
     * likecount 12 shows 13, stores 13 and posts "like"; with islike already "1" the count stays
     * 12 and nothing is sent.
     */
    fun setLikeview(
        context: Context,
        viewHolder: BaseViewHolder,
        item: TiktokBean,
        position: Int
    ) {

        // The state comes from the adapter data at position, not from the item argument.
        val islike = homeviewadapter!!.data!![position].islike
        val likecount = homeviewadapter!!.data!![position].likecount
        val id = homeviewadapter!!.data!![position].id
       

        // setVisible(false) leaves like_iv invisible but still taking its space, while the Lottie
        // view shows in its place.
        viewHolder.setVisible(R.id.like_iv,false)
        viewHolder.setVisible(R.id.animationView,true)
        viewHolder.getView<LottieAnimationView>(R.id.animationView).playAnimation()
        val likeIv = viewHolder.getView<ImageView>(R.id.like_iv)
        GlideUtils.getInstance().display(context, likeIv, R.drawable.icon_homelike)
        if (TextUtils.equals("0", islike)){
            viewHolder.setText(R.id.like_num, "" + (likecount + 1))
            homeviewadapter!!.data!![position].likecount=likecount+1
            postHomeLike(""+id,"like")
        }
        // Written after the check above, so the check sees the value from before this like.
        homeviewadapter!!.data!![position].islike="1"

    }

    /**
     * Updates follow state for every row with this author id, in two passes. The first pass
     * toggles the follow button on rows that have a bound view, and the second writes isfollow on
     * every matching row. "1" hides the button, "0" shows it, and any other value changes only the
     * stored field. Example: matches at rows 2 and 5 with "1" hide both buttons where bound and
     * store "1" in both rows.
     */
    fun followuser(id:String,isfollow:String){
        for (position in 0 until  homeviewadapter?.data!!.size){
            if(TextUtils.equals("" + id, ""+homeviewadapter!!.data!![position]?.author?.id)){
                if(TextUtils.equals("1", isfollow)){
                    homeviewadapter?.getViewByPosition(position,R.id.follow)?.visibility=View.GONE
                }
                if(TextUtils.equals("0", isfollow)){
                    homeviewadapter?.getViewByPosition(position,R.id.follow)?.visibility=View.VISIBLE
                }
            }
        }
        if (homeviewadapter!=null){
            for ( item in homeviewadapter!!.data){
                if(TextUtils.equals("" + id, ""+item?.author?.id)){
                    item?.isfollow=isfollow
                }
            }

        }


    }
    /**
     * Shows the bottom action menu for one feed row, seeded with its favourite flag. Download goes
     * through permisson, the onShare slot runs BottomMenu, and onCancel does nothing.
     */
    fun bottomMenuDialog(context: Activity, id: String, position: Int, isfavorite: Int, mDownUrl: String,mTitle:String) {

        val dialog1 = BottomMenuDialog(context, isfavorite, object : Interface.homebotter {
            override fun onCancel() {
            }

            override fun onDownload() {
               permisson(context,mDownUrl,mTitle)

            }

            override fun onShare() {
                BottomMenu(id, position) //收藏
            }
        })
        XPopup.Builder(context)
            .moveUpToKeyboard(false)
            .dismissOnBackPressed(true)
            .navigationBarColor(context.resources.getColor(R.color.c_000000)) //导航栏背景色
            .asCustom(dialog1)
            .show()
    }

    /**
     * Shows the unliked look on the first attached row: plain like_iv with icon_homelove and the
     * Lottie view hidden. The shown count drops by one if it is above zero, and like then toggles
     * the data. A guest is sent to login first, and like runs from the login callback only when
     * that callback reports false.
     */
    fun setAnimationView(context: Activity, rv: RecyclerView, id: String,position: Int) {


        // The holder comes from rv.getChildAt(0), the first attached child, not from position. Its
        // tag is cast to BaseViewHolder, and the cast throws if the tag holds anything else.
        val childview = rv.getChildAt(0)
        val tag = childview.tag
        val holder = tag as BaseViewHolder
        holder.setGone(R.id.like_iv,false)
        holder.setGone(R.id.animationView,true)
        val likeIv = holder.getView<ImageView>(R.id.like_iv)
        GlideUtils.getInstance().display(context, likeIv, R.drawable.icon_homelove)
        val like_num = holder.getView<TextView>(R.id.like_num)
        val likecount = homeviewadapter!!.data!![position].likecount
        if (likecount>0){
            like_num.text = ""+(likecount-1)
        }
        if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
            LoginActivity.show(context, object :Interface.login{
                override fun onLogin(b: Boolean?) {
                    if (b!!){
                        return
                    }else{
                        like(id, position)

                    }
                }
            }) //登录界面
            return
        }
            like(id, position)

    }

    /**
     * Changes views only, never data. When islike is "0" it plays the like animation and shows
     * count + 1. Otherwise it restores the plain icon and shows count - 1, and at count 0 the text
     * is left unchanged. The holder is again the first attached child, not the row at position.
     */
    fun likeIv(context: Activity, rv: RecyclerView, id: String,position: Int) {
        val childview = rv.getChildAt(0)
        val tag = childview.tag
        val holder = tag as BaseViewHolder
        val islike = homeviewadapter!!.data!![position].islike
        if (TextUtils.equals("0", islike)){
            val likeIv = holder.getView<ImageView>(R.id.like_iv)
            GlideUtils.getInstance().display(context, likeIv, R.drawable.icon_homelike)
            holder.setVisible(R.id.like_iv,false)
            holder.setGone(R.id.animationView,false)
            holder.getView<LottieAnimationView>(R.id.animationView).playAnimation()
            holder.setText(R.id.like_num, "" + (homeviewadapter!!.data!![position].likecount + 1))
            MobclickAgent.onEvent(context,"click_likevideo_btn")

        }else {
            val likeIv = holder.getView<ImageView>(R.id.like_iv)
            GlideUtils.getInstance().display(context, likeIv, R.drawable.icon_homelove)
            holder.setVisible(R.id.like_iv,true)
            holder.setGone(R.id.animationView,true)
            holder.getView<LottieAnimationView>(R.id.animationView).playAnimation()
            val likecount = homeviewadapter!!.data!![position].likecount
            if (likecount>0){
                holder.setText(R.id.like_num, "" + (homeviewadapter!!.data!![position].likecount - 1))

            }

        }


    }



    /**
     * Flips the row's stored like state and sends the matching request. Example: islike "0" with
     * likecount 4 becomes "1" and 5, and "like" is sent. islike "1" with likecount 0 becomes "0",
     * stays 0, and "unlike" is still sent. Any islike other than "0" counts as liked.
     */
    private fun like(id:String,position: Int){
        val islike = homeviewadapter!!.data!![position].islike
        val likecount = homeviewadapter!!.data!![position].likecount
        if (TextUtils.equals("0", islike)) {
            homeviewadapter!!.data!![position].islike="1"
            homeviewadapter!!.data!![position].likecount=likecount+1
            postHomeLike("" + id, "like")
        } else {
            homeviewadapter!!.data!![position].islike="0"
          if ( likecount>0){
            homeviewadapter!!.data!![position].likecount=likecount-1
          }

            postHomeLike("" + id, "unlike")
        }
    }

    /**
     * Toggles the stored favourite flag and posts it: 0 becomes 1 with "favorite", 1 becomes 0
     * with "cancel", and any other value changes and sends nothing. The !! throws when there is no
     * row at position.
     */
    fun BottomMenu(id: String,position: Int){
        if (homeviewadapter?.data?.get(position)!!.isfavorite==0) {
            homeviewadapter?.data?.get(position)?.isfavorite=1
            postHomeFavorite("" + id, "favorite")
        } else {
            if (homeviewadapter?.data?.get(position)?.isfavorite==1){
                homeviewadapter?.data?.get(position)?.isfavorite=0
                postHomeFavorite("" + id, "cancel")
            }

        }
    }

    /**
     * Redraws the current page (mCurPos) through likeIv, then flips islike and likecount on every
     * row whose id equals videoid. The count has the same floor at zero as in like. No request is
     * sent here.
     */
    fun likeVideo(context: Activity, rv: RecyclerView,videoid:String){
        likeIv(context,rv,videoid,mCurPos)
        val videos = homeviewadapter?.data?.size!!
        for (index in 0 until videos){
            if (TextUtils.equals("" + homeviewadapter!!.data!![index]?.id, videoid)){
                val likecount = homeviewadapter?.data?.get(index)?.likecount
                if (TextUtils.equals("0",homeviewadapter?.data!![index].islike)){
                    homeviewadapter?.data?.get(index)?.islike="1"
                    homeviewadapter?.data?.get(index)?.likecount=(likecount!!.plus(1))
                }else{
                    homeviewadapter?.data?.get(index)?.islike="0"
                    if (likecount!!>0){
                        homeviewadapter?.data?.get(index)?.likecount=(likecount-1)
                    }

                }

            }
        }
     }

     /**
      * On success the user info is stored in SPULoginUtil and a "personaldata" event is posted
      * before the view gets the data, so anything that reads SPULoginUtil afterwards sees the new
      * values. A null server message is shown as an empty string.
      */
     fun getUserInfo(userid: String="") {
         mModel.getUserInfo(userid)
                 ?.compose<BaseResponse<UserInfoEntity>>(RxUtils.applySchedulers(
                  mRootView))
          ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<UserInfoEntity>>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<UserInfoEntity>) {
                         if (stringBaseResponse.isSuccess) {
                             SPULoginUtil.setUSerInfo(stringBaseResponse.data)
                             EventBusUtils<Any>().post("personaldata", "")
                             mRootView.onUserInfo(stringBaseResponse.data)
                        } else {
                            mRootView.showMessage(stringBaseResponse.message ?: "")
                       }
                    }
               })

      }

    /**
     * Same request pattern as getUserInfo without the local store. Success data goes straight to
     * onMyGame, and a failure shows the server message.
     */
    fun getGame(userid: String="") {
        mModel.getGame(userid)
                ?.compose<BaseResponse<MyGameBean>>(RxUtils.applySchedulers(
                        mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<MyGameBean>>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<MyGameBean>) {
                        if (stringBaseResponse.isSuccess) {

                            mRootView.onMyGame(stringBaseResponse.data)
                        } else {
                            mRootView.showMessage(stringBaseResponse.message ?: "")
                        }
                    }
                })

    }

    fun getCertification(userid: String="") {
        mModel.getCertification(userid)
                ?.compose<BaseResponse<CertificationBean>>(RxUtils.applySchedulers(
                        mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<CertificationBean>>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<CertificationBean>) {
                        if (stringBaseResponse.isSuccess) {

                            mRootView.onCertification(stringBaseResponse.data)
                        } else {
                            mRootView.showMessage(stringBaseResponse.message ?: "")
                        }
                    }
                })

    }

    fun getCollection(page: String="1") {
        mModel.getCollection(page)
                ?.compose<BaseResponse<MyCollectionBean>>(RxUtils.applySchedulers(
                        mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<MyCollectionBean>>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<MyCollectionBean>) {
                        if (stringBaseResponse.isSuccess) {

                            mRootView.onCollection(stringBaseResponse.data)
                        } else {
                            mRootView.showMessage(stringBaseResponse.message ?: "")
                        }
                    }
                })

    }


    /**
     * Loads one page of the main feed. The "freshed" event is posted first on every reply and also
     * on error, so it fires once per request whatever the outcome. Only page "1" reports to
     * onLoad, with the row count on success and 0 on failure or error. It is composed with
     * applySLifecycle, unlike most requests here.
     */
    fun getHomeUservideo(offset: String="1") {
        mModel.getIndex(offset)?.compose(RxUtils.applySLifecycle(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<ResultListInfo<TiktokBean>>>(mErrorHandler){
                    override fun onNext(stringBaseResponse: BaseResponse<ResultListInfo<TiktokBean>>) {
                        EventBusUtils<Any>().post("freshed", "")

                        if (stringBaseResponse.isSuccess) {
                            if (TextUtils.equals("1", offset)){
                                mRootView.onLoad(36864,stringBaseResponse.data.list.size)
                            }
                            mRootView.onIndex(stringBaseResponse.data.list,offset)
                        } else {
                            if (TextUtils.equals("1", offset)){
                                mRootView.onLoad(8192,0)
                            }

                            mRootView.showMessage(stringBaseResponse.message ?: "")
                        }
                    }
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        EventBusUtils<Any>().post("freshed", "")
                        if (TextUtils.equals("1", offset)){
                            mRootView.onLoad(8192,0)
                        }
                    }
                })
    }

    /**
     * Same pattern as getHomeUservideo for the followed feed, but onFollow receives the list
     * before onFollowLoad reports the first page's count, the reverse of the order there.
     */
    fun getfollowvideo(offset: String="1") {
        mModel.getfollowvideo(offset)
                ?.compose<BaseResponse<ResultListInfo<TiktokBean>>>(RxUtils.applySchedulers(
                        mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<ResultListInfo<TiktokBean>>>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<ResultListInfo<TiktokBean>>) {
                        EventBusUtils<Any>().post("freshed", "")
                        if (stringBaseResponse.isSuccess) {


                            mRootView.onFollow(stringBaseResponse.data.list,offset)

                            if (TextUtils.equals("1", offset)){
                                mRootView.onFollowLoad(36864,stringBaseResponse.data.list.size)
                            }
                        } else {

                            if (TextUtils.equals("1", offset)){
                                mRootView.onFollowLoad(8192,0)
                            }
                            mRootView.showMessage(stringBaseResponse.message ?: "")
                        }
                    }
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        EventBusUtils<Any>().post("freshed", "")
                        if (TextUtils.equals("1", offset)){
                            mRootView.onFollowLoad(8192,0)
                        }
                    }
                })
    }
    /**
     * The success message is the same whatever op is. On success Constants.ISHOMEFOLLOW is also
     * set to true.
     */
    fun postFollowuser(userid: String,op:String) {
        mModel.postFollowuser(userid,op)
                ?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                        if (stringBaseResponse.isSuccess) {
                            mRootView.showMessage("关注成功")
                            Constants.ISHOMEFOLLOW=true
                        } else {
                            mRootView.showMessage(stringBaseResponse.message ?: "")
                        }
                    }
                })
    }

    /**
     * call receives peopleid from commentPop's onSend and is passed to the model unchanged. The
     * analytics event is logged with the given context, and only on success.
     */
    fun postHomeComment(activity: Context,videoid: String,parentid: String,fromid: String,content: String,call:String) {
        mModel.postHomeComment(videoid,parentid,fromid,content, call)
                ?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                        if (stringBaseResponse.isSuccess) {
                            mRootView.showMessage("评论成功")
                            MobclickAgent.onEvent(activity,"popup_comment_posted")
                        } else {
                            mRootView.showMessage(stringBaseResponse.message ?: "")
                        }
                    }
                })
    }

    /**
     * Opens the comment sheet for one video and wires its callbacks. Both input entries open
     * commentPop as a first-level comment (isfirst true), and the @ entry also passes isatte true.
     * Refresh and load-more map to getComment pages, onRecyclerView builds the comment adapter,
     * and onView hands over the list, loading and error views. A guest is sent to login instead of
     * the input.
     */
    fun xPop(activity:Activity,videoid: String) {
        zhihuCommentPopup = ZhihuCommentPopup(
            activity,object :Interface.onComment{
                override fun onCommenting() {
                    if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {  //登录界面
                        LoginActivity.show(activity, null)
                    } else {
                        commentPop(activity,videoid, "", "", "", 0,true,false,false)
                    }
                }

                override fun onAiTe() {
                    if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) { //登录界面
                        LoginActivity.show(activity, null)
                    } else {
                        commentPop(activity,videoid, "", "", "", 0,true,true,false)
                    }
                }

                override fun onRecyclerView(recyclerView: RecyclerView) {
                    setCommonAdapter(activity,videoid,recyclerView)
                }

                override fun onSubmit() {
                    getComment(""+videoid,"1");
                }

                override fun onLoadMore(page: Int) {
                    getComment(videoid,""+page)
                }

                override fun onView(
                    recyclerView: RecyclerView,
                    loading: LinearLayout,
                    error: LinearLayout
                ) {

                    mCommentRecyclerView=recyclerView
                    mCommentloading=loading
                    mCommenterror=error
                }
            })
        XPopup.Builder(activity).moveUpToKeyboard(false).dismissOnBackPressed(true)
            .asCustom(zhihuCommentPopup).show()
    }

    fun isDismissPopup(){
        // Does nothing when no comment sheet has been opened.
        zhihuCommentPopup?.dismisss()
    }

    /**
     * Fills the @-mention lists. An empty result hides the list in each popup given, and any other
     * result shows them and loads the same list into whichever of the two adapters exist. Either
     * popup argument may be null: commentPop passes null for the video popup, so only
     * textBottomPopup's list is toggled, while videoAiTeAdapter is still filled if it exists.
     */
    fun getFriendlist(name: String, videodetailbottom: VideoDetailBottomPopup?, textBottomPopup: HomeBottomPopup?) {
        mModel.getFriendlist(name)
                ?.compose<BaseResponse<FriendListBean>>(RxUtils.applySchedulers(
                        mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<FriendListBean>>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<FriendListBean>) {
                        if (stringBaseResponse.isSuccess) {
                             if (stringBaseResponse.data.list.size<=0){
                                 videodetailbottom?.hitRv(View.GONE)
                                 textBottomPopup?.hitRv(View.GONE)
                             }else{
                                 videodetailbottom?.hitRv(View.VISIBLE)
                                 textBottomPopup?.hitRv(View.VISIBLE)
                                 aiTeAdapter?.setList(stringBaseResponse.data.list)
                                 videoAiTeAdapter?.setList(stringBaseResponse.data.list)
                             }
                        } else {
                            mRootView.showMessage(stringBaseResponse.message?:"")
                        }
                    }
                })
    }

    /**
     * Two-argument variant for HomeBottomPopup: the tapped user's id and nickname go to
     * textBottomPopup.setComment. Kotlin picks this overload for a two-argument call, because the
     * other overload would need its default parameter.
     */
    fun setAiTeadpter(context: Activity, videoshow_rv: RecyclerView) {
        videoshow_rv.layoutManager = LinearLayoutManager(context)
        aiTeAdapter = AiTeAdapter(R.layout.item_aiteuser)
        videoshow_rv.adapter = aiTeAdapter

        aiTeAdapter?.setOnItemClickListener{ adapter, view, position ->



                if(textBottomPopup!=null){
                     textBottomPopup!!.setComment(""+aiTeAdapter?.data!![position].id,""+aiTeAdapter?.data!![position].nickname)
                }

        }
    }

    /**
     * Chosen only when the third argument is passed. A tap forwards id and nickname to aite and
     * does nothing when aite is null.
     */
    fun setAiTeadpter(context: Activity, videoshow_rv: RecyclerView, aite: Interface.aite?=null) {
        videoshow_rv.layoutManager = LinearLayoutManager(context)
        videoAiTeAdapter = AiTeAdapter(R.layout.item_videoaiteuser)
        videoshow_rv.adapter = videoAiTeAdapter
        videoAiTeAdapter?.setOnItemClickListener{ adapter, view, position ->
                if (aite!=null){
                    aite.onAite(""+videoAiTeAdapter?.data!![position].id,""+videoAiTeAdapter?.data!![position].nickname)
                }

        }
    }

    /**
     * Opens the text input popup for a new comment or a reply and keeps it in textBottomPopup. For
     * a first-level comment pid and followids are empty. A reply to a first-level row passes that
     * row's id as pid, and a reply to a second-level row passes its parent id as pid and its own
     * id as followids. position and isfirst tell localComment where to insert the new row.
     */
    fun commentPop(activity: Activity, mVideoId: String, pid: String, followids: String, name: String, position: Int,isfirst:Boolean,isatte:Boolean,isshowreply: Boolean) {

        val builder = XPopup.Builder(activity)
        // An empty name shows the plain input hint; otherwise the hint names the user being
        // replied to. onSend reuses that hint as a prefix when isshowreply is true.
        val hit =if (TextUtils.isEmpty(name)){ "请输入内容"}else{"回复 :"+name}
        textBottomPopup = HomeBottomPopup(activity,hit,isatte,object : Interface.commenting{
                override fun onContent(content: String?) {

                }

            // Each input callback checks login again: a guest gets the popup closed, the keyboard
            // hidden and the login screen, and nothing else runs.
            override fun onAite(recyclerView: RecyclerView) {
                    if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
                        builder.asCustom(textBottomPopup).dismiss()
                        SoftKeyboardUtil.hideSoftKeyboard(activity)
                        LoginActivity.show(activity)
                    } else {
                        setAiTeadpter(activity, recyclerView)
                        getFriendlist("", null, textBottomPopup)
                    }

            }

                override fun onFuzzySearch(
                    recyclerView: RecyclerView,
                    content: String,
                    sStart: Int,
                    sEnd: Int
                ) {
                    if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
                        builder.asCustom(textBottomPopup).dismiss()
                        SoftKeyboardUtil.hideSoftKeyboard(activity)
                        LoginActivity.show(activity)
                    } else {
                        setAiTeadpter(activity, recyclerView)
                        getFriendlist(content, null, textBottomPopup)
                    }
                }

            override fun onSend(content: String,peopleid:String) {
                if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
                    builder.asCustom(textBottomPopup).dismiss()
                    SoftKeyboardUtil.hideSoftKeyboard(activity)
                    LoginActivity.show(activity)
                    return
                }

                var mContent:String?=""
                // Example: with name "Ann", the content "hi" is sent as "回复 :Ann hi" when
                // isshowreply is true, and as just "hi" otherwise. Only replies to second-level
                // rows from setCommonAdapter set it.
                if (isshowreply){
                    mContent=hit+" "+content
                }else{
                    mContent=content
                }

                // The comment is sent and also added to the list at once, without waiting for the
                // server reply.
                postHomeComment(activity,mVideoId,pid,followids,mContent!!,peopleid)
                localComment(""+mContent!!,position,isfirst)

                builder.asCustom(textBottomPopup).dismiss()
                }
            })
        // Moves the popup up by the keyboard height over 200 ms when the keyboard opens, and back
        // to 0 when it closes. The listener is set on every commentPop call and reads
        // textBottomPopup when each event fires, so it moves the latest popup.
        SoftKeyBoardListener.setListener(activity, object :
            SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) { // 执行键盘弹起动画
                textBottomPopup!!.getPopupImplView()
                    .animate()
                    .translationY((-height).toFloat())
                    .setDuration(200)
                    .start()
            }

            override fun keyBoardHide(height: Int) { // 执行键盘消失动画
                textBottomPopup!!.getPopupImplView()
                    .animate()
                    .translationY(0f)
                    .setDuration(200)
                    .start()
            }
        })
        builder.autoOpenSoftInput(true)  //自动打开软键盘
            .moveUpToKeyboard(true) //是否移动到软键盘上面
            .dismissOnBackPressed(true)
            .asCustom(textBottomPopup).show()
    }
    /**
     * Inserts a row built here for a comment just sent, with the current user's logo and nickname,
     * zero counts and an empty id. The empty id makes the reply, like and avatar handlers in
     * setCommonAdapter ignore this row.
     */
    fun localComment(mContent: String, position: Int,isfirst:Boolean) {
        if (isfirst) {
            val bean = FirstLevelBean(
                "",
                 ""+mContent, ""+TimeUtils.currentTime(),"","0","0","0","",""+ SPULoginUtil.getLogo(),""+ SPULoginUtil.getNickname(),"","","","","","",null)

            val datas: MutableList<MultiItemEntity> = ArrayList()
            datas.add(bean)
            // 第一项为空数据占位时先移除
            if (bottomSheetAdapter?.data?.get(0)?.itemType == 4) {
                bottomSheetAdapter?.removeAt(0)
            }
            // From xPop the position is 0, so the new comment goes to the top and the list scrolls
            // there.
            bottomSheetAdapter?.addData(position, datas)
            bottomSheetAdapter?.recyclerView?.scrollToPosition(0)
        } else {

            val bean = SecondLevelBean(
                "", ""+mContent,
                ""+TimeUtils.currentTime(),
                "0","0","0","", ""+SPULoginUtil.getLogo(),""+SPULoginUtil.getNickname(),"","","","","",""
            )

            val datas: MutableList<MultiItemEntity> = ArrayList()
            datas.add(bean)
            // position + 1 puts the reply right below the tapped row. Example: tapping row 4
            // inserts the reply at 5.
            bottomSheetAdapter?.addData(position + 1, datas)
        }
    }

    /**
     * Adapter of the comment sheet. Each setCommonAdapter call replaces it, and localComment,
     * setData and getSubComment use it, all skipping their list updates while it is null.
     */
    var bottomSheetAdapter: VideoCommentDialogMutiAdapter?=null

    /**
     * Fetches one page of comments and first stores videoid in mVideoId, so later "more replies"
     * taps use this video. Page "1" shows the list and hides loading and error before the success
     * check; a failure or an error shows only the error view.
     */
    fun getComment(videoid:String,offset:String){
        this.mVideoId = videoid
        mModel.getComment(mVideoId,offset)
         ?.compose<BaseResponse<HomeCommentBean>>(RxUtils.applySchedulers(
          mRootView))
         ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<HomeCommentBean>>(mErrorHandler) {
          override fun onNext(stringBaseResponse: BaseResponse<HomeCommentBean>) {
            if (TextUtils.equals("1",offset)){
                mCommentRecyclerView?.visibility= View.VISIBLE
                mCommentloading?.visibility=View.GONE
                mCommenterror?.visibility=View.GONE
            }
              if (stringBaseResponse.isSuccess) {
                  // The sheet gets the page size to end its refresh or load-more state before the
                  // rows are added.
                  zhihuCommentPopup?.finishRefreshandLoadMore(stringBaseResponse.data.list.size)
                  setData(stringBaseResponse.data.list,offset)
            } else {
                mCommentRecyclerView?.visibility= View.GONE
                mCommentloading?.visibility=View.GONE
                mCommenterror?.visibility=View.VISIBLE
             mRootView.showMessage(stringBaseResponse.message ?: "")
            }
          }
          override fun onError(t: Throwable) {
              super.onError(t)
              mCommentRecyclerView?.visibility= View.GONE
              mCommentloading?.visibility=View.GONE
              mCommenterror?.visibility=View.VISIBLE
          }
         })

     }

    /**
     * Turns the server list into FirstLevelBean rows, each holding its SecondLevelBean children,
     * then lets CommentDataUtile.dataSort build the adapter rows for this page. Page "1" replaces
     * the list and any other page appends.
     */
    fun setData(homeCommentBean: List<HomeCommentBean.ListBean>, offset: String) {
        val commentlist: MutableList<FirstLevelBean> = ArrayList()
        for (comment in homeCommentBean){

            val childlist: MutableList<SecondLevelBean> = ArrayList()
            for (children in comment.subcomment){

                val bean = SecondLevelBean(
                    "" +children.id,""+children.content,""+children.createtime,""+children.isauthor,""+children.islike,""+children.likecount,"" +children.user?.id,""+children.user?.logo, ""+children.user?.nickname
                    ,"","","","","",""
                )
                childlist.add(bean)
            }
            val bean = FirstLevelBean(
                    "" +comment.id,""+comment.content,""+comment.createtime,""+comment.count,""+comment.isauthor,""+comment.islike,""+comment.likecount,"" +comment.user?.id,""+comment.user?.logo,""+comment.user?.nickname,"","","","","",""+comment.count,
                    childlist
                )
            commentlist.add(bean)

        }


        val datas: MutableList<MultiItemEntity> = CommentDataUtile().dataSort(commentlist, offset)
        if (TextUtils.equals("1", offset)) {

            bottomSheetAdapter?.setList(datas)
        } else {
            if (datas==null){
                return
            }
            bottomSheetAdapter?.addData(datas)
        }

    }
    /**
     * Loads one more page of replies under a first-level comment, from the "more" row at position.
     * The row object is captured before the request so it can be found again when the reply
     * arrives.
     */
    fun getSubComment(videoid:String,id:String, offset:String,position: Int){
     val moreRow = bottomSheetAdapter?.data?.getOrNull(position)
     mModel.getSubComment(videoid,id, offset)?.compose(RxUtils.applySchedulers<BaseResponse<SubCommentBean>>(
      mRootView))
         ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<SubCommentBean>>(mErrorHandler) {
        override fun onNext(stringBaseResponse: BaseResponse<SubCommentBean>) {
         if (stringBaseResponse.isSuccess) {
           // The clicked "more" row is looked up again, since the list may have shifted.
           val position = bottomSheetAdapter?.data?.indexOfFirst { it === moreRow } ?: -1
           if (position < 0) return
           // The cast holds because the row found is the same object that setCommonAdapter already
           // cast to CommentMoreBean when it was tapped.
           val commentbena = bottomSheetAdapter?.data!![position] as CommentMoreBean
            if ( stringBaseResponse.data.list.size==0){ //没有更多


                // An empty page marks the row ended, and setCommonAdapter then ignores taps on it.
                commentbena.end="1"
                // The next page to ask for is offset plus one, worked out with BigDecimalUtils on
                // the string page. Example: offset "2" stores sonpage "3".
                commentbena.sonpage=BigDecimalUtils.add("1",offset).toString()
                bottomSheetAdapter?.setData(position,commentbena)


            }else{  //有更多数据
                commentbena.end="0"
                commentbena.sonpage=BigDecimalUtils.add("1",offset).toString()
                bottomSheetAdapter?.setData(position,commentbena)

                val datas: MutableList<MultiItemEntity> = ArrayList()
                for (children in stringBaseResponse.data.list){

                    val bean = SecondLevelBean(
                        "" +children.id,""+children.content,""+children.createtime,""+children.isauthor,""+children.islike,""+children.likecount,"" +children.user?.id,""+children.user?.logo, ""+children.user?.nickname,"","","","","",""
                    )
                    datas.add(bean)
                }
              // Replies are inserted at the "more" row's index, which pushes that row below them.
              // Example: the row at 7 and three replies put the replies at 7 to 9 and the row at
              // 10.
              bottomSheetAdapter?.addData(position, datas)
            }
         } else {
          mRootView.showMessage(stringBaseResponse.message ?: "")
         }
        }
       })
   }
    /**
     * Sends a comment like or unlike. Only failures are reported, and by then the shown count has
     * already changed.
     */
    fun postCommentId(commentid: String,op:String) {
        mModel.postCommentId(commentid,op)
                ?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                        if (!stringBaseResponse.isSuccess) {
                            mRootView.showMessage(stringBaseResponse.message ?: "")
                        }
                    }
                })
    }


    /**
     * On success posts a "like" event carrying MessageFollowBean(videoid, "1") for "like" and "0"
     * for any other op.
     */
    fun postHomeLike(videoid: String,op:String) {
        mModel.postHomeLike(videoid,op)
                ?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                        if (stringBaseResponse.isSuccess) {
                            if (TextUtils.equals("like",op)){
                                val bean= MessageFollowBean(videoid,"1")
                                EventBusUtils<Any>().post("like",bean)
                            }else{
                                val bean= MessageFollowBean(videoid,"0")
                                EventBusUtils<Any>().post("like",bean)
                            }

                        } else {
                            mRootView.showMessage(stringBaseResponse.message ?: "")
                        }
                    }
                })
    }

    /**
     * Shows a success message only for "favorite" or "cancel"; any other op that succeeds shows
     * nothing.
     */
    fun postHomeFavorite(videoid: String,op:String) {
    mModel.postHomeFavorite(videoid,op)
            ?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                    if (stringBaseResponse.isSuccess) {
                        if (TextUtils.equals("favorite",op)){
                            mRootView.showMessage("收藏成功")
                        }else if (TextUtils.equals("cancel",op)){
                            mRootView.showMessage("取消收藏成功")
                        }

                    } else {
                        mRootView.showMessage(stringBaseResponse.message ?: "")
                    }
                }
            })
}

    /**
     * Builds a fresh comment adapter for the sheet's list, replacing any earlier one, and wires
     * its taps. Item taps are told apart by the row view's tag: first- and second-level rows open
     * a reply input, and "more" rows fetch replies. Child taps handle likes and avatars.
     */
    fun setCommonAdapter(context: Context?, videoid: String, recyclerView: RecyclerView){
        bottomSheetAdapter =
            VideoCommentDialogMutiAdapter(null)
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager= LinearLayoutManager(context)
        recyclerView.adapter = bottomSheetAdapter
        bottomSheetAdapter?.setOnItemClickListener { adapter, view, position ->
            if(view.tag==null){
                return@setOnItemClickListener
            }
            // tag：1 一级评论，2 二级评论，3 加载更多
            when (view.tag as Int) {
                1 -> {
                    val firstLevelBean = bottomSheetAdapter?.data?.get(position) as FirstLevelBean
                    if (TextUtils.isEmpty(firstLevelBean.id)){
                        return@setOnItemClickListener
                    }
                    // Reply to a first-level row: pid is its id, followids is empty, the name is
                    // firstbb and isfirst is false, so localComment places the reply just below
                    // this row.
                    commentPop(context as Activity, videoid, firstLevelBean.id, "", firstLevelBean.firstbb, position,false,false,false)
                }

                2 -> {
                    val level2Bean = bottomSheetAdapter?.data?.get(position) as SecondLevelBean
                    if (TextUtils.isEmpty(level2Bean.id)){
                        return@setOnItemClickListener
                    }
                    // Reply to a second-level row: firstid becomes pid and the row's own id
                    // becomes followids, and isshowreply true prefixes the sent text with the
                    // reply hint.
                    commentPop(context as Activity, videoid, level2Bean.firstid, level2Bean.id, level2Bean.secondaa, position, false,false,true)
                }
                3 -> {
                    val morelevel2Bean = bottomSheetAdapter?.data?.get(position) as CommentMoreBean
                    if(TextUtils.equals("1",morelevel2Bean.end)){
                        return@setOnItemClickListener
                    }
                    val id =""+morelevel2Bean.fristid.toString()
                    val page = morelevel2Bean.sonpage
                    // Uses mVideoId from the last getComment, not this method's videoid, and
                    // passes position so getSubComment can find the row again.
                    getSubComment(mVideoId, id, ""+page,position)
                }
            }
        }

        bottomSheetAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {  //登录界面
                // Every child action in the sheet, avatar taps included, first requires login.
                LoginActivity.show(context)
                return@setOnItemChildClickListener
            }
            when(view.id){
                    R.id.like_p -> {
                        val firstLevelBean = bottomSheetAdapter?.data?.get(position) as FirstLevelBean
                        //判断为空的情况
                        if (TextUtils.isEmpty(firstLevelBean.id)){
                            return@setOnItemChildClickListener
                        }
                        // Like toggle on a first-level row. When firste is "0" it becomes "1",
                        // firstf grows by one and "like" is sent. Otherwise firstf drops by one,
                        // firste becomes "0" and "unlike" is sent, but only when
                        // BigDecimalUtils.comparetwo(firstf, "0") holds. Example: firstf "9" with
                        // firste "0" becomes "10". The counts are strings, so BigDecimalUtils does
                        // the arithmetic.
                        if (TextUtils.equals("0",""+firstLevelBean.firste)) {                   //点赞
                            val numsnow = firstLevelBean.firstf
                            val nums = BigDecimalUtils.add(numsnow, "1").toString()
                            firstLevelBean.firstf=nums
                            firstLevelBean.firste="1"
                            bottomSheetAdapter?.setData(position,firstLevelBean)
                            bottomSheetAdapter?.notifyItemChanged(position)
                            postCommentId(firstLevelBean.id ,"like")
                        }else{
                        if (BigDecimalUtils.comparetwo(firstLevelBean.firstf,"0")) { //取消
                            val numsnow = BigDecimalUtils.sub(firstLevelBean.firstf, "1").toString()
                            firstLevelBean.firstf=numsnow
                            firstLevelBean.firste="0"
                            bottomSheetAdapter?.setData(position,firstLevelBean)
                            bottomSheetAdapter?.notifyItemChanged(position)
                            postCommentId(firstLevelBean.id ,"unlike")
                        }
                        }
                    }
                R.id.like_son -> {
                    val levelTwoItem = bottomSheetAdapter?.data?.get(position) as SecondLevelBean
                    //判断为空的情况
                    if (TextUtils.isEmpty(levelTwoItem.id)){
                        return@setOnItemChildClickListener
                    }
                    // Same toggle for a second-level row, with secondd as the flag and seconde as
                    // the count.
                    if (TextUtils.equals("0",""+levelTwoItem.secondd)) {                   //点赞
                        val numsnow = levelTwoItem.seconde
                        val nums = BigDecimalUtils.add(numsnow, "1").toString()
                        levelTwoItem.seconde=nums
                        levelTwoItem.secondd="1"
                        bottomSheetAdapter?.setData(position,levelTwoItem)
                        bottomSheetAdapter?.notifyItemChanged(position)
                        postCommentId(levelTwoItem.id ,"like")
                    }else{
                        if (BigDecimalUtils.comparetwo(levelTwoItem.seconde,"0")) { //取消
                            val numsnow = BigDecimalUtils.sub(levelTwoItem.seconde, "1").toString()
                            levelTwoItem.seconde=numsnow
                            levelTwoItem.secondd="0"
                            bottomSheetAdapter?.setData(position,levelTwoItem)
                            bottomSheetAdapter?.notifyItemChanged(position)
                            postCommentId(levelTwoItem.id ,"unlike")
                        }
                    }
                    }
               R.id.logo -> {
                    val firstLevelBean = bottomSheetAdapter?.data?.get(position) as FirstLevelBean
                   //判断为空的情况
                   if (TextUtils.isEmpty(firstLevelBean.id)){
                    return@setOnItemChildClickListener
                    }
                    PersonalCenterActivity.show(context,firstLevelBean.firstg)

                }
               R.id.logo_son -> {
                val levelTwoItem = bottomSheetAdapter?.data?.get(position) as SecondLevelBean
                //判断为空的情况
                if (TextUtils.isEmpty(levelTwoItem.id)){
                    return@setOnItemChildClickListener
                }
                PersonalCenterActivity.show(context,levelTwoItem.secondf)
                }
                else -> {

                }
        }




       }

    }

    /**
     * Loads the user's own videos and passes them to onVideoDetail with the tag "mianvideo". The
     * detail loaders below differ only in the model call and the tag, and getTopicVideo and
     * getGameVideo share "miantopic".
     */
    fun getvideo(page: String="1") {
        mModel.getvideo(page)
                ?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<MyVideo>>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<MyVideo>) {
                        if (stringBaseResponse.isSuccess) {
                            mRootView.onVideoDetail(stringBaseResponse.data.video,page,"mianvideo")
                        } else {
                            mRootView.showMessage(stringBaseResponse.message ?: "")
                        }
                    }
                })
    }
    fun getOtherVideo(id: String, page: String="1") {
       mModel.getUserVideo(id, page)
                ?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<OtherVideoBena>>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<OtherVideoBena>) {
                        if (!stringBaseResponse.isSuccess) {
                            mRootView.showMessage(stringBaseResponse.message ?: "")
                        }
                    }
                })
    }

    /**
     * Same model call as getCollection, but only the video field goes to onVideoDetail, instead of
     * the whole bean going to onCollection.
     */
    fun getCollectionVideo(page: String="1") {
        mModel.getCollection(page)
                ?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<MyCollectionBean>>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<MyCollectionBean>) {
                        if (stringBaseResponse.isSuccess) {
                            mRootView.onVideoDetail(stringBaseResponse.data.video,page,"miancollection")
                        } else {
                            mRootView.showMessage(stringBaseResponse.message ?: "")
                        }
                    }
                })
    }

    fun getTopicVideo(id: String, offset: Int) {
        mModel.getTopicVideo(id, ""+offset)
                ?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<TopicGameBean>>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<TopicGameBean>) {
                        if (stringBaseResponse.isSuccess) {
                            mRootView.onVideoDetail(stringBaseResponse.data.list,""+offset,"miantopic")
                        } else {
                            mRootView.showMessage(stringBaseResponse.message ?: "")
                        }
                    }
                })
    }

    fun getGameVideo(game_id: String, page: String="1") {
        mModel.getGameVideo(game_id, page)
                ?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<GameVideoBean>>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<GameVideoBean>) {
                        if (stringBaseResponse.isSuccess) {
                            mRootView.onVideoDetail(stringBaseResponse.data.list,""+page,"miantopic")
                        } else {
                            mRootView.showMessage(stringBaseResponse.message ?: "")
                        }
                    }
                })
    }

    fun getOtherVideoDetail(id: String, page: String="1"){
        mModel.getUserVideo(id, page)
                ?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<OtherVideoBena>>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<OtherVideoBena>) {
                        if (stringBaseResponse.isSuccess) {
                            mRootView.onVideoDetail(stringBaseResponse.data.list,""+page,"othervedieo")
                        } else {
                            mRootView.showMessage(stringBaseResponse.message ?: "")
                        }
                    }
                })
    }


    /**
     * The reply is ignored, so failures reach only the error handler. onDestroy calls this with
     * "2" as the second argument.
     */
    fun postPlay(id: String, page: String="1"){

        mModel.postPlay(id,page)
                ?.compose(RxUtils.applySLifecycle(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                    }
                })
    }

    /**
     * Sends a fixed "2" as the model's last argument and is composed with applySSchedulers.
     * Success goes to the same onIndex as the main feed, with offset "0".
     */
    fun getVideoList(id: String,videoId:String, type: String, word:String="") {
        mModel.getVideoList(id,videoId,type,word,"2")?.compose(RxUtils.applySSchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<ResultListInfo<TiktokBean>>>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<ResultListInfo<TiktokBean>>) {
                        if (stringBaseResponse.isSuccess) {
                            mRootView.onIndex(stringBaseResponse.data.list,"0")
                        } else {
                            mRootView.showMessage(stringBaseResponse.message ?: "")
                        }
                    }
                })
    }

    companion object {
        /**
         * Titles are looked up by page index, so their order must match the fragments added in
         * initview: VideoFragment, ScoreFragment, QaFragment.
         */
        private val mTitles = arrayOf("视频", "评分", "问答")
    }
    /**
     * Filled by initview; the inner MyPagerAdapter reads this list directly.
     */
    private val mFragments = ArrayList<Fragment>()
    /**
     * An inner class, so it reads this presenter's mFragments. fm!! throws when the manager is
     * null, and getPageTitle indexes mTitles, so a fourth page would have no title and would
     * throw.
     */
    inner class MyPagerAdapter constructor(fm: FragmentManager?) :  FragmentPagerAdapter(fm!!) {

        override fun getCount(): Int {
            // The count follows this presenter's mFragments list, as filled by its last initview.
            return mFragments.size
        }
        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }
}
