/*
 * Lists the accounts followed by the user whose id arrives in the launch intent. Dagger injects a
 * FousPresenter. initData stores the id, gives rv to setOtherFollowAdaper, and hands refreshLayout
 * to OtherfollowRefresh for pull-to-refresh and load-more. getOtherFollow runs on each onResume
 * and on a network retry. onLoad maps each result to the error, empty or content view.
 */
package com.dy.njyp.mvp.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerFousComponent
import com.dy.njyp.di.module.FousModule
import com.dy.njyp.mvp.contract.FousContract
import com.dy.njyp.mvp.presenter.FousPresenter
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.widget.state.EmptyCallback
import com.dy.njyp.widget.state.ErrorCallback
import com.dy.njyp.widget.state.PostUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.activity_fous.*

/**
 * 别人的关注
 */
class OtherFollowActivity : BaseActivity<FousPresenter>(), FousContract.View {

    /**************************************************dagger*************************************************/

    override fun setupActivityComponent(appComponent: AppComponent) {
        // FousModule receives this activity as the View, so list results come back to onLoad here.
        DaggerFousComponent.builder()
                .appComponent(appComponent)
                .fousModule(FousModule(this))
                .build()
                .inject(this)
    }

    /**************************************************life*************************************************/

    var mId: String = ""

    //初始化View
    override fun initData(savedInstanceState: Bundle?) {
        //设置状态栏颜色
        StatusBarUtil.setBlack(this)
        initTitle("关注", null)
        //初始化加载试图
        initLoadView()
        // Takes the "id" extra written by show(). mId stays empty until this line runs.
        mId = intent.getStringExtra("id")
        //初始化adapter
        mPresenter?.setOtherFollowAdaper(this, rv)
        //刷新和加载更多
        mPresenter?.OtherfollowRefresh(refreshLayout)
    }

    // Each return to the foreground re-requests the follow list for mId, so the list reflects
    // changes made on other screens.
    override fun onResume() {
        super.onResume()
        mPresenter?.getOtherFollow(mId)
    }

    //加载试图
    fun initLoadView() {
        //初始化需要状态切图的view
        needStatus(findViewById<SmartRefreshLayout>(R.id.refreshLayout))
        //设置加载失败此时需要展示的图标，文字
        setLoadView(R.drawable.icon_follow, "暂无关注", "")
    }

    // 8192 posts the error view. 36864 posts the content for a positive size, and for size 0 the
    // empty view with icon_follow and "暂无关注". Any other code leaves the view untouched.
    override fun onLoad(success: Int, size: Int) {
        when (success) {
            //加载失败
            8192 -> PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback::class.java)
            //加载成功
            36864 -> if (size > 0) PostUtil.postSuccessDelayed(mBaseLoadService) else PostUtil.postCallbackDelayed(mBaseLoadService, EmptyCallback::class.java)
        }
    }


    override fun showLoading() {
    }

    override fun hideLoading() {

    }

    /**************************************************super*************************************************/

    override fun showMessage(message: String) {
        ToastUtil.toast(message)
    }

    override fun launchActivity(intent: Intent) {
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        finish()
    }

    override fun onNetReload(v: View?) {
        super.onNetReload(v)
        // Only a non-empty mId triggers a new request. Otherwise the retry does nothing beyond the
        // base class.
        if (!TextUtils.isEmpty(mId)) {
            mPresenter?.getOtherFollow(mId)
        }
    }

    // Uses the same activity_fous layout as the fans list, and it provides the rv and
    // refreshLayout used above.
    override fun initView(savedInstanceState: Bundle?) = R.layout.activity_fous


    /**************************************************method*************************************************/

    //跳转至本页
    companion object {
        fun show(context: Context, id: String) {
            // Puts the id under "id", the key initData reads.
            val bundle = Bundle()
            bundle.putString("id", id)
            IntentUtil.redirect(context, OtherFollowActivity::class.java, false, bundle)
        }
    }
}
