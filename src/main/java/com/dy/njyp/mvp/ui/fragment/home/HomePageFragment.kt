/*
 * Hosts the home tab. It builds its Dagger component so the injected HomePagePresenter is
 * available, then hands the host activity and the layout's slid and viewpager views to that
 * presenter and wires the search bar. Presenter messages show as toasts.
 */
package com.dy.njyp.mvp.ui.fragment.home

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerHomePageComponent
import com.dy.njyp.di.module.HomePageModule
import com.dy.njyp.mvp.contract.HomePageContract
import com.dy.njyp.mvp.presenter.HomePagePresenter
import com.dy.njyp.mvp.ui.activity.home.SeachActivity
import com.dy.njyp.mvp.ui.base.BaseFragment
import com.dy.njyp.util.ToastUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import kotlinx.android.synthetic.main.fragment_home_page.*

/**
 * 首页
 */
class HomePageFragment : BaseFragment<HomePagePresenter>(), HomePageContract.View {

    companion object {
        fun newInstance(): HomePageFragment {
            return HomePageFragment()
        }
    }

    // HomePageModule wraps this view, and inject(this) fills the fragment's injected members. The
    // ?. calls on mPresenter below do nothing while it is still null.
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerHomePageComponent
            .builder()
            .appComponent(appComponent)
            .homePageModule(HomePageModule(this))
            .build()
            .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The synthetic slid and viewpager references resolve against the inflated
        // fragment_home_page layout, so this call needs the fragment view to exist.
        mPresenter?.initview(requireActivity(), slid, viewpager)

        home_search.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Tapping the search bar starts SeachActivity through its show helper, using this
                // fragment's context.
                SeachActivity.show(requireContext())
            }

        })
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

    override fun onCreateFragmentView(): Int {
        return R.layout.fragment_home_page
    }


    override fun launchActivity(intent: Intent) {
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
    }

}
