/*
 * Hosts a list and refresh layout whose loading is handed to the Dagger-injected VideoPresenter,
 * and switches a load-state view between content, empty and error pages. Setup registers the
 * fragment on the default EventBus and configures the state view before passing the list and
 * refresh layout to the presenter. Collection data is requested on resume, on becoming visible and
 * on network reload, each time only while the stored login flag equals "1". The presenter reports
 * results back through onLoad.
 */
package com.dy.njyp.mvp.ui.fragment.mine

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerVideoComponent
import com.dy.njyp.di.module.VideoModule
import com.dy.njyp.mvp.contract.VideoContract
import com.dy.njyp.mvp.http.bean.MessageEvent
import com.dy.njyp.mvp.http.bean.MessageFollowBean
import com.dy.njyp.mvp.http.bean.UploadBean
import com.dy.njyp.mvp.presenter.VideoPresenter
import com.dy.njyp.mvp.ui.base.BaseFragment
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.widget.state.EmptyIndexFriendCallback
import com.dy.njyp.widget.state.ErrorFragmentCallback
import com.dy.njyp.widget.state.PostUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A simple [Fragment] subclass
 * Use the [VideoFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class VideoFragment : BaseFragment<VideoPresenter>(), VideoContract.View {

  override fun needStatus(): Boolean {return true}


  override fun setupFragmentComponent(appComponent: AppComponent) {
    DaggerVideoComponent.builder()
      .appComponent(appComponent)
      .videoModule(VideoModule(this))
      .build()
      .inject(this)
  }

  override fun onCreateFragmentView(): Int {
    return R.layout.fragment_video
  }

  override fun initData(savedInstanceState: Bundle?) {
    // EventBus throws when the same subscriber is registered twice, so this check keeps a repeated
    // initData from failing.
    if (!EventBus.getDefault().isRegistered(this)){
      EventBus.getDefault().register(this)
    }
    initLoadView()
    mPresenter?.setAdaper(context,requireView().findViewById(R.id.rv))
    mPresenter?.gameRefresh(requireView().findViewById(R.id.refreshLayout))
  }

  override fun onResume() {
    super.onResume()
    // TextUtils.equals treats a null flag as unequal to "1", so a missing login value counts as
    // logged out and nothing is fetched.
    if (TextUtils.equals("1",SPULoginUtil.getIsLogin()))
      mPresenter?.getCollection()
  }

  fun initLoadView(){
    setLoadView(R.drawable.icon_video_e,"\u6682\u65e0\u89c6\u9891","")
  }

  override fun onLoad(success: Int, size: Int) {
    // 36864: data loaded, 8192: show the error page
    when(success){
      // Only the two codes are handled: onLoad(36864, 3) shows the content, onLoad(36864, 0) the
      // empty page, onLoad(8192, 0) the error page, and any other code leaves the state view
      // unchanged.
      36864-> if (size>0){
        PostUtil.postSuccessDelayed(mBaseLoadService)
      }else{
        PostUtil.postCallbackDelayed(mBaseLoadService,EmptyIndexFriendCallback::class.java)
      }
      8192-> PostUtil.postCallbackDelayed(mBaseLoadService,ErrorFragmentCallback().javaClass)
    }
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

  override fun setData(data: Any?) {
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    //视频fragment
    if (isVisibleToUser&&TextUtils.equals("1",SPULoginUtil.getIsLogin())){
      mPresenter?.getCollection()
    }
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(messageEvent: MessageEvent<String>) {
    // EventBus matches subscribers by the raw MessageEvent class, so both handlers here receive
    // every MessageEvent, and the type string is what routes each one.
    if (TextUtils.equals("upload",messageEvent.type)){
      if (MvpUtils.isFastClick())return
      var bean: UploadBean = messageEvent.content as UploadBean
      mPresenter?.getuploadauth(context,bean,requireView().findViewById(R.id.rv))
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageFollow(messageEvent: MessageEvent<MessageFollowBean>) {
    if (TextUtils.equals("like",messageEvent.type)){
      mPresenter?.setVideolike(
        messageEvent.content.id,
        messageEvent.content.isfollow
      )

    }
  }

  override fun onNetReload(view: View?) {
    super.onNetReload(view)
    // When logged out, no request is made and the error page is shown directly through
    // onLoad(8192, 0).
    if (TextUtils.equals("1",SPULoginUtil.getIsLogin())) {
      mPresenter?.getCollection()
    }else{
      onLoad(8192,0)
    }

  }


  companion object {

    fun newInstance(): VideoFragment {
      return VideoFragment()
    }
  }
}
