/*
 * Sets up a two-tab pager of progress pages for one id, opening on a tab the caller chooses. Pages
 * live in mFragments and titles live in mTitles, and the inner adapter reads both by position, so
 * their lengths and order must match.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dy.njyp.mvp.contract.ProgressContract
import com.dy.njyp.mvp.ui.fragment.mine.ProgressFailFragment
import com.dy.njyp.mvp.ui.fragment.mine.ProgressingFragment
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import javax.inject.Inject

@ActivityScope
class ProgressPresenter @Inject constructor(model: ProgressContract.Model, rootView: ProgressContract.View) :
        BasePresenter<ProgressContract.Model, ProgressContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader
    @Inject
    lateinit var mAppManager: AppManager
    /**
     * The pager has only positions 0 and 1, so currentposion is expected to fall in that range.
     */
    fun initview(context: FragmentActivity, id: String, tl6: SlidingTabLayout, homeLlVp: ViewPager, currentposion: Int) {
        // This list belongs to the presenter; it is cleared to stop pages piling up beyond the
        // two titles on repeated calls.
        mFragments.clear()
        mFragments.add(ProgressingFragment.newInstance(id))
        mFragments.add(ProgressFailFragment.newInstance(id))

        val adapter = MyPagerAdapter(context.supportFragmentManager)
        // A limit of 2 exceeds the single other page, so both pages stay created whichever tab is
        // shown.
        homeLlVp.offscreenPageLimit = 2
        homeLlVp.adapter = adapter
        tl6.setViewPager(homeLlVp)
        tl6.setCurrentTab(currentposion)
        tl6.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {

            }

            override fun onTabReselect(position: Int) {


            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // 要显示的Fragment
    private val mFragments = ArrayList<Fragment>()

    inner class MyPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {

        override fun getCount(): Int {
            // Reads the live list, so the count is 2 after initview and 0 before it.
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Position n gets title n, and any position past the two titles would throw.
            return mTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

    }
    companion object {
        /**
         * Shared by all instances; the first title goes with ProgressingFragment and the second
         * with ProgressFailFragment, matching the order in initview.
         */
        private val mTitles = arrayOf("审核中", "审核失败")
    }
}
