/*
 * Screen for composing and posting a video: the video path, title text, mention models and
 * duration come in as intent extras, which are read lazily on first use. A cover is taken from the
 * video's local frame and can later be replaced by a cover-selection event. The title editor
 * reports typed # and @ queries through a listener. The presenter then fills rv with suggestions,
 * and picking one replaces the typed range sStart..sEnd with a styled insert. Release posts an
 * UploadBean over EventBus and closes the screen, while Draft saves to a persisted list and closes
 * about a second later.
 */
package com.dy.njyp.mvp.ui.activity.release

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerReleaseVideoComponent
import com.dy.njyp.di.module.ReleaseVideoModule
import com.dy.njyp.mvp.contract.ReleaseVideoContract
import com.dy.njyp.mvp.http.bean.DraftBean
import com.dy.njyp.mvp.http.bean.FriendListBean
import com.dy.njyp.mvp.http.bean.MessageEvent
import com.dy.njyp.mvp.http.bean.TopicBean
import com.dy.njyp.mvp.http.bean.UploadBean
import com.dy.njyp.mvp.presenter.ReleaseVideoPresenter
import com.dy.njyp.util.CustomDialog
import com.dy.njyp.util.EventBusUtils
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.Interface
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.SoftKeyboardUtil
import com.dy.njyp.util.SpuListDataUtils
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.TEUtile.RealRichEditor
import com.dy.njyp.util.TTVideoUploaderConfigTopUtils
import com.dy.njyp.util.TimeUtils
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.widget.view.CancelDialog
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.dalrivio.vebase.listener.OnEditTextUtilJumpListener
import com.dalrivio.vebase.model.InsertModel

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.Serializable
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_release_video.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReleaseVideoActivity : BaseActivity<ReleaseVideoPresenter>(), ReleaseVideoContract.View {
    override fun setupActivityComponent(appComponent: AppComponent) {
        // Builds the injection graph, handing the module this activity as the contract view.
        DaggerReleaseVideoComponent
            .builder()
            .appComponent(appComponent)
            .releaseVideoModule(ReleaseVideoModule(this))
            .build()
            .inject(this)
    }

    /**
     * Recreated on every showLoading call, so hideLoading only dismisses the most recent dialog.
     */
    var customDialog: CustomDialog? = null
    /**
     * Cover used for display, drafts and upload; it starts at a fixed default, and release refuses
     * to post while it still equals that default.
     */
    private var mcover: String? = "http://img2.cdn.example/bida/202104/156077f22cf3c29.png"
    override fun initData(savedInstanceState: Bundle?) {
        //黑字黑图标
        StatusBarUtil.setBlack(this)
        // The check stops a second registration, which EventBus would otherwise reject.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        TTVideoUploaderConfigTopUtils.getInstance().initConfig(this)
        //初始化话题、好友@列表
        mPresenter?.setIntereAdaper(this, rv)
        //更换封面
        if (!mUrl.isNullOrEmpty()) {
            try {
                // If frame extraction throws, mcover keeps its default value and that is what gets
                // displayed.
                mcover = GlideUtils.getInstance().getLocalVideoBitmap(mUrl, this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            GlideUtils.getInstance().display(this, iv_cover, mcover)
        }

        //编辑框添加数据，连带@
        if (!mContent.isNullOrEmpty()) {
            // Mention styling is restored only when the extra is an ArrayList; when the extra is
            // missing, mInsetModel is "" and the text goes in with an empty model list.
            val mList =
                if (mInsetModel is ArrayList<*>)
                    mInsetModel as ArrayList<InsertModel>
                else emptyList()
            releaseet.insertText(mList, mContent)
        }
        setOnClickListener()
    }

    /**
     * Handles a picked suggestion: item type 16 is a topic and 17 is a friend. It acts only while
     * the text still reaches sEnd, so the saved range is still valid. The limit counts the current
     * text, including the typed query, plus the name and one character. For example, 40 characters
     * plus a 15-character title gives 56, which is over 55 and is rejected.
     */
    override fun mReleaseAdapter(name: String, chatIndexesEntity: MultiItemEntity) {
        if (chatIndexesEntity.itemType == 16) {//话题 topic

            if (releaseet.text!!.length >= sEnd) {
                val folllowListBean = chatIndexesEntity as TopicBean.ListBean
                var length = releaseet.text!!.length
                length += folllowListBean.title.length + 1
                if (length > 55) {
                    showMessage("标题过长")
                    return
                }
                // Removes the typed query before inserting the marker. The topic id is stored with
                // a "%" prefix, and getTalkId strips it later.
                releaseet.text!!.delete(sStart, sEnd)
                releaseet.insertSpecialStr(
                    InsertModel(
                        "#",
                        folllowListBean.title,
                        "#56FFC1",
                        "%" + folllowListBean.id,
                        "insert_type_topic"
                    )
                )
                rv.visibility = View.GONE
            }

        } else if (chatIndexesEntity.itemType == 17) {//@ 好友
            if (releaseet.text!!.length >= sEnd) {
                val folllowListBean = chatIndexesEntity as FriendListBean.ListBean
                var length = releaseet.text!!.length
                length += folllowListBean.nickname.length + 1
                if (length > 55) {
                    showMessage("标题过长")
                    return
                }
                // The friend id is stored with an "@" prefix, which getAtUserId strips.
                releaseet.text!!.delete(sStart, sEnd)
                releaseet.insertSpecialStr(
                    InsertModel(
                        "@",
                        folllowListBean.nickname,
                        "#56FFC1",
                        "@" + folllowListBean.id,
                        "insert_type_at"
                    )
                )
                rv.visibility = View.GONE
            }
        }
    }


    override fun showLoading() {
        customDialog = CustomDialog(this, "正在发布", R.drawable.ic_loading)
        customDialog!!.show()
    }

    override fun hideLoading() {
        customDialog?.dismiss()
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

    /**
     * First step of the presenter-driven chain: the uploaded videoId and the current cover go to
     * getUserAddlogo, whose result comes back in onUserAddlogo.
     */
    override fun uploadVideo(tosKey: String, videoId: String) {
        mPresenter?.getUserAddlogo(videoId, mcover!!)
    }


    /**
     * Second step: submits the plain editor text, the duration as a string and the comma-joined
     * topic and friend ids; postUpload then ends the chain by closing the screen.
     */
    override fun onUserAddlogo(videoId: String, scalar: String) {
        mPresenter?.postUpload(
            releaseet.cotent,
            videoId,
            scalar,
            "" + totalDuration,
            getTalkId(),
            getAtUserId()
        )
    }


    override fun postUpload() {
        finish()
    }


    /**
     * Returns "" when the extra is absent, so callers see a non-ArrayList value rather than null.
     */
    private val mInsetModel: Serializable? by lazy {
        if (intent.extras?.getSerializable("insetmodel") == null)
            ""
        else
            intent.extras?.getSerializable("insetmodel")
    }
    /**
     * An empty or missing path becomes "", which makes release stop with "请选择视频".
     */
    private val mUrl: String? by lazy {
        if (TextUtils.isEmpty(intent.extras?.getString("videoPath")))
            ""
        else
            intent.extras?.getString("videoPath")
    }
    private val mContent: String? by lazy {
        if (TextUtils.isEmpty(intent.extras?.getString("content"))) "" else intent.extras?.getString(
            "content"
        )
    }
    private val isEvent: String? by lazy {
        intent.extras?.getString("is_event")
    }
    private val talkNameSel: String? by lazy {
        intent.extras?.getString("name_event")
    }
    private val talkIdSel: String? by lazy {
        intent.extras?.getString("id_event")
    }
    /**
     * May be null when the extra is missing; it is passed as-is to drafts and UploadBean.
     */
    private val totalDuration: String? by lazy {
        intent.extras?.getString("totalduration")
    }


    fun setOnClickListener() {
        include_more.setOnClickListener {
            dialog()
        }
        draft_ll.setOnClickListener {//存入草稿
            // isFastClick drops rapid repeat taps, so one tap saves one draft.
            if (MvpUtils.isFastClick()) return@setOnClickListener
            showMessage("已存入草稿箱")
            saveDyList()
        }
        changevideo.setOnClickListener {
            // The chosen cover comes back asynchronously through dealSelCover as a
            // "sel_cover_event".
            SelectCoverActivity.show(this, mUrl!!)
        }
        // Checks run in this order: video present, title not blank, cover non-empty, cover changed
        // from its default. If the cover is still the default, the screen shows a failure and
        // closes without posting anything.
        release.setOnClickListener {
            if (TextUtils.isEmpty(mUrl)) {
                showMessage("请选择视频")
                return@setOnClickListener
            }
            val content = releaseet.cotent
            if (TextUtils.isEmpty(content.trim())) {
                showMessage("请输入标题")
                return@setOnClickListener
            }
            if (mcover.isNullOrEmpty()) {
                showMessage("图片地址 ")
                return@setOnClickListener
            }
            if (TextUtils.equals(
                    mcover,
                    "http://img2.cdn.example/bida/202104/156077f22cf3c29.png"
                )
            ) {
                showMessage("上传失败")
                finish()
                return@setOnClickListener
            }
            // Nothing is uploaded here; the bean is posted under the "upload" key for a subscriber
            // to handle, and the screen closes straight away.
            EventBusUtils<UploadBean>().post(
                "upload", UploadBean(
                    mUrl,
                    releaseet.cotent,
                    mcover,
                    totalDuration,
                    getTalkId(),
                    getAtUserId()
                )
            )

            finish()
        }
        release_topic.setOnClickListener {
            // Appending the trigger character lets the editor's listener detect a new # query; the
            // button below does the same for @.
            releaseet.append("#")
        }
        button_py.setOnClickListener {
            releaseet.append("@")
        }
        releaseet.setEditTextAtUtilJumpListener(object : OnEditTextUtilJumpListener {
            // Each query callback asks the presenter for matching items and remembers the query
            // range, which mReleaseAdapter later replaces.
            override fun notifyAtReal(text: String, start: Int, end: Int) {
                mPresenter?.getFriendlist(text)
                sStart = start
                sEnd = end
            }

            override fun notifyTopicReal(text: String, start: Int, end: Int) {
                mPresenter?.getTopiclist(text)
                sStart = start
                sEnd = end
            }

            // Called when no query is active, so stale suggestions are hidden.
            override fun notifyNotText() {
                if (rv.visibility != View.GONE)
                    rv.visibility = View.GONE
            }
        })
    }

    /**
     * Confirmation used by both the more button and the back key: confirming closes the screen
     * without saving, and cancelling leaves it open.
     */
    fun dialog() {
        XPopup.Builder(this)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .autoOpenSoftInput(false)
            .navigationBarColor(resources.getColor(R.color.c_000000))
            .asCustom(CancelDialog(this, object : Interface.sureInterface {
                override fun onSure() {
                    finish()
                }

                override fun cancel() {

                }
            })).show()
    }


    /**
     * Character range of the current # or @ query in the editor; both are 0 until the first query
     * callback.
     */
    private var sEnd = 0
    private var sStart = 0

    /**
     * Joins topic ids without their first character. For example, insertIds "%12" and "%30" give
     * "12,30", and no topics give "".
     */
    private fun getTalkId(): String {
        var idStr = ""
        val insertList = releaseet.insertModelList
        for (insertModel in insertList) {
            if ("insert_type_topic" == insertModel.insertType && insertModel.insertId.isNotEmpty()) {
                idStr = if (idStr.isEmpty()) insertModel.insertId.substring(1) else "$idStr," + (insertModel.insertId.substring(
                    1
                ))
            }
        }
        return idStr
    }

    private fun getAtUserId(): String {
        var idStr = ""
        val insertList = releaseet.insertModelList
        for (insertModel in insertList) {
            if ("insert_type_at" == insertModel.insertType && insertModel.insertId.isNotEmpty()) {
                idStr = if (idStr.isEmpty()) insertModel.insertId.substring(1) else "$idStr," + (insertModel.insertId.substring(
                    1
                ))
            }
        }
        return idStr
    }

    fun saveDyList() {
        // Uses the editor's draft text and insert list rather than the plain text, so mentions can
        // be rebuilt when the draft is reopened.
        val mDraftCotent = releaseet.draftCotent
        val mUrl = mUrl
        val mImage = mcover
        val mtime = TimeUtils.charttime()


        val list = releaseet.insertList
        val mDataListSave = SpuListDataUtils.getMDataListSave()
        val draftBean =
            DraftBean(mDraftCotent, mUrl, mImage, totalDuration, mtime, list)
        // Inserting at index 0 keeps the newest draft first, and the whole list is written back.
        mDataListSave.add(0, draftBean)
        SpuListDataUtils.setDataListSave(mDataListSave)
        verify()
    }

    /**
     * Emits 0 and 1 one second apart, which map to 1 and 0. The stream completes after the second
     * item, so the screen closes about one second after the draft toast.
     */
    fun verify() {
        Observable.interval(0, 1, TimeUnit.SECONDS)//设置0延迟，每隔一秒发送一条数据
            .take(1 + 1) //设置循环次数 + 1次（因为从数字0开始）
            .map { 1 - it } //倒计时从1到0
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { }
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Long) {
                }

                override fun onComplete() {
                    finish()
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    private var mDisposable: Disposable? = null
    override fun onDestroy() {
        super.onDestroy()
        if (mDisposable != null)
            mDisposable?.dispose()
    }

    /**
     * Runs on the main thread, so the cover view can be updated directly. Events of other types,
     * or with empty content, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealSelCover(event: MessageEvent<String>) {
        val eventKey = event.type
        if ("sel_cover_event" == eventKey) {
            val content = event.content
            if (!content.isNullOrEmpty()) {
                mcover = event.content
                GlideUtils.getInstance().display(this, iv_cover, mcover)
            }
        }
    }

    companion object {
        /**
         * Opens the screen with no extras, so the lazy fields fall back to "" or null and release
         * stops at "请选择视频".
         */
        fun show(
            context: Context?
        ) {
            IntentUtil.redirect(
                context, ReleaseVideoActivity::class.java, false, null
            )
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On a touch down outside the focused input, the keyboard is hidden. When it was actually
        // hidden, the touch is consumed, so that tap does not reach the view underneath.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            //获取当前获得焦点的View
            val view = currentFocus
            //调用方法判断是否需要隐藏键盘
            if (SoftKeyboardUtil.isShouldHideInput(view, ev)) {

                val hideSoft = SoftKeyboardUtil.hideInputMethod(this, view)
                if (hideSoft) {
                    //会吃掉点击事件
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 监听系统返回键事件
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //拦截返回按键
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back shows the confirmation instead of closing the screen directly.
            dialog()
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_release_video
    }

}
