/*
 * Shows the list the presenter loads through getOtherQa for the id given to newInstance, inside a
 * load-state layer that switches between content, empty and error pages. newInstance puts the id
 * into the arguments bundle. initData reads it into mId, hands the list view and the refresh
 * layout to the presenter, and sends the first request. The presenter reports back through onLoad,
 * and onNetReload repeats the request for the same mId.
 */
package com.dy.njyp.mvp.ui.fragment.mine

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerQaComponent
import com.dy.njyp.di.module.QaModule
import com.dy.njyp.mvp.contract.QaContract
import com.dy.njyp.mvp.presenter.QaPresenter
import com.dy.njyp.mvp.ui.base.BaseFragment
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.widget.state.EmptyIndexFriendCallback
import com.dy.njyp.widget.state.ErrorFragmentCallback
import com.dy.njyp.widget.state.PostUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

class OtherQaFragment : BaseFragment<QaPresenter>(), QaContract.View {
    /**
     * Starts empty, so onNetReload sends nothing until initData has read an id.
     */
    var mId = ""
    override fun needStatus(): Boolean {
        return true
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerQaComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .qaModule(QaModule(this))
                .build()
                .inject(this)
    }

    override fun onCreateFragmentView(): Int {
        return R.layout.fragment_qa
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The "id" key must match the one written by newInstance.
        mId = arguments?.getString("id").toString()
        initLoadView()
        // requireView throws IllegalStateException if no view exists yet, so this must run after
        // the fragment_qa layout is inflated; the list view and refresh layout reach the presenter
        // before the first getOtherQa call.
        mPresenter?.setOtherAdaper(requireContext(),requireView().findViewById(R.id.rv))
        mPresenter?.otherQaRefresh(requireView().findViewById(R.id.refreshLayout))
        mPresenter?.getOtherQa(mId)
    }

    fun initLoadView() {
        setLoadView(0, "暂无问答", "")
    }

    /**
     * Only two codes change the page: 8192 shows ErrorFragmentCallback, and 36864 shows content
     * when size > 0. For example, 36864 with size 0 shows EmptyIndexFriendCallback; any other code
     * leaves the current page as it is.
     */
    override fun onLoad(success: Int, size: Int) {
        when (success) {
            8192 -> PostUtil.postCallbackDelayed(mBaseLoadService, ErrorFragmentCallback::class.java)
            36864 -> if (size > 0) PostUtil.postSuccessDelayed(mBaseLoadService) else PostUtil.postCallbackDelayed(mBaseLoadService,
                EmptyIndexFriendCallback::class.java)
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
        // Retries only when an id was read; the default empty mId sends no request.
        if (!TextUtils.isEmpty(mId))
            mPresenter?.getOtherQa(mId)
    }
    companion object{
        /**
         * Keeping the id in arguments rather than a field lets the framework restore it when it
         * recreates the fragment, so initData can read it again.
         */
        fun newInstance(id: String): OtherQaFragment {
            val fragment = OtherQaFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }
}
