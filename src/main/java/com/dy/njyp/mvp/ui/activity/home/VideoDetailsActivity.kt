/*
 * Hosts a video detail screen on the shared mine presenter and contract, so most view callbacks
 * are left empty and only a few do work. The launcher packs a video id, page, type, position and
 * video list into a bundle, and the fields for these start at defaults. Videos delivered to
 * onVideoDetail are appended to the list before the adapter is told to redraw. Lifecycle hooks
 * pause, resume and release the player. commentPop builds a bottom comment popup whose send and
 * mention actions reach the presenter only when the stored login flag is not "0".
 */
package com.dy.njyp.mvp.ui.activity.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.dy.njyp.R
import com.dy.njyp.adapter.Tiktok2Adapter
import com.dy.njyp.di.component.DaggerMineComponent
import com.dy.njyp.di.module.MineModule
import com.dy.njyp.mvp.contract.MineContract
import com.dy.njyp.mvp.http.bean.CertificationBean
import com.dy.njyp.mvp.http.bean.HomeCommentBean
import com.dy.njyp.mvp.http.bean.MyCollectionBean
import com.dy.njyp.mvp.http.bean.MyGameBean
import com.dy.njyp.mvp.http.bean.TiktokBean
import com.dy.njyp.mvp.http.bean.UserInfoEntity
import com.dy.njyp.mvp.presenter.MinePresenter
import com.dy.njyp.mvp.ui.activity.login.LoginActivity
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.Interface
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.util.SoftKeyboardUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.TEUtile.SoftKeyBoardListener
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.util.cache.PreloadManager
import com.dy.njyp.widget.controller.TikTokController
import com.dy.njyp.widget.pop.VideoDetailBottomPopup
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.lxj.xpopup.XPopup

class VideoDetailsActivity : BaseActivity<MinePresenter>(), MineContract.View {

    companion object{
        /**
         * The extras are stored under the keys videoid, videopage, videotype, videoposition and
         * videolist, and the list goes in through putSerializable.
         */
        fun show(context: Context?, id:String, page:Int, position:Int, type:String,videoList:ArrayList<TiktokBean>) {
            val intent = Bundle().apply {
                putString("videoid",id)
                putInt("videopage",page)
                putString("videotype",type)
                putInt("videoposition",position)
                putSerializable("videolist",videoList)
            }
            IntentUtil.redirect(context, VideoDetailsActivity::class.java, false, intent)
        }
    }
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerMineComponent
            .builder()
            .appComponent(appComponent)
            .mineModule(MineModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_video_deatails
    }

    /**
     * List behind the video adapter. onVideoDetail appends to it instead of replacing it, so later
     * batches pile up after earlier ones.
     */
    private val mVideoList: MutableList<TiktokBean> = ArrayList()
    private var mCurPos = 0
    private var mPreloadManager: PreloadManager? = null
    private var mController: TikTokController? = null
    private var mTiktok2Adapter: Tiktok2Adapter? = null
    private var id: String = ""
    private var mVideoid: String = ""
    private var mVideopage: Int = 0
    private var mVideotype: String = ""
    private var videoPosition: Int = 0


    override fun initData(savedInstanceState: Bundle?) {
        // Base initialisation runs before the status bar is made immersive.
        super.initData(savedInstanceState)
        StatusBarUtil.setImmersive(this)
    }



    override fun onVideoPlay(imageView: ImageView, position: Int) {
    }

    override fun onVideoPlayOrPause(imageView: ImageView, position: Int) {
    }

    override fun onStartPlay(position: Int) {
    }

    override fun onVideoRelease() {
    }

    override fun onCertification(certificationBean: CertificationBean) {
    }

    override fun onUserInfo(userInfoEntity: UserInfoEntity) {
    }

    override fun onFollow(list: MutableList<TiktokBean>, offset: String) {
    }

    /**
     * Appends the new batch and redraws the whole adapter. The offset and type arguments are not
     * used here.
     */
    override fun onVideoDetail(list: MutableList<TiktokBean>, offset: String,type:String) {
        mVideoList.addAll(list)

        mTiktok2Adapter?.notifyDataSetChanged()
    }

    override fun onMyGame(myGameBean: MyGameBean) {
    }

    override fun onCollection(myCollectionBean: MyCollectionBean) {
    }

    override fun onComment(list: List<HomeCommentBean.ListBean>) {
    }

    override fun onIndex(list:MutableList<TiktokBean>, offset: String) {
    }

    override fun showMessage(message: String) {
        ToastUtil.toast(message)
    }

    override fun launchActivity(intent: Intent) {
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
    }

    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    override fun onLoad(success: Int, page: Int) {
    }

    override fun onFollowLoad(success: Int, page: Int) {
    }

    override fun onPause() {
        // Player follows the activity lifecycle: paused here, resumed in onResume and released in
        // onDestroy. The ?. call does nothing while mVideoView is null.
        super.onPause()
        mVideoView?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mVideoView?.release()
    }

    override fun onResume() {
        super.onResume()
        mVideoView?.resume()
    }

    /**
     * Current comment popup, kept in a field so the login branches, the keyboard listener and
     * setUser all reach the same instance.
     */
    var textBottomPopup: VideoDetailBottomPopup? = null
    /**
     * Builds and shows the comment popup for one video. The same XPopup builder dismisses the
     * popup from the three login checks and from the keyboard-hide listener, so hiding the soft
     * keyboard also closes the popup. isatte is passed straight to the popup.
     */
    fun commentPop(activity:Activity,mVideoId:String,isatte:Boolean) {
        val popupView=XPopup.Builder(activity)
        textBottomPopup = VideoDetailBottomPopup(activity, "评论一下", isatte,object : Interface.commenting {
            override fun onContent(content:String?) {
            }
            override fun onSend(content: String,peopleid:String) {
                // A login flag of "0" closes the popup, hides the keyboard and opens login instead
                // of posting. Otherwise the presenter posts the comment with the video id, the
                // text and the mentioned person's id.
                if (TextUtils.equals("0",SPULoginUtil.getIsLogin())){
                    popupView.asCustom(textBottomPopup).dismiss()
                    SoftKeyboardUtil.hideSoftKeyboard(activity)
                    LoginActivity.show(activity)
                }else{
                    mPresenter?.postHomeComment(this@VideoDetailsActivity, mVideoId, "","",content,peopleid)
                }
            }

            override fun onAite(recyclerView: RecyclerView) {
                // Same login gate as sending, applied before the mention list is loaded.
                if (TextUtils.equals("0",SPULoginUtil.getIsLogin())){
                    popupView.asCustom(textBottomPopup).dismiss()
                    SoftKeyboardUtil.hideSoftKeyboard(activity)
                    LoginActivity.show(activity)
                }
                else  setUser(activity, recyclerView)
            }

            // The search text and the sStart and sEnd range are not used. This loads the same
            // friend list as onAite.
            override fun onFuzzySearch(recyclerView: RecyclerView, content: String, sStart: Int, sEnd: Int) {
                if (TextUtils.equals("0",SPULoginUtil.getIsLogin())){
                    popupView.asCustom(textBottomPopup).dismiss()
                    SoftKeyboardUtil.hideSoftKeyboard(activity)
                    LoginActivity.show(activity)
                }else{
                    setUser(activity, recyclerView)
                }
            }

        })
        //是否监听软件盘状态
        SoftKeyBoardListener.setListener(activity, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
            }

            // Closing the soft keyboard closes the popup as well.
            override fun keyBoardHide(height: Int) {
                popupView.asCustom(textBottomPopup).dismiss()
            }
        })

        // Opens with the soft keyboard raised and lets the back key close the popup.
        popupView.autoOpenSoftInput(true)
            .dismissOnBackPressed(true)
            .asCustom(textBottomPopup).show()

    }
    /**设置@好友列表**/
    private fun setUser(activity: Activity, recyclerView: RecyclerView) {
        // Gives the presenter the recycler for the mention list. When a friend is picked, its id
        // and text are written into the popup as strings.
        mPresenter?.setAiTeadpter(activity, recyclerView,
            object : Interface.aite {
                override fun onAite(id: String?, content: String?) {
                    textBottomPopup?.setComment(id + "", content + "")
                }
            })
        // Requests the friend list with an empty first argument and passes the popup along.
        mPresenter?.getFriendlist("", textBottomPopup,null )
    }
}
