/*
 * A minimal screen that receives a releasePresenter through Dagger and inflates
 * R.layout.fragment_release, with no data loading in initData. Messages are shown as toasts and
 * activities are started through ArmsUtils, while the remaining view callbacks do nothing.
 */
package com.dy.njyp.mvp.ui.fragment.release

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerreleaseComponent
import com.dy.njyp.di.module.releaseModule
import com.dy.njyp.mvp.contract.releaseContract
import com.dy.njyp.mvp.presenter.releasePresenter
import com.dy.njyp.util.ToastUtil
import com.jess.arms.base.BaseFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

/**
 * A simple [Fragment] subclass
 * Use the [ReleaseFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ReleaseFragment : BaseFragment<releasePresenter>(), releaseContract.View {


    override fun setupFragmentComponent(appComponent: AppComponent) {
        // Injection has to finish before mPresenter is used; the module binds this fragment as the
        // contract's view.
        DaggerreleaseComponent.builder()
            .appComponent(appComponent)
            .releaseModule(releaseModule(this))
            .build()
            .inject(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would return the container instead, and the later attach
        // would fail.
        return inflater.inflate(R.layout.fragment_release, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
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

    companion object {

        fun newInstance(): ReleaseFragment {
            return ReleaseFragment()
        }
    }
}
