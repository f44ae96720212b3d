/*
 * Sets up a game screen with two tabs, each backed by a fragment in a ViewPager, and links a
 * SlidingTabLayout to that pager. initview fills mFragments and attaches MyPagerAdapter, which
 * reads that list for pages and the companion's mTitles for tab labels.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dy.njyp.mvp.contract.GameContract
import com.dy.njyp.mvp.ui.fragment.mine.GameAppointmentFragment
import com.dy.njyp.mvp.ui.fragment.mine.GameitemFragment
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler

@ActivityScope
class GamePresenter @Inject constructor(model: GameContract.Model, rootView: GameContract.View) :
    BasePresenter<GameContract.Model, GameContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mAppManager: AppManager

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mApplication: Application

    fun initview(
        context: FragmentActivity,
        tl6: SlidingTabLayout,
        homeLlVp: ViewPager,
    ) {
        // mFragments belongs to this presenter; it is cleared before the two pages are added
        // again.
        mFragments.clear()
        mFragments.add(GameitemFragment.newInstance())
        mFragments.add(GameAppointmentFragment.newInstance())
        val mAdapter = MyPagerAdapter(context.supportFragmentManager)
        // A limit of 2 keeps the neighbouring pages alive, so with only two pages neither fragment
        // is destroyed when the user switches tabs.
        homeLlVp.offscreenPageLimit = 2
        homeLlVp.adapter = mAdapter
        // The tab layout reads the page count and titles from the pager's adapter, so the adapter
        // is set first.
        tl6.setViewPager(homeLlVp)
        tl6.currentTab = 0
        // Both tab callbacks are empty; switching works through the pager binding alone.
        tl6.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
            }

            override fun onTabReselect(position: Int) {}
        })
    }

    /**
     * Pages come from this presenter's list and titles from the companion, so position i in
     * mFragments pairs with mTitles[i]: 0 is 下载, 1 is 预约.
     */
    inner class MyPagerAdapter(
        fm: FragmentManager?
    ) : FragmentPagerAdapter(fm!!) {
        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        /**
         * The count follows mFragments, so getPageTitle would index past mTitles if more than two
         * fragments were added without matching titles.
         */
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }
    }

    companion object {
        //获取FragmentPagerAdapter所需要的数据
        private val mTitles = arrayOf("下载", "预约");//用于设置标题
    }

    /**
     * Each presenter owns its own list of pages, while the titles in the companion are shared.
     */
    private val mFragments = ArrayList<Fragment>()//用于显示页面视图Fragment

    override fun onDestroy() {
        super.onDestroy()
    }

}
