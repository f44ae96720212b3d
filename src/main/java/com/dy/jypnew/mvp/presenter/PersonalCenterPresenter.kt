/*
 * Runs another user's profile screen. It fills a one-tab view pager with that user's video
 * fragment, loads the user's profile, and follows or unfollows them. It also drives a chain of
 * popups for sharing, reporting and blocking. Each network call goes through the injected model,
 * has its threading applied by RxUtils, and sends errors to mErrorHandler; a successful response
 * goes to the view, and otherwise the server's message is shown. cirCleMoreDialog starts
 * postShare, which fills shareBean in the background, and the share dialog opened later reads
 * shareBean only when a button is tapped.
 */
package com.dy.jypnew.mvp.presenter

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dy.jypnew.R
import com.dy.jypnew.mvp.contract.PersonalCenterContract
import com.dy.jypnew.mvp.http.BaseResponse
import com.dy.jypnew.mvp.http.bean.PersonalBean
import com.dy.jypnew.mvp.http.bean.ShareBean
import com.dy.jypnew.mvp.ui.fragment.mine.OtherVideoFragment
import com.dy.jypnew.util.Interface
import com.dy.jypnew.util.MvpUtils
import com.dy.jypnew.util.RxUtils
import com.dy.jypnew.util.ShareUtile
import com.dy.jypnew.widget.ShareBottomDialog
import com.dy.jypnew.widget.view.BlockDialog
import com.dy.jypnew.widget.view.CircleMoreDialog
import com.dy.jypnew.widget.view.ReportDialog
import com.flyco.tablayout.SlidingTabLayout
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.lxj.xpopup.XPopup
import com.umeng.socialize.bean.SHARE_MEDIA
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class PersonalCenterPresenter
@Inject
constructor(model: PersonalCenterContract.Model, rootView: PersonalCenterContract.View) :
        BasePresenter<PersonalCenterContract.Model, PersonalCenterContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader
    @Inject
    lateinit var mAppManager: AppManager
    // Set only by a successful postShare response, and left unchanged by an empty id or a failed
    // response. Until it is set, the copy text in onCopy renders title and url as the text null,
    // because Kotlin string templates print null that way.
    var shareBean: ShareBean? = null

    // Tab titles are shared by all instances
    companion object {
        /**
         * Holds one title, so the pager can show only one page; getPageTitle uses the page
         * position directly as an index into this array.
         */
        private val mTitles: Array<String> = arrayOf("视频")
    }

    /**
     * MyPagerAdapter reads this presenter's list, so its adapter shows whatever the last
     * initview call on this presenter put here. The list must never hold more entries than
     * mTitles, or getPageTitle indexes past the end.
     */
    private val mFragments: ArrayList<Fragment> = ArrayList<Fragment>()

    // Clears the list before adding, so calling this again replaces the video fragment instead of
    // adding a second page with no title. The adapter is attached to homeLlVp before
    // tl6.setViewPager because the tab layout builds its tabs from the pager's adapter.
    fun initview(context: FragmentActivity, id: String, tl6: SlidingTabLayout, homeLlVp: ViewPager, type: String) {
        mFragments.clear()
        mFragments.add(OtherVideoFragment.newInstance(id))
        val mAdapter = MyPagerAdapter(context.supportFragmentManager)
        homeLlVp.setOffscreenPageLimit(2)
        homeLlVp.setAdapter(mAdapter)
        tl6.setViewPager(homeLlVp)
        tl6.setCurrentTab(0)
    }

    // Declared inner so getCount and getItem read the presenter's mFragments. The fm!! throws a
    // NullPointerException if no FragmentManager is passed in.
    inner class MyPagerAdapter(fm: FragmentManager?) :
            FragmentPagerAdapter(fm!!) {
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


    // Calls postShare before opening the menu, so the share data may already be loaded if the user
    // picks sharing. The three menu callbacks open other dialogs: onxq opens the share sheet,
    // onsee opens the report dialog with the same id, and onreport opens the block dialog.
    fun cirCleMoreDialog(context: Activity, id: String) {
        postShare(id)
        val dialog = CircleMoreDialog(context, object : Interface.BaseResp {
            override fun onxq() {
                bottomMenuDialog(context)
            }

            override fun onsee() {
                reDialog(context, id)
            }

            override fun onreport() {
                blockDialog(context)
            }

            override fun cancel() {

            }
        })

        XPopup.Builder(context).dismissOnBackPressed(true)
                .asCustom(dialog)
                .show()

    }

    /**
     * des: 分享
     **/
    fun bottomMenuDialog(context: Activity) {
        val dialog = ShareBottomDialog(context, object : Interface.homebotter {
            override fun onCopy() {
                // Builds the clipboard text from the share title, then the url, then a fixed
                // Chinese suffix, with nothing between them.
                MvpUtils.copyContentToClipboard(context, "${shareBean?.title}${shareBean?.url}看游戏视频，就上巨游品")
            }

            override fun onDownload() {

            }

            override fun onWchat() {
                // Every share target receives whatever shareBean holds at tap time, which is null
                // if postShare has not finished yet.
                ShareUtile().shareUrl(activity = context, shareBean, SHARE_MEDIA.WEIXIN)
            }

            override fun onQQ() {
                ShareUtile().shareUrl(activity = context, shareBean, SHARE_MEDIA.QQ)
            }

            override fun onWchatCir() {

                ShareUtile().shareUrl(activity = context, shareBean, SHARE_MEDIA.WEIXIN_CIRCLE)
            }

            override fun onWb() {
                ShareUtile().shareUrl(activity = context, shareBean, SHARE_MEDIA.SINA)
            }

            override fun onQqZone() {
                ShareUtile().shareUrl(activity = context, shareBean, SHARE_MEDIA.QZONE)
            }

            override fun onCollection() {
            }

            override fun onCancel() {
            }

            override fun onReport() {
            }

        })
        // Keyboard shifting is turned off, and the navigation bar is tinted from the c_000000
        // color resource while the sheet is open.
        XPopup.Builder(context)
                .moveUpToKeyboard(false)
                .dismissOnBackPressed(true)
                .navigationBarColor(context.getResources().getColor(R.color.c_000000))
                .asCustom(dialog)
                .show()
    }

    fun reDialog(mcontext: Activity, id: String) {
        val dialog = ReportDialog(mcontext, object : Interface.BottonMenu {
            override fun again() {
            }

            // The text typed in the report dialog is sent together with the id that
            // cirCleMoreDialog received.
            override fun onSave(content: String) {
                postReport(id, content)
            }

            override fun cancel() {
            }

        })
        XPopup.Builder(mcontext).dismissOnBackPressed(true)
                .asCustom(dialog)
                .show()

    }

    fun blockDialog(mcontext: Activity) {
        val dialog = BlockDialog(mcontext, object : Interface.BaseResp {
            override fun onxq() {

            }

            override fun onsee() {
            }

            override fun onreport() {
            }

            override fun cancel() {
            }
        })
        // Shown directly instead of through XPopup. All of its callbacks are empty, so choosing an
        // option only closes the dialog.
        dialog.show()

    }

    /**
     * 描述：获取分享参数
     **/
    fun postShare(userid: String = "") {
        // An empty id returns before any request is made, which is also what happens with the
        // default argument.
        if (TextUtils.isEmpty(userid)) return
        val observable = mModel.postShare(userid)
                ?.compose(RxUtils.applySSchedulers(mRootView))
        observable?.subscribe(object : ErrorHandleSubscriber<BaseResponse<ShareBean>>(mErrorHandler) {


            override fun onNext(t: BaseResponse<ShareBean>) {
                if (t.isSuccess()) {
                    // Only a successful response replaces shareBean; a failed one keeps the
                    // earlier value.
                    shareBean = t.data


                }
            }


        })
    }

    /**
     * 描述：举报
     **/
    fun postReport(id: String, cont: String) {
        // Always sends the fixed second argument "2" along with the id and the report text. On
        // success it shows the 已举报 confirmation; otherwise it shows the server's message.
        val observable = mModel.postReport(id, "2", cont)
                ?.compose(RxUtils.applySSchedulers(mRootView))
        observable?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {

            override fun onNext(t: BaseResponse<Any>) {
                if (t.isSuccess()) {
                    mRootView.showMessage("已举报")

                } else {
                    mRootView.showMessage(t.message)
                }
            }

        })
    }

    /**
     * des: 别人的信息
     **/
    fun getHomeUserinfo(userid: String) {
        val observable = mModel.getHomeUserinfo(userid)
                ?.compose(RxUtils.applySSchedulers(mRootView))
        observable?.subscribe(object : ErrorHandleSubscriber<BaseResponse<PersonalBean>>(mErrorHandler) {
            override fun onNext(t: BaseResponse<PersonalBean>) {
                if (t.isSuccess()) {
                    // The data!! throws if a response is marked successful but carries no data.
                    mRootView.onHomeUserinfo(t.data!!)
                } else {
                    mRootView.showMessage(t.message)
                }
            }

        })


    }

    /**
     * 关注
     * */
    fun postFollow(id: String) {
        val observable = mModel.postFollow(id)
                ?.compose(RxUtils.applySchedulers(mRootView))

        observable?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {

            override fun onNext(t: BaseResponse<Any>) {
                if (t.isSuccess()) {
                    // The view learns that the follow succeeded through onFollow, which carries no
                    // data.
                    mRootView.onFollow()
                } else {
                    mRootView.showMessage(t.message)
                }
            }
        })

    }

    /*
      取消关注
    * */
    fun postCancelFollow(id: String) {
        val observable = mModel.postCancelFollow(id)
                ?.compose(RxUtils.applySchedulers(mRootView))

        observable?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {

            override fun onNext(t: BaseResponse<Any>) {
                if (t.isSuccess()) {
                    // The view learns that the unfollow succeeded through onCance.
                    mRootView.onCance()
                } else {
                    mRootView.showMessage(t.message)
                }
            }
        })
    }

    // Adds nothing beyond the base presenter's cleanup.
    override fun onDestroy() {
        super.onDestroy()

    }
}
