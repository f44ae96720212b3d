/*
 * Sets up a two-page pager, with a FollowFragment page and a HomeFragment page, bound to a sliding
 * tab strip, and turns page changes into event-bus posts. initview fills the presenter's fragment
 * list and wraps it in an inner adapter that reads that same list and a shared title array. It
 * then opens on the second page. Selecting page 0 clears the shared Constants.ISHOME flag and
 * either shows login or posts the follow events. Selecting any other page sets the flag and swaps
 * which video is paused.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.dy.njyp.common.Constants
import com.dy.njyp.mvp.contract.HomePageContract
import com.dy.njyp.mvp.ui.activity.login.LoginActivity
import com.dy.njyp.mvp.ui.fragment.home.FollowFragment
import com.dy.njyp.mvp.ui.fragment.home.HomeFragment
import com.dy.njyp.util.EventBusUtils
import com.dy.njyp.util.Interface
import com.dy.njyp.util.SPULoginUtil
import com.flyco.tablayout.SlidingTabLayout
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler

@FragmentScope
class HomePagePresenter @Inject constructor(model: HomePageContract.Model,
                                             rootView: HomePageContract.View) : BasePresenter<HomePageContract.Model?, HomePageContract.View?>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager

    /**
     * Pages are added in a fixed order, index 0 FollowFragment and index 1 HomeFragment. This
     * order must match mTitles index by index, because the adapter reads both lists with the same
     * position.
     */
    fun initview(context: FragmentActivity,tl6: SlidingTabLayout,homeLlVp : ViewPager) {
       // The page list belongs to this presenter. It is cleared first; otherwise each call would
       // append two more pages.
       mFragments.clear()
        mFragments.add(FollowFragment.newInstance())

        mFragments.add(HomeFragment.newInstance())
        val adapter = MyPagerAdapter(context.supportFragmentManager)
        // viewPager加载adapter
        homeLlVp.setOffscreenPageLimit(2)
        homeLlVp.setAdapter(adapter)
        tl6.setViewPager(homeLlVp)
        // Opens on HomeFragment. The page listener is registered only after this line, so this
        // first selection does not run the pause, play or login logic below.
        tl6.currentTab = 1
        homeLlVp.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Page 0: ISHOME is cleared and the home video is told to pause before the login
                // check, so leaving page 1 pauses it even when login is shown next.
                if (position == 0) {
                    Constants.ISHOME = false
                    EventBusUtils<Any>().post("pausevideohome", "")
                    // A stored login flag of "0" shows the login screen instead of the follow
                    // events. The callback forwards the result as a string, and a null result
                    // becomes "null" through "" + object1.
                    if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
                        LoginActivity.show(context, Interface.login { object1 ->
                            EventBusUtils<Any>().post("followvideologin", "" + object1)
                        })
                    } else {
                        onPageSelected()
                    }
                } else {
                    // Any position other than 0, which with two pages means HomeFragment, mirrors
                    // the page 0 branch: it sets ISHOME, resumes the home video and pauses the
                    // follow video.
                    Constants.ISHOME = true
                    EventBusUtils<Any>().post("homepagevideo", "")
                    EventBusUtils<Any>().post("pausevideofollow", "")

                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

    }

    /**
     * 滚动到第一个  这时候第一个是 关注
     */
    private fun onPageSelected() {
        // Runs only on the logged-in path. These are the two events that the login flow replaces
        // for users who are not logged in.
        EventBusUtils<Any>().post("follow", "")

        EventBusUtils<Any>().post("followvideo", "")
    }

    /**
     * sup!! throws at construction if no FragmentManager is given. The adapter keeps no list of
     * its own and reads the outer mFragments on each call, so its count is 0 until initview fills
     * the list.
     */
    inner class MyPagerAdapter(sup: FragmentManager?) : FragmentPagerAdapter(sup!!) {
        /**
         * Titles come from the fixed two-entry mTitles, so position 2 or higher would throw even
         * if more fragments were added.
         */
        override fun getPageTitle(position: Int): CharSequence = mTitles[position]

        override fun getCount(): Int = mFragments.size


        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        private val mTitles = arrayOf("关注", "推荐")
    }
    /**
     * Shared by initview and the inner adapter, and kept for the presenter's lifetime.
     */
    private val mFragments: MutableList<Fragment> = ArrayList()

}
