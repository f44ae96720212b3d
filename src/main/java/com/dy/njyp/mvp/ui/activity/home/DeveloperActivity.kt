/*
 * Shows one developer's profile page: company info, rating, score breakdown, recent games and a
 * paged list of all its games. show() puts the developer id into the launch bundle, initData reads
 * it back, wires the presenter's refresh and adapters to the views, and fires four requests. The
 * presenter answers through the View callbacks, which fill the views and post loading states.
 * Click and rating listeners are set only once company info arrives, because the rating bar's
 * enabled state depends on the fetched score.
 */
package com.dy.njyp.mvp.ui.activity.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerDeveloperComponent
import com.dy.njyp.di.module.DeveloperModule
import com.dy.njyp.mvp.contract.DeveloperContract
import com.dy.njyp.mvp.http.bean.CompanyBean
import com.dy.njyp.mvp.http.bean.CompanyCommtBean
import com.dy.njyp.mvp.http.bean.MessageEvent
import com.dy.njyp.mvp.presenter.DeveloperPresenter
import com.dy.njyp.mvp.ui.activity.login.LoginActivity
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.BigDecimalUtils
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.widget.niceratingbar.OnRatingChangedListener
import com.dy.njyp.widget.niceratingbar.RatingStatus
import com.dy.njyp.widget.state.EmptyCallback
import com.dy.njyp.widget.state.ErrorCallback
import com.dy.njyp.widget.state.PostUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

import java.math.BigDecimal

import kotlinx.android.synthetic.main.activity_developer.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DeveloperActivity : BaseActivity<DeveloperPresenter>(), DeveloperContract.View {

    companion object {
        /**
         * Stores the id under "id", the key initData reads back.
         */
        fun show(context: Context?, id: String) {
            val bundle = Bundle()
            bundle.putString("id", id)
            IntentUtil.redirect(context, DeveloperActivity::class.java, false, bundle)
        }
    }

    //公司简介
    var mCompanyBean: CompanyBean? = null

    //公司评论
    var mCompanyCommtBean: CompanyCommtBean? = null

    //其他游戏所有开发者页数，默认是第一页
    var mGameAllPage: Int = 1

    /**
     * Replaced in initData by the "id" extra; also gates the reload in onNetReload.
     */
    var company_id = "2"

    //评分为"0"时允许评分
    var isevaluated = true

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerDeveloperComponent
            .builder()
            .appComponent(appComponent)
            .developerModule(DeveloperModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_developer
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The guard keeps a repeated initData from registering this subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs first so the status layout exists before any onLoad result is posted to
        // mBaseLoadService.
        initLoadView()
        StatusBarUtil.setBlack(this)
        company_id = intent.getStringExtra("id")
        // Refresh and the four adapters are attached before the requests below, which report back
        // through the View callbacks.
        mPresenter?.gameRefresh(refreshLayout)
        mPresenter?.setTagsAdaper(this, tags_rv)
        mPresenter?.setGameCompanyCommAdaper(this, rv)
        mPresenter?.setGameCompanyRecentlyAdaper(this, RecentlyRv)
        mPresenter?.setGameCompanyAllAdaper(this, gameall)
        mPresenter?.getGameCompany(company_id, "0") //获取开发者信息
        mPresenter?.postGameCompanyRecently(company_id)  //获取最近游戏
        mPresenter?.getGameCompanyAll(company_id)   //获取所有游戏
        mPresenter?.getGameCompanycomment(company_id, "1", "0")
        expandLinearlayout.bindExpandButton(
            iv_expand_icon, tv,
            linearlayout_icon, R.drawable.icon_up, R.drawable.icon_down
        )
    }

    //初始化加载状态布局
    fun initLoadView() {
        // The status layout wraps refreshLayout; setLoadView then sets its empty-state text.
        needStatus(refreshLayout)
        setLoadView(0, "暂无内容", "")
    }

    override fun onLoad(success: Int, size: Int) {
        when (success) {
            // Here size decides the state: more than 0 shows content, 0 shows the empty view.
            36864 -> {
                if (size > 0)
                    PostUtil.postSuccessDelayed(mBaseLoadService)
                else
                    PostUtil.postCallbackDelayed(mBaseLoadService, EmptyCallback::class.java)
            }
            // Any success code other than the two handled leaves the current state unchanged.
            8192 -> { //加载失败
                PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback::class.java)
            }
        }
    }

    override fun onGameCompany(companyBean: CompanyBean) {
        this.mCompanyBean = companyBean
        // The bar can be rated only when the fetched score is the string "0"; onClickListener
        // reads this flag, so it must be set before the call at the end of this method.
        isevaluated = "0".equals(mCompanyBean!!.scored)
        niceRatingBar.setRating(mCompanyBean?.scored?.toFloat()!!)
        GlideUtils.getInstance().displaydefualtImg1(this, companyurl, "" + companyBean.logo)
        companyname.setText("" + companyBean.name)
        include_tile.setText("" + companyBean.name)
        // Parsed through BigDecimal, so scored must be a numeric string here.
        dyniceRatingBar.setRating(BigDecimal(companyBean.scored).toFloat())
        develop_word.setText(Html.fromHtml(companyBean.intro))
        // Listeners are attached here and not in initData; each new company result replaces the
        // previous click and rating listeners.
        onClickListener()
    }

    override fun onCompanyAll(size: Int, count: Int, page: String) {
        // On the first page the "more" button appears only when the total count is at least 3. On
        // later pages it appears only when that page returned 20 or more items. For example, page
        // "2" with 15 items hides it.
        if ("1".equals(page)) {
            if (count < 3) {
                all_more.visibility = View.GONE
            } else {
                all_more.visibility = View.VISIBLE
            }
        } else {
            if (size < 20) {
                all_more.visibility = View.GONE
            } else {
                all_more.visibility = View.VISIBLE
            }
        }
    }

    override fun onGameCompanycomment(companyCommtBean: CompanyCommtBean) {
        mCompanyCommtBean = companyCommtBean
        count.text = "评分与评价（${companyCommtBean.count}个）"
        rat_score.text = MvpUtils.isEmpty(companyCommtBean!!.score)
        companycor.text = "${companyCommtBean.score}"


        // Each star level's value is scaled by 100 for its progress bar, so 0.35 would give 35.
        bar5.progress = BigDecimalUtils.mul(companyCommtBean.`_$5`.toString(), "100").toInt()
        bar4.progress = BigDecimalUtils.mul(companyCommtBean.`_$4`.toString(), "100").toInt()
        bar3.progress = BigDecimalUtils.mul(companyCommtBean.`_$3`.toString(), "100").toInt()
        bar2.progress = BigDecimalUtils.mul(companyCommtBean.`_$2`.toString(), "100").toInt()
        bar1.progress = BigDecimalUtils.mul(companyCommtBean.`_$1`.toString(), "100").toInt()
    }


    /**
     * Recent-game results need no extra handling in this screen.
     */
    override fun onRecently(size: Int, page: String) {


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

    fun onClickListener() {
        develop_ll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (MvpUtils.isFastClick())
                    return
                // Falls back to the text "null" if the company info is missing.
                MoreActivity.show(this@DeveloperActivity, "开发者简介", "" + mCompanyBean?.intro)
            }
        })

        all_more.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (MvpUtils.isFastClick())
                    return
                // The page starts at 1 and is raised before the request, so the first click asks
                // for page "2".
                mGameAllPage++
                mPresenter?.getGameCompanyAll(company_id, "" + mGameAllPage)
            }
        })

        // A developer whose fetched score was not "0" gets a disabled bar.
        if (isevaluated) {
            dyniceRatingBar.setRatingStatus(RatingStatus.Enable)
        } else {
            dyniceRatingBar.setRatingStatus(RatingStatus.Disable)
        }


        dyniceRatingBar.setOnRatingChangedListener(object : OnRatingChangedListener {
            override fun onRatingEnable() {
                // Tells the user they have already rated.
                showMessage("已评价无需重复评价")
            }

            override fun onRatingChanged(rating: Float) {
                // A zero rating is ignored and opens nothing.
                if (rating == 0.0f) {
                    return
                }
                // Users who are not logged in go to the login screen instead of the evaluation
                // form.
                if ("0".equals(SPULoginUtil.getIsLogin())) {
                    LoginActivity.show(this@DeveloperActivity)
                    return
                }
                WriteEvaluationActivity.show(this@DeveloperActivity, company_id, rating)
            }
        })

        include_back.setOnClickListener { finish() }
    }

    override fun onNetReload(v: View?) {
        super.onNetReload(v)
        // Repeats the four initial requests, but only once a developer id is present.
        if (!TextUtils.isEmpty(company_id)) {
            mPresenter?.getGameCompany(company_id, "0") //获取开发者信息
            mPresenter?.postGameCompanyRecently(company_id)  //获取最近游戏
            mPresenter?.getGameCompanyAll(company_id)   //获取所有游戏
            mPresenter?.getGameCompanycomment(company_id, "1", "0")
        }
    }

    /**
     * Delivered on the main thread; only events of type "companycomm" are passed on, and all
     * others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent<String>) {
        if (TextUtils.equals("companycomm", event.type)) {
            //接收并传递给Presenter
            mPresenter?.setCompanyComm(event.content)
        }
    }


}
