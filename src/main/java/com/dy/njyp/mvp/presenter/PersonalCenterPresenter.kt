/*
 * Drives a user's personal page. It fills a tabbed pager with one fragment per tab for a user id,
 * loads that user's profile, and sends follow and unfollow requests through the injected model,
 * reporting each result to the view. The inner adapter reads pages from mFragments and titles from
 * mTitles by position, so initview must fill the list before the pager asks for pages. Choices in
 * the more-options dialog open the block or report dialog.
 */
package com.dy.njyp.mvp.presenter

import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dy.njyp.mvp.contract.PersonalCenterContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.PersonalBean
import com.dy.njyp.mvp.ui.fragment.mine.OtherQaFragment
import com.dy.njyp.mvp.ui.fragment.mine.OtherScoreFragment
import com.dy.njyp.mvp.ui.fragment.mine.OtherVideoFragment
import com.dy.njyp.util.Interface
import com.dy.njyp.util.RxUtils
import com.dy.njyp.widget.view.BlockDialog
import com.dy.njyp.widget.view.CircleMoreDialog
import com.dy.njyp.widget.view.ReportDialog
import com.flyco.tablayout.SlidingTabLayout
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class PersonalCenterPresenter @Inject constructor(model: PersonalCenterContract.Model, rootView: PersonalCenterContract.View) :
        BasePresenter<PersonalCenterContract.Model, PersonalCenterContract.View>(model, rootView) {
    /**
     * Passed to every ErrorHandleSubscriber below, so a failed request is handled there rather
     * than reaching onNext.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader
    @Inject
    lateinit var mAppManager: AppManager
    /**
     * Rebuilds the three pages for one user id, giving each fragment the same id, then binds the
     * tab strip to them and selects the first tab.
     */
    fun initview(context: FragmentActivity, id: String, tl6: SlidingTabLayout, homeLlVp: ViewPager, type: String) {
        // The fragment list belongs to this presenter; clearing it first keeps repeated calls
        // from appending three more pages past the three titles.
        mFragments.clear()
        mFragments.add(OtherVideoFragment.newInstance(id))
        mFragments.add(OtherScoreFragment.newInstance(id))
        mFragments.add(OtherQaFragment.newInstance(id))

        val adapter = MyPagerAdapter(context.supportFragmentManager)
        // With three pages, a limit of 2 keeps every page alive whichever tab is shown. For
        // example, while tab 0 is shown, tabs 1 and 2 both stay created.
        homeLlVp.offscreenPageLimit = 2
        homeLlVp.adapter = adapter
        // Bound only after the adapter is set, since the tab strip builds its tabs from the
        // adapter's page titles.
        tl6.setViewPager(homeLlVp)
        tl6.setCurrentTab(0)
    }

    fun cirCleMoreDialog(context: Activity) {
        // The onsee choice opens the block dialog and onreport opens the report dialog, both on
        // the same activity that hosts this dialog.
        val dialog = CircleMoreDialog(context, object : Interface.BaseResp {
            override fun onsee() {
                blockDialog(context)
            }

            override fun onreport() {
                reDialog(context)

            }

            override fun onxq() {


            }

            override fun cancel() {


            }

        })
        dialog.show()
    }

    fun reDialog(mcontext: Activity) {
        val dialog = ReportDialog(mcontext, object : Interface.BottonMenu {
            override fun again() {


            }

            override fun onSave(content: String) {


            }

            override fun cancel() {


            }

        })
        dialog.show()

    }

    fun blockDialog(mcontext: Activity) {
        val dialog = BlockDialog(mcontext, object : Interface.BaseResp {
            override fun onsee() {


            }

            override fun onreport() {


            }

            override fun onxq() {


            }

            override fun cancel() {


            }

        })
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Fetches the profile of userid. Because of the ?. chain, if the model returns no observable
     * then nothing is subscribed and the view gets no callback.
     */
    fun getHomeUserinfo(userid: String) {
        mModel.getHomeUserinfo(userid)?.compose(RxUtils.applySSchedulers(mRootView))?.subscribe(object : ErrorHandleSubscriber<BaseResponse<PersonalBean>>(mErrorHandler) {
            override fun onNext(stringBaseResponse: BaseResponse<PersonalBean>) {
                // A successful response hands its data to onHomeUserinfo, and any other response
                // shows the server's message. Transport errors never reach this branch, because
                // they go to mErrorHandler.
                if (stringBaseResponse.isSuccess) {
                    mRootView!!.onHomeUserinfo(stringBaseResponse.data!!)
                } else {
                    mRootView!!.showMessage(stringBaseResponse.message)
                }
            }
        })

    }

    /**
     * Follows the user with this id. On success the view gets onFollow, and otherwise it gets the
     * server's message, with the same null-observable behaviour as getHomeUserinfo.
     */
    fun postFollow(id: String) {
        mModel.postFollow(id)?.compose(RxUtils.applySchedulers(mRootView))?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
            override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                if (stringBaseResponse.isSuccess) {
                    mRootView!!.onFollow()
                } else {
                    mRootView!!.showMessage(stringBaseResponse.message)
                }
            }
        })

    }

    /**
     * Counterpart of postFollow for unfollowing; on success it calls onCance on the view.
     */
    fun postCancelFollow(id: String) {
        mModel.postCancelFollow(id)?.compose(RxUtils.applySchedulers(mRootView))?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
            override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                if (stringBaseResponse.isSuccess) {
                    mRootView!!.onCance()
                } else {
                    mRootView!!.showMessage(stringBaseResponse.message)
                }
            }
        })

    }

    /**
     * An inner class, so it serves this presenter's pages, filled in by its latest initview call.
     */
    inner class MyPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {

        override fun getCount(): Int {
            return mFragments.size
        }

        /**
         * Indexes mTitles by the same position that getItem uses for mFragments, so the two must
         * keep the same length and order. A fourth fragment would make position 3 throw.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

    }

    companion object {
        /**
         * Shared by all instances; entry n titles fragment n in the order initview adds them.
         */
        private val mTitles = arrayOf("视频", "评分", "问答")
    }

    // 要显示的Fragment
    private val mFragments = ArrayList<Fragment>()
}
