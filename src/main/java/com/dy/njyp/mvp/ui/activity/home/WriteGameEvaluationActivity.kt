/*
 * Screen for writing a game review: the launch extras supply the game id and an initial star
 * rating, and Dagger injects the presenter before initData runs. Three tag buttons append a
 * section heading to the text box and highlight the chosen tag, while a watcher keeps a character
 * counter in step with the trimmed text. The right-hand title action checks the rating and the
 * text, turns line breaks into "<br/>", and passes the review to the presenter's postGameScore. A
 * tap outside the focused input hides the keyboard and swallows that tap.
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
import com.dy.njyp.widget.niceratingbar.NiceRatingBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import kotlinx.android.synthetic.main.activity_write_evaluation.*

class WriteGameEvaluationActivity : BaseActivity<WriteEvaluationPresenter>(), WriteEvaluationContract.View {


    //游戏ID
    var mGameId = ""
    // Starting rating copied into the rating bar; submission reads the bar, not this field.
    var mRating = 0f

    companion object {

        /**
         * The bundle keys "mGameId" and "rating" must match the ones initData reads back; a rating
         * of 0 leaves the bar empty.
         */
        fun show(context: Context?, mGameId: String, rating: Float = 0f) {
            val bundle = Bundle()
            bundle.putString("mGameId", mGameId)
            bundle.putFloat("rating", rating)
            IntentUtil.redirect(context, WriteGameEvaluationActivity::class.java, false, bundle)
        }

    }

    // Builds the component with this activity as the contract's View, then injects mPresenter.
    override fun setupActivityComponent(appComponent: AppComponent) {
        val componet = DaggerWriteEvaluationComponent
                .builder()
                .appComponent(appComponent)
                .writeEvaluationModule(WriteEvaluationModule(this))
                .build()
        componet.inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_write_evaluation
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        initTitle("写评价", "发表")
        // The !! throws a NullPointerException if the screen was launched without the "mGameId"
        // extra.
        mGameId = intent.getStringExtra("mGameId")!!
        mRating = intent.getFloatExtra("rating", 0f)
        niceRatingBar.rating = mRating
        setOnClickListener()

    }

    fun setOnClickListener() {
        write_yy.setOnClickListener {
            // An empty box (after trimming) gets the heading alone; otherwise the heading goes on
            // a new line, e.g. "好玩 " becomes "好玩\n运营：", with trailing spaces dropped by trim.
            val mContent = if (TextUtils.isEmpty(evaluation_cont.text.toString().trim())) {
                "运营："
            } else {
                evaluation_cont.text.toString().trim() + "\n运营："
            }
            evaluation_cont.setText(mContent)
            // Puts the cursor at the end; the trimmed length equals the full length here because
            // the heading ends in "：".
            evaluation_cont.setSelection(evaluation_cont.text.toString().trim().length)

            // The clicked tag turns green with the rounded background and the other two turn grey,
            // so one tag is highlighted at a time; the other two listeners repeat this pattern.
            write_yy.setTextColor(Color.parseColor("#56FFC1"))
            write_yy.setBackgroundResource(R.drawable.bg_round15_56)

            write_rw.setTextColor(Color.parseColor("#8C8C97"))
            write_rw.setBackgroundResource(R.drawable.retry_background8c)

            write_fw.setTextColor(Color.parseColor("#8C8C97"))
            write_fw.setBackgroundResource(R.drawable.retry_background8c)
        }
        write_rw.setOnClickListener {
            val mContent = if (TextUtils.isEmpty(evaluation_cont.text.toString().trim())) {
                "人物设计："
            } else {
                evaluation_cont.text.toString().trim() + "\n人物设计："
            }
            evaluation_cont.setText(mContent)
            evaluation_cont.setSelection(evaluation_cont.text.toString().trim().length)

            write_yy.setTextColor(Color.parseColor("#8C8C97"))
            write_yy.setBackgroundResource(R.drawable.retry_background8c)

            write_rw.setTextColor(Color.parseColor("#56FFC1"))
            write_rw.setBackgroundResource(R.drawable.bg_round15_56)

            write_fw.setTextColor(Color.parseColor("#8C8C97"))
            write_fw.setBackgroundResource(R.drawable.retry_background8c)
        }
        write_fw.setOnClickListener {
            val mContent = if (TextUtils.isEmpty(evaluation_cont.text.toString().trim())) {
                "服务："
            } else {
                evaluation_cont.text.toString().trim() + "\n服务："
            }
            evaluation_cont.setText(mContent)
            evaluation_cont.setSelection(evaluation_cont.text.toString().trim().length)

            write_yy.setTextColor(Color.parseColor("#8C8C97"))
            write_yy.setBackgroundResource(R.drawable.retry_background8c)

            write_rw.setTextColor(Color.parseColor("#8C8C97"))
            write_rw.setBackgroundResource(R.drawable.retry_background8c)

            write_fw.setTextColor(Color.parseColor("#56FFC1"))
            write_fw.setBackgroundResource(R.drawable.bg_round15_56)
        }

        evaluation_cont.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The counter shows the trimmed length, or "500" when comparetwo holds for the
                // length against 500.
                val mName = evaluation_cont.text.toString().trim().length
                if (BigDecimalUtils.comparetwo("" + mName, "500")) {
                    content_nub.text = "500"
                } else {
                    content_nub.text = "" + mName
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }


        })

    }


    // No loading indicator is shown while the presenter works.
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

    // Lets the presenter close the screen, for example after posting.
    override fun killMyself() {
        finish()
    }

    override fun onRight() {
        super.onRight()
        //提交评价
        var b = BigDecimalUtils.mul("" + niceRatingBar.rating, "1", 0)
        if (TextUtils.equals("" + b, "0")) {
            showMessage("请选择评分")
            return
        }
        if (TextUtils.isEmpty(evaluation_cont.text.toString().trim())) {
            showMessage("请输入评价内容")
            return
        }
        //替换回车
        var mContent = evaluation_cont.text.toString().trim().replace("\n", "<br/>");
        // The score goes to the presenter as text; nothing is sent if no presenter was injected.
        mPresenter?.postGameScore(mGameId, mContent, "" + b)
    }


    // On ACTION_DOWN, when SoftKeyboardUtil says the touch should hide the keyboard for the
    // focused view and hiding succeeds, the event is consumed; otherwise it is dispatched
    // normally.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (SoftKeyboardUtil.isShouldHideInput(v, ev)) {
                val isHidden = SoftKeyboardUtil.hideInputMethod(this, v)
                if (isHidden) {

                    return true//隐藏键盘时，其他控件不响应点击事件
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

}
