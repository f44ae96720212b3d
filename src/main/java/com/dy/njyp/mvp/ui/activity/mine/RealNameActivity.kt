/*
 * Shows the user's registered real name and ID number, or lets them enter both once when none is
 * stored. initData asks the presenter for the stored record, and the presenter answers through
 * onIdcard, which picks between filling the two fields and unlocking them with the submit button.
 * A tap on submit runs addIcard. addIcard checks both fields and passes the trimmed values to the
 * presenter's addIdcard. Presenter calls use ?., so they do nothing while mPresenter is null.
 */
package com.dy.njyp.mvp.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerRealNameComponent
import com.dy.njyp.di.module.RealNameModule
import com.dy.njyp.mvp.contract.RealNameContract
import com.dy.njyp.mvp.http.bean.RealName
import com.dy.njyp.mvp.presenter.RealNamePresenter
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

//实名认证
class RealNameActivity : BaseActivity<RealNamePresenter>(), RealNameContract.View {

    companion object {

        fun show(context: Context) {
            IntentUtil.redirect(context, RealNameActivity::class.java, false, null)

        }
    }

    /**
     * Builds the Dagger component from the app component and a RealNameModule that holds this
     * view, then injects this activity.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerRealNameComponent
                .builder()
                .appComponent(appComponent)
                .realNameModule(RealNameModule(this))
                .build()
                .inject(this)
    }

    /**
     * Returns the layout resource id for this screen instead of setting the content view here.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_real_name
    }

    /**
     * The record request is sent before the submit listener is attached, so the field state
     * depends on the reply and not on this method.
     */
    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        initTitle("实名登记", null)
        mPresenter?.getIdcard()
        setOnClickListener()
    }

    override fun onAddIdcard(has: String) {
    }

    /**
     * An empty or null true_name puts the screen into entry mode. Otherwise the stored name and ID
     * are only copied into the fields, and their enabled state and the submit button's visibility
     * stay as the layout sets them.
     */
    override fun onIdcard(has: RealName) {
        if (TextUtils.isEmpty(has?.true_name)) {
            var name = findViewById<EditText>(R.id.name)
            name.isEnabled = true
            var idcard = findViewById<EditText>(R.id.idcard)
            idcard.isEnabled = true
            var submit = findViewById<TextView>(R.id.submit)
            submit.visibility = View.VISIBLE
        } else {
            findViewById<EditText>(R.id.name).setText(has?.true_name)
            findViewById<EditText>(R.id.idcard).setText(has?.idcard)
        }

    }

    /**
     * Both checks use trimmed text, so "   " counts as empty. The name is checked first, so at
     * most one toast appears per tap. The values sent to the presenter are read from the views
     * again and trimmed.
     */
    fun addIcard() {
        val namestring = findViewById<EditText>(R.id.name).text?.toString()
        if (TextUtils.isEmpty(namestring?.trim())) {
            ToastUtil.toast("请输入姓名")
            return
        }

        val idstring = findViewById<EditText>(R.id.idcard).text?.toString()
        if (TextUtils.isEmpty(idstring?.trim())) {
            ToastUtil.toast("请输入身份证号")
            return
        }

        mPresenter?.addIdcard(findViewById<EditText>(R.id.name).text.toString().trim(), findViewById<EditText>(R.id.idcard).text.toString().trim())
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

    /**
     * Every tap on submit calls addIcard again.
     */
    fun setOnClickListener(){
        findViewById<TextView>(R.id.submit).setOnClickListener {
            addIcard()
        }
    }
}
