/*
 * Shows the list the presenter loads through getOtherVideo for the id given to newInstance, and
 * keeps each row's like state in step with events posted on the default EventBus. initData
 * registers for events, reads the id, builds the adapter with that id, wires the refresh layout,
 * and sends the first request. onLoad turns the presenter's result codes into the content, empty
 * or error page. onMessageFollow forwards "like" events to the presenter's setlike.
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
import com.dy.njyp.mvp.presenter.VideoPresenter
import com.dy.njyp.mvp.ui.base.BaseFragment
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.widget.state.EmptyIndexFriendCallback
import com.dy.njyp.widget.state.ErrorFragmentCallback
import com.dy.njyp.widget.state.PostUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OtherVideoFragment : BaseFragment<VideoPresenter>(), VideoContract.View {
    /**
     * Read from arguments in initData and passed both to the adapter and to each getOtherVideo
     * call.
     */
    var mId =""
    override fun needStatus(): Boolean {
        return true
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerVideoComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .videoModule(VideoModule(this))
                .build()
                .inject(this)
    }

    override fun onCreateFragmentView(): Int {
        return R.layout.fragment_video
    }

    override fun initData(savedInstanceState: Bundle?) {
        // EventBus throws if the same subscriber registers twice, so the isRegistered check keeps
        // a repeated initData call from failing.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        mId = arguments?.getString("id").toString()
        initLoadView()
        // Unlike the other calls here, the adapter also receives mId. It is given the nullable
        // context instead of requireContext, while requireView still needs the fragment_video
        // layout to be inflated.
        mPresenter?.setOtherVideoAdaper(context,mId,requireView().findViewById(R.id.rv))
        mPresenter?.otherVideofresh(requireView().findViewById(R.id.refreshLayout))
        mPresenter?.getOtherVideo(mId)
    }

    fun initLoadView() {
        setLoadView(R.drawable.icon_video_e, "暂无视频", "")
    }
    /**
     * 8192 shows ErrorFragmentCallback. 36864 shows the content when size > 0; with size 0 it
     * shows EmptyIndexFriendCallback. Any other code leaves the page unchanged.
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

    //点赞收藏  (更新每列当前的状态点赞)
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageFollow(event: MessageEvent<MessageFollowBean>) {
        // Only events whose type is exactly "like" are handled; ThreadMode.MAIN delivers them on
        // the main thread, so the presenter can touch the list directly.
        if (TextUtils.equals("like", event.type)) {
            // Both id and isfollow must be non-null in the event; otherwise the !! operator throws
            // NullPointerException inside the subscriber.
            mPresenter?.setlike(event.content.id!!,event.content.isfollow!!)
        }
    }
    override fun onNetReload(v: View?) {
        super.onNetReload(v)
        // Repeats the first request only when an id has been read; an empty mId sends nothing.
        if (!TextUtils.isEmpty(mId))
            mPresenter?.getOtherVideo(mId)
    }
    companion object{
        /**
         * Stores the id under "id", the key initData reads, so the value is restored if the
         * framework recreates the fragment.
         */
        fun newInstance(id:String): OtherVideoFragment {
            val fragment = OtherVideoFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }
}
