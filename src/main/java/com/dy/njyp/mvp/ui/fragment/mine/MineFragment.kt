/*
 * Shows the signed-in user's profile screen. A Dagger component injects the presenter. initData
 * then hands the activity, the tab strip and the pager to the presenter, and wires the click
 * handlers and the collapsing-header listener. On every resume, if the stored login flag equals
 * "1", the fragment asks the presenter for user info, downloaded games, videos under review and
 * collections. Each result comes back through its own MineContract.View callback, which fills text
 * views and up to three thumbnail slots. The video, comment and playback callbacks of the shared
 * contract have empty bodies here.
 */
package com.dy.njyp.mvp.ui.fragment.mine

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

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
import com.dy.njyp.mvp.ui.activity.mine.CollectionActivity
import com.dy.njyp.mvp.ui.activity.mine.EditUserActivity
import com.dy.njyp.mvp.ui.activity.mine.FansActivity
import com.dy.njyp.mvp.ui.activity.mine.FollowActivity
import com.dy.njyp.mvp.ui.activity.mine.GameActivity
import com.dy.njyp.mvp.ui.activity.mine.ProgressActivity
import com.dy.njyp.mvp.ui.activity.mine.SetActivity
import com.dy.njyp.util.EventBusUtils
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.widget.view.CircleImageViewBlack
import com.dy.njyp.widget.view.PraisedDialog
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.jess.arms.base.BaseFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The base class takes a nullable presenter type, so each presenter call below is wrapped in a
 * null check on mPresenter.
 */
class MineFragment : BaseFragment<MinePresenter?>(), MineContract.View {
    /**
     * Builds the component from the app-wide AppComponent and a MineModule that receives this
     * fragment as its view, then injects this fragment.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerMineComponent //如找不到该类,请编译一下项目
            .builder()
            .appComponent(appComponent)
            .mineModule(MineModule(this))
            .build()
            .inject(this)
    }

    /**
     * attachToRoot is false because the fragment machinery adds the returned view to the container
     * itself.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_mine, container, false)
    }

    /**
     * Runs once the layout exists: requireView throws IllegalStateException if there is no view
     * yet, and every lookup in this method and the two it calls depends on the view.
     */
    override fun initData(savedInstanceState: Bundle?) {
        if (mPresenter != null) {
            // Passes the tab strip and pager found in this fragment's layout; what fills them is
            // decided inside the presenter.
            mPresenter!!.initview(requireActivity(), requireView().findViewById<SlidingTabLayout>(R.id.mine_tl_6),requireView().findViewById<ViewPager>(R.id.minviewpager))
        }
        // Listener setup only needs the inflated views, so these two calls can run in either
        // order.
        onClickListener()
        initView()
    }

    /**
     * This screen ignores data pushed through setData.
     */
    override fun setData(data: Any?) {}

    companion object {
        /**
         * Returns a fresh fragment with no arguments bundle, so nothing is restored from
         * arguments.
         */
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

    /**
     * No progress UI: the presenter's loading signals have no visible effect on this screen.
     */
    override fun showLoading() {}
    override fun hideLoading() {}
    override fun showMessage(message: String) {
        // Every presenter message is shown as a toast.
        ToastUtil.toast(message)
    }

    override fun launchActivity(intent: Intent) {
        // Hands the intent to ArmsUtils, which starts it.
        ArmsUtils.startActivity(intent)
    }

    /**
     * Empty, so a presenter request to close the view leaves this fragment in place.
     */
    override fun killMyself() {}



    /**
     * 点击事件集合
     */
    fun onClickListener() {
        //我的游戏
        requireView().findViewById<ImageView>(R.id.main_mine_down).setOnClickListener {
            // When isFastClick reports a repeated tap, the handler returns early, so a quick
            // double tap opens the game screen only once.
            if (MvpUtils.isFastClick()) {
                return@setOnClickListener
            }
            GameActivity.show(context)
        }
        // A second icon with the same target and the same fast-click guard as the one above.
        requireView().findViewById<ImageView>(R.id.main_mine_down_two).setOnClickListener {
            if (MvpUtils.isFastClick()) {
                return@setOnClickListener
            }
            GameActivity.show(context)
        }
        //获赞
        requireView(). findViewById<LinearLayout>(R.id.praised_ll).setOnClickListener { view: View? -> dialog() }
        // Unlike the praised row above, which opens its dialog on every tap, this settings icon
        // and the ones below drop fast repeated taps.
        requireView().findViewById<ImageView>(R.id.main_mine_more_t)
            .setOnClickListener { v: View? ->
                if (MvpUtils.isFastClick()) {
                    return@setOnClickListener
                }
                SetActivity.show(activity)
            }
        // A second settings icon with the same target and guard as the previous one.
        requireView().findViewById<ImageView>(R.id.main_mine_more_two)
            .setOnClickListener { v: View? ->
                if (MvpUtils.isFastClick()) {
                    return@setOnClickListener
                }
                SetActivity.show(activity)
            }
        //进行中
        requireView().findViewById<LinearLayout>(R.id.progress)
            .setOnClickListener { v: View? ->
                if (MvpUtils.isFastClick()) {
                    return@setOnClickListener
                }
                // Opens the in-progress screen with the fragment's context.
                ProgressActivity.show(context)
            }
        //我的游戏
        requireView().findViewById<LinearLayout>(R.id.mygame)
            .setOnClickListener { v: View? ->
                if (MvpUtils.isFastClick()) {
                    return@setOnClickListener
                }
                // The "my game" row opens the same GameActivity as the two game icons at the top.
                GameActivity.show(context)
            }
        //收藏
        requireView().findViewById<LinearLayout>(R.id.collection)
            .setOnClickListener { v: View? ->
                if (MvpUtils.isFastClick()) {
                    return@setOnClickListener
                }
                // The thumbnails filled by onCollection sit in this row; tapping it opens the full
                // collection list.
                CollectionActivity.show(context)
            }
        //粉丝
        requireView().findViewById<LinearLayout>(R.id.fans)
            .setOnClickListener { v: View? ->
                if (MvpUtils.isFastClick()) {
                    return@setOnClickListener
                }
                // The fans count set by onUserInfo sits in this row.
                FansActivity.show(context)
            }
        //关注
        requireView().findViewById<LinearLayout>(R.id.follow)
            .setOnClickListener { v: View? ->
                if (MvpUtils.isFastClick()) {
                    return@setOnClickListener
                }
                // The follow count set by onUserInfo sits in this row.
                FollowActivity.show(context)
            }
        //编辑资料
        requireView().findViewById<LinearLayout>(R.id.editingmaterials)
            .setOnClickListener { v: View? ->
                if (MvpUtils.isFastClick()) {
                    return@setOnClickListener
                }
                // The edit-profile row and the avatar below both open EditUserActivity.
                EditUserActivity.show(context)
            }
        //头像
        requireView().findViewById<CircleImageViewBlack>(R.id.sdv_mine_head)
            .setOnClickListener { v: View? ->
                if (MvpUtils.isFastClick()) {
                    return@setOnClickListener
                }
                // The avatar tap is guarded the same way as the edit-profile row, so tapping both
                // in quick succession opens the editor once.
                EditUserActivity.show(context)
            }
    }

    /**
     * 个人主页个人信息
     * @param userInfoEntity
     */
    override fun onUserInfo(userInfoEntity: UserInfoEntity) {
        // The token is saved only when the response carries a non-empty one, so a response without
        // a token leaves the stored token as it was.
        if (!TextUtils.isEmpty(userInfoEntity.token)) {
            SPULoginUtil.setToken(userInfoEntity.token)
        }
        // logo goes into the round avatar and cover into the header background, each through its
        // own GlideUtils helper.
        GlideUtils.getInstance().displaydefualtImg2(context, requireView().findViewById(R.id.sdv_mine_head), userInfoEntity.logo)
        GlideUtils.getInstance().displaydefualtImg1(context, requireView().findViewById(R.id.iv_user_bg), userInfoEntity.cover)
        requireView().findViewById<TextView>(R.id.name).text= userInfoEntity.nickname
        requireView().findViewById<TextView>(R.id.conductor).text = userInfoEntity.conductor
        // The like, fans and follow counts pass through MvpUtils.stringToNum before display rather
        // than being shown raw.
        requireView().findViewById<TextView>(R.id.like_nub).text = MvpUtils.stringToNum(userInfoEntity.like)
        requireView().findViewById<TextView>(R.id.fans_nub).text = MvpUtils.stringToNum(userInfoEntity.fans)
        requireView().findViewById<TextView>(R.id.follow_nub).text = MvpUtils.stringToNum(userInfoEntity.follow)
        // The verification badge is visible only when idcard is non-empty; null and "" both hide
        // it.
        if (TextUtils.isEmpty(userInfoEntity.idcard)) {
            requireView().findViewById<ImageView>(R.id.authentication).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.authentication).visibility = View.VISIBLE
        }
        // The sign logo and title are written to global Constants before the event is posted, so
        // both already hold the new values when the "activity" event goes out.
        Constants.activityentranceURL = userInfoEntity.sign.logo
        Constants.activityentranceCONTEN = userInfoEntity.sign.title
        // Broadcasts the sign data under the tag "activity", so other components subscribed
        // through EventBusUtils receive it.
        EventBusUtils<UserInfoEntity.SignBean>().post("activity", userInfoEntity.sign)
    }


    /**
     * 个人头像 游戏
     * @param myGameBean
     */
    override fun onMyGame(myGameBean: MyGameBean) {
        // The label uses down_total, not the size of the down list. For example, down_total 7 with
        // a five-entry list shows "已下载7个" and three icons.
        requireView().findViewById<TextView>(R.id.mygame_nub).text= "已下载" + myGameBean.down_total + "个"
        // Only the first three entries of down are drawn, into three fixed slots. Every slot is
        // hidden first, so slots beyond the list size stay hidden.
        requireView().findViewById<ImageView>(R.id.mygame_one).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.mygame_two).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.mygame_three).visibility = View.GONE
        // Example: a list of 2 lights slots one and two, and slot three stays hidden from the
        // reset above. A list of 5 takes the last branch, and entries 3 and 4 are never drawn.
        if (myGameBean.down.size == 1) {
            requireView().findViewById<ImageView>(R.id.mygame_one).visibility= View.VISIBLE
            GlideUtils.getInstance().roundedCorners(activity, requireView().findViewById(R.id.mygame_one), myGameBean.down[0].logo, 4)
        } else if (myGameBean.down.size == 2) {
            requireView().findViewById<ImageView>(R.id.mygame_one).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.mygame_two).visibility =View.VISIBLE
            GlideUtils.getInstance().roundedCorners(activity, requireView().findViewById(R.id.mygame_one), myGameBean.down[0].logo, 4)
            GlideUtils.getInstance().roundedCorners(activity, requireView().findViewById(R.id.mygame_two), myGameBean.down[1].logo, 4)
        } else if (myGameBean.down.size >= 3) {
            requireView().findViewById<ImageView>(R.id.mygame_one).visibility =View.VISIBLE
            requireView().findViewById<ImageView>(R.id.mygame_two).visibility =View.VISIBLE
            requireView().findViewById<ImageView>(R.id.mygame_three).visibility =View.VISIBLE
            GlideUtils.getInstance().roundedCorners(activity, requireView().findViewById(R.id.mygame_one), myGameBean.down[0].logo, 4)
            GlideUtils.getInstance().roundedCorners(activity, requireView().findViewById(R.id.mygame_two),  myGameBean.down[1].logo, 4)
            GlideUtils.getInstance().roundedCorners(activity, requireView().findViewById(R.id.mygame_three), myGameBean.down[2].logo, 4)
        }
    }

    /**
     * 个人主页审核中视频
     * @param certificationBean
     */
    override fun onCertification(certificationBean: CertificationBean) {
        // A count of 0 shows the fixed "none" text. Otherwise the count is followed by a suffix,
        // e.g. 2 gives "2个审核中".
        if (certificationBean.certificating_count == 0) {
            requireView().findViewById<TextView>(R.id.certification).text ="暂无未审核视频"
        } else {
            requireView().findViewById<TextView>(R.id.certification).text =certificationBean.certificating_count.toString() + "个审核中"
        }
        // Same three-slot rule as onMyGame: at most three covers, and an empty list hides every
        // slot.
        requireView().findViewById<ImageView>(R.id.certification_one).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.certification_two).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.certification_three).visibility = View.GONE
        // The label above comes from certificating_count, while the thumbnails come from the
        // certificating list, so the two can disagree. For example, a count of 4 with a two-item
        // list shows "4个审核中" and two covers.
        if (certificationBean.certificating.size == 1) {
            requireView().findViewById<ImageView>(R.id.certification_one).visibility =View.VISIBLE
            GlideUtils.getInstance().roundedCorners(activity, requireView().findViewById(R.id.certification_one), certificationBean.certificating[0].cover, 4)
        } else if (certificationBean.certificating.size == 2) {
            requireView().findViewById<ImageView>(R.id.certification_one).visibility =View.VISIBLE
            requireView().findViewById<ImageView>(R.id.certification_two).visibility =View.VISIBLE
            GlideUtils.getInstance().roundedCorners(activity, requireView().findViewById(R.id.certification_one), certificationBean.certificating[0].cover, 4)
            GlideUtils.getInstance().roundedCorners(activity, requireView().findViewById(R.id.certification_two), certificationBean.certificating[1].cover, 4)
        } else if (certificationBean.certificating.size >= 3) {
            requireView().findViewById<ImageView>(R.id.certification_one).visibility =View.VISIBLE
            requireView().findViewById<ImageView>(R.id.certification_two).visibility =View.VISIBLE
            requireView().findViewById<ImageView>(R.id.certification_three).visibility =View.VISIBLE
            GlideUtils.getInstance().roundedCorners(activity, requireView().findViewById(R.id.certification_one), certificationBean.certificating[0].cover, 4)
            GlideUtils.getInstance().roundedCorners(activity, requireView().findViewById(R.id.certification_two), certificationBean.certificating[1].cover, 4)
            GlideUtils.getInstance().roundedCorners(activity, requireView().findViewById(R.id.certification_three), certificationBean.certificating[2].cover, 4)
        }
    }

    /**
     * 个人主页收藏
     */
    override fun onCollection(myCollectionBean: MyCollectionBean) {
        // The fixed text appears only when all three counts are zero. Otherwise the label is their
        // sum: 2 videos, 1 topic and 0 games give "3个内容".
        if (myCollectionBean.video_count == 0 && myCollectionBean.topic_count == 0 && myCollectionBean.game_count == 0) {
            requireView().findViewById<TextView>(R.id.collection_nub).text= "暂未收藏"
        } else {
            requireView().findViewById<TextView>(R.id.collection_nub).text= (myCollectionBean.video_count + myCollectionBean.topic_count + myCollectionBean.game_count).toString() + "个内容"
        }
        // Thumbnails come from the video list alone, up to three, and an empty list hides every
        // slot.
        requireView().findViewById<ImageView>(R.id.collection_one).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.collection_two).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.collection_three).visibility = View.GONE
        // Topics and games add to the label but never to the thumbnails. For example, 0 videos and
        // 3 games show "3个内容" with every slot hidden.
        if (myCollectionBean.video.size == 1) {
            requireView().findViewById<ImageView>(R.id.collection_one).visibility =View.VISIBLE
            GlideUtils.getInstance().roundedCorners(activity, requireView().findViewById(R.id.collection_one), myCollectionBean.video[0].cover, 4)
        } else if (myCollectionBean.video.size == 2) {
            requireView().findViewById<ImageView>(R.id.collection_one).visibility =View.VISIBLE
            requireView().findViewById<ImageView>(R.id.collection_two).visibility =View.VISIBLE
            GlideUtils.getInstance().roundedCorners(activity, requireView().findViewById(R.id.collection_one), myCollectionBean.video[0].cover, 4)
            GlideUtils.getInstance().roundedCorners(activity, requireView().findViewById(R.id.collection_two), myCollectionBean.video[1].cover, 4)
        } else if (myCollectionBean.video.size >= 3) {
            requireView().findViewById<ImageView>(R.id.collection_one).visibility =View.VISIBLE
            requireView().findViewById<ImageView>(R.id.collection_two).visibility =View.VISIBLE
            requireView().findViewById<ImageView>(R.id.collection_three).visibility =View.VISIBLE
            GlideUtils.getInstance().roundedCorners(activity, requireView().findViewById(R.id.collection_one), myCollectionBean.video[0].cover, 4)
            GlideUtils.getInstance().roundedCorners(activity, requireView().findViewById(R.id.collection_two), myCollectionBean.video[1].cover, 4)
            GlideUtils.getInstance().roundedCorners(activity, requireView().findViewById(R.id.collection_three), myCollectionBean.video[2].cover, 4)
        }
    }

    /**
     * 显示获赞数量弹窗
     */
    fun dialog() {
        // The message is built from the nickname and like count stored in SPULoginUtil, not from
        // the views that onUserInfo filled. onUserInfo writes only the token to SPULoginUtil, so
        // this dialog does not pick up the like count onUserInfo shows.
        val dialog = PraisedDialog(requireContext(), SPULoginUtil.getNickname() + "共获得" + SPULoginUtil.getLikeNub() + "个赞")
        // The popup scales in from the centre and never opens or moves for the soft keyboard,
        // since it has no input. The navigation bar takes the c_000000 colour resource while the
        // popup is shown.
        XPopup.Builder(requireContext())
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .autoOpenSoftInput(false)
            .moveUpToKeyboard(false)
            .navigationBarColor(requireActivity().resources.getColor(R.color.c_000000))
            .asCustom(dialog)
            .show()
    }
    /**
     * Refreshing on every resume means returning from the edit, collection or game screens redraws
     * the profile with current data.
     */
    override fun onResume() {
        super.onResume()
        // Only the exact string "1" triggers the requests. With any other stored value nothing is
        // fetched and the views keep whatever they showed before.
        if (TextUtils.equals("1", SPULoginUtil.getIsLogin())) {
            // The four requests go out one after another. Each result is rendered by its own
            // callback and touches only its own views, so none of them depends on another.
            if (mPresenter != null) {
                mPresenter!!.getUserInfo()
            }
            if (mPresenter != null) {
                mPresenter!!.getGame()
            }
            if (mPresenter != null) {
                mPresenter!!.getCertification()
            }
            if (mPresenter != null) {
                mPresenter!!.getCollection()
            }
        }
    }

    /**
     * Switches between two title bars as the app bar collapses. The listener fires on every offset
     * change, so the visibility flips happen while scrolling.
     */
    private fun initView() {
        ( requireView().findViewById<View>(R.id.appbar) as AppBarLayout).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val abs = Math.abs(verticalOffset.toFloat())
            // verticalOffset is 0 when fully expanded and minus totalScrollRange when fully
            // collapsed, so the ratio runs from 0 to 1. Example: with a range of 500 and an offset
            // of -400, the ratio is 0.8.
            val scrollRange = abs / appBarLayout.totalScrollRange
            // At 0.8 or more the second bar replaces the first. If totalScrollRange is 0, the
            // float division gives NaN, the comparison is false and the first bar stays.
            if (scrollRange >= 0.8) {
                requireView().findViewById<ConstraintLayout>(R.id.mine_tileone).visibility =View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.mine_tiletwo).visibility =View.VISIBLE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.mine_tileone).visibility =View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.mine_tiletwo).visibility =View.GONE
            }
        })
    }

    /**
     * These feed, paging, playback and comment callbacks of the shared contract, and the EventBus
     * onEvent handler below, all have empty bodies here, so calling them changes nothing on this
     * screen.
     */
    override fun onFollowLoad(success: Int, page: Int) {}
    override fun onLoad(success: Int, page: Int) {}
    /**
     * Playback position callbacks are ignored here; this fragment holds no player.
     */
    override fun onStartPlay(position: Int) {}
    override fun onVideoRelease() {}

    /**
     * 视频首页
     */
    override fun onIndex(list: MutableList<TiktokBean>, offset: String) {}

    /**
     * 查询关注视频
     */
    override fun onFollow(list: MutableList<TiktokBean>, offset: String) {}

    /**
     * 专题视频
     */
    override fun onVideoDetail(list: MutableList<TiktokBean>, offset: String, type: String) {}

    /**
     * 视频评论
     */
    override fun onComment(list: List<HomeCommentBean.ListBean>) {}

    /**
     * EventBus 事件订阅
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent<String>) {}
    /**
     * 播放
     */
    override fun onVideoPlay(imageView: ImageView, position: Int) {}

    /**
     * 播放或暂停
     */
    override fun onVideoPlayOrPause(imageView: ImageView, position: Int) {}
}
