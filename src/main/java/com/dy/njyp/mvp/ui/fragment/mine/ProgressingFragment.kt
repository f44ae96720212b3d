/*
 * Shows a pull-to-refresh list backed by ProgressitemPresenter, which Dagger injects into
 * mPresenter in setupFragmentComponent. initData sets up the empty-state view, reads the "id"
 * argument into mUserid, gives the presenter the refresh layout and then the RecyclerView together
 * with mUserid, and finally requests page "1" through getCertification. The presenter calls onLoad
 * with a code and an item count, and onLoad picks the error page, the empty page or the list on
 * mBaseLoadService.
 */
package com.dy.njyp.mvp.ui.fragment.mine

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerProgressitemComponent
import com.dy.njyp.di.module.ProgressitemModule
import com.dy.njyp.mvp.contract.ProgressitemContract
import com.dy.njyp.mvp.presenter.ProgressitemPresenter
import com.dy.njyp.mvp.ui.base.BaseFragment
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.widget.state.EmptyCallback
import com.dy.njyp.widget.state.ErrorCallback
import com.dy.njyp.widget.state.PostUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * <p>
 * 认证中
 */
class ProgressingFragment : BaseFragment<ProgressitemPresenter>(), ProgressitemContract.View {

    override fun onCreateFragmentView(): Int {
        return R.layout.fragment_progressitem
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerProgressitemComponent.builder()
                .appComponent(appComponent)
                .progressitemModule(ProgressitemModule(this))
                .build()
                .inject(this)
    }

    companion object {
        /**
         * Stores the id under the "id" key that initData reads; fragment arguments survive
         * recreation by the framework.
         */
        fun newInstance(id: String): ProgressingFragment {
            val fragment = ProgressingFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun initData(savedInstanceState: Bundle?) {
        initLoadView()
        // A missing bundle or key turns into the text "null" through the nullable toString(), and
        // that text is what setAdaper then receives.
        mUserid = arguments?.getString("id").toString()
        mPresenter?.certificationRefresh(requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!)
        // mUserid must be assigned before this call, because its current value is passed to the
        // adapter setup.
        mPresenter?.setAdaper(context, mUserid, requireView().findViewById<RecyclerView>(R.id.rv)!!)
        mPresenter?.getCertification("1")
    }

    var mUserid = ""

    override fun needStatus(): Boolean? {
        return true
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showMessage(message: String) {
        ToastUtil.toast(message)
    }

    override fun launchActivity(intent: Intent) {
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
    }

    fun initLoadView() {
        setHomeLoadView(0, "暂无内容", "")
    }

    override fun setData(data: Any?) {
    }

    override fun onLoad(success: Int, size: Int) {
        // Only 8192 and 36864 are handled. 8192 shows ErrorCallback; 36864 shows the content when
        // size > 0 and EmptyCallback when size is 0 or less. Other codes change nothing.
        when (success) {
            8192 -> PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback::class.java)
            36864 -> {
                if (size > 0) {
                    PostUtil.postSuccessDelayed(mBaseLoadService)
                } else {
                    PostUtil.postCallbackDelayed(mBaseLoadService, EmptyCallback::class.java)
                }
            }
        }
    }

}
