/*
 * Lists downloaded games through GameitemPresenter and shows live download state. initData
 * registers with Aria and lets the presenter open and bind its adapter. The list is fetched again
 * with getDownGame on every resume and on network reload. Aria events reach onTaskRunning,
 * taskComplete and taskFail through the download listener proxy, and onLoad maps load results to
 * the page-level load service.
 */
package com.dy.njyp.mvp.ui.fragment.mine

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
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

import kotlinx.android.synthetic.main.fragment_gamedown.view.*

class GameitemFragment : BaseFragment<GameitemPresenter>(), GameitemContract.View {
    companion object {
        fun newInstance(): GameitemFragment {
            return GameitemFragment()
        }
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerGameitemComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .gameitemModule(GameitemModule(this))
                .build()
                .inject(this)
    }

    override fun onCreateFragmentView(): Int = R.layout.fragment_gamedown

    override fun needStatus() = true

    override fun initData(savedInstanceState: Bundle?) {
        // Registers this fragment with Aria so that its task events are dispatched, through the
        // proxy, to the three task methods below.
        Aria.download(this).register();
        initLoadView()
        mPresenter?.onOpen(requireContext())
        mPresenter?.setGamedownAdaper(requireActivity(),requireView().rv)


    }

    override fun onResume() {
        super.onResume()
        // Fetches again on every resume, not only the first, so the list is rebuilt each time the
        // fragment comes back to the foreground.
        mPresenter?.getDownGame(requireContext())
    }

    fun initLoadView() {
        setHomeLoadView(0, "暂无游戏", "");
    }

    // 36864: load finished, 8192: load failed
    override fun onLoad(success: Int, size: Int) {
        // A finished load with size 0 shows EmptyCallback and a positive size shows success. A
        // failure shows ErrorCallback, and other codes are ignored.
        when(success){
            36864 -> {
                if (size > 0) {
                    PostUtil.postSuccessDelayed(mBaseLoadService)
                } else {
                    PostUtil.postCallbackDelayed(mBaseLoadService, EmptyCallback::class.java);
                }
            }
            8192 -> PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback::class.java);
        }
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showMessage(message: String) {
        ToastUtil.toast(message)
    }

    override fun onMyGame(myGameBean: MyGameBean) {

    }

    override fun launchActivity(intent: Intent) {
        ArmsUtils.startActivity(intent)
    }

    override fun setData(data: Any?) {

    }

    override fun killMyself() {

    }

    fun onTaskRunning(task: DownloadTask) {
        // Tasks without an entity are skipped; otherwise setInfo receives the running task.
        // taskComplete does the same with setInfoc.
        if (task.entity == null)  return
        mPresenter?.setInfo(task)
    }


    fun taskComplete(task: DownloadTask) {
        if (task.entity == null)  return
        mPresenter?.setInfoc(task)
    }

    // Ignores the task, which may be null, and only shows a toast; the list is not fetched again
    // here.
    fun taskFail(task: DownloadTask?) {
        showMessage("下载失败")
    }

    override fun onNetReload(view: View?) {
        super.onNetReload(view)
        mPresenter?.getDownGame(requireContext())
    }

}
