package com.dy.njyp.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.arialyy.aria.core.Aria
import com.dmcbig.mediapicker.PickerActivity
import com.dmcbig.mediapicker.entity.Media
import com.dy.njyp.R
import com.dy.njyp.common.Constants
import com.dy.njyp.di.component.DaggerMainComponent
import com.dy.njyp.di.module.MainModule
import com.dy.njyp.mvp.contract.MainContract
import com.dy.njyp.mvp.http.bean.MessageEvent
import com.dy.njyp.mvp.http.bean.UpdateBean
import com.dy.njyp.mvp.http.bean.UserInfoEntity
import com.dy.njyp.mvp.presenter.MainPresenter
import com.dy.njyp.mvp.ui.activity.login.LoginActivity
import com.dy.njyp.mvp.ui.activity.mine.MoveActivity
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.mvp.ui.fragment.home.HomePageFragment
import com.dy.njyp.mvp.ui.fragment.message.MessageFragment
import com.dy.njyp.mvp.ui.fragment.mine.GameFragment
import com.dy.njyp.mvp.ui.fragment.mine.MineFragment
import com.dy.njyp.mvp.ui.fragment.release.ReleaseFragment
import com.dy.njyp.util.BigDecimalUtils
import com.dy.njyp.util.EventBusUtils
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.Interface
import com.dy.njyp.util.JVerificationInterfaceUtils
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.widget.view.UpdataDialog
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.lxj.xpopup.XPopup
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity<MainPresenter>(), MainContract.View {

    var isRed: Boolean = false
    var isshow: Boolean = false

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerMainComponent //如找不到该类,请编译一下项目
            .builder()
            .appComponent(appComponent)
            .mainModule(MainModule(this))
            .build()
            .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        StatusBarUtil.setImmersive(this)
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this@MainActivity)) {
            EventBus.getDefault().register(this@MainActivity)
        }
        aria()
        JVerificationInterfaceUtils().preLogin(this)
        initView()
        // The flag is cleared before the request, so one login triggers one update check.
        if (Constants.ISLOGIN) {
            Constants.ISLOGIN = false
            //强制更新
            mPresenter?.getUpdate()
        }
        mPresenter?.permisson(this)
        OnClickListener()

        // If resources are already prepared, the picker can open at once. Otherwise startTask
        // runs, and its result arrives through onEndTask.
        if (mPresenter?.resourceReady()!!) {
            resourceReady = true
        } else mPresenter?.startTask()

    }

    fun aria() {

        val manager = Aria.get(this)
        val config = manager.downloadConfig
        // At most 5 downloads run at the same time.
        config.setMaxTaskNum(5)

    }


    var isNewIntent = true
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        try {

            // A missing "position" extra also reads as 0, so an intent can never switch to the
            // home page this way; it returns before anything changes.
            val integer = intent?.getIntExtra("position", 0)
            if (integer == 0)
                return
            // Makes the next onResume skip getHasMessage, because the badge is hidden and the
            // message refresh is posted right here.
            isNewIntent = false
            setbottom(main_video, integer!!, main_message_tv!!)

            hasone.visibility = View.GONE
            EventBusUtils<Any>().post("message", "onResume")

        } catch (e: Exception) {

            e.printStackTrace()
        }
    }

    private var mBackPressed: Long = 0
    private val TIME_EXIT = 2000

    override fun onHasMessage(has: String) {
        // Any value other than exactly "false" shows the badge.
        if (TextUtils.equals("false", has))
            hasone.visibility = View.GONE
        else
            hasone.visibility = View.VISIBLE
    }

    private fun selectVideo(requestCode: Int, maxCount: Int) {

        val imagePicker = Intent(this@MainActivity, PickerActivity::class.java)
        // 180 * 1024 * 1024 = 188,743,680 bytes. This is computed as Int, which it fits, then
        // widened to Long.
        imagePicker.putExtra("max_select_size", (180 * 1024 * 1024).toLong())  // 最大选择大小
        imagePicker.putExtra("max_select_count", maxCount)  //  最大图片选择数量
        startActivityForResult(imagePicker, requestCode)

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Sel_PIC_REQUEST_CODE && data != null) {
            val select = data.getParcelableArrayListExtra<Media>("select_result")

            if (select != null && select.size > 0) {//选中视频

                // The first selected item becomes videoPath, and only the remaining items go in
                // select_array. mediaType is 3 only when the extension equals ".mp4" exactly,
                // which is case-sensitive; anything else is 1.
                val first = select.removeAt(0)

                ARouter.getInstance()
                    .build("/editor/tob")
                    .withString("videoPath", first.path)
                    .withInt("mediaType", if (".mp4" == first.extension) 3 else 1)
                    .withInt("type", 1)
                    .withParcelableArrayList("select_array", select)
                    .navigation()

            }
        }
    }

    fun RefreshAnimation() {


        // The refresh runs only when already on the home page. The click handler calls this before
        // setbottom, so tapping home from another tab only switches pages. The "freshed" event in
        // onEvent restores the label and stops the animation.
        if (main_fl?.currentItem == 0) {

            main_video_tv.visibility = View.GONE
            animationView.visibility = View.VISIBLE
            animationView.playAnimation();
            EventBusUtils<Any>().post("freshing", "")

        }
    }

    var resourceReady = false
    override fun onEndTask(result: Boolean) {
        resourceReady = result
    }

    override fun permissionRequestListener() {
        // A stored login value of "1" means logged in; any other value opens login.
        if (TextUtils.equals("1", SPULoginUtil.getIsLogin())) {

            // resourceReady stays false until the presenter reports success, so the picker cannot
            // open while resources are still being prepared.
            if (resourceReady) {
                selectVideo(Sel_PIC_REQUEST_CODE, 1)
            } else
                ToastUtil.toast("资源初始化中请稍候")

        } else
            LoginActivity.show(this)
    }

    companion object {
        //视频选择返回码
        const val Sel_PIC_REQUEST_CODE = 101
        fun show(context: Context) {
            IntentUtil.redirect(context, MainActivity::class.java, false, null);
        }
    }

    //强制更新
    override fun onUpdate(updateBean: UpdateBean) {
        SPULoginUtil.setUsernotice(updateBean.usernotice)
        SPULoginUtil.setUpdate("false")
        val s1 = MvpUtils.getVersionCode(this)
        // Both comparisons must pass before the update fields are stored and a dialog appears.
        // Versions are passed to BigDecimalUtils as strings.
        if (BigDecimalUtils.compare("" + updateBean.verCode, "" + s1) && BigDecimalUtils.compare("" + s1, "" + updateBean.lowVerCode)) {

            SPULoginUtil.setUrl(updateBean.downUrl)
            SPULoginUtil.setVerCode(updateBean.verCode)
            SPULoginUtil.setVerMsg(updateBean.verMsg)
            SPULoginUtil.setVerName(updateBean.vername)
            SPULoginUtil.setType(updateBean.type.toString())
            // Type "2" leaves the update flag at "false" and any other type sets it to "true". The
            // dialog is shown in both cases.
            if (TextUtils.equals("2", updateBean.type.toString())) {
                updataDialg(updateBean)
            } else {
                SPULoginUtil.setUpdate("true")
                updataDialg(updateBean)
            }
        }
    }


    //强制更新
    fun updataDialg(updateBean: UpdateBean) {
        val updataDialog = UpdataDialog(this@MainActivity, updateBean.vername, updateBean.verMsg.toString(), updateBean.type.toString(), object : Interface.updataMenu {
            override fun onSure() {
                mPresenter?.AppUpdater(this@MainActivity)
            }

        }
        )
        XPopup.Builder(this@MainActivity).dismissOnBackPressed(true)
            .navigationBarColor(resources.getColor(R.color.c_000000))
            .asCustom(updataDialog).show()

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

    override fun initView(savedInstanceState: Bundle?)= R.layout.activity_main

    override fun showLoading() {}

    override fun hideLoading() {}

    fun OnClickListener() {
        main_video_ll.setOnClickListener({ view ->
            RefreshAnimation()
            setbottom(main_video, 0, main_video_tv)
            EventBusUtils<Any>().post("homevideo", "true")
        })
        main_game_ll.setOnClickListener({ view ->
            EventBusUtils<Any>().post("homevideo", "false")
            setbottom(main_video, 1, main_game_tv)
        })
        main_circle_ll.setOnClickListener({ view ->


            if (TextUtils.equals("1", SPULoginUtil.getIsLogin())) {
                mPresenter?.permissonPone(this)
            } else
                LoginActivity.show(this)
        })
        main_message_ll.setOnClickListener({ view ->

            if (TextUtils.equals("1", SPULoginUtil.getIsLogin())) {
                EventBusUtils<Any>().post("homevideo", "false")
                setbottom(main_video, 3, main_message_tv)
            } else
                LoginActivity.show(this)


        })

        main_mine_ll.setOnClickListener({ view ->

            if (TextUtils.equals("1", SPULoginUtil.getIsLogin())) {

                // "homevideo false" is posted only when leaving another page for this one, not
                // when re-tapping it.
                if (mPagePosition != 4)
                    EventBusUtils<Any>().post("homevideo", "false")
                setbottom(main_mine, 4, main_mine_tv)
                // An empty stored red value means the dot has not been seen. Storing "0" keeps
                // onSignBean from showing it again.
                if (TextUtils.isEmpty(SPULoginUtil.getRed())) {
                    isred.visibility = View.GONE
                    SPULoginUtil.setRed("0")
                }
            } else
                LoginActivity.show(this)


        })

        //活动入口点击事件
        close.setOnClickListener({
            // Clearing ACTIVITYCLOSE keeps the entrance hidden on every later
            // ActivityEntrance(true) call.
            ActivityEntrance(false)
            Constants.ACTIVITYCLOSE = false
        })
        activityentrance.setOnClickListener {
            //友盟埋点  点击活动入口
            MobclickAgent.onEvent(this, "click_activity_button")
            MoveActivity.show(this)
        }

    }

    /** Fragment缓存数据集合  */
    private val mFragments: ArrayList<Fragment> = ArrayList()
    private var position: Int = 0

    fun initView() {

        /**加载首页*/
        mFragments.add(HomePageFragment.newInstance())

        /**加载游戏*/

        mFragments.add(GameFragment.newInstance())

        /** 加载发布*/
        mFragments.add(ReleaseFragment.newInstance())


        /**加载消息*/
        mFragments.add(MessageFragment.newInstance())

        /**加载我的*/
        mFragments.add(MineFragment.newInstance())



        main_fl?.setSlidingEnable(false)
        // A limit of 7 is more than the five pages, so every fragment stays alive. Sliding is
        // disabled, so pages change only through setbottom.
        main_fl?.setOffscreenPageLimit(7)

        setbottom(main_video, position, main_video_tv)

        val mAdapter = MymPagerAdapter(supportFragmentManager)
        // The adapter holds this same list, not a copy, so getCount follows later changes to
        // mFragments.
        mAdapter.setmFragments(mFragments)
        main_fl?.setAdapter(mAdapter)
        main_fl?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(position: Int) {
                // ISMAINHOME is true only on page 0. Page 4 is the only page that asks for the
                // activity entrance. Page 2 leaves its visibility as it was and sends a logged-out
                // user to login.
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
                        if (TextUtils.equals("0", SPULoginUtil.getIsLogin()))
                            LoginActivity.show(this@MainActivity)
                        Constants.ISMAINHOME = false

                    }
                    3 -> {
                        Constants.ISMAINHOME = false
                        hasone.visibility = View.GONE
                        EventBusUtils<Any>().post("message", "onResume")
                        ActivityEntrance(false)
                    }
                    4 -> {
                        Constants.ISMAINHOME = false
                        ActivityEntrance(true)
                    }
                }


            }
        })

    }

    private var mPagePosition = 0


    override fun onResume() {
        super.onResume()
        // Only the one resume that follows a non-zero onNewIntent skips the message check; the
        // flag is set back to true on every resume.
        if (isNewIntent) {
            mPresenter?.getHasMessage()
        }
        isNewIntent = true
        EventBusUtils<Any>().post("mainresume", "onResume")
        MobclickAgent.onResume(this)

    }

    override fun onPause() {
        super.onPause()
        EventBusUtils<Any>().post("mainresume", "onPause")
        MobclickAgent.onPause(this)
    }


    /**
     * 适配器
     */
    private class MymPagerAdapter
    /**
     * 构造
     *
     * @param fm
     */
    (fm: FragmentManager) : FragmentPagerAdapter(fm) {

        private var mFragments: ArrayList<Fragment> = ArrayList()
        private val mTitles = arrayOf("", "", "", "")

        fun setmFragments(mfragments: ArrayList<Fragment>) {
            this.mFragments = mfragments
        }


        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }


        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

    }

    fun setbottom(image: ImageView?, pos: Int, label: TextView) {
        // All five labels are reset to grey before the chosen one is highlighted. setCurrentItem
        // then triggers onPageSelected when the page actually changes.
        main_video_tv.setTextColor(resources.getColor(R.color.c_8C8C97))
        main_circle_tv.setTextColor(resources.getColor(R.color.c_8C8C97))
        main_mine_tv.setTextColor(resources.getColor(R.color.c_8C8C97))
        main_game_tv.setTextColor(resources.getColor(R.color.c_8C8C97))
        main_message_tv.setTextColor(resources.getColor(R.color.c_8C8C97))
        label.setTextColor(resources.getColor(R.color.c_FFFFFF))
        main_fl?.setCurrentItem(pos)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent<String>) {
        if (TextUtils.equals("mainactivity", event.type))
            setbottom(main_video, 0, main_video_tv)
        if (TextUtils.equals("freshed", event.type)) {
            main_video_tv?.visibility = View.VISIBLE
            animationView?.visibility = View.GONE
            animationView?.pauseAnimation()
        }
    }

    /**
     * 活动入口 是否展示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignBean(event: MessageEvent<UserInfoEntity.SignBean>) {
        if (TextUtils.equals("activity", event.type)) {

            val content = event.content
            isRed = TextUtils.equals("1", content.red)
            isshow = TextUtils.equals("1", content.isshow)


            // The dot appears only while the stored red value is still empty, i.e. before the mine
            // tab was first opened.
            if (isRed && TextUtils.isEmpty(SPULoginUtil.getRed()))
                isred.visibility = View.VISIBLE
        }
    }

    /**
     * 设置是否显示活动
     */
    fun ActivityEntrance(type: Boolean) {
        //ACTIVITYCLOSE 页面关闭 isshow 后台是否开启
        if (Constants.ACTIVITYCLOSE && isshow && type) {

            activityentrance.visibility = View.VISIBLE
        } else
            activityentrance.visibility = View.GONE

        if (!TextUtils.isEmpty(Constants.activityentranceURL))
            GlideUtils.getInstance().display(this, findViewById<ImageView>(R.id.iv), Constants.activityentranceURL)

        val d = Html.fromHtml(Constants.activityentranceCONTEN)
        activitycontent.setText(d)
    }


    override fun onBackPressed() {
        EventBusUtils<Any>().post("onBackPressed", "")
        // Double-back to exit. mBackPressed starts at 0, so the first press only shows the toast.
        // A second press within TIME_EXIT (2000 ms) of the last recorded press exits. The
        // "onBackPressed" event is posted on every press, including the one that exits.
        if (mBackPressed + TIME_EXIT > System.currentTimeMillis()) {
            mPresenter?.appExit()
            super.onBackPressed()
            return
        } else {
            showMessage("再按一次退出app")
        }
        mBackPressed = System.currentTimeMillis()
    }
}
