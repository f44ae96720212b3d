/*
 * Shows another user's profile page for the id passed in through show(). initData reads that id,
 * hands it to the presenter together with the tab layout and view pager, and then wires the
 * collapsing-header listener and the click handlers. onResume asks the presenter for the profile
 * each time the screen comes to the front. onHomeUserinfo then fills the header and picks which of
 * the three follow buttons to show. Follow and unfollow clicks go to the presenter, whose
 * callbacks onFollow and onCance fetch the profile again and post a "followuser" event. mData
 * keeps the latest profile for the like-count popup.
 */
package com.dy.njyp.mvp.ui.activity.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dy.njyp.R
import com.dy.njyp.common.Constants
import com.dy.njyp.di.component.DaggerPersonalCenterComponent
import com.dy.njyp.di.module.PersonalCenterModule
import com.dy.njyp.mvp.contract.PersonalCenterContract
import com.dy.njyp.mvp.http.bean.MessageFollowBean
import com.dy.njyp.mvp.http.bean.PersonalBean
import com.dy.njyp.mvp.presenter.PersonalCenterPresenter
import com.dy.njyp.mvp.ui.activity.login.LoginActivity
import com.dy.njyp.mvp.ui.activity.mine.OtherFansActivity
import com.dy.njyp.mvp.ui.activity.mine.OtherFollowActivity
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.CustomDialog
import com.dy.njyp.util.EventBusUtils
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.widget.view.CircleImageViewBlack
import com.dy.njyp.widget.view.PraisedDialog
import com.google.android.material.appbar.AppBarLayout
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

/**
 * 个人中心
 */
class PersonalCenterActivity: BaseActivity<PersonalCenterPresenter>(),
    PersonalCenterContract.View {

    /**
     * A new dialog is created on every showLoading call, and hideLoading dismisses only the one
     * stored here most recently.
     */
    var customDialog: CustomDialog? = null
    /**
     * Stays null until the first onHomeUserinfo response, and dialog() does nothing while it is
     * null.
     */
    var mData: PersonalBean? = null
    /**
     * Profile user id, empty until initData reads the "id" extra; every presenter request and
     * posted event uses it.
     */
    var mId = ""

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_personal_center
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerPersonalCenterComponent //如找不到该类,请编译一下项目
            .builder()
            .appComponent(appComponent)
            .personalCenterModule(PersonalCenterModule(this))
            .build()
            .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setImmersive(this)
        // This must run before the presenter call below, because that call receives mId.
        mId = intent.getStringExtra("id")
        // The presenter gets the id, the tab layout and the view pager in one call; the string
        // "mine" is passed as it stands.
        mPresenter?.initview(this@PersonalCenterActivity,mId, findViewById(R.id.mine_tl_6),findViewById(R.id.viewpager),"mine")
        initView()
        setOnClickListener()
    }

    override fun onResume() {
        super.onResume()
        // The profile is fetched on every resume, so coming back from the login, fans or follow
        // screens shows current counts and follow state.
        mPresenter?.getHomeUserinfo(mId)
    }
    override fun onHomeUserinfo(data: PersonalBean) {
        mData = data
        GlideUtils.getInstance().displaydefualtImg1(this,findViewById<ImageView>(R.id.iv_user_bg),data.cover)
        GlideUtils.getInstance().displaydefualtImg2(this,findViewById<CircleImageViewBlack>(R.id.sdv_mine_head),data.logo)
        findViewById<TextView>(R.id.tile).text = data.nickname
        findViewById<TextView>(R.id.praise_num).text = MvpUtils.toNumber(data.likecount)
        findViewById<TextView>(R.id.fans_num).text = MvpUtils.toNumber(data.fans)
        findViewById<TextView>(R.id.follow_num).text = MvpUtils.toNumber(data.follow)
        findViewById<TextView>(R.id.conductor).text = data.conductor

        // TextUtils.isEmpty is true for null as well as "", so a missing idcard hides the badge.
        if (TextUtils.isEmpty(data.idcard)){
            findViewById<ImageView>(R.id.idcard).visibility = View.GONE
        }else{
            findViewById<ImageView>(R.id.idcard).visibility = View.VISIBLE
        }
        // The follow buttons are only switched when the profile belongs to someone else; on one's
        // own profile they keep their layout defaults.
        if (!TextUtils.equals(mId,SPULoginUtil.getId())){
            // Exactly one of fous, gou and mutual is made visible: for example, "1" shows only
            // gou. A value other than "0", "1" or "2" leaves all three as they were.
            when (data.isfollow) {
                "0" -> {
                    findViewById<LinearLayout>(R.id.fous).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.mutual).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.gou).visibility = View.GONE
                }
                "1" -> {
                    findViewById<LinearLayout>(R.id.fous).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.mutual).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.gou).visibility = View.VISIBLE
                }
                "2" -> {
                    findViewById<LinearLayout>(R.id.fous).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.mutual).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.gou).visibility = View.GONE
                }
            }
        }
    }

    /**关注*/
    override fun onFollow() {
        // This presenter callback reloads the profile so the follow buttons and fan count update,
        // then tells listeners of "followuser" that mId is now followed ("1").
        Constants.ISFOLLOW = true
        mPresenter?.getHomeUserinfo(mId)
        val beanone = MessageFollowBean(mId,"1")
        EventBusUtils<Any>().post("followuser",beanone)
    }
    /**取消关注*/
    override fun onCance() {
        // Same path as onFollow, but the event carries state "0" for unfollowed.
        Constants.ISFOLLOW = true
        mPresenter?.getHomeUserinfo(mId)
        val beanone = MessageFollowBean(mId,"0")
        EventBusUtils<Any>().post("followuser",beanone)
    }

    override fun showLoading() {
        customDialog = CustomDialog(this,"正在加载",R.drawable.ic_loading)
        customDialog?.show()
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
     * Each handler after the two close buttons first drops rapid repeat taps via isFastClick. It
     * then sends logged-out users, where getIsLogin is "0", to LoginActivity instead of running
     * the action.
     */
    fun setOnClickListener(){
        findViewById<ImageView>(R.id.close).setOnClickListener {
            finish()
        }
        // This icon closes the screen, the same as the close button.
        findViewById<ImageView>(R.id.main_mine_more_rtwo).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.fans).setOnClickListener {
            if (MvpUtils.isFastClick()){
                return@setOnClickListener
            }
            if (SPULoginUtil.getIsLogin() == "0"){
                LoginActivity.show(this@PersonalCenterActivity,null)
            }else{
                OtherFansActivity.show(this@PersonalCenterActivity, mId)
            }
        }
        findViewById<LinearLayout>(R.id.follow).setOnClickListener {
            if (MvpUtils.isFastClick()){
                return@setOnClickListener
            }
            if (SPULoginUtil.getIsLogin() == "0"){
                LoginActivity.show(this@PersonalCenterActivity,null)
            }else{
                OtherFollowActivity.show(this@PersonalCenterActivity, mId)
            }
        }

        findViewById<ImageView>(R.id.main_mine_more_t).setOnClickListener {
            if (MvpUtils.isFastClick()){
                return@setOnClickListener
            }
            if (SPULoginUtil.getIsLogin() == "0"){
                LoginActivity.show(this@PersonalCenterActivity,null)
            }else{
                mPresenter?.cirCleMoreDialog(this@PersonalCenterActivity)
            }
        }
        // Both mutual and gou unfollow through postCancelFollow; only fous follows. The button
        // shown afterwards comes from the profile reloaded in the presenter callback.
        findViewById<LinearLayout>(R.id.mutual).setOnClickListener {
            if (MvpUtils.isFastClick()){
                return@setOnClickListener
            }
            if (SPULoginUtil.getIsLogin() == "0"){
                LoginActivity.show(this@PersonalCenterActivity,null)
            }else{
                mPresenter?.postCancelFollow(mId)
                initMethodCHannel(mId)
            }
        }
        findViewById<LinearLayout>(R.id.fous).setOnClickListener {
            if (MvpUtils.isFastClick()){
                return@setOnClickListener
            }
            if (SPULoginUtil.getIsLogin() == "0"){
                LoginActivity.show(this@PersonalCenterActivity,null)
            }else{
                mPresenter?.postFollow(mId)
                initMethodCHannel(mId)
            }
        }
        findViewById<LinearLayout>(R.id.gou).setOnClickListener {
            if (MvpUtils.isFastClick()){
                return@setOnClickListener
            }
            if (SPULoginUtil.getIsLogin() == "0"){
                LoginActivity.show(this@PersonalCenterActivity,null)
            }else{
                mPresenter?.postCancelFollow(mId)
                initMethodCHannel(mId)
            }
        }
        findViewById<LinearLayout>(R.id.linearLayout).setOnClickListener {
            if (MvpUtils.isFastClick()){
                return@setOnClickListener
            }
            if (SPULoginUtil.getIsLogin() == "0"){
                LoginActivity.show(this@PersonalCenterActivity,null)
            }else{
                dialog()
            }
        }
    }

    /**弹出点赞彩蛋*/
    fun dialog(){
        // Tapping before the first profile response arrives shows nothing.
        val data = mData ?: return
        val dialog =
            PraisedDialog(this,data.nickname + "共获得${MvpUtils.toNumber(data.likecount)}个赞")
        XPopup.Builder(this)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .autoOpenSoftInput(false)
            .asCustom(dialog).show()
    }
    private fun initView(){
        findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener{
            override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
                // i is the vertical offset: 0 when fully expanded, down to -totalScrollRange when
                // fully collapsed.
                val position =
                    Math.abs(i).toFloat()//verticaloffset就是appbarlayout偏移的高度  上滑为负数  下滑为0
                // With totalScrollRange 500 and i = -400, the ratio is 400/500 = 0.8, so the
                // compact title mine_tiletwo replaces mine_tileone. If the range is 0, then 0/0 is
                // NaN, the comparison is false, and the full title stays.
                if (position / appBarLayout.totalScrollRange >= 0.8) {
                    findViewById<ConstraintLayout>(R.id.mine_tileone).visibility =View.GONE
                    findViewById<ConstraintLayout>(R.id.mine_tiletwo).visibility =View.VISIBLE

                } else {
                    findViewById<ConstraintLayout>(R.id.mine_tileone).visibility =View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.mine_tiletwo).visibility =View.GONE
                }
            }

        })

    }

    fun initMethodCHannel(id:String){
    }

    companion object {
        /**
         * The id is stored under "id", the key initData reads back.
         */
        fun show(context: Context?, id: String) {
            val bundle = Bundle()
            bundle.putString("id", id)
            IntentUtil.redirect(context, PersonalCenterActivity::class.java, false, bundle)
        }
    }
}
