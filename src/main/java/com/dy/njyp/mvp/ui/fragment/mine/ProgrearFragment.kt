/*
 * Shows a list that the presenter fills through getCertificated, wired to the refresh layout and
 * list view in fragment_progressitem. initData sets up the home-style empty page, stores the
 * passed id and binds the views. The request itself is sent from onResume and onNetReload, always
 * with the fixed arguments "1" and "1". onLoad maps the presenter's result codes to the
 * ErrorCallback, EmptyCallback or content page.
 */
package com.dy.njyp.mvp.ui.fragment.mine

import android.content.Intent
import android.os.Bundle
import android.view.View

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

class ProgrearFragment : BaseFragment<ProgressitemPresenter>(), ProgressitemContract.View {
    /**
     * Filled from the "id" argument in initData; the requests in this fragment do not pass it.
     */
    var mUserid = ""
    override fun needStatus(): Boolean {
        return true
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerProgressitemComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .progressitemModule(ProgressitemModule(this))
                .build()
                .inject(this)
    }

    override fun onCreateFragmentView(): Int {
        return R.layout.fragment_progressitem
    }


    override fun initData(savedInstanceState: Bundle?) {
        initLoadView()
        mUserid = arguments?.getString("id").toString()
        // Here the refresh layout is bound before the adapter, the reverse of the order used by
        // the sibling fragments; both calls need requireView, so the layout must already be
        // inflated.
        mPresenter?.certificatedRefresh(requireView().findViewById(R.id.refreshLayout))
        mPresenter?.setCertificatedAdaper(context, requireView().findViewById(R.id.rv))
    }
    /**
     * The list is fetched on every resume rather than once in initData, so it is reloaded each
     * time the fragment comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        mPresenter?.getCertificated("1", "1")
    }
    fun initLoadView() {
        // Uses setHomeLoadView, not the setLoadView used elsewhere, with no icon (0) and only a
        // title.
        setHomeLoadView(0, "暂无内容", "")
    }

    /**
     * 8192 shows ErrorCallback. 36864 with size 2 shows the content, and with size 0 shows
     * EmptyCallback. Other codes leave the current page as it is.
     */
    override fun onLoad(success: Int, size: Int) {
        when (success) {
            8192 -> PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback::class.java)
            36864 -> if (size > 0) PostUtil.postSuccessDelayed(mBaseLoadService) else PostUtil.postCallbackDelayed(mBaseLoadService,
                EmptyCallback::class.java)
        }
    }

    override fun setData(data: Any?) {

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

    override fun onNetReload(v: View?) {
        super.onNetReload(v)
        // Unlike the other fragments here, the retry runs with no id check, because the request
        // does not depend on mUserid.
        mPresenter?.getCertificated("1", "1")
    }

    companion object {
        /**
         * The id is written to arguments under "id" for initData to read, which keeps it across
         * fragment recreation.
         */
        fun newInstance(id: String): ProgrearFragment {
            val fragment = ProgrearFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }
}
