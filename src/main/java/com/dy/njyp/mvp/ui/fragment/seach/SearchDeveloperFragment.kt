/*
 * Shows results for Constants.SEARCHDATA in a list driven by the injected
 * SearchDeveloperPresenter, and switches a load-state view between content, empty and error pages.
 * The search runs again on every resume, on network reload, and on each "search" bus event that
 * arrives while the fragment is not paused. onResume and onPause keep isPause current, so a hidden
 * instance skips bus-triggered searches and is brought up to date by the fetch in onResume when it
 * returns.
 */
package com.dy.njyp.mvp.ui.fragment.seach

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.dy.njyp.R
import com.dy.njyp.common.Constants
import com.dy.njyp.di.component.DaggerSearchDeveloperComponent
import com.dy.njyp.di.module.SearchDeveloperModule
import com.dy.njyp.mvp.contract.SearchDeveloperContract
import com.dy.njyp.mvp.http.bean.MessageEvent
import com.dy.njyp.mvp.presenter.SearchDeveloperPresenter
import com.dy.njyp.mvp.ui.base.BaseFragment
import com.dy.njyp.widget.state.EmptyCallback
import com.dy.njyp.widget.state.ErrorCallback
import com.dy.njyp.widget.state.PostUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A simple [Fragment] subclass
 * Use the [SearchDeveloperFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SearchDeveloperFragment : BaseFragment<SearchDeveloperPresenter>(), SearchDeveloperContract.View {

  override fun needStatus(): Boolean {return true}

  /**
   * Set to false in onResume and to true in onPause; onEvent is its only reader.
   */
  var isPause = false//暂停

  override fun onResume() {
    super.onResume()
    isPause = false
    // Fetches on every resume, not just the first one, so results missed while paused are
    // reloaded.
    mPresenter?.getsearch(Constants.SEARCHDATA, "1")
  }

  override fun onPause() {
    super.onPause()
    isPause = true
  }

  override fun setupFragmentComponent(appComponent: AppComponent) {
    DaggerSearchDeveloperComponent.builder()
      .appComponent(appComponent)
      .searchDeveloperModule(SearchDeveloperModule(this))
      .build()
      .inject(this)
  }

  override fun onCreateFragmentView(): Int {
    return R.layout.fragment_search_developer
  }

  override fun initData(savedInstanceState: Bundle?) {
    // The guard is needed because EventBus throws on a second register of the same subscriber.
    if (!EventBus.getDefault().isRegistered(this)){
      EventBus.getDefault().register(this)
    }
    initLoadView()
    mPresenter?.fansRefresh(requireView().findViewById(R.id.refreshLayout))
    mPresenter?.setsearchDeveloperAdapter(requireContext(),requireView().findViewById(R.id.rv))
  }

  fun initLoadView(){
    setHomeLoadView(0,"\u6682\u65e0\u5185\u5bb9","")
  }

  override fun onLoad(success: Int, size: Int) {
    // 36864: data loaded, 8192: show the error page
    when(success){
      // For example, a 36864 callback with size 0 shows EmptyCallback and one with size 4 shows
      // the content; 8192 shows ErrorCallback, and any other code changes nothing.
      36864-> if (size>0){
        PostUtil.postSuccessDelayed(mBaseLoadService)
      }else{
        PostUtil.postCallbackDelayed(mBaseLoadService,EmptyCallback::class.java)
      }
      8192-> PostUtil.postCallbackDelayed(mBaseLoadService,ErrorCallback::class.java)
    }
  }

  override fun showLoading() {
  }

  override fun hideLoading() {
  }

  override fun showMessage(message: String) {
    // Messages appear as a snackbar here instead of a toast.
    ArmsUtils.snackbarText(message)
  }

  override fun launchActivity(intent: Intent) {
    ArmsUtils.startActivity(intent)
  }

  override fun killMyself() {
  }

  override fun setData(data: Any?) {
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(messageEvent: MessageEvent<String>) {
    if (TextUtils.equals("search",messageEvent.type)&&!isPause){
      mPresenter?.getsearch(Constants.SEARCHDATA,"1")
    }
  }

  override fun onNetReload(view: View?) {
    super.onNetReload(view)
    mPresenter?.getsearch(Constants.SEARCHDATA,"1")
  }


  companion object {

    fun newInstance(): SearchDeveloperFragment {
      return SearchDeveloperFragment()
    }
  }
}
