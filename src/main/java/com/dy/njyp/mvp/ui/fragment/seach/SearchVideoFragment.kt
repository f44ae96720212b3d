/*
 * Shows the video results of a search. Dagger supplies a SearchVideoPresenter, initData gives it
 * the pull-to-refresh layout and the list for its video adapter, and the presenter reports each
 * load through onLoad, which picks the content, empty or error state. A search for
 * Constants.SEARCHDATA, page "1", runs on every resume, on a network reload, and on each "search"
 * event from EventBus while the fragment is not paused. The isPause flag is the only state kept,
 * and it keeps event-driven searches from running while the fragment is out of the foreground.
 */
package com.dy.njyp.mvp.ui.fragment.seach

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.recyclerview.widget.RecyclerView

import com.dy.njyp.R
import com.dy.njyp.common.Constants
import com.dy.njyp.di.component.DaggerSearchVideoComponent
import com.dy.njyp.di.module.SearchVideoModule
import com.dy.njyp.mvp.contract.SearchVideoContract
import com.dy.njyp.mvp.http.bean.MessageEvent
import com.dy.njyp.mvp.presenter.SearchVideoPresenter
import com.dy.njyp.mvp.ui.base.BaseFragment
import com.dy.njyp.widget.state.EmptyCallback
import com.dy.njyp.widget.state.ErrorCallback
import com.dy.njyp.widget.state.PostUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchVideoFragment : BaseFragment<SearchVideoPresenter>(),
        SearchVideoContract.View {

    /**
     * Injects this fragment through a component built with SearchVideoModule(this). All presenter
     * calls below use mPresenter?., so they are skipped if nothing was injected.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerSearchVideoComponent
                .builder()
                .appComponent(appComponent)
                .searchVideoModule(SearchVideoModule(this))
                .build()
                .inject(this)
    }

    override fun needStatus(): Boolean {
        return true
    }
    /**
     * True between onPause and the next onResume, and read only by onEvent.
     */
    var isPause = false
    override fun onResume() {
        super.onResume()
        isPause = false
        // Always restarts at page "1" when the fragment returns, making up for search events
        // skipped while paused.
        mPresenter?.getsearch(Constants.SEARCHDATA, "1")
    }

    override fun onPause() {
        super.onPause()
        isPause = true
    }
    override fun onCreateFragmentView(): Int {
        return R.layout.fragment_search_video
    }

    override fun initData(@Nullable savedInstanceState: Bundle?) {
        // Prevents a second registration, which EventBus would reject, when initData is called
        // again for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initLoadView()
        mPresenter?.fansRefresh(view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!)
        // Unlike the topic and user lists, this list is set up through setSearchVideoAdapter. Both
        // views come from fragment_search_video, so the view must exist already.
        mPresenter?.setSearchVideoAdapter(requireContext(), view!!.findViewById<RecyclerView>(R.id.rv)!!)
    }
    fun initLoadView() {
        setHomeLoadView(0, "暂无内容","")
    }
    // 36864: load finished, 8192: load failed
    override fun onLoad(success: Int, size: Int) {
        // Other codes are ignored. For example, 36864 with size 0 shows EmptyCallback, 36864 with
        // size 20 shows the success state, and 8192 shows ErrorCallback whatever the size.
        when (success) {
            36864 -> if (size > 0) PostUtil.postSuccessDelayed(mBaseLoadService) else PostUtil.postCallbackDelayed(mBaseLoadService, EmptyCallback::class.java)
            8192 -> PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback::class.java)
        }
    }
    override fun showLoading() {

    }

    override fun setData(@Nullable data: Any?) {

    }

    override fun showMessage(@NonNull message: String) {
        ArmsUtils.snackbarText(message)
    }

    override fun launchActivity(@NonNull intent: Intent) {
        ArmsUtils.startActivity(intent)
    }

    override fun hideLoading() {

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent<String>) {
        // Delivered on the main thread. A "search" event while paused is skipped, and onResume
        // issues the request later.
        if(TextUtils.equals("search",event.type) && !isPause){
            mPresenter?.getsearch(Constants.SEARCHDATA, "1")
        }
    }
    override fun onNetReload(v: View?) {
        super.onNetReload(v)
        // Repeats the page "1" request after the base class handles the reload.
        mPresenter?.getsearch(Constants.SEARCHDATA, "1")
    }
    override fun killMyself() {

    }

    companion object {
        /**
         * Takes no arguments. The search reads Constants.SEARCHDATA instead.
         */
        fun newInstance(): SearchVideoFragment {
            return SearchVideoFragment()
        }
    }
}
