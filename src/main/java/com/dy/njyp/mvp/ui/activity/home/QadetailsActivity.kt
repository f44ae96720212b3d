/*
 * Shows the detail screen for one question id. show() packs the id into a Bundle, and initData
 * reads it back, wires the presenter to the refresh layout and the list, then requests the detail.
 * The presenter reports back through onGameQdetail, which fills the header and caches the bean in
 * mQuestion. It also calls onLoad to switch the load-state view, and success to raise the answer
 * count by one. The click handlers and success read mQuestion, so they rely on onGameQdetail
 * having run first.
 */
package com.dy.njyp.mvp.ui.activity.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerQadetailsComponent
import com.dy.njyp.di.module.QadetailsModule
import com.dy.njyp.mvp.contract.QadetailsContract
import com.dy.njyp.mvp.http.bean.QaDetialsBean
import com.dy.njyp.mvp.presenter.QadetailsPresenter
import com.dy.njyp.mvp.ui.activity.login.LoginActivity
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.widget.state.EmptyCallback
import com.dy.njyp.widget.state.ErrorCallback
import com.dy.njyp.widget.state.PostUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import kotlinx.android.synthetic.main.activity_qadetails.*

/**
 * 问答详情
 */
class QadetailsActivity : BaseActivity<QadetailsPresenter>(), QadetailsContract.View {
    companion object {
        /**
         * The id travels under the key "id", which initData reads back; the false flag is handed
         * to IntentUtil.redirect unchanged.
         */
        fun show(context: Context?, id: String) {
            val bundle = Bundle()
            bundle.putString("id", id)
            IntentUtil.redirect(context, QadetailsActivity::class.java, false, bundle)
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        // Injects mPresenter through a module that holds this view; this must happen before
        // initData dereferences mPresenter.
        DaggerQadetailsComponent.builder().appComponent(appComponent).qadetailsModule(QadetailsModule(this)).build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_qadetails
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        initTitle("问答", "")
        // The !! throws if the activity is started without an "id" extra, so launching through
        // show() keeps this precondition.
        mId = intent.getStringExtra("id")!!
        // Load-state setup comes before any request, so onLoad has mBaseLoadService to post to.
        initLoadView()
        mPresenter?.gameRefresh(refreshLayout)
        mPresenter?.setCommonAdapter(this, gameack_rv)
        // The fetch is issued last, after the refresh layout and adapter are wired, so results
        // have a list to land in.
        mPresenter?.getGameQadetail(mId)
        setOnClickListener()
    }

    // Stays empty until initData runs; onNetReload skips refetching while it is empty.
    var mId = ""
    // Stays null until the first onGameQdetail delivers the detail.
    var mQuestion: QaDetialsBean? = null
    private fun setOnClickListener() {
        comment.setOnClickListener {
            // A login flag of "0" opens the login screen instead of the comment popup.
            if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
                LoginActivity.show(this, null)
                return@setOnClickListener
            }
            // Top-level comment on the question: an empty name, position 0 and flag true, whereas
            // onReply passes flag false.
            mPresenter?.commentPop(
                this,
                mId, "${
                    mQuestion?.question?.id
                }", "", 0, true
            )
        }
        game.setOnClickListener {
            GameDetailsActivity.show(this, "${mQuestion?.game_id}")
        }
        cv.setOnClickListener {
            PersonalCenterActivity.show(
                this,
                "${mQuestion?.question?.user_id}"
            )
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

    override fun onReply(id: String, name: String, position: Int) {
        // Reply path: the same popup, targeted at the given id, name and list position.
        mPresenter?.commentPop(
            this,
            mId, id, name, position, false
        )
    }

    override fun onGameQdetail(question: QaDetialsBean) {
        mQuestion = question
        GlideUtils.getInstance().displaydefualtImg1(this, roundImage8View27, question.logo)
        tile.text = MvpUtils.isEmpty(question.title)
        num.text = "共" + question.question_count + "个问题"
        problem.text = MvpUtils.isEmpty(question.question.question)
        GlideUtils.getInstance().displaydefualtImg2(this, cv, question.question.logo)
        name.text = MvpUtils.isEmpty(question.question.nickname)
        created_at.text = "提问于" + MvpUtils.isEmpty(question.question.created_at)
        questions_num.text = "共" + question.answer_count + "条回答"
    }

    fun initLoadView() {
        needStatus(gameack_rv)
        setLoadView(0, "暂无回答", "")
    }

    override fun onLoad(success: Int, size: Int) {
        when (success) {
            // Only the codes 8192 and 36864 change the state view; any other code leaves it as it
            // is.
            8192 -> PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback::class.java)
            36864 -> {
                when {
                    // Under 36864, a size of 3 shows the content, while 0 shows the empty view
                    // with the text set in initLoadView.
                    size > 0 -> PostUtil.postSuccessDelayed(mBaseLoadService)
                    else -> PostUtil.postCallbackDelayed(mBaseLoadService, EmptyCallback::class.java)
                }
            }
        }
    }

    override fun onNetReload(v: View?) {
        super.onNetReload(v)
        // Refetches the detail only when an id is known.
        if (!TextUtils.isEmpty(mId)) {
            mPresenter?.getGameQadetail(mId)
        }
    }

    override fun success() {
        // Requires mQuestion to be loaded, otherwise the !! throws; for example, a count of 4
        // becomes 5 and the label is rewritten.
        mQuestion?.answer_count = mQuestion?.answer_count!! + 1
        questions_num.text = "共" + mQuestion?.answer_count + "条回答"
    }

}
