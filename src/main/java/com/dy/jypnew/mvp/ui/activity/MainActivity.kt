/*
 * Hosts the app's main screen, where a ViewPager with swiping turned off holds three fragments and
 * two bottom-bar buttons change pages by calling setbottom. Startup in initData registers for
 * EventBus, sets the Aria download limit, runs the one-key login pre-login and builds the pager.
 * If the login flag is set, it also asks the presenter once for update info. The presenter answers
 * through the MainContract.View callbacks, and onUpdate saves the result in SPULoginUtil before
 * showing UpdataDialog. Page changes, the refresh animation and lifecycle changes go out to other
 * screens as EventBus string messages, while incoming MessageEvent posts are handled in onEvent
 * and onSignBean.
 */
package com.dy.jypnew.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.arialyy.aria.core.Aria
import com.dy.jypnew.R
import com.dy.jypnew.common.Constants
import com.dy.jypnew.di.component.DaggerMainComponent
import com.dy.jypnew.di.module.MainModule
import com.dy.jypnew.mvp.contract.MainContract
import com.dy.jypnew.mvp.http.bean.ActivityInfo
import com.dy.jypnew.mvp.http.bean.MessageEvent
import com.dy.jypnew.mvp.http.bean.UpdateBean
import com.dy.jypnew.mvp.presenter.MainPresenter
import com.dy.jypnew.mvp.ui.activity.login.LoginActivity
import com.dy.jypnew.mvp.ui.base.BaseActivity
import com.dy.jypnew.mvp.ui.fragment.home.HomePageFragment
import com.dy.jypnew.mvp.ui.fragment.mine.MineFragment
import com.dy.jypnew.mvp.ui.fragment.release.ReleaseFragment
import com.dy.jypnew.util.BigDecimalUtils
import com.dy.jypnew.util.EventBusUtils
import com.dy.jypnew.util.IntentUtil
import com.dy.jypnew.util.Interface
import com.dy.jypnew.util.JVerificationInterfaceUtils
import com.dy.jypnew.util.MvpUtils
import com.dy.jypnew.util.SPULoginUtil
import com.dy.jypnew.util.StatusBarUtil
import com.dy.jypnew.util.ToastUtil
import com.dy.jypnew.widget.view.UpdataDialog
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.lxj.xpopup.XPopup
import com.umeng.analytics.MobclickAgent

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity<MainPresenter>(), MainContract.View {
    /**
     * Time in milliseconds of the last back press. It stays 0 until the first press, so the first
     * press can never fall inside the exit window.
     */
    private var mBackPressed: Long = 0
    /**
     * Last page index reported by onPageSelected. The mine button compares it with 4 to decide
     * whether to post homevideo false.
     */
    private var mPagePosition: Int = 0
    private var position: Int = 0
    /**
     * Set from the presenter's onEndTask result.
     */
    private var resourceReady: Boolean = false
    private val mFragments = ArrayList<Fragment>()
    /**
     * Gates the has-message query in onResume. It is set back to true after each check.
     */
    private var isNewIntent: Boolean = true
    /**
     * Window in milliseconds within which a second back press exits.
     */
    private val TIME_EXIT = 2000
    /**
     * True when the last ActivityInfo event of type activity had isshow equal to 1.
     */
    var isshow = false

    /**
     * Builds the Dagger graph from the app component and a MainModule that carries this view, then
     * injects it, which fills mPresenter. The rest of the class reads mPresenter with safe calls.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerMainComponent //如找不到该类,请编译一下项目
            .builder()
            .appComponent(appComponent)
            .mainModule(MainModule(this as MainContract.View))
            .build()
            .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        StatusBarUtil.setImmersive(this)
        // The check comes first because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        aria()
        val jVerificationInterfaceUtils = JVerificationInterfaceUtils()
        jVerificationInterfaceUtils.preLogin(this)
        initView()
        if (Constants.ISLOGIN)  {
            // The flag is cleared before the request so the update check runs once per login, not
            // on every initData.
            Constants.ISLOGIN=false
            mPresenter?.getUpdate()
        }
        mPresenter?.permisson(this)
        OnClickListener()
    }


    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_main
    }

    /**
     * Called once from initData to set Aria's shared download configuration.
     */
    fun aria() {
        val manager = Aria.get(this)
        val config = manager.downloadConfig
        config.maxTaskNum = 5 //设置下载任务数
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onHasMessage(has: String) {
        TextUtils.equals("false", has)
    }
    /**
     * Acts only while the home page (item 0) is showing. It swaps the tab label for the animation
     * view and posts freshing, and the freshed case in onEvent reverses the swap.
     */
    fun RefreshAnimation(){
        if (main_fl?.currentItem == 0) {
            main_video_tv.visibility = View.GONE
            animationView.visibility = View.VISIBLE
            animationView.playAnimation()
            EventBusUtils<Any>().post("freshing", "")
        }
    }
    override fun permissionRequestListener() {
    }

    override fun onEndTask(result: Boolean) {
        resourceReady=result
    }

    override fun showLoading() {

    }

    override fun hideLoading() {
    }

    override fun onUpdate(updateBean: UpdateBean) {
        // The user notice is saved and the update flag reset to false before the version check, so
        // both happen even when no dialog follows.
        SPULoginUtil.setUsernotice(updateBean.usernotice)
        SPULoginUtil.setUpdate("false")
        // The installed version code is turned into text, and the "" + prefixes below do the same
        // for the bean's fields, so both sides reach BigDecimalUtils.compare as strings.
        val versionCode = MvpUtils.getVersionCode(this).toString()
        // The dialog appears only when both compare checks pass: the server verCode against the
        // installed code, then the installed code against lowVerCode.
        if (BigDecimalUtils.compare("" + updateBean.verCode, "" + versionCode) && BigDecimalUtils.compare("" + versionCode, "" + updateBean.lowVerCode)) {
            SPULoginUtil.setUrl(updateBean.downUrl)
            SPULoginUtil.setVerCode(updateBean.verCode)
            SPULoginUtil.setVerMsg(updateBean.verMsg)
            SPULoginUtil.setVerName(updateBean.vername)
            SPULoginUtil.setType(updateBean.type.toString())
            // Type 2 shows the dialog with the update flag left false. Any other type first sets
            // it to true.
            if (TextUtils.equals("2", updateBean.type.toString())) {
                updataDialg(updateBean)
            } else {
                SPULoginUtil.setUpdate("true")
                updataDialg(updateBean)
            }
        }
    }

    /**
     * Wraps UpdataDialog in an XPopup that back press can dismiss. Confirming calls the
     * presenter's AppUpdater with this activity.
     */
    fun updataDialg(updateBean: UpdateBean) {
        val updata = UpdataDialog(this, updateBean.vername, updateBean.verMsg.toString(), updateBean.type.toString(), object : Interface.updataMenu {
            override fun onSure() {
                mPresenter?.AppUpdater(this@MainActivity)
            }
        })
        XPopup.Builder(this)
            .dismissOnBackPressed(true)
            .navigationBarColor(resources.getColor(R.color.c_000000))
            .asCustom(updata).show()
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
     * Wires the two bottom-bar buttons. The video button refreshes if home is already showing,
     * selects item 0 and posts homevideo true. The mine button acts only for a logged-in user and
     * otherwise opens LoginActivity.
     */
    fun OnClickListener(){
        main_video_ll.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                RefreshAnimation()
                setbottom(main_video, 0, main_video_tv)
                EventBusUtils<Any>().post("homevideo", "true")
            }
        })
        main_mine_ll.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Login state is stored as text, and only "1" counts as logged in, so anything
                // else, including empty, opens login.
                if (TextUtils.equals("1", SPULoginUtil.getIsLogin())) {
                    //点击我的
                    if (mPagePosition != 4) {
                        // Posted only when arriving from another page, so repeat taps on mine do
                        // not post it again.
                        EventBusUtils<Any>().post("homevideo", "false")
                    }
                    setbottom(main_mine, 4, main_mine_tv)
                    // When no red flag is saved yet, the isred marker is hidden and "0" is saved,
                    // so the hiding happens only once.
                    if (TextUtils.isEmpty(SPULoginUtil.getRed())) {
                        val view = findViewById<View>(R.id.isred)
                        view.setVisibility(View.GONE)
                        SPULoginUtil.setRed("0")
                    }
                } else {
                    LoginActivity.show(this@MainActivity)
                }
            }
        })
    }


    /**
     * Sets the page order: home at 0, release at 1, mine at 2. With sliding off, pages change only
     * through currentItem. The offscreen limit of 7 is larger than the page count, so every
     * fragment stays alive.
     */
    fun initView() {

        mFragments.add(HomePageFragment.newInstance())
        mFragments.add(ReleaseFragment.newInstance())
        mFragments.add(MineFragment.newInstance())


        main_fl?.setSlidingEnable(false)
        main_fl?.setOffscreenPageLimit(7)

        // position is still 0 here, so the home tab is highlighted and shown first.
        setbottom(main_video, position, main_video_tv)

        val mAdapter = MymPagerAdapter(supportFragmentManager)
        mAdapter.setmFragments(mFragments)
        main_fl?.adapter = mAdapter
        main_fl?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Records the page for the mine button. Constants.ISMAINHOME is true only while page 0
            // is selected.
            override fun onPageSelected(position: Int) {
                mPagePosition = position
                when (position) {
                    0 -> {
                        Constants.ISMAINHOME = true
                        ActivityEntrance(false)
                    }
                    1 -> {
                        Constants.ISMAINHOME = false
                        ActivityEntrance(false)
                    }
                    2 -> {
                        // Only a login flag of exactly "0" sends the user to login here. An empty
                        // flag does not.
                        if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
                            LoginActivity.show(this@MainActivity)
                        }
                        Constants.ISMAINHOME = false
                    }
                    3 -> {
                        Constants.ISMAINHOME = false
                        EventBusUtils<Any>().post("message", "onResume")
                        ActivityEntrance(false)
                    }
                    4 -> {
                        Constants.ISMAINHOME = false

                        ActivityEntrance(true)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }
    /**
     * Queries message state and posts mainresume, paired with onPause below. The MobclickAgent
     * calls give Umeng analytics the page's resume and pause times.
     */
    override fun onResume() {
        super.onResume()
        if (isNewIntent) {
            mPresenter?.getHasMessage()
        }
        isNewIntent = true
        EventBusUtils<Any>().post("mainresume", "onResume")
        MobclickAgent.onResume(this);
    }
    override fun onPause() {
        super.onPause()
        EventBusUtils<Any>().post("mainresume", "onPause")
        MobclickAgent.onPause(this);
    }



    /**
     * Resets both tab labels to grey before whitening the chosen one, so only one tab is
     * highlighted, then moves the pager.
     */
    fun setbottom(i: ImageView?, po: Int, t: TextView) {
        findViewById<TextView>(R.id.main_video_tv).setTextColor(resources.getColor(R.color.c_8C8C97))
        findViewById<TextView>(R.id.main_mine_tv).setTextColor(resources.getColor(R.color.c_8C8C97))
        t.setTextColor(resources.getColor(R.color.c_FFFFFF))
        main_fl?.currentItem = po
    }

    /**
     * Runs on the main thread because it changes views. A mainactivity event jumps back to home,
     * and freshed ends the animation started by RefreshAnimation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent<String>) {
        if (TextUtils.equals("mainactivity", event.type) ) {
            setbottom(main_video, 0, main_video_tv)
        }
        if (TextUtils.equals("freshed", event.type) ) {
            main_video_tv?.visibility = View.VISIBLE
            animationView?.visibility = View.GONE
            animationView?.pauseAnimation()
        }
    }
    /**
     * EventBus matches subscribers by the erased MessageEvent class, so this method and onEvent
     * both receive every MessageEvent and each one filters by event.type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignBean(event: MessageEvent<ActivityInfo>) {
        if (TextUtils.equals("activity", event.type)) {
            // The "" + turns isshow into text, so it counts only when it prints as 1.
            isshow = TextUtils.equals("1", "" + event.content.isshow)
        }
    }


    fun ActivityEntrance(type: Boolean){

    }


    /**
     * Back press needs a double press to exit. Presses at t=10000 and t=11500 exit because
     * 10000+2000 > 11500. A second press at t=12500 instead shows the toast again and moves the
     * stamp. onBackPressed is posted to subscribers on every press.
     */
    override fun onBackPressed() {
        EventBusUtils<Any>().post("onBackPressed", "")
        if (mBackPressed + TIME_EXIT > System.currentTimeMillis()) {
            mPresenter?.appExit()
            super.onBackPressed()
            return
        } else
            showMessage("再按一次退出app")
        mBackPressed = System.currentTimeMillis()
    }


    companion object {
        const val Sel_PIC_REQUEST_CODE = 101

        fun show(context: Context) {
            IntentUtil.redirect(context, MainActivity::class.java, false, null)
        }
    }


    /**
     * After setmFragments, the adapter holds the activity's own list, so getCount follows that
     * list. FragmentPagerAdapter keeps created fragments in the manager, so getItem runs only when
     * a position's fragment is not already there.
     */
    private class MymPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        private var mFragments = ArrayList<Fragment>()
        /**
         * Every title is an empty string.
         */
        private val mTitles = arrayOf("", "", "","")

        fun setmFragments(
            mfragments: ArrayList<Fragment>
        ) {
            mFragments = mfragments
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragments.get(position)
        }
    }

}
