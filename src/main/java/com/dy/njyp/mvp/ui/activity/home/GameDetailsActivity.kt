/*
 * Shows the detail page for one game, identified by the "gameid" intent extra. The presenter loads
 * game info, ratings, comments, follow and collection flags and related games, and this activity
 * renders each result through the GameDetailsContract.View callbacks. The text of gamedown_text
 * doubles as the download or reservation state: isdown dispatches on that label, enterAgain
 * derives it from the Aria download entity keyed by the game URL, and the running and taskComplete
 * callbacks update progress and start installation. A Handler loop adds a comment "bullet" to
 * ll_container every two seconds and keeps three on screen. Scroll position drives the selected
 * tab, which header bar is shown, and video play or pause, with verify as a 20-second countdown
 * that pauses a video that starts late.
 */
package com.dy.njyp.mvp.ui.activity.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView

import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerGameDetailsComponent
import com.dy.njyp.di.module.GameDetailsModule
import com.dy.njyp.mvp.contract.GameDetailsContract
import com.dy.njyp.mvp.http.bean.GameCollectionBean
import com.dy.njyp.mvp.http.bean.GameCommentBean
import com.dy.njyp.mvp.http.bean.GameDetailBean
import com.dy.njyp.mvp.http.bean.QaBean
import com.dy.njyp.mvp.http.bean.TabEntity
import com.dy.njyp.mvp.presenter.GameDetailsPresenter
import com.dy.njyp.mvp.ui.activity.login.LoginActivity
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.BigDecimalUtils
import com.dy.njyp.util.EventBusUtils
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.NestedScrollViewUtils
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.util.SpuListDataUtils
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.TextViewLinkSpanUtil
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.widget.state.EmptyCallback
import com.dy.njyp.widget.state.ErrorCallback
import com.dy.njyp.widget.state.PostUtil
import com.dy.njyp.widget.view.CircleImageViewBlack
import com.dy.njyp.widget.view.HitCompleteDialog
import com.dy.njyp.widget.view.LayoutTransitionl
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.king.app.updater.util.AppUtils
import com.lxj.xpopup.XPopup

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_game_details.*

/**
 * des://游戏详情
 */
class GameDetailsActivity : BaseActivity<GameDetailsPresenter>(), GameDetailsContract.View,
    NestedScrollViewUtils.ScrollViewListener {
    // Latest result of onGameInfo, null until it arrives; download, install, open and counter code
    // read url, title, apk_name, down, follow and ordercount from it, and gameOrder and the
    // attention callbacks write updated counts back.
    var mGameDetailBean: GameDetailBean? = null
    // Set by onGameComment; when it is non-null, onResume restarts the comment bullet loop that
    // onPause stopped.
    var mGameCommentBean: GameCommentBean? = null

    // Kept as the string "1" for collected and "0" otherwise; colle flips it before the server
    // answers, and onGameCollection overwrites it with the server value.
    var mIsCollection = "0"       //当前游戏是否已被收藏
    // Same scheme as mIsCollection for following; the initial empty string is not "1", so follow()
    // treats it as not followed.
    var mIfFollow = ""         //当前游戏是否已被关注
    // Normalised game.url; empty means the page is in reservation mode, non-empty means download
    // mode (see onGameInfo and onGameOrder).
    var mUrl = ""  //下载地址
    var mFeelFun = ""
    var mGameId = ""
    // index counts bullets added by the handler and is reset to 0 once it reaches 3; beanIndex is
    // the position in mGameCommentBean.list of the next comment to show.
    private var index: Int = 0
    private var beanIndex: Int = 0

    // The three tab arrays are read with the same index in initSegmentTabLayout, so they must keep
    // the same length.
    var mTitles = arrayOf("详情", "评价", "视频") //选项卡标题
    var mIconUnselectIds = intArrayOf(
        R.drawable.icon_silver, R.drawable.icon_silver,
        R.drawable.icon_silver
    ) //选项卡未选中图片
    var mIconSelectIds = intArrayOf(
        R.drawable.icon_silver, R.drawable.icon_silver,
        R.drawable.icon_silver
    ) //选项卡选中图片
    var mTabEntities = ArrayList<CustomTabEntity>()    //选项卡实体

    var position = -1
    var isInstall = true

    var tags: List<GameDetailBean.TagsBean>? = null
    // mDisposable holds the verify countdown and mmDisposable the installed-app check from
    // getAllApk; onDestroy disposes both.
    private var mDisposable: Disposable? = null
    private var mmDisposable: Disposable? = null
    // True only when quietDownloader created a new Aria task; gamedown reads it to decide whether
    // to report the download and bump the counter.
    private var mDownCreated = false

    // Builds the Dagger component with this activity passed into GameDetailsModule, then injects
    // into this activity.
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerGameDetailsComponent
                .builder()
                .appComponent(appComponent)
                .gameDetailsModule(GameDetailsModule(this))
                .build()
                .inject(this)
    }

    // True between onPause and the next onResume; playVideo does not autostart the video while it
    // is set.
    var isPause = false
    // On every return to the page, re-requests the state that can change elsewhere: collection,
    // follow, info, video count and Q&A. Rating, bullet and related-game requests run only in
    // initData and onNetReload. If comments were already loaded, the bullet loop is restarted,
    // because onPause removed its pending message.
    override fun onResume() {
        super.onResume()
        isPause = false
        mPresenter?.getGameCollection(mGameId)
        mPresenter?.getGameAttention(mGameId)
        mPresenter?.getGameInfo(mGameId)
        mPresenter?.getGameVideo(mGameId)
        mPresenter?.getGameQa(mGameId)
        if (mGameCommentBean != null) {
            handler.sendEmptyMessage(0)
        }

    }

    var isPaused = false

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_game_details
    }

    // Registers with Aria first, so download lookups and callbacks work before any info arrives.
    // The "gameid" extra is required: the non-null assertion throws if it is missing. Adapters are
    // bound to their RecyclerViews before the requests whose results fill them are sent.
    override fun initData(savedInstanceState: Bundle?) {
        aria()

        StatusBarUtil.setImmersive(this)
        mGameId = intent.getStringExtra("gameid")!!
        initLoadView()
        commentBullet()
        initSegmentTabLayout()
        mPresenter?.setgameTagsScorEvaluationAdapter(
            this, mGameId, score_tags_rv
        )
        mPresenter?.setCompanyAdaper(this, conpanyrv)
        mPresenter?.setComAdaper(this, scorecount_rv)
        mPresenter?.setGameDetailsComAdapterAdaper(this, qarv)
        mPresenter?.setpicAdaper(this, pic_rv)
        mPresenter?.setCompetenceAdaper(this, comperence_rv)
        mPresenter?.setAdaper(this, mGameId, game_rv)
        mPresenter?.setProbablyLikeGameAdaper(this, probably_rv)
        mPresenter?.setGameTagsAdaper(this, rank_rv)
        mPresenter?.getGameComment(mGameId)  // 获取评分评论api
        mPresenter?.getGameCommentToBullet(mGameId)  // 获取评论api
        mPresenter?.getCompanyGame(mGameId)  // 获取其它游戏
        mPresenter?.getGameMayLike(mGameId)  // 可能喜欢的游戏
        setOnClickListener()
    }

    // Registers this activity with Aria's download manager; every later Aria call goes through
    // Aria.download(this).
    fun aria() {
        Aria.download(this).register()
    }

    // Attaches the load-state layer to nestedScrollView and sets its empty-state text.
    fun initLoadView() {
        needStatus(nestedScrollView)
        setLoadView(0, "暂无相关内容", "")
    }

    // Which code is passed in is chosen by the caller. The first code shows the error state. The
    // second shows content when page is above zero and the empty state otherwise. Whenever content
    // is not shown, the video is paused and constraintLayout26 is hidden.
    override fun onLoad(success: Int, page: Int) {
        if (success == 8192) {
            onLoadvideoView()
            constraintLayout26.visibility = View.GONE
            PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback::class.java)
        } else if (success == 36864) {
            if (page > 0) {
                constraintLayout26.visibility = View.VISIBLE
                PostUtil.postSuccessDelayed(mBaseLoadService)
            } else {
                onLoadvideoView()
                constraintLayout26.visibility = View.GONE
                PostUtil.postCallbackDelayed(mBaseLoadService, EmptyCallback::class.java)
            }
        }
    }

    fun onLoadvideoView() {
        if (videoView != null) {
            videoView.pause()
        }
    }


    // Wires every click handler on the page. Most navigation buttons first call
    // MvpUtils.isFastClick and drop the tap if it reports a rapid repeat. The update-log screen
    // opens only when verlogs is non-null.
    fun setOnClickListener() {
        viewTreeObserver()
        include_back.setOnClickListener { killMyself() }
        slideupinclude_back.setOnClickListener { killMyself() }
        game_detail_pk.setOnClickListener {
            showMessage("功能正在开发中")
        }
        game_detail_share.setOnClickListener {
            showMessage("功能正在开发中")
        }
        develop_ll.setOnClickListener {
            if (MvpUtils.isFastClick())
                return@setOnClickListener
            MoreActivity.show(this, "开发者的话", "" + mGameDetailBean?.develop_word)
        }
        constraintLayout20.setOnClickListener {
            if (MvpUtils.isFastClick())
                return@setOnClickListener
            MoreActivity.show(this, "游戏介绍", "" + mGameDetailBean?.content)
        }
        var_logs.setOnClickListener {
            if (MvpUtils.isFastClick())
                return@setOnClickListener
            if (mGameDetailBean?.verlogs != null)
                LogsActivity.show(
                    this,
                    "更新日志", mGameDetailBean?.verlogs as ArrayList<GameDetailBean.VerLogsBean>
                )
        }
        play_img.setOnClickListener {
            play_img.visibility = View.GONE
            videoView.start()
        }

        videoView.setOnClickListener {
            play_img.visibility = View.VISIBLE
            videoView.pause()
        }
        game_video_ll.setOnClickListener {     //如果是按钮类型的点击需要加防抖动
            if (MvpUtils.isFastClick())
                return@setOnClickListener
            GameVideoActivity.show(this, mGameId)
        }
        other_game.setOnClickListener {
            if (MvpUtils.isFastClick())
                return@setOnClickListener
            OtherGameActivity.show(this, mGameId, "开发者其它游戏")
        }
        othergames_ll.setOnClickListener {
            if (MvpUtils.isFastClick())
                return@setOnClickListener
            OtherGameActivity.show(this, mGameId, "你可能喜欢玩")
        }
        // Toggles the permission list open or closed and swaps the arrow icon to match.
        comperence_button_ll.setOnClickListener {                         //权限
            if (comperence_rv.visibility == View.GONE) {
                comperence_rv.visibility = View.VISIBLE
                comperence_im.setImageResource(R.drawable.icon_up)
            } else {
                comperence_rv.visibility = View.GONE
                comperence_im.setImageResource(R.drawable.icon_down)
            }
        }
        peoples.setOnClickListener {
            if (MvpUtils.isFastClick())
                return@setOnClickListener
            DeveloperActivity.show(this, "" + mGameDetailBean?.company_id)
        }
        game_detail_makelist.setOnClickListener(PkDialogClickListener(this))         //添加到制单，点击事件
        addlabel.setOnClickListener(LabelDialogClickListener(this))                     //添加标签，点击事件
        publishcomments.setOnClickListener {
            if (MvpUtils.isFastClick())
                return@setOnClickListener
            ScorEvaluationActivity.show(this, mGameId)
        }
        evaluaton_more.setOnClickListener {
            if (MvpUtils.isFastClick())
                return@setOnClickListener
            ScorEvaluationActivity.show(this, mGameId)
        }
        chackscore.setOnClickListener {
            if (MvpUtils.isFastClick())
                return@setOnClickListener
            ScorEvaluationActivity.show(this, mGameId)
        }
        include2.setOnClickListener {
            if (MvpUtils.isFastClick())
                return@setOnClickListener
            ScorEvaluationActivity.show(this, mGameId)
        }
        constraintLayout17.setOnClickListener {
            if (MvpUtils.isFastClick())
                return@setOnClickListener
            GameAskActivity.show(this, mGameId)
        }
        colle_ll.setOnClickListener(CollectClickListener(this))
        isfollow.setOnClickListener(FollowClickListener(this))
        // The login flag "0" sends the user to login; any other value runs the label-driven
        // download state machine.
        gamedown_text.setOnClickListener {

            if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
                LoginActivity.show(this, null)
            } else {
                isdown()
            }
        }
    }

    // State machine keyed on the button's current text. "下载" starts a download, "继续" resumes it,
    // "正在下载" stops it, "预约" and "取消预约" toggle a reservation, "安装" installs the finished APK, and
    // "打开" launches the installed app. Any other label does nothing.
    private fun isdown() {
        when (gamedown_text?.text.toString()) {
            //未下载
            "下载" -> {
                gamedown()
            }
            //暂停状态，继续下载
            "继续" -> {
                paused()
            }
            //正在下载，暂停状态
            "正在下载" -> {
                downLoading()
            }
            "预约" -> {
                // The label flips at once, without waiting for the server; gameOrder later adjusts
                // the reservation count.
                if (MvpUtils.isFastClick())
                    return
                mPresenter?.postGameOrder(mGameId)
                gamedown_text?.text = "取消预约"
            }
            "取消预约" -> {
                if (MvpUtils.isFastClick())
                    return
                mPresenter?.postGameOrderCancel(mGameId)
                gamedown_text?.text = "预约"
            }
            "安装" -> {
                if (MvpUtils.isFastClick())
                    return
                // Install needs both an Aria entity for this URL and its file still present on
                // disk. Otherwise the button falls back to "下载" so the user downloads again.
                val aAllDownloadEntity = Aria.download(this)
                    .getFirstDownloadEntity(mGameDetailBean?.url)
                if (aAllDownloadEntity == null) {                          //空
                    gamedown_text.text = "下载"
                    gamedown_pb.progress = 100            //完成
                    showMessage("请先下载")
                    return
                }
                if (aAllDownloadEntity.filePath != null &&
                    AppUtils.isAndroidQFileExists(
                        this,
                        aAllDownloadEntity.filePath
                    )
                ) {
                    downloadInstall(
                        aAllDownloadEntity.filePath ?: ""
                    )
                } else {
                    gamedown_text.text = "下载"
                    gamedown_pb.progress = 100            //完成
                    showMessage("请先下载")
                }
            }
            "打开" -> {
                if (MvpUtils.isFastClick())
                    return
                // Launches by package name; if apk_name is empty or MvpUtils.jumpApp returns
                // false, the button falls back to "下载".
                if (TextUtils.isEmpty(mGameDetailBean?.apk_name)) {
                    showMessage("请先下载")
                    gamedown_text?.text = "下载"
                } else {
                    if (!MvpUtils.jumpApp(this, mGameDetailBean?.apk_name)) {
                        gamedown_text.text = "下载"
                        gamedown_pb.progress = 100
                    }
                }
            }
        }
    }

    // Stops early when there is no URL. When downApp only resumed an existing task, mDownCreated
    // stays false, so nothing is reported and the counter is not bumped; quietDownloader has
    // already set the label. For a new task, the shown download count becomes down plus one, for
    // example 99 shows as 100. mGameDetailBean.down itself is not changed.
    private fun gamedown() {
        if (TextUtils.isEmpty(mUrl)) {
            showMessage("下载地址不正确")
            return
        }
        downApp()
        if (!mDownCreated) return
        gamedown_text.text = "正在下载"
        mPresenter?.postDown(mGameId)
        val add = BigDecimalUtils.add(
            "" + mGameDetailBean?.down,
            "1"
        )
            ?.toInt()
        down.text = MvpUtils.toNumber(add!!).toString()
    }

    // Updates the button and mIfFollow before the server answers. The follower count is changed
    // separately in onGameAttentionCancel and onGameAttentionl.
    fun follow() {
        if (TextUtils.equals("1", mIfFollow)) {
            mPresenter?.postGameAttentionCancel(mGameId)
            isfollow.setBackgroundResource(R.drawable.bg_round100_56)
            isfollow.setTextColor(Color.parseColor("#333333"))
            isfollow.text = "关注"
            mIfFollow = "0"
        } else {
            mPresenter?.postGameAttention(mGameId)
            isfollow.setBackgroundResource(R.drawable.bg_round100_3a)
            isfollow.setTextColor(Color.parseColor("#8C8C97"))
            isfollow.text = "取消关注"
            mIfFollow = "1"
        }
    }

    // Same optimistic toggle as follow(), for the collection icon, text and mIsCollection.
    fun colle() {
        if (TextUtils.equals("1", mIsCollection)) {
            mPresenter?.postGameCollectionCancel(mGameId)
            GlideUtils.getInstance().display(this, ic_colle, R.drawable.icon_colle)
            mIsCollection = "0"
            colle.text = "收藏"
            colle.setTextColor(Color.parseColor("#ffffff"))
        } else {
            mPresenter?.postGameCollection(mGameId)
            GlideUtils.getInstance().display(this, ic_colle, R.drawable.icon_collegra)
            mIsCollection = "1"
            colle.text = "已收藏"
            colle.setTextColor(Color.parseColor("#8C8C97"))
        }
    }

    // The cover image stays visible only when there is no play URL. With a URL, the video loops,
    // and it starts at once only when the page is not paused and the header is in view
    // (isScrollChanged, set by videoViewStart and cleared by videoViewPause).
    fun playVideo(gameDetailBean: GameDetailBean) {
        cover.visibility = View.VISIBLE
        play_img.visibility = View.GONE
        GlideUtils.getInstance().display(this, cover, gameDetailBean.head_pic)
        if (TextUtils.isEmpty(gameDetailBean.playurl)) {
            videoView.visibility = View.GONE
        } else {
            videoView.visibility = View.VISIBLE
            cover.visibility = View.GONE
            videoView.setLooping(true)
            videoView.setUrl(gameDetailBean.playurl)
            if (!isPause && isScrollChanged)
                videoView.start()
        }
    }

    // Fills the header and info section and substitutes "未知" for each empty text field. It also
    // chooses the download-button mode. onResume requests info on every resume, so this reruns and
    // recomputes the button label each time.
    override fun onGameInfo(gameDetailBean: GameDetailBean) {
        constraintLayout26.visibility = View.VISIBLE
        playVideo(gameDetailBean)
        mGameDetailBean = gameDetailBean
        tags = gameDetailBean.tags
        mUrl = MvpUtils.isEmpty(gameDetailBean.url)
        mFeelFun = MvpUtils.toNumber(gameDetailBean.feel_fun)
        score.text = MvpUtils.isEmpty(gameDetailBean.score)
        feelfun.text = MvpUtils.toNumber(gameDetailBean.feel_fun).toString()
        gametitle.text = MvpUtils.isEmpty(gameDetailBean.title)
        GlideUtils.getInstance().displaydefualtImg1(
            this, logo,
            MvpUtils.isEmpty(gameDetailBean.logo)
        )
        conductor.text = MvpUtils.isEmpty(gameDetailBean.conductor)
        follow.text = MvpUtils.toNumber(gameDetailBean.follow).toString()
        down.text = MvpUtils.toNumber(gameDetailBean.down).toString()
        if (TextUtils.isEmpty(gameDetailBean.version)) {
            version.text = "未知"
        } else
            version.text = MvpUtils.isEmpty(gameDetailBean.version)
        if (TextUtils.isEmpty(gameDetailBean.company_name)) {
            company_name.text = "未知"
        } else {
            company_name.text = MvpUtils.isEmpty(gameDetailBean.company_name)
        }
        if (TextUtils.isEmpty(gameDetailBean.size)) {
            size.text = "未知"
        } else
            size.text = MvpUtils.isEmpty(gameDetailBean.size)

        if (TextUtils.isEmpty(gameDetailBean.compatible)) {
            compatible.text = "未知"
        } else
            compatible.text = MvpUtils.isEmpty(gameDetailBean.compatible)

        if (TextUtils.isEmpty(gameDetailBean.category_name)) {
            category_name.text = "未知"
        } else
            category_name.text = MvpUtils.isEmpty(gameDetailBean.category_name)

        // Shows the number of permission entries followed by the unit text, for example 4 entries
        // gives "4项".
        competence.text = "" + gameDetailBean.competence.size + "项"
        content_tv.text = Html.fromHtml(MvpUtils.isEmpty(gameDetailBean.content))
        // Three placeholders: the company link target "C" plus company_id (id 12 gives 'C12'), the
        // company name, and the privacy policy URL. TextViewLinkSpanUtil turns the links into
        // clickable spans on privacy.
        val text =
            String.format(
                "开发者<a style=\"text-decoration:none;\" href='%s' ><font color='#999999'>%s</font>\n    " +
                        "</a>已表明该App的隐私惯例可能包括下属的数据处理。更多信息，请参阅<a href='%s'><font color='#32C5FF'>开发者隐私政策</font></a>",
                "C${gameDetailBean.company_id}",
                gameDetailBean.company_name,
                "${gameDetailBean.privacy}"
            )
        TextViewLinkSpanUtil.textLinkClickdynamicdeco(this, text, privacy)
        if (!TextUtils.isEmpty(gameDetailBean.develop_word)) {
            develop_ll.visibility = View.VISIBLE
            develop_word.text =
                Html.fromHtml(MvpUtils.isEmpty(gameDetailBean.develop_word))
        } else {
            develop_ll.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(gameDetailBean.update_log)) {
            var_logs.visibility = View.VISIBLE
            update_log.text = Html.fromHtml(MvpUtils.isEmpty(gameDetailBean.update_log))
        } else {
            var_logs.visibility = View.GONE
        }
        // Hides the score-tag section when the game has no score tags.
        if (gameDetailBean.score_tags.size == 0) {
            linearLayout20.visibility = View.GONE
        } else {
            linearLayout20.visibility = View.VISIBLE
        }
        mPresenter?.show(gameDetailBean.score_tags)
        // Empty URL means reservation mode: the reservation count and the reserve or cancel label
        // come from ordercount and if_order. Otherwise download mode shows the download count and
        // lets enterAgain derive the label from Aria.
        if (TextUtils.isEmpty(mUrl)) {
            down.text = "" + MvpUtils.toNumber(gameDetailBean.ordercount)
            down_tv.text = "人预约"
            if (TextUtils.equals("1", gameDetailBean.if_order.toString())) {
                gamedown_text.text = "取消预约"
            } else {
                gamedown_text.text = "预约"
            }
        } else {
            down.text = MvpUtils.toNumber(gameDetailBean.down).toString()
            down_tv.text = "人下载 "
            enterAgain()
        }
    }

    // A null result returns early and leaves the previous data and display in place. Each bar is
    // the group's share times 100; for example a five-star share of 0.35 gives progress 35. The
    // final message starts a bullet loop; each call sends one more message.
    override fun onGameComment(gameCommentBean: GameCommentBean?) {
        mGameCommentBean = gameCommentBean ?: return
        publishcommentsnum.text = "共" + MvpUtils.toNumber(gameCommentBean.score_count) + "个评分"
        rat_score.text = gameCommentBean.score.toString()
        niceRatingBar.rating = gameCommentBean.score.toFloat()
        scorecount.text = "共" + MvpUtils.toNumber(gameCommentBean.score_count) + "个评分"
        bar5.progress = BigDecimalUtils.mul(
            gameCommentBean.score_group.`get_$5`().toString(),
            "100"
        )?.toInt()!!
        bar4.progress = BigDecimalUtils.mul(
            gameCommentBean.score_group.`get_$4`().toString(),
            "100"
        )?.toInt()!!
        bar3.progress = BigDecimalUtils.mul(
            gameCommentBean.score_group.`get_$3`().toString(),
            "100"
        )?.toInt()!!
        bar2.progress = BigDecimalUtils.mul(
            gameCommentBean.score_group.`get_$2`().toString(),
            "100"
        )?.toInt()!!
        bar1.progress = BigDecimalUtils.mul(
            gameCommentBean.score_group.`get_$1`().toString(),
            "100"
        )?.toInt()!!
        handler.sendEmptyMessage(0)
    }

    // Server value wins over any optimistic change from colle: "1" shows collected, and any other
    // value shows and stores "0".
    override fun onGameCollection(gameCollectionBean: GameCollectionBean) {
        mIsCollection = gameCollectionBean.if_collection.toString() + ""
        if (TextUtils.equals(
                "1",
                gameCollectionBean.if_collection.toString() + ""
            )
        ) {
            GlideUtils.getInstance().display(this, ic_colle, R.drawable.icon_collegra)
            mIsCollection = "1"
            colle.text = "已收藏"
            colle.setTextColor(Color.parseColor("#8C8C97"))
        } else {
            GlideUtils.getInstance().display(this, ic_colle, R.drawable.icon_colle)
            mIsCollection = "0"
            colle.text = "收藏"
            colle.setTextColor(Color.parseColor("#ffffff"))
        }
    }

    // Server value for following: "1" shows the unfollow style, and any other value shows the
    // follow style. mIfFollow keeps the raw value.
    override fun onGameAttention(gameCollectionBean: GameCollectionBean) {
        mIfFollow = gameCollectionBean.if_follow.toString() + ""
        if (TextUtils.equals(
                "1",
                gameCollectionBean.if_follow.toString() + ""
            )
        ) {
            isfollow.text = "取消关注"
            isfollow.setBackgroundResource(R.drawable.bg_round100_3a)
            isfollow.setTextColor(Color.parseColor("#8C8C97"))
        } else {
            isfollow.text = "关注"
            isfollow.setBackgroundResource(R.drawable.bg_round100_56)
            isfollow.setTextColor(Color.parseColor("#333333"))
        }
    }

    // In reservation mode, shows the stored reservation count and the label from if_order. In
    // download mode, it resets the label to "下载" and shows the download count.
    override fun onGameOrder(gameCollectionBean: GameCollectionBean) {
        if (TextUtils.isEmpty(mUrl)) {
            down.text = MvpUtils.toNumber(mGameDetailBean!!.ordercount!!) + ""
            down_tv.text = "人预约"
            if (TextUtils.equals(
                    "1",
                    gameCollectionBean.if_order.toString() + ""
                )
            ) {
                gamedown_text.text = "取消预约"
            } else {
                gamedown_text.text = "预约"
            }
        } else {
            down.text = MvpUtils.toNumber(mGameDetailBean!!.down!!) + ""
            down_tv.text = "人下载 "
            gamedown_text.text = "下载"
        }
    }

    // "cancel" decrements the reservation count only while it is above zero, for example 5 becomes
    // 4. Any other value increments it. The result is written back into mGameDetailBean, so the
    // next change starts from the updated count.
    override fun gameOrder(s: String) {
        if (TextUtils.equals("cancel", s)) {
            if (mGameDetailBean?.ordercount!! > 0) {
                val sub = BigDecimalUtils.sub(
                    "" + mGameDetailBean?.ordercount, "1"
                )
                    ?.toInt()
                mGameDetailBean?.ordercount = sub!!
                down.text = "$sub"
            }
        } else {
            val add = BigDecimalUtils.add(
                "" + mGameDetailBean?.ordercount, "1"
            )
                ?.toInt()
            mGameDetailBean?.ordercount = add!!
            down.text = "$add"
        }
    }

    // Puts the Q&A count into the section title, for example 7 gives "问大家（7）".
    override fun onGameQa(qaBean: QaBean) {
        q_num.text = "问大家（${qaBean.qa_count}）"
    }

    // Hides the short-video section when there are no videos.
    override fun onGameVideo(size: Int) {
        if (size == 0) {
            shortvideo.visibility = View.GONE
        } else {
            shortvideo.visibility = View.VISIBLE
        }
    }

    // Hides the related-games section when the result count is zero.
    override fun onOtherGame(size: Int) {
        if (size == 0) {
            othergames.visibility = View.GONE
        } else {
            othergames.visibility = View.VISIBLE
        }
    }

    // Shows the new value and posts a "gametags" event carrying the game id. It then opens
    // HitCompleteDialog, which the back key can dismiss.
    override fun onGameHit(ta: String) {
        feelfun.text = ta
        EventBusUtils<Any>().post("gametags", mGameId)
        XPopup.Builder(this)
            .dismissOnBackPressed(true)
            .asCustom(HitCompleteDialog(this, ta))
            .show()
    }

    override fun onGameAttentionCancel() {
        // Decrements the follower count only when BigDecimalUtils.compare of the count against "0"
        // returns true, and stores the new value back into the bean.
        if (BigDecimalUtils.compare("" + mGameDetailBean?.follow, "0")) {
            val add = BigDecimalUtils.sub(
                "" + mGameDetailBean?.follow,
                "1"
            )
            follow.text = MvpUtils.toNumber(add!!.toInt()).toString()
            mGameDetailBean?.follow = add.toInt()
        }
    }

    override fun onGameAttentionl() {
        // Increments the follower count, for example 41 becomes 42, and shows and stores it only
        // when MvpUtils.isNumeric accepts the sum's text.
        val add = BigDecimalUtils.add("" + mGameDetailBean?.follow, "1")
        if (MvpUtils.isNumeric(add.toString() + "")) {
            follow.text = MvpUtils.toNumber(add!!.toInt()).toString()
            mGameDetailBean?.follow = add.toInt()
        }
    }

    override fun showMessage(message: String) {
        ToastUtil.toast(message)
    }

    override fun launchActivity(intent: Intent) {
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        finish()
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    // Hands the downloaded APK path to MvpUtils.instApk.
    fun downloadInstall(filwpath: String) {
        MvpUtils.instApk(this, filwpath)
    }

    // Resets the progress bar to 0 before a new or resumed download.
    fun downApp() {
        gamedown_pb.progress = 0
        quietDownloader()
    }

    // Clears mDownCreated first, so a resume or a rejected path leaves it false. With no game info
    // loaded, it does nothing.
    fun quietDownloader() {
        mDownCreated = false
        if (mGameDetailBean == null) return
        val aAllDownloadEntity = Aria.download(this)
            .getFirstDownloadEntity(mGameDetailBean?.url)
        // An existing Aria entity for this URL is resumed instead of creating a duplicate task.
        if (aAllDownloadEntity != null) {
            showMessage("正在下载...")
            gamedown_text.text = "正在下载"
            Aria.download(this)
                .load(aAllDownloadEntity.id)
                .resume()
            return
        }
        // Target is the external storage root plus the game title plus ".apk", for example "/sd/"
        // and "Foo" give "/sd/Foo.apk". isInsideDir rejects a title such as "../x", whose
        // canonical path resolves outside the root.
        val sdcard = Environment.getExternalStorageDirectory().path + "/"
        val filepath = sdcard + mGameDetailBean?.title + ".apk"
        if (!isInsideDir(sdcard, filepath)) {
            showMessage("下载地址不正确")
            return
        }
             // Only a newly created task sets mDownCreated and records the game through
             // SpuListDataUtils.setDownListSave.
             Aria.download(this)
                        .load(mGameDetailBean?.url)
                        .setFilePath(filepath)
                        .create()
        mDownCreated = true
        SpuListDataUtils.setDownListSave(mGameDetailBean)
    }

    // Canonical paths resolve ".." segments. The separator is appended so "/sd" does not match
    // "/sdx/a.apk". The target must lie strictly below the base directory, and any exception
    // counts as outside.
    private fun isInsideDir(baseDir: String, path: String): Boolean {
        return try {
            val basePath = File(baseDir).canonicalPath
            val targetPath = File(path).canonicalPath
            targetPath.startsWith(basePath + File.separator)
        } catch (e: Exception) {
            false
        }
    }

    //暂停状态，继续下载
    private fun paused() {
        // Resumes the existing task for this URL; with none, the label stays as it was.
        val taskEntity = Aria.download(this).getFirstDownloadEntity(mGameDetailBean?.url)
        if (taskEntity != null) {
            gamedown_text.text = "正在下载"
            Aria.download(this)
                .load(taskEntity.id)
                .resume()
        }
    }

    //被点击暂停 正在下载
    private fun downLoading() {
        // Stops the existing task and changes the label to "继续" so the next tap resumes it.
        val taskEntity = Aria.download(this).getFirstDownloadEntity(mGameDetailBean?.url)
        if (taskEntity != null) {
            gamedown_text.text = "继续"
            Aria.download(this)
                .load(taskEntity.id)
                .stop()
        }
    }


    // Restores the button from the Aria entity when the page is reopened. In the paused state,
    // progress is a whole percentage: 30 of 120 bytes gives 25. A zero file size gives 0 instead
    // of dividing by zero. Both the finished case and the no-entity case also check whether the
    // game is installed, which can turn the label into "打开".
    private fun enterAgain() {
        val aAllDownloadEntity = Aria.download(this)
            .getFirstDownloadEntity(mGameDetailBean?.url)
        if (aAllDownloadEntity != null) {
            when (aAllDownloadEntity.state) {
                //进入下载完成
                1 -> {
                    gamedown_text.text = "安装"
                    gamedown_pb.progress = 100            //完成
                    getAllApk(mGameDetailBean?.apk_name!!)
                }
                //进入暂停
                2 -> {
                    gamedown_text.text = "继续"
                    val fileSize = aAllDownloadEntity.fileSize
                    val progress = aAllDownloadEntity.currentProgress
                    val p = if (fileSize == 0L) 0 else progress * 100 / fileSize
                    gamedown_pb.progress = p.toInt()
                }
                //下载进行中
                3, 4, 5, 6 -> gamedown_text.text =
                    "正在下载"
                else -> {
                    gamedown_text.text = "下载"
                    gamedown_pb.progress = 100            //完成
                }
            }
        } else {
            gamedown_text.text = "下载"
            gamedown_pb.progress = 100            //完成
            getAllApk(mGameDetailBean?.apk_name!!)
        }
    }

    // Aria reports progress for every task, so only the task whose key equals this game's URL
    // updates the bar. The percentage is computed as in enterAgain, with a zero file size giving
    // 0.
    fun running(task: DownloadTask) {
        if (TextUtils.equals(mGameDetailBean?.url, task.entity.key)) {
            val fileSize = task.fileSize
            val progress = task.currentProgress
            val p = if (fileSize == 0L) 0 else progress * 100 / fileSize
            gamedown_pb.progress = p.toInt()
        }
    }

    // Ignored after the activity is destroyed. For this game's task, it marks the button "安装" and
    // starts installation right away.
    fun taskComplete(task: DownloadTask) {
        if (isDestroyed)
            return
        if (TextUtils.equals(mGameDetailBean?.url, task.entity.key)) {
            gamedown_text.text = "安装"
            gamedown_pb.progress = 100            //完成
            downloadInstall(task.filePath)
        }
    }

    fun commentBullet() {
        // Uses LayoutTransitionl's transition so bullet views animate as they are added and
        // removed.
        ll_container.layoutTransition = LayoutTransitionl.layoutTransition()
    }

    // Inflates one bullet view and sets its background alpha to 175 on the 0 to 255 Drawable
    // scale, making it partly see-through.
    private fun obtainView(): View {
        val delItemView = LayoutInflater.from(this).inflate(R.layout.include_commentbullet, null)
        val bullet_ll = delItemView.findViewById<LinearLayout>(R.id.bullet_ll)
        val background1 = bullet_ll.background
        background1.alpha = 175
        return delItemView
    }

    fun getIndex(): Int {
        return index
    }

    fun setIndex(index: Int) {
        this.index = index
    }

    fun getBeanIndex(): Int {
        return beanIndex
    }

    fun setBeanIndex(beanIndex: Int) {
        this.beanIndex = beanIndex
    }

    //游戏评论弹幕
    private val handler: Handler = @SuppressLint("HandlerLeak")
    // Bullet loop: each message adds one comment view and schedules the next message two seconds
    // later. onPause and onDestroy cancel it with removeMessages(0).
    object : Handler() {
        /**
         * Subclasses must implement this to receive messages.
         * @param msg
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // A delayed message can arrive after the activity ends; returning here keeps it from
            // touching views.
            if (isDestroyed)
                return
            // With an empty list, no view is added and no next message is sent, so the loop stops.
            if (mGameCommentBean?.list?.size!! > 0) {
                if (msg.what == 0) {
                    // Removes the oldest view first, so at most three bullets are visible at a
                    // time.
                    if (ll_container.childCount == 3) {                        //留三条评论在屏幕上
                        ll_container.removeViewAt(0)
                    }
                }
                if (index === 3) {
                    index = 0
                }
                val view = obtainView()
                // beanIndex walks the list and wraps. With two comments, the order is 0, 1, then
                // the index resets to 0 and shows comment 0 again.
                if (getBeanIndex() < mGameCommentBean!!.list.size) {
                    val logo = mGameCommentBean!!.list[getBeanIndex()].logo
                    val content = mGameCommentBean!!.list[getBeanIndex()].content
                    setBeanIndex(getBeanIndex() + 1)
                    val bulletlogo = view.findViewById<CircleImageViewBlack>(R.id.bulletlogo)
                    val view1 = view.findViewById<TextView>(com.dy.jypnew.R.id.content)
                    GlideUtils.getInstance().displaydefualtImg1(this@GameDetailsActivity, bulletlogo, logo)
                    view1.text = Html.fromHtml(content)
                } else {
                    setBeanIndex(0)
                    if (mGameCommentBean!!.list.size > 0) {
                        val logo = mGameCommentBean!!.list[getBeanIndex()].logo
                        val content = mGameCommentBean!!.list[getBeanIndex()].content
                        setBeanIndex(getBeanIndex() + 1)
                        val bulletlogo = view.findViewById<CircleImageViewBlack>(R.id.bulletlogo)
                        val view1 = view.findViewById<TextView>(com.dy.jypnew.R.id.content)
                        GlideUtils.getInstance().displaydefualtImg1(this@GameDetailsActivity, bulletlogo, logo)
                        view1.text = Html.fromHtml(content)
                    }
                }
                ll_container.addView(view)
                // Schedules the next bullet; the loop keeps running until a message is removed or
                // the list is empty.
                sendEmptyMessageDelayed(0, 2 * 1000.toLong())
                index += 1
            }
        }
    }


    // Stops the bullet loop and pauses the video. isPause keeps playVideo from restarting playback
    // while the page is in the background.
    override fun onPause() {
        super.onPause()
        isPause = true
        handler.removeMessages(0)
        if (videoView != null) {
            videoView.pause()
        }
    }

    // Removes pending bullet messages, disposes the countdown and installed-app subscriptions, and
    // releases the video player.
    override fun onDestroy() {
        handler.removeMessages(0)
        super.onDestroy()
        mDisposable?.dispose()
        mmDisposable?.dispose()
        if (videoView != null) {
            videoView.release()
        }
    }

    // Sets the scroll listener on each global layout pass of game_info_ll, so it is attached once
    // views are laid out.
    fun viewTreeObserver() {
        val vto = game_info_ll.viewTreeObserver
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                nestedScrollView.setScrollViewListener(this@GameDetailsActivity)
            }
        })
    }

    /**
     * 初始化选项卡
     */
    fun initSegmentTabLayout() {
        //建立需要展示的选项卡
        for (i in mTitles.indices) {
            // Builds one tab entity per title, using the selected and unselected icons at the same
            // index.
            mTabEntities.add(
                TabEntity(
                    mTitles[i],
                    mIconSelectIds[i],
                    mIconUnselectIds[i]
                )
            )
        }

        //设置选项显示的内容和图片
        tl_1?.setTabData(mTabEntities)

        //切换
        tl_1?.setOnTabSelectListener(object : OnTabSelectListener {

            // Scroll targets use gametop, which onScrollChanged records, and the fixeddp offset.
            // For example, with gametop 500 and fixeddp 390, tab 0 scrolls to 110. With
            // scoringevaluation.top 1200, tab 1 scrolls to 2090. gametop is 0 until the first
            // scroll event.
            override fun onTabSelect(position: Int) {
                when (position) {
                    0 -> {
                        nestedScrollView.scrollTo(
                            0,
                            gametop - fixeddp
                        )
                    }
                    1 ->{
                        nestedScrollView.scrollTo(
                            0,
                            scoringevaluation.top + (fixeddp + gametop)
                        )
                    }
                    2 ->{
                        nestedScrollView.scrollTo(
                            0,
                            othergames_ll.top + (fixeddp + gametop)
                        )
                    }
                }
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }

    private var gametop: Int = 0
    // 130dp converted to pixels; the offset used for the header switch threshold and the tab
    // scroll targets.
    private var fixeddp: Int = MvpUtils.dip2px(130F)

    fun getFixeddp(): Int {
        return fixeddp
    }

    fun setFixeddp(fixeddp: Int) {
        this.fixeddp = fixeddp
    }

    fun getGametop(): Int {
        return gametop
    }

    fun setGametop(gametop: Int) {
        this.gametop = gametop
    }

    var isScrollChanged = true
    // Above the threshold (game_info_ll.top minus fixeddp), tile_ll is shown and the video plays;
    // below it, the slide-up bar is shown and the video pauses. The visibility checks make play
    // and pause run only when crossing the threshold. The tab is then picked from y. If y equals a
    // boundary exactly, the current tab is left unchanged.
    override fun onScrollChanged(scrollView: NestedScrollViewUtils?, x: Int, y: Int, oldx: Int, oldy: Int) {
        if (y < (game_info_ll.top - fixeddp)) {
            if (slideuptile_ll.visibility != View.GONE) {
                slideuptile_ll.visibility = View.GONE
                videoViewStart()
            }
            if (tile_ll.visibility != View.VISIBLE)
                tile_ll.visibility = View.VISIBLE
        } else {
            if (slideuptile_ll.visibility != View.VISIBLE) {
                slideuptile_ll.visibility = View.VISIBLE
                videoViewPause()
            }
            if (tile_ll.visibility != View.GONE)
                tile_ll.visibility = View.GONE
        }
        gametop = game_info_ll.top
        if (y < scoringevaluation.top + (fixeddp + gametop)) {
            tl_1?.currentTab = 0
        } else if (scoringevaluation.top + (fixeddp + gametop) < y && y < othergames_ll.top) {
            tl_1?.currentTab = 1
        } else if (y > othergames_ll.top) {
            tl_1?.currentTab = 2
        }
    }

    /**
     * 对当前游戏是否已安装进行判断
     */
    private fun getAllApk(apkName: String) {
        // Scans installed packages on the io scheduler for apkName and emits a match. The
        // main-thread observer then switches the button to "打开". Errors are ignored, and the
        // subscription is kept in mmDisposable so onDestroy can dispose it.
        Observable.create(ObservableOnSubscribe<String> { emitter ->
            val allAppNamesPackages = MvpUtils.getAllAppNamesPackages(this)
            if (allAppNamesPackages != null && allAppNamesPackages.size > 0) {
                for (str in allAppNamesPackages) {
                    if (TextUtils.equals(str, apkName)){
                        emitter.onNext(str)
                        emitter.onComplete()
                    }
                }
            }
            emitter.onComplete()
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    mmDisposable = d
                }

                override fun onNext(it: String) {
                    //如果是对应的游戏包名，说明已下载安装。
                    if (TextUtils.equals(it,apkName)){
                        gamedown_text.text = "打开"
                        gamedown_pb.progress = 100

                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * 播放视频
     */
    fun videoViewStart() {
        // Cancels any pending countdown so verify cannot pause the video that starts here. It then
        // marks the header as in view.
        mDisposable?.dispose()
        isScrollChanged = true
        play_img.visibility = View.GONE
        videoView.start()
    }


    /**
     * 暂停视频
     */
    fun videoViewPause() {
        // A playing video pauses at once. A video that is not yet playing may still start
        // afterwards, so verify watches for that.
        isScrollChanged = false
        play_img.visibility = View.VISIBLE
        if (videoView.isPlaying) {
            videoView.pause()
        } else {
            verify()
        }
    }

    // After a network retry, repeats every request that initData and onResume make, provided a
    // game id was read.
    override fun onNetReload(v: View?) {
        super.onNetReload(v)
        if (!TextUtils.isEmpty(mGameId)) {
            mPresenter?.getGameCollection(mGameId)
            mPresenter?.getGameAttention(mGameId)
            mPresenter?.getGameInfo(mGameId)
            mPresenter?.getGameVideo(mGameId)
            mPresenter?.getGameQa(mGameId)
            mPresenter?.getGameComment(mGameId)  // 获取评分评论api
            mPresenter?.getGameCommentToBullet(mGameId)  // 获取评论api
            mPresenter?.getCompanyGame(mGameId)  // 获取其它游戏
            mPresenter?.getGameMayLike(mGameId)  // 可能喜欢的游戏
        }
    }
    /**
     * 暂停视频
     */
    fun verify() {
        // interval starts at once and ticks every second. take(21) gives 21 ticks, about 20
        // seconds of watching. Any tick that finds the video playing pauses it and disposes the
        // countdown. Each call replaces mDisposable.
        var selectNum = 20
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(selectNum + 1L)
            .map(VerifyCountdownFunction<Long, Long>(selectNum))
            //这里设置主线程，就可以在Observable方法中直接处理事件
            .observeOn(AndroidSchedulers.mainThread())
            //开始轮询
            .doOnSubscribe(VerifyDisposableConsumer)
            .subscribe(object : Observer<Any> {
                override fun onNext(t: Any) {
                    onNext((t as Number).toLong())
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    mDisposable = d
                }

                override fun onError(e: Throwable) {

                }

                private fun onNext(t: Long) {
                    if (videoView.isPlaying) {
                        videoView.pause()
                        mDisposable?.dispose()
                    }
                }
            })
    }

    companion object {
        /**
         * Opens the page with the game id under the "gameid" key, the key initData reads.
         */
        fun show(context: Context?, gameid: String) {
            val bundle = Bundle()
            bundle.putString("gameid", gameid)
            IntentUtil.redirect(context, GameDetailsActivity::class.java, false, bundle)
        }
    }
}
