/*
 * Shows a game's rating summary and its comment list, and lets a logged-in user start an
 * evaluation by tapping stars. initData reads the game id and tid from the launch intent,
 * registers on EventBus, then hands the refresh layout and both RecyclerViews to the presenter
 * before asking it for the first page of comments. The presenter answers through onGameComment,
 * which fills the score widgets and only then wires the rating bar. It also answers through
 * onLoad, which switches the load-state view. Evaluation events from the bus are passed back to
 * the presenter.
 */
package com.dy.njyp.mvp.ui.activity.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerScorEvaluationComponent
import com.dy.njyp.di.module.ScorEvaluationModule
import com.dy.njyp.mvp.contract.ScorEvaluationContract
import com.dy.njyp.mvp.http.bean.GameCommentBean
import com.dy.njyp.mvp.http.bean.MessageEvent
import com.dy.njyp.mvp.presenter.ScorEvaluationPresenter
import com.dy.njyp.mvp.ui.activity.login.LoginActivity
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.BigDecimalUtils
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

import kotlinx.android.synthetic.main.activity_scor_evaluation.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScorEvaluationActivity : BaseActivity<ScorEvaluationPresenter>(), ScorEvaluationContract.View {


    /**
     * Builds the Dagger component with this activity as the view so that mPresenter gets injected;
     * later calls use mPresenter?. and are skipped if it is null.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerScorEvaluationComponent.builder()
            .appComponent(appComponent)
            .scorEvaluationModule(ScorEvaluationModule(this))
            .build()
            .inject(this)

    }

    /**
     * Set once from intent extras in initData, then reused for the comment request and for opening
     * the write screen.
     */
    var mGameId: String = ""
    var mTid: String = ""
    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this@ScorEvaluationActivity)
        initTitle("评分与评价", "")
        // The guard keeps a repeated initData from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initLoadView()
        // The !! throws if an extra is missing; show always puts both keys.
        mGameId =  intent.getStringExtra("mGameId")!!
        mTid =  intent.getStringExtra("tid")!!

        mPresenter?.gameRefresh(refreshLayout)
        mPresenter?.setTagsAdaper(this@ScorEvaluationActivity,tags_rv)
        mPresenter?.setGameCompanyCommAdaper(this@ScorEvaluationActivity,rv)
        // Requests page "1" of comments; the results come back through onGameComment and onLoad.
        mPresenter?.getGameComment(mGameId,"1", mTid,true)

    }

    /**
     * Runs after every onGameComment, so the bar's enabled state follows the latest scored value.
     */
    private fun setOnClickListener() {
        if (isevaluated) {
            dyniceRatingBar.ratingStatus = (RatingStatus.Enable)
        } else {
            dyniceRatingBar.ratingStatus = (RatingStatus.Disable)
        }
        dyniceRatingBar.setOnRatingChangedListener(
            object : OnRatingChangedListener {
                override fun onRatingEnable() {
                    showMessage("已评价无需重复评价")
                }
                override fun onRatingChanged(ratingCount: Float) {
                    // A zero rating is ignored, so clearing the stars opens nothing.
                    if (ratingCount == 0f) {
                        return
                    }
                    // A stored login flag of "0" opens the login screen instead of the write
                    // screen.
                    if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
                        LoginActivity.show(this@ScorEvaluationActivity)
                        return
                    }
                    // Passes the chosen star count, e.g. 4.0, so the write screen starts from that
                    // rating.
                    WriteGameEvaluationActivity.show(this@ScorEvaluationActivity,mGameId,ratingCount)
                }
            }
        )
    }

    var mGameCommentBean: GameCommentBean? = null
    /**
     * True when scored is "0". scored is also drawn as the user's own stars, so "0" means no stars
     * yet, and the bar is then enabled. The initial true has no effect until onGameComment runs.
     */
    var isevaluated: Boolean = true
    override fun onGameComment(gameCommentBean:GameCommentBean) {
        mGameCommentBean = gameCommentBean
        isevaluated = TextUtils.equals("0",gameCommentBean.scored)
        rat_score.text = gameCommentBean.score.toString()
        niceRatingBar.rating = gameCommentBean.score.toFloat()
        scorecount.text = "共"+MvpUtils.toNumber(gameCommentBean.score_count)+"个评分"
        // scored must parse as a number, or toFloat throws.
        dyniceRatingBar.rating = gameCommentBean.scored.toFloat()
        // Each group value is multiplied by 100 and truncated to an Int, e.g. 0.356 becomes 35.
        bar5.progress = BigDecimalUtils.mul(gameCommentBean.score_group.`_$5`.toString(),"100").toInt()
        bar4.progress = BigDecimalUtils.mul(gameCommentBean.score_group.`_$4`.toString(),"100").toInt()
        bar3.progress = BigDecimalUtils.mul(gameCommentBean.score_group.`_$3`.toString(),"100").toInt()
        bar2.progress = BigDecimalUtils.mul(gameCommentBean.score_group.`_$2`.toString(),"100").toInt()
        bar1.progress = BigDecimalUtils.mul(gameCommentBean.score_group.`_$1`.toString(),"100").toInt()
        setOnClickListener()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent<String>) {
        // Only "evaluation" events are forwarded; their content must be non-null, or !! throws.
        if (TextUtils.equals("evaluation", event.type)) {
            mPresenter?.setCompanyComm(event.content!!)
        }
    }


    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_scor_evaluation
    }

    fun initLoadView() {
        expandLinearlayout.bindExpandButton(
            iv_expand_icon, tv,
            linearlayout_icon, R.drawable.icon_up, R.drawable.icon_down
        )
        // Marks rv as the area that the load-state view covers, with an empty-state text for no
        // comments.
        needStatus(rv)
        setLoadView(0, "暂无评价", "")
    }

    override fun onLoad(load: Int, page: Int) {
        when (load) {
            // load failed
            8192-> {
                PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback::class.java)
            }
            // load finished; page holds the number of loaded items
            36864-> {
                // A count of 0 shows the empty state; any positive count shows the content.
                if (page > 0) {
                    PostUtil.postSuccessDelayed(mBaseLoadService)
                } else {
                    PostUtil.postCallbackDelayed(mBaseLoadService, EmptyCallback::class.java)
                }

            }
        }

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
         * Because tid defaults to "0", callers that have no tid still satisfy the !! in initData.
         */
        fun show(context: Context?, mGameId: String,tid: String = "0") {
            val bundle = Bundle().apply {
                putString("mGameId", mGameId)
                putString("tid", tid)
            }
            IntentUtil.redirect(context, ScorEvaluationActivity::class.java, false, bundle)
        }
    }
}
