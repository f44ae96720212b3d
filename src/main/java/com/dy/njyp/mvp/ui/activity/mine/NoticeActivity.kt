/*
 * Shows five notification switches, fills them from the settings the presenter fetches, and sends
 * each switch change back on its own. Dagger injects a SetPresenter built from SetModule(this).
 * initData sets up the status view over notice_ll, requests the settings with getSet, then wires
 * the click listeners. The presenter answers through onLoad, which picks the error, empty or
 * content state, and through onSet, which ticks the boxes. A network retry calls getSet again.
 */
package com.dy.njyp.mvp.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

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
import com.dy.njyp.widget.state.EmptyCallback
import com.dy.njyp.widget.state.ErrorCallback
import com.dy.njyp.widget.state.PostUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import kotlinx.android.synthetic.main.activity_notice.*

/**
 * 消息通知页
 */
class NoticeActivity : BaseActivity<SetPresenter>(), SetContract.View {

    /**************************************************Dagger*************************************************/

    override fun setupActivityComponent(appComponent: AppComponent) {
        // SetModule receives this activity, and the presenter reports back to it through the
        // SetContract.View methods below, onLoad and onSet among them.
        DaggerSetComponent.builder()
                .appComponent(appComponent)
                .setModule(SetModule(this))
                .build()
                .inject(this)
    }

    /**************************************************life*************************************************/

    //初始化View
    override fun initData(savedInstanceState: Bundle?) {
        //设置状态栏颜色
        StatusBarUtil.setBlack(this)
        //初始化标题
        initTitle("通知设置", null)
        //初始化加载试图
        initLoadView()
        //获取设置信息
        mPresenter?.getSet()
        //初始化监听
        setOnClickListener()
    }

    //加载试图
    fun initLoadView() {
        //初始化需要状态切图的view
        needStatus(findViewById<LinearLayout>(R.id.notice_ll))
        //设置加载失败此时需要展示的图标，文字
        setLoadView(0, "暂无内容", "")
    }

    // Turns the presenter's result code into a page state. 8192 posts the error view. 36864 shows
    // the content when size is above 0, and the empty view set up in initLoadView when size is 0.
    // Any other code leaves the current state as it is.
    override fun onLoad(success: Int, size: Int) {
        when (success) {
            //加载失败
            8192 -> PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback::class.java)
            //加载成功
            36864 -> if (size > 0) PostUtil.postSuccessDelayed(mBaseLoadService) else PostUtil.postCallbackDelayed(mBaseLoadService, EmptyCallback::class.java)
        }
    }

    /**************************************************response*************************************************/

    override fun onSet(setBean: SetBean) {
        // A box is ticked only when its field equals the string "1"; "0", an empty string or null
        // all untick it. Setting isChecked in code does not fire the click listeners, so filling
        // the form sends no addSet calls.
        if (TextUtils.equals("1", setBean.follow)) {
            checkbox_followme.isChecked = true
        } else {
            checkbox_followme.isChecked = false
        }
        if (TextUtils.equals("1", setBean.like)) {
            checkbox_loveme.isChecked = true
        } else {
            checkbox_loveme.isChecked = false
        }
        if (TextUtils.equals("1", setBean.system)) {
            checkbox_notice.isChecked = true
        } else {
            checkbox_notice.isChecked = false
        }

        if (TextUtils.equals("1", setBean.mention)) {
            checkbox_setaite.isChecked = true
        } else {
            checkbox_setaite.isChecked = false
        }
        if (TextUtils.equals("1", setBean.comment)) {
            checkbox_setcomment.isChecked = true
        } else {
            checkbox_setcomment.isChecked = false
        }


    }

    /**************************************************super*************************************************/

    override fun showMessage(message: String) {
        ToastUtil.toast(message)
    }

    override fun launchActivity(intent: Intent) {
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        finish()
    }

    //初始化点击事件
    fun setOnClickListener() {
        // A CheckBox toggles itself before its click listener runs, so isChecked already holds the
        // new state, which is sent as "1" or "0". Each listener fills one addSet slot and sends
        // empty strings in the other four. For example, unticking checkbox_loveme sends addSet("",
        // "0", "", "", "").
        checkbox_followme.setOnClickListener {
            if (checkbox_followme.isChecked) {
                mPresenter?.addSet("1", "", "", "", "")
            } else {
                mPresenter?.addSet("0", "", "", "", "")
            }


        }
        checkbox_loveme.setOnClickListener {
            if (checkbox_loveme.isChecked) {
                mPresenter?.addSet("", "1", "", "", "")
            } else {
                mPresenter?.addSet("", "0", "", "", "")
            }


        }
        checkbox_notice.setOnClickListener {
            if (checkbox_notice.isChecked) {
                mPresenter?.addSet("", "", "1", "", "")
            } else {
                mPresenter?.addSet("", "", "0", "", "")
            }


        }

        // checkbox_setcomment owns the fourth slot; onSet fills this box from the comment field.
        checkbox_setcomment.setOnClickListener {
            if (checkbox_setcomment.isChecked) {
                mPresenter?.addSet("", "", "", "1", "")

            } else {
                mPresenter?.addSet("", "", "", "0", "")

            }

        }
        // checkbox_setaite owns the fifth slot; onSet fills this box from the mention field.
        checkbox_setaite.setOnClickListener {
            if (checkbox_setaite.isChecked) {
                mPresenter?.addSet("", "", "", "", "1")

            } else {
                mPresenter?.addSet("", "", "", "", "0")

            }

        }
    }


    // After the base reload handling, the settings are fetched again so that onLoad and onSet can
    // fill the page once more.
    override fun onNetReload(v: View?) {
        super.onNetReload(v)
        mPresenter?.getSet()

    }

    // The activity_notice layout is also the source of the synthetic checkbox references used
    // above.
    override fun initView(savedInstanceState: Bundle?) = R.layout.activity_notice

    override fun onCancallation() {
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    /**************************************************method*************************************************/

    companion object {
        /**
         * Passes no extras, since everything the page shows is fetched after launch.
         */
        fun show(context: Context) {
            IntentUtil.redirect(context, NoticeActivity::class.java, false, null)
        }
    }
}
