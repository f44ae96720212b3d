/*
 * Shows the list the presenter loads through getOtherScore for the id given to newInstance, inside
 * a load-state layer whose empty page uses icon_score. initData sets that empty page, reads the
 * id, binds the list view and refresh layout to the presenter, then sends the first request.
 * Results come back through onLoad, which picks the content, empty or error page, and onNetReload
 * asks again for the same id.
 */
package com.dy.njyp.mvp.ui.fragment.mine

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerScoreComponent
import com.dy.njyp.di.module.ScoreModule
import com.dy.njyp.mvp.contract.ScoreContract
import com.dy.njyp.mvp.presenter.ScorePresenter
import com.dy.njyp.mvp.ui.base.BaseFragment
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.widget.state.EmptyIndexFriendCallback
import com.dy.njyp.widget.state.ErrorFragmentCallback
import com.dy.njyp.widget.state.PostUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

class OtherScoreFragment : BaseFragment<ScorePresenter>(), ScoreContract.View {
    /**
     * Holds the id from arguments; while it is still the default empty string, onNetReload skips
     * the request.
     */
    var mId = ""
    override fun needStatus(): Boolean {
        return true
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerScoreComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .scoreModule(ScoreModule(this))
                .build()
                .inject(this)
    }

    override fun onCreateFragmentView(): Int {
        return R.layout.fragment_score
    }


    override fun initData(savedInstanceState: Bundle?) {
        // The empty page is set before the id is read or any request goes out, so a quick empty
        // result already has its icon and text.
        initLoadView()
        mId = arguments?.getString("id").toString()
        // requireContext and requireView throw IllegalStateException when the fragment is detached
        // or has no view, so initData must run after fragment_score is inflated.
        mPresenter?.setOtherScoreAdaper(requireContext(),requireView().findViewById(R.id.rv))
        mPresenter?.otherScorerefresh(requireView().findViewById(R.id.refreshLayout))
        mPresenter?.getOtherScore(mId)
    }

    fun initLoadView() {
        setLoadView(R.drawable.icon_score, "暂无评分", "")
    }
    /**
     * Only 8192 and 36864 are handled. 8192 shows ErrorFragmentCallback; 36864 with size 3 shows
     * the content, and with size 0 shows EmptyIndexFriendCallback. Other codes change nothing.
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
        // super.onNetReload runs first, then the list is fetched again only if an id is known.
        if (!TextUtils.isEmpty(mId))
            mPresenter?.getOtherScore(mId)
    }
    companion object{
        /**
         * The id travels in the arguments bundle under "id", the same key initData reads, so it
         * survives fragment recreation.
         */
        fun newInstance(id: String): OtherScoreFragment {
            val fragment = OtherScoreFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }
}
