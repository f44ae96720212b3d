/*
 * Lists the user's game appointments using the same load-state pattern as the message screen. The
 * injected GameitemPresenter wires refresh and the order adapter onto refreshLayout and rv, then
 * reports each load through onLoad. onLoad switches mBaseLoadService between success, empty and
 * error. The list is requested from page "1" on every onResume and on each reload tap, and each
 * time the presenter's appointmentReshUtils page is also set back to 1.
 */
package com.dy.njyp.mvp.ui.fragment.mine

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerGameitemComponent
import com.dy.njyp.di.module.GameitemModule
import com.dy.njyp.mvp.contract.GameitemContract
import com.dy.njyp.mvp.http.bean.MyGameBean
import com.dy.njyp.mvp.presenter.GameitemPresenter
import com.dy.njyp.mvp.ui.base.BaseFragment
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.widget.state.EmptyCallback
import com.dy.njyp.widget.state.ErrorCallback
import com.dy.njyp.widget.state.PostUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import kotlinx.android.synthetic.main.fragment_gameitem.*

/**
 * 我的游戏预约
 */
class GameAppointmentFragment : BaseFragment<GameitemPresenter>(),GameitemContract.View {

    companion object {
        fun newInstance(): GameAppointmentFragment {
            return GameAppointmentFragment()
        }
    }

    override fun needStatus(): Boolean? {
        return true
    }
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerGameitemComponent.builder()
            .appComponent(appComponent)
            .gameitemModule(GameitemModule(this))
            .build()
            .inject(this)
    }

    override fun onCreateFragmentView(): Int {
        return R.layout.fragment_gameitem
    }

    // initLoadView runs before the presenter wiring. Unlike the message screen, the adapter
    // receives requireContext() rather than the activity.
    override fun initData(savedInstanceState: Bundle?) {
        initLoadView()
        mPresenter?.appointmentRefresh(refreshLayout)
        mPresenter?.setGameOrderAdaper(requireContext(),rv)
    }

    /**
     * 空视图
     */
    fun initLoadView(){
        // Passes 0 where an image resource would go, plus the escaped empty-state text and an
        // empty third argument.
        setHomeLoadView(0,"\u6682\u65e0\u9884\u7ea6","")
    }
    /**
     * 加载回调
     */
    override fun onLoad(sucess:Int,size: Int) {
        // Code 36864 with size 3 posts success, 36864 with size 0 posts EmptyCallback, and 8192
        // posts ErrorCallback. Any other code does nothing.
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


    override fun onMyGame(myGameBean: MyGameBean) {
    }

    // onResume runs each time the fragment resumes, so the first page is requested every time.
    // page is set to 1 only after the request is issued, and ?. skips both steps if the presenter
    // or helper is null.
    override fun onResume() {
        super.onResume()
        mPresenter?.getOrderGame("1")
        mPresenter?.appointmentReshUtils?.page=1

    }

    override fun killMyself() {
    }

    override fun onNetReload(v: View?) {
        super.onNetReload(v)
        // Repeats the onResume fetch and page setting, after the base-class reload handling.
        mPresenter?.getOrderGame("1")
        mPresenter?.appointmentReshUtils?.page=1
    }

}
