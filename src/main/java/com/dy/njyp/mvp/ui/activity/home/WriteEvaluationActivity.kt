/*
 * Lets the user rate a game and write a review, then submits both through the injected presenter.
 * show packs the game id and an initial star value into a bundle, and initData reads them back and
 * wires the listeners. Three tag buttons each append a section label to the text field and
 * highlight only themselves, while a text watcher keeps the character counter in step with the
 * text. onRight checks the rating and the text before it calls postGameCompanyScore.
 */
package com.dy.njyp.mvp.ui.activity.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerWriteEvaluationComponent
import com.dy.njyp.di.module.WriteEvaluationModule
import com.dy.njyp.mvp.contract.WriteEvaluationContract
import com.dy.njyp.mvp.presenter.WriteEvaluationPresenter
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.BigDecimalUtils
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.SoftKeyboardUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import kotlinx.android.synthetic.main.activity_write_evaluation.*

class WriteEvaluationActivity : BaseActivity<WriteEvaluationPresenter>(), WriteEvaluationContract.View {

    // Filled from the "mGameId" extra in initData; it is the empty string until then.
    var mGameId = ""
    var mRating = 0f

    companion object {
        /**
         * The keys "mGameId" and "rating" must match the ones read in initData; rating defaults to
         * 0, which leaves the bar empty.
         */
        fun show(context: Context?, mGameId: String, rating: Float = 0f) {
            val bundle = Bundle()
            bundle.putString("mGameId", mGameId)
            bundle.putFloat("rating", rating)
            IntentUtil.redirect(context, WriteEvaluationActivity::class.java, false, bundle)
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        // Injection supplies mPresenter, and the module gets this activity as the contract view.
        DaggerWriteEvaluationComponent
                .builder()
                .appComponent(appComponent)
                .writeEvaluationModule(WriteEvaluationModule(this))
                .build()
                .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        initTitle("写评价", "发表")
        mGameId = intent.getStringExtra("mGameId")
        mRating = intent.getFloatExtra("rating", 0f)
        // Pre-selects the stars passed to show, so a caller can open the screen with a rating
        // already set.
        niceRatingBar.rating = mRating
        setOnClickListener()
    }

    fun setOnClickListener() {
        write_yy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // An empty or whitespace-only field becomes just the label; otherwise the trimmed
                // text gets a newline and then the label, so "good " becomes "good\n" plus the
                // label, and any trailing whitespace is dropped.
                val s = if (TextUtils.isEmpty(evaluation_cont.text.toString().trim())) {
                    "运营："
                } else {
                    evaluation_cont.text.toString().trim() + "\n运营："
                }
                evaluation_cont.setText(s)
                // Puts the cursor at the end so typing continues after the inserted label.
                evaluation_cont.setSelection(evaluation_cont.text.toString().trim().length)
                // Only the tapped button gets the selected color and background and the other two
                // are reset, so at most one tag looks active at a time.
                write_yy.setTextColor(Color.parseColor("#56FFC1"))
                write_yy.setBackgroundResource(R.drawable.bg_round15_56)

                write_rw.setTextColor(Color.parseColor("#8C8C97"))
                write_rw.setBackgroundResource(R.drawable.retry_background8c)

                write_fw.setTextColor(Color.parseColor("#8C8C97"))
                write_fw.setBackgroundResource(R.drawable.retry_background8c)
            }
        })

        // Same steps as the first button, with its own label and its own highlight.
        write_rw.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val s = if (TextUtils.isEmpty(evaluation_cont.text.toString().trim())) {
                    "人物设计："
                } else {
                    evaluation_cont.text.toString().trim() + "\n人物设计："
                }
                evaluation_cont.setText(s)
                evaluation_cont.setSelection(evaluation_cont.text.toString().trim().length)
                write_yy.setTextColor(Color.parseColor("#8C8C97"))
                write_yy.setBackgroundResource(R.drawable.retry_background8c)

                write_rw.setTextColor(Color.parseColor("#56FFC1"))
                write_rw.setBackgroundResource(R.drawable.bg_round15_56)

                write_fw.setTextColor(Color.parseColor("#8C8C97"))
                write_fw.setBackgroundResource(R.drawable.retry_background8c)
            }
        })

        // Same steps again for the third label.
        write_fw.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val s = if (TextUtils.isEmpty(evaluation_cont.text.toString().trim())) {
                    "服务："
                } else {
                    evaluation_cont.text.toString().trim() + "\n服务："
                }
                evaluation_cont.setText(s)
                evaluation_cont.setSelection(evaluation_cont.text.toString().trim().length)

                write_yy.setTextColor(Color.parseColor("#8C8C97"))
                write_yy.setBackgroundResource(R.drawable.retry_background8c)

                write_rw.setTextColor(Color.parseColor("#8C8C97"))
                write_rw.setBackgroundResource(R.drawable.retry_background8c)

                write_fw.setTextColor(Color.parseColor("#56FFC1"))
                write_fw.setBackgroundResource(R.drawable.bg_round15_56)
            }
        })

        evaluation_cont.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Counts characters after trimming, so leading and trailing spaces are not
                // counted; when comparetwo returns true for the length against "500", the counter
                // stays at "500".
                if (BigDecimalUtils.comparetwo("${evaluation_cont.text.toString().trim().length}", "500")) {
                    content_nub.text = "500"
                } else {
                    content_nub.text = "${evaluation_cont.text.toString().trim().length}"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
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

    // Both loading callbacks are empty, so no progress indicator shows while the review is posted.
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_write_evaluation
    }

    // Submit handler for the title bar's right action; the base implementation runs first.
    override fun onRight() {
        super.onRight()
        // Converts the rating to a string through BigDecimalUtils.mul with a last argument of 0; a
        // result of "0" means no stars were chosen and stops the submit.
        val star = BigDecimalUtils.mul("${niceRatingBar.rating}", "1", 0)
        if (TextUtils.equals("${star}", "0")) {
            showMessage("请选择评分")
            return
        }

        // Empty or whitespace-only text is rejected before any request is made.
        if (TextUtils.isEmpty(evaluation_cont.text.toString().trim())) {
            showMessage("请输入评价内容")
            return
        }
        // Newlines become "<br/>" tags in the text sent, so "a\nb" is sent as "a<br/>b".
        val comment = evaluation_cont.text.toString().trim().replace("\n", "<br/>")

        // If mPresenter is null, nothing is sent and no message is shown.
        mPresenter?.postGameCompanyScore(mGameId, comment, "${star}")
    }

    /**
     * 点击屏幕其他地方让软键盘消失
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked; moves and ups pass through unchanged.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (SoftKeyboardUtil.isShouldHideInput(v, ev)) {
                val hide = SoftKeyboardUtil.hideInputMethod(this, v)
                // Returning true consumes the down event, so the tap that closes the keyboard does
                // not reach the view under it.
                if (hide) {
                    //隐藏键盘
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
