/*
 * Shows results for Constants.SEARCHDATA in a list driven by the injected SearchGamePresenter, and
 * toggles a load-state view between content, empty and error pages. Searches run on each resume,
 * on network reload, and on "search" bus events that arrive while the fragment is not paused.
 * onPause sets isPause, so background instances ignore those events and catch up on the next
 * resume. initData registers on EventBus and configures the state view, then gives the presenter
 * the refresh layout and the list.
 */
package com.dy.njyp.mvp.ui.fragment.seach

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.dy.njyp.R
import com.dy.njyp.common.Constants
import com.dy.njyp.di.component.DaggerSearchGameComponent
import com.dy.njyp.di.module.SearchGameModule
import com.dy.njyp.mvp.contract.SearchGameContract
import com.dy.njyp.mvp.http.bean.MessageEvent
import com.dy.njyp.mvp.presenter.SearchGamePresenter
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
 * Use the [SearchGameFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SearchGameFragment : BaseFragment<SearchGamePresenter>(), SearchGameContract.View {


  override fun needStatus(): Boolean {return true}

  /**
   * Guards onEvent only; it is true from onPause until the next onResume.
   */
  var isPause = false//暂停

  override fun onResume() {
    super.onResume()
    isPause = false
    mPresenter?.getsearch(Constants.SEARCHDATA, "1")
  }
  override fun onPause() {
    super.onPause()
    isPause = true
  }

  override fun setupFragmentComponent(appComponent: AppComponent) {
    DaggerSearchGameComponent.builder()
      .appComponent(appComponent)
      .searchGameModule(SearchGameModule(this))
      .build()
      .inject(this)
  }

  override fun onCreateFragmentView(): Int {
    return R.layout.fragment_search_game
  }

  override fun initData(savedInstanceState: Bundle?) {
    if (!EventBus.getDefault().isRegistered(this)){
      EventBus.getDefault().register(this)
    }
    // The state view is configured before the presenter receives the views it will load into.
    initLoadView()
    mPresenter?.fansRefresh(requireView().findViewById(R.id.refreshLayout))
    mPresenter?.setsearchDeveloperAdapter(requireContext(),requireView().findViewById(R.id.rv))
  }

  fun initLoadView(){
    setHomeLoadView(0,"\u6682\u65e0\u5185\u5bb9","")
  }

  /**
   * Only 36864 and 8192 are handled: 36864 with size 0 shows EmptyCallback and with a positive
   * size shows the content, while 8192 shows ErrorCallback whatever the size.
   */
  override fun onLoad(success: Int, size: Int) {
    // 36864: data loaded, 8192: show the error page
    when(success){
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
    // While paused, the event is ignored rather than queued, and the unconditional fetch in
    // onResume covers the gap.
    if (TextUtils.equals("search",messageEvent.type)&&!isPause){
      mPresenter?.getsearch(Constants.SEARCHDATA,"1")
    }
  }

  override fun onNetReload(view: View?) {
    // Retrying from the error page repeats the same search, with no login check.
    super.onNetReload(view)
    mPresenter?.getsearch(Constants.SEARCHDATA,"1")
  }

  companion object {

    fun newInstance(): SearchGameFragment {
      return SearchGameFragment()
    }
  }
}
