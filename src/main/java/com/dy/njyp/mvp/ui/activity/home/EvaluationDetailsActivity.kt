/*
 * Shows one game evaluation with its author, rating, content and reply count, and lets the user
 * mark it useful, reply to it, or open the author's profile. initData sets up the presenter's list
 * adapter and refresh layout, then requests the detail by comment id. The presenter answers
 * through onScoreDetail, which fills the header and caches the useful flag and useful count as
 * strings. The click handlers change that cached state on the spot and send the matching presenter
 * request. success increments the cached reply count, and every click action first checks login.
 */
package com.dy.njyp.mvp.ui.activity.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerEvaluationDetailsComponent
import com.dy.njyp.di.module.EvaluationDetailsModule
import com.dy.njyp.mvp.contract.EvaluationDetailsContract
import com.dy.njyp.mvp.http.bean.GameScoreDetailBean
import com.dy.njyp.mvp.presenter.EvaluationDetailsPresenter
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
import com.dy.njyp.widget.view.CircleImageViewBlack
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class EvaluationDetailsActivity : BaseActivity<EvaluationDetailsPresenter>(), EvaluationDetailsContract.View {
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * Last loaded detail. It stays null until onScoreDetail runs, so success and the profile click
     * test it before use.
     */
    var mScoreDetailBean:GameScoreDetailBean?=null

    /**
     * Comment id from the launching intent, sent with every presenter request on this screen.
     */
    var mCommentid = ""

    /**
     * mIsUseful holds "true" or "false" as text and mUsefulCount holds the count as decimal text,
     * so clicks can toggle without reloading. Both stay "" until the detail loads.
     */
    var mIsUseful = ""
    var mUsefulCount = ""


    companion object {
        /**
         * Stores the id under key "mCommentid", the same key initData reads back.
         */
        fun show(context:Context?,commentid:String) {
            val bundle = Bundle()
            bundle.putString("mCommentid", commentid)
            IntentUtil.redirect(context, EvaluationDetailsActivity::class.java, false, bundle)
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerEvaluationDetailsComponent
            .builder()
            .appComponent(appComponent)
            .evaluationDetailsModule(EvaluationDetailsModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_evaluation_details
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        initTitle("评价详情", null)

        // Must be read before the detail request below, which sends this id.
        mCommentid = intent.getStringExtra("mCommentid")

        val rv = findViewById<RecyclerView>(R.id.evaluation_detail_rv)
        mPresenter?.setCommonAdapter(this,rv)

        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        mPresenter?.gameRefresh(refreshLayout)

        mPresenter?.getGameScoreDetail(mCommentid)

        setOnClickListener()
    }

    override fun onScoreDetail(scoreDetailBean: GameScoreDetailBean) {
        // Kept as text: a Boolean true becomes "true", which the click handler compares against.
        mIsUseful = scoreDetailBean.detail.isI_useful.toString()
        mUsefulCount = scoreDetailBean.detail.`useful_count`.toString()
        mScoreDetailBean = scoreDetailBean

        GlideUtils.getInstance().displaydefualtImg2(this,findViewById<CircleImageViewBlack>(R.id.evaluation_detail_logo),scoreDetailBean.detail.logo)
        findViewById<TextView>(R.id.evaluation_detail_tile).text = scoreDetailBean.detail.nickname
        findViewById<NiceRatingBar>(R.id.evaluation_detail_niceRatingBar).rating = scoreDetailBean.detail.score!!
        findViewById<TextView>(R.id.evaluation_detail_time).text = scoreDetailBean.detail.created_at
        // Parsed as HTML so markup in the comment renders as styled text.
        findViewById<TextView>(R.id.evaluation_detail_content).text = Html.fromHtml(scoreDetailBean.detail.content)
        findViewById<TextView>(R.id.evaluation_detail_reply_count).text = "共" + scoreDetailBean.reply_count + "条评论"


        findViewById<LinearLayout>(R.id.evaluation_detail_u).visibility = View.VISIBLE
        // Three states. A count of 0 shows the "有用" label in grey. A nonzero count not marked by
        // this user shows the formatted count in grey. A marked one shows the count in white with
        // icon_yy. Prefixing "" turns the value into text before comparing.
        if (TextUtils.equals("0","" + scoreDetailBean.detail.useful_count)){
            GlideUtils.getInstance().display(this,findViewById<ImageView>(R.id.evaluation_detail_uimg),R.drawable.icon_userful)
            findViewById<TextView>(R.id.evaluation_detail_utv).text = "有用"
            findViewById<TextView>(R.id.evaluation_detail_utv).setTextColor(Color.parseColor("#8C8C97"))
        }else {
            if (TextUtils.equals("false", "" + scoreDetailBean.detail.isI_useful)) {
                GlideUtils.getInstance().display(this,findViewById<ImageView>(R.id.evaluation_detail_uimg),R.drawable.icon_userful)
                findViewById<TextView>(R.id.evaluation_detail_utv).text = MvpUtils.stringToNum("" + scoreDetailBean.detail.useful_count)
                findViewById<TextView>(R.id.evaluation_detail_utv).setTextColor(Color.parseColor("#8C8C97"))
            } else {
                GlideUtils.getInstance().display(this,findViewById<ImageView>(R.id.evaluation_detail_uimg),R.drawable.icon_yy)
                findViewById<TextView>(R.id.evaluation_detail_utv).text = MvpUtils.stringToNum("" + scoreDetailBean.detail.useful_count)
                findViewById<TextView>(R.id.evaluation_detail_utv).setTextColor(Color.parseColor("#FFFFFF"))
            }
        }

    }

    /**
     * Installs the click handlers for the useful toggle, the comment bar and the author header.
     */
    fun setOnClickListener(){
        //切换"有用"状态
        findViewById<LinearLayout>(R.id.evaluation_detail_u).setOnClickListener {

            // A login flag of "0" opens the login screen and skips the action.
            if (TextUtils.equals("0", SPULoginUtil.getIsLogin())){
                LoginActivity.show(this)
                return@setOnClickListener
            }

            // Toggles locally before any server reply. When a cancel drops the count to "0", the
            // label falls back to "有用", matching onScoreDetail's zero case.
            if (TextUtils.equals("true",mIsUseful)){
                mIsUseful = "false"
                mPresenter?.postGameCompanyCommentUsefulCancel(mCommentid)
                // Subtracts at scale 0, so "5" becomes "4".
                mUsefulCount =BigDecimalUtils.sub(mUsefulCount,"1",0).toString()
                GlideUtils.getInstance().display(this,findViewById<ImageView>(R.id.evaluation_detail_uimg),R.drawable.icon_userful)
                if (TextUtils.equals("0",mUsefulCount)){
                    findViewById<TextView>(R.id.evaluation_detail_utv).text = "有用"
                }else{
                    findViewById<TextView>(R.id.evaluation_detail_utv).text = MvpUtils.stringToNum(mUsefulCount)
                }
                findViewById<TextView>(R.id.evaluation_detail_utv).setTextColor(Color.parseColor("#8C8C97"))
            }else{
                mIsUseful = "true"
                mPresenter?.postGameCompanyCommentUseful(mCommentid)
                GlideUtils.getInstance().display(this,findViewById<ImageView>(R.id.evaluation_detail_uimg),R.drawable.icon_yy)
                // Adds at scale 0, so "4" becomes "5".
                mUsefulCount =BigDecimalUtils.add(mUsefulCount,"1",0).toString()
                findViewById<TextView>(R.id.evaluation_detail_utv).text = MvpUtils.stringToNum(mUsefulCount)
                findViewById<TextView>(R.id.evaluation_detail_utv).setTextColor(Color.parseColor("#FFFFFF"))
            }
        }
        // Opens the comment popup for the evaluation itself, with an empty reply name, position 0
        // and flag true, unlike onReply.
        findViewById<ConstraintLayout>(R.id.comment).setOnClickListener {
            if (TextUtils.equals("0",SPULoginUtil.getIsLogin())){
                LoginActivity.show(this, null)
                return@setOnClickListener
            }
            mPresenter?.commentPop(mCommentid,"",this,0,true)
        }

        findViewById<ConstraintLayout>(R.id.evaluation_detail).setOnClickListener {

            if(TextUtils.equals("0", SPULoginUtil.getIsLogin())){
                LoginActivity.show(this, null)
                return@setOnClickListener
            }

            // Available only after the detail loads. If the detail or its user id is missing, the
            // click does nothing.
            val userId = mScoreDetailBean?.detail?.user_id?.toString()
            if (!TextUtils.isEmpty(userId)){
                PersonalCenterActivity.show(this,"$userId")
            }
        }

    }

    /**
     * Replies to an entry in the list, passing its id, name and position with flag false.
     */
    override fun onReply(id: String, name: String,position:Int) {
        mPresenter?.commentPop(id,name,this,position,false)
    }

    /**
     * Increments the cached reply count and redraws "共N条评论", so 3 becomes 4. Before the detail
     * loads, the count stays unset.
     */
    override fun success() {
        if (mScoreDetailBean != null){
            mScoreDetailBean!!.reply_count = mScoreDetailBean!!.reply_count!! + 1
        }
        findViewById<TextView>(R.id.evaluation_detail_reply_count).text = "共${mScoreDetailBean?.reply_count}条评论"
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
     * Re-requests the detail after a network reload, but only once a comment id is known.
     */
    override fun onNetReload(v: View?) {
        super.onNetReload(v)
        if (!TextUtils.isEmpty(mCommentid)){
            mPresenter?.getGameScoreDetail(mCommentid)
        }
    }

}
