/*
 * Shows a pull-to-refresh list backed by ScorePresenter, which Dagger injects in
 * setupFragmentComponent. initData only prepares the empty-state view, the adapter and the refresh
 * layout. Loading happens through getScore in onResume and onNetReload, and only while
 * SPULoginUtil returns the login flag "1". The presenter's onLoad callback then picks
 * ErrorFragmentCallback, EmptyIndexFriendCallback or the list on mBaseLoadService.
 */
package com.dy.njyp.mvp.ui.fragment.mine

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerScoreComponent
import com.dy.njyp.di.module.ScoreModule
import com.dy.njyp.mvp.contract.ScoreContract
import com.dy.njyp.mvp.presenter.ScorePresenter
import com.dy.njyp.mvp.ui.base.BaseFragment
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.widget.state.EmptyIndexFriendCallback
import com.dy.njyp.widget.state.ErrorFragmentCallback
import com.dy.njyp.widget.state.PostUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ScoreFragment : BaseFragment<ScorePresenter>(), ScoreContract.View {
    override fun onCreateFragmentView(): Int {
        return R.layout.fragment_score
    }


    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerScoreComponent.builder()
            .appComponent(appComponent)
            .scoreModule(ScoreModule(this))
            .build()
            .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        initLoadView()
        // requireContext() and requireView() throw if the fragment has no context or view yet. The
        // adapter is attached before the refresh layout.
        mPresenter?.setAdaper(requireContext(), requireView().findViewById<RecyclerView>(R.id.rv)!!)
        mPresenter?.refresh(requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!)
    }

    override fun needStatus(): Boolean? {
        return true
    }
    /**
     * 加载视图
     */
    fun initLoadView() {
        setLoadView(R.drawable.icon_score,"暂无评分", "")
    }

    /**
     * 8192 shows ErrorFragmentCallback regardless of size. 36864 shows the list when size > 0 and
     * EmptyIndexFriendCallback otherwise, so onLoad(36864, 3) shows content and onLoad(36864, 0)
     * the empty page. Other codes leave the overlay as it is.
     */
    override fun onLoad(success: Int, size: Int) {
        when (success) {
            8192 -> PostUtil.postCallbackDelayed(
                mBaseLoadService,
                ErrorFragmentCallback::class.java
            )
            36864 -> {
                if (size > 0) {
                    PostUtil.postSuccessDelayed(mBaseLoadService)
                } else {
                    PostUtil.postCallbackDelayed(
                        mBaseLoadService,
                        EmptyIndexFriendCallback::class.java
                    )
                }
            }
        }
    }

    /**
     * Fetches again each time the fragment resumes. While the flag is anything but "1", no request
     * is made and onLoad is not called, so the overlay stays as it was.
     */
    override fun onResume() {
        super.onResume()
        if (TextUtils.equals("1", SPULoginUtil.getIsLogin())) {
            mPresenter?.getScore()
        }
    }

    companion object {
        /**
         * Takes no arguments, so nothing is stored in a bundle.
         */
        fun newInstance(): ScoreFragment {
            return ScoreFragment()
        }
    }

    override fun setData(data: Any?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * 显示加载信息
     */
    override fun showMessage(message: String) {
        ToastUtil.toast(message)
    }

    /**
     * 用于页面跳转
     */
    override fun launchActivity(intent: Intent) {
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
    }

    /**
     * A logged-in user triggers getScore again. A logged-out user gets onLoad(8192, 0) directly,
     * so the error page is shown again without any request.
     */
    override fun onNetReload(v: View?) {
        super.onNetReload(v)
        if (TextUtils.equals("1", SPULoginUtil.getIsLogin())) {
            mPresenter?.getScore()
        }else{
            onLoad(8192, 0)
        }
    }


}
