/*
 * Shows a titled page of HTML text passed in by the caller, so nothing is fetched. show() puts a
 * title and an HTML string into the bundle. initData reads them, sets the title, and renders the
 * string into the content TextView through Html.fromHtml. The SetContract callbacks have empty
 * bodies.
 */
package com.dy.njyp.mvp.ui.activity.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerSetComponent
import com.dy.njyp.di.module.SetModule
import com.dy.njyp.mvp.contract.SetContract
import com.dy.njyp.mvp.http.bean.SetBean
import com.dy.njyp.mvp.presenter.SetPresenter
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import kotlinx.android.synthetic.main.activity_more.*

/**
 *更多
 */
public class MoreActivity : BaseActivity<SetPresenter>(), SetContract.View {


    // Title from the "tile" extra, shown in the title bar.
    var mTile: String = ""
    // HTML markup from the "content" extra. It is rendered as styled text rather than shown with
    // its tags.
    var  mContent:String = ""
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSetComponent
                .builder()
                .appComponent(appComponent)
                .setModule(SetModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_more
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        mTile = intent.getStringExtra("tile")
        mContent = intent.getStringExtra("content")

        initTitle(
            mTile, null
        )
        // Html.fromHtml turns tags into styled spans, so "<b>new</b>" shows as a bold "new".
        content.text= Html.fromHtml(mContent)

    }

    override fun onCancallation() {

    }

    override fun onLoad(success: Int, page: Int) {
    }

    override fun onSet(setBean: SetBean) {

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
        finish()
    }


    companion object {
        /**
         * Both values travel as plain strings under "tile" and "content", the keys initData reads.
         */
        fun show(context:Context?,tile:String,content:String) {
            val bundle = Bundle()
            bundle.putString("tile", tile)
            bundle.putString("content", content)
            IntentUtil.redirect(context, MoreActivity::class.java, false, bundle)

        }
    }
}
