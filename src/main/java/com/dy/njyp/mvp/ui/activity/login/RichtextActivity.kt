/*
 * Shows one of the two agreement texts, chosen by a title string. show() puts the title into the
 * "type" extra. initData uses it as the screen title and asks the presenter for the agreement
 * data. onRich then renders the matching HTML field of the returned RichTextBean with
 * Html.fromHtml.
 */
package com.dy.njyp.mvp.ui.activity.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerRichtextComponent
import com.dy.njyp.di.module.RichtextModule
import com.dy.njyp.mvp.contract.RichtextContract
import com.dy.njyp.mvp.http.bean.RichTextBean
import com.dy.njyp.mvp.presenter.RichtextPresenter
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

import kotlinx.android.synthetic.main.activity_richtext.*

class RichtextActivity : BaseActivity<RichtextPresenter>(),
    RichtextContract.View {
    // Holds the title received through the "type" extra. onRich matches it against the two known
    // titles.
    var mType:String=""

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerRichtextComponent
            .builder()
            .appComponent(appComponent)
            .richtextModule(RichtextModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_richtext
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        mType=intent.getStringExtra("type")
        initTitle(mType,"")
        // A single request returns both texts; which one is displayed is decided later in onRich.
        mPresenter?.getHomeAgreement()

    }

    override fun onRich(data: RichTextBean) {
       // A type other than the two known titles leaves the text view unchanged.
       if(TextUtils.equals("隐私政策",mType)){
           rich.text=Html.fromHtml(data.getPRIVACY_POLICY())
       }else if(TextUtils.equals("用户服务协议",mType)){
           rich.text=Html.fromHtml(data.getUSER_AGREEMENT())
       }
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
         * The type string is both the screen title and the selector used in onRich.
         */
        fun show(context: Context?, type: String) {
            var bundle = Bundle()
            bundle.putString("type", type)
            IntentUtil.redirect(context, RichtextActivity::class.java, false, bundle)
        }
    }

    // This screen shows no loading indicator.
    override fun hideLoading() {
    }

    override fun showLoading() {
    }

}
