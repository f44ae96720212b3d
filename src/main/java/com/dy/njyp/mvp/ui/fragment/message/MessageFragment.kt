/*
 * Shows the message list. It reuses the PersonalData component and presenter, lets that presenter
 * attach pull-to-refresh and the list adapter, and switches the load-state view in onLoad. The
 * presenter reports each load with a status code and an item count, and onLoad uses them to pick
 * the success, empty or error screen on mBaseLoadService. Messages are fetched again on a
 * network-reload tap, or when a logged-in user gets an EventBus event whose type is "message".
 */
package com.dy.njyp.mvp.ui.fragment.message

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerPersonalDataComponent
import com.dy.njyp.di.module.PersonalDataModule
import com.dy.njyp.mvp.contract.PersonalDataContract
import com.dy.njyp.mvp.http.bean.MessageEvent
import com.dy.njyp.mvp.http.bean.PersonalBean
import com.dy.njyp.mvp.http.bean.UserInfoEntity
import com.dy.njyp.mvp.presenter.PersonalDataPresenter
import com.dy.njyp.mvp.ui.base.BaseFragment
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.widget.state.EmptyCallback
import com.dy.njyp.widget.state.ErrorCallback
import com.dy.njyp.widget.state.PostUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import kotlinx.android.synthetic.main.activity_message.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 消息
 */
class MessageFragment : BaseFragment<PersonalDataPresenter>(),PersonalDataContract.View {

    var  mId : String="";

    override fun onLoading(success: Int, size: Int) {

    }
    companion object {
        fun newInstance(): MessageFragment {
            return MessageFragment()
        }
    }

    override fun needStatus(): Boolean? {
        return true
    }
    /**
     * Injection goes through DaggerPersonalDataComponent with PersonalDataModule(this), so this
     * screen is driven by the PersonalDataContract presenter rather than a message-specific one.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerPersonalDataComponent.builder()
            .appComponent(appComponent)
            .personalDataModule(PersonalDataModule(this))
            .build()
            .inject(this)
    }

    override fun onCreateFragmentView(): Int {
        return R.layout.activity_message
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Configures the empty-state view first. Then the presenter wires refreshLayout and
        // attaches its adapter to rv using the host activity.
        initLoadView()
        mPresenter?.refresh(refreshLayout)
        mPresenter?.setMessgeadpter(requireActivity(),rv)
    }


    override fun onHomeUserinfo(personalBean: PersonalBean) {


    }

    override fun onUserInfo(userInfoEntity: UserInfoEntity) {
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

    /**
     * 空视图
     */
    fun initLoadView(){
        // Passes the message icon, the escaped empty-state text and an empty third argument to the
        // base-class helper.
        setHomeLoadView(R.drawable.icon_message,"\u6682\u65e0\u6d88\u606f","")
    }

    override fun onLoading() {

    }

    /**
     * 加载回调
     */
    override fun onLoad(sucess:Int,size: Int) {
        // Only codes 36864 and 8192 change the screen. For example, onLoad(36864, 5) posts success
        // and onLoad(36864, 0) posts EmptyCallback. Any other code leaves the current state
        // unchanged.
        when (sucess) {
            36864 -> {
                if (size>0){
                    PostUtil.postSuccessDelayed(mBaseLoadService)
                }else{
                    PostUtil.postCallbackDelayed(mBaseLoadService, EmptyCallback::class.java)
                }

            }
            8192 -> {
                PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback::class.java)

            }

        }
    }


    /**
     * EventBus delivers this on the main thread. TextUtils.equals is null-safe, so a null type or
     * login flag simply fails the check and no fetch happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent<String>){
        if (TextUtils.equals("message",event.type)&&TextUtils.equals("1", SPULoginUtil.getIsLogin())){
            mPresenter?.getMessage()

        }
    }

    override fun onNetReload(v: View?) {
        super.onNetReload(v)
        // After the base reload handling runs, asks the presenter to fetch messages again.
        mPresenter?.getMessage()
    }


}
