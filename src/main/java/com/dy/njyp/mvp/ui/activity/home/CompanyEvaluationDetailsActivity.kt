/*
 * Shows one company evaluation and its reply list, looked up by the comment id that show() puts in
 * the launch intent. initData hands the reply list and the refresh layout to the presenter and
 * asks it for the detail. The presenter answers through onScoreDetail, which fills the header and
 * keeps the like state, like count and author id as strings. The like button and the reply counter
 * then change only those local copies, sending requests through the presenter without reloading
 * the detail.
 */
package com.dy.njyp.mvp.ui.activity.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerCompanyEvaluationDetailsComponent
import com.dy.njyp.di.module.CompanyEvaluationDetailsModule
import com.dy.njyp.mvp.contract.CompanyEvaluationDetailsContract
import com.dy.njyp.mvp.http.bean.ScoreDetailBean
import com.dy.njyp.mvp.presenter.CompanyEvaluationDetailsPresenter
import com.dy.njyp.mvp.ui.activity.login.LoginActivity
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.BigDecimalUtils
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.widget.niceratingbar.NiceRatingBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

/**
 * @Description 评论回复页面
 */
class CompanyEvaluationDetailsActivity : BaseActivity<CompanyEvaluationDetailsPresenter>(), CompanyEvaluationDetailsContract.View {

    /**
     * The extra key "mCommentid" must match the key initData reads back, or the activity starts
     * with no comment id.
     */
    companion object {
        fun show(context: Context?, commentid: String) {
            val bundle = Bundle()
            bundle.putString("mCommentid", commentid)
            IntentUtil.redirect(context, CompanyEvaluationDetailsActivity::class.java, false, bundle)
        }
    }


    /**
     * Stays null until the first onScoreDetail; success() changes its reply_count in place so
     * later replies keep counting from the new value.
     */
    var mScoreDetailBean: ScoreDetailBean? = null
    var mCommentid = ""//评论id
    /**
     * These start as empty strings, so a tap on the like row before the detail arrives is treated
     * as not liked and counts up from an empty count.
     */
    var mIsUseful = ""
    var mUsefulCount = ""
    var mUserId = ""

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerCompanyEvaluationDetailsComponent
                .builder()
                .appComponent(appComponent)
                .companyEvaluationDetailsModule(CompanyEvaluationDetailsModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_evaluation_details
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        initTitle("评价详情", null)
        mCommentid = intent.getStringExtra("mCommentid")

        // The reply list and refresh layout are handed over before the detail request. The click
        // listeners are attached after the request is sent and do not wait for its answer.
        mPresenter?.setCommonAdapter(this, findViewById(R.id.evaluation_detail_rv))
        mPresenter?.gameRefresh(findViewById(R.id.refreshLayout))
        mPresenter?.getScoreDetail(mCommentid)

        setOnClickListener()
    }

    /**
     * The presenter calls this with the loaded evaluation. The values are turned into strings
     * because the click handler compares and computes on strings.
     */
    override fun onScoreDetail(scoreDetailBean: ScoreDetailBean) {
        mIsUseful = "" +scoreDetailBean.detail.isI_useful
        mUsefulCount = "" +scoreDetailBean.detail.useful_count
        mUserId = "" +scoreDetailBean.detail.user_id

        mScoreDetailBean = scoreDetailBean

        GlideUtils.getInstance().displaydefualtImg1(this, findViewById(R.id.evaluation_detail_logo), scoreDetailBean.detail.logo)
        findViewById<TextView>(R.id.evaluation_detail_tile).text = scoreDetailBean.detail.nickname
        findViewById<NiceRatingBar>(R.id.evaluation_detail_niceRatingBar).setRating(scoreDetailBean.detail.score.toFloat())
        findViewById<TextView>(R.id.evaluation_detail_time).text = scoreDetailBean.detail.created_at
        findViewById<TextView>(R.id.evaluation_detail_content).text = Html.fromHtml(scoreDetailBean.detail.content)
        findViewById<TextView>(R.id.evaluation_detail_reply_count).text = "共" + scoreDetailBean.reply_count.toString() + "条评论"


        // The like row stays hidden until detail data exists, so it can only be tapped once the
        // fields above are filled.
        findViewById<LinearLayout>(R.id.evaluation_detail_u).visibility = View.VISIBLE
        // There are three display states. A count of 0 shows the plain label in grey, whatever
        // isI_useful is. A non-zero count when not liked shows the grey icon with the formatted
        // count. Otherwise the highlighted icon shows with white text. For example, useful_count
        // 12 with isI_useful true shows icon_yy and stringToNum("12") in white.
        if (TextUtils.equals("0", scoreDetailBean.detail.useful_count.toString())) {
            GlideUtils.getInstance().display(this, findViewById(R.id.evaluation_detail_uimg), R.drawable.icon_userful)
            findViewById<TextView>(R.id.evaluation_detail_utv).text = "有用"
            findViewById<TextView>(R.id.evaluation_detail_utv).setTextColor(Color.parseColor("#8C8C97"))

        } else {
            if (TextUtils.equals("false", "" + scoreDetailBean.detail.isI_useful)) {
                GlideUtils.getInstance().display(this, findViewById(R.id.evaluation_detail_uimg), R.drawable.icon_userful)
                findViewById<TextView>(R.id.evaluation_detail_utv).text = MvpUtils.stringToNum("" + scoreDetailBean.detail.useful_count)
                findViewById<TextView>(R.id.evaluation_detail_utv).setTextColor(Color.parseColor("#8C8C97"))
            } else {
                GlideUtils.getInstance().display(this, findViewById(R.id.evaluation_detail_uimg), R.drawable.icon_yy)
                findViewById<TextView>(R.id.evaluation_detail_utv).text = MvpUtils.stringToNum("" + scoreDetailBean.detail.useful_count)
                findViewById<TextView>(R.id.evaluation_detail_utv).setTextColor(Color.parseColor("#FFFFFF"))
            }

        }


    }

    fun setOnClickListener() {

        findViewById<LinearLayout>(R.id.evaluation_detail_u).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (MvpUtils.isFastClick()) {
                    return
                }
                // A logged-out user is sent to login, and the like state and count are left
                // unchanged.
                if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
                    LoginActivity.show(this@CompanyEvaluationDetailsActivity)
                    return
                }

                // The toggle is optimistic. The flag, count and icon change at once, beside the
                // request, and no server reply is awaited here.
                if (TextUtils.equals("true", mIsUseful)) {
                    mIsUseful = "false"
                    mPresenter?.postGameCompanyCommentUsefulCancel(mCommentid)
                    // The result is stored back as a string so the next toggle and the "0" check
                    // work on it. For example, "5" becomes "4"; "1" becomes "0", and the plain
                    // label is shown instead.
                    mUsefulCount=BigDecimalUtils.sub(mUsefulCount,"1",0).toString()
                    GlideUtils.getInstance().display(this@CompanyEvaluationDetailsActivity, findViewById(R.id.evaluation_detail_uimg), R.drawable.icon_userful)
                    findViewById<TextView>(R.id.evaluation_detail_utv).setTextColor(Color.parseColor("#8C8C97"))
                    if (TextUtils.equals("0",mUsefulCount)) {
                        findViewById<TextView>(R.id.evaluation_detail_utv).text = "有用"

                    }else{
                        findViewById<TextView>(R.id.evaluation_detail_utv).text = MvpUtils.stringToNum(mUsefulCount)

                    }
                } else {
                    mIsUseful = "true"
                    mPresenter?.postGameCompanyCommentUseful(mCommentid)
                    GlideUtils.getInstance().display(this@CompanyEvaluationDetailsActivity, findViewById(R.id.evaluation_detail_uimg), R.drawable.icon_yy)
                    // Adding always leaves a count of at least 1 when it starts from zero or more,
                    // so this branch never shows the plain label.
                    mUsefulCount=BigDecimalUtils.add(mUsefulCount,"1",0).toString()
                    findViewById<TextView>(R.id.evaluation_detail_utv).text = MvpUtils.stringToNum(mUsefulCount)
                    findViewById<TextView>(R.id.evaluation_detail_utv).setTextColor(Color.parseColor("#FFFFFF"))
                }

            }
        })

        // The bottom comment bar replies to the evaluation itself: it passes an empty name,
        // position 0 and true. Replies to a single reply go through onReply with false.
        findViewById<ConstraintLayout>(R.id.comment).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (MvpUtils.isFastClick()) {
                    return
                }
                mPresenter?.commentPop(mCommentid, "", this@CompanyEvaluationDetailsActivity, 0, true)
            }
        })

        // The header opens the author's profile only once onScoreDetail has supplied a user id.
        findViewById<ConstraintLayout>(R.id.evaluation_detail).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (MvpUtils.isFastClick()) {
                    return
                }
                if (!TextUtils.isEmpty(mUserId)) {
                    PersonalCenterActivity.show(this@CompanyEvaluationDetailsActivity, mUserId)
                }
            }
        })
    }

    /**
     * Called for a tap on a reply in the list. It reuses the same popup, aimed at that reply's id,
     * name and list position.
     */
    override fun onReply(id: String, name: String, position: Int) {
        mPresenter?.commentPop(id, name, this, position, false)
    }

    /**
     * Called after a reply is posted. It adds one to the cached reply_count and rewrites the
     * header label instead of reloading the detail. For example, 7 becomes 8.
     */
    override fun success() {
        mScoreDetailBean?.reply_count= BigDecimalUtils.add(mScoreDetailBean?.reply_count,"1").toString()
        findViewById<TextView>(R.id.evaluation_detail_reply_count).text = "共" + mScoreDetailBean?.reply_count + "条评论"

    }


    /**
     * Presenter messages are shown as toasts.
     */
    override fun showMessage(message: String) {
        ToastUtil.toast(message)
    }

    override fun showLoading() {

    }

    override fun hideLoading() {
    }

    override fun launchActivity(intent: Intent) {
        ArmsUtils.startActivity(intent)
    }

    /**
     * Lets the presenter close this screen.
     */
    override fun killMyself() {
        finish()
    }

}
