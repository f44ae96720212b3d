/*
 * Shows a daily check-in and prize-exchange screen. On start it asks the presenter for the
 * check-in status and the recent winners. The answers come back through onActIndex and
 * onActLuckuser, which fill in the labels and a scrolling MarqueeView. The last status received is
 * cached, and the exchange buttons check its coin balance. Tapping check-in goes through the
 * presenter. Its onActSign callback then asks for the status again, so the labels and buttons
 * refresh. The marquee scrolls only between onResume and onPause.
 */
package com.dy.njyp.mvp.ui.activity.mine

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerMoveComponent
import com.dy.njyp.di.module.MoveModule
import com.dy.njyp.mvp.contract.MoveContract
import com.dy.njyp.mvp.http.bean.ActIndexBean
import com.dy.njyp.mvp.http.bean.LuckserBean
import com.dy.njyp.mvp.presenter.MovePresenter
import com.dy.njyp.util.BigDecimalUtils
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.sunsky.marqueeview.MarqueeView
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_move.*

class MoveActivity :BaseActivity<MovePresenter>(), MoveContract.View{

    companion object{
        /**
         * Opens this screen from any Context by passing this class to IntentUtil.redirect.
         */
        fun show(context: Context){
            IntentUtil.redirect(context, MoveActivity::class.java,false, null)
        }
    }

    // This is null until the first onActIndex arrives. Any exchange tap before then passes the
    // string "null" to the coin check, because toString on a null receiver gives "null".
    var mActIndexBean: ActIndexBean? = null
    override fun setupActivityComponent(appComponent: AppComponent) {
        // Builds the Dagger component with this activity in MoveModule. This injection fills
        // mPresenter, which initData and the click handlers reach through safe calls.
        DaggerMoveComponent
            .builder()
            .appComponent(appComponent)
            .moveModule(MoveModule(this))
            .build()
            .inject(this);
    }

    // The returned layout id is the content this activity shows. The synthetic view fields used
    // below come from that layout.
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_move
    }


    // Sends the status request and the winners request one after the other. Their callbacks may
    // arrive in either order, since each one updates separate views.
    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setImmersive(this)
        mPresenter?.getActIndex()
        mPresenter?.getActLuckuser()
        onClickListener()
        // The header image is a local drawable shown through Glide, not a network image.
        GlideUtils.getInstance().display(this,header, R.drawable.icon_activityhead)
    }

    // Binds every button once. The handlers read mActIndexBean when tapped, so they always use the
    // latest status.
    fun onClickListener() {
        include_back.setOnClickListener { finish() }
        sign_yes.setOnClickListener {
            // The analytics event is logged before the request, so it counts taps and not
            // successful check-ins.
            MobclickAgent.onEvent(this, "click_checkin_btn")
            mPresenter?.PostActSign()
        }
        exchange_one.setOnClickListener {
            // All nine exchange buttons follow one pattern with a different coin threshold.
            // Buttons one, four and eight need 1000, buttons two, six and seven need 300, and
            // buttons three, five and nine need 1500. When comparetwo passes, the button shows the
            // sold-out message and is swapped for its "_no" twin. That swap only lives in this
            // activity instance. Otherwise the user sees "not enough coins". The appended empty
            // string does not change the value.
            if(BigDecimalUtils.comparetwo(mActIndexBean?.coin.toString() + "","1000")){
                showToast()
                exchange_one.visibility = View.GONE
                exchange_one_no.visibility = View.VISIBLE
            }else{
                showMessage("金币不足")
            }

        }
        exchange_two.setOnClickListener {
            if(BigDecimalUtils.comparetwo(mActIndexBean?.coin.toString() + "","300")){
                showToast()
                exchange_two.visibility = View.GONE
                exchange_two_no.visibility = View.VISIBLE
            }else{
                showMessage("金币不足")
            }
        }
        exchange_three.setOnClickListener {
            if(BigDecimalUtils.comparetwo(mActIndexBean?.coin.toString() + "","1500")){
                showToast()
                exchange_three.visibility = View.GONE
                exchange_three_no.visibility = View.VISIBLE
            }else{
                showMessage("金币不足")
            }
        }
        exchange_four.setOnClickListener {
            if(BigDecimalUtils.comparetwo(mActIndexBean?.coin.toString() + "","1000")){
                showToast()
                exchange_four.visibility = View.GONE
                exchange_four_no.visibility = View.VISIBLE
            }else{
                showMessage("金币不足")
            }
        }
        exchange_five.setOnClickListener {
            if(BigDecimalUtils.comparetwo(mActIndexBean?.coin.toString() + "","1500")){
                showToast()
                exchange_five.visibility = View.GONE
                exchange_five_no.visibility = View.VISIBLE
            }else{
                showMessage("金币不足")
            }
        }
        exchange_six.setOnClickListener {
            if(BigDecimalUtils.comparetwo(mActIndexBean?.coin.toString() + "","300")){
                showToast()
                exchange_six.visibility = View.GONE
                exchange_six_no.visibility = View.VISIBLE
            }else{
                showMessage("金币不足")
            }
        }
        exchange_seven.setOnClickListener {
            if(BigDecimalUtils.comparetwo(mActIndexBean?.coin.toString() + "","300")){
                showToast()
                exchange_seven.visibility = View.GONE
                exchange_seven_no.visibility = View.VISIBLE
            }else{
                showMessage("金币不足")
            }
        }
        exchange_eight.setOnClickListener {
            if(BigDecimalUtils.comparetwo(mActIndexBean?.coin.toString() + "","1000")){
                showToast()
                exchange_eight.visibility = View.GONE
                exchange_eight_no.visibility = View.VISIBLE
            }else{
                showMessage("金币不足")
            }
        }
        exchange_nine.setOnClickListener {
            if(BigDecimalUtils.comparetwo(mActIndexBean?.coin.toString() + "","1500")){
                showToast()
                exchange_nine.visibility = View.GONE
                exchange_nine_no.visibility = View.VISIBLE
            }else{
                showMessage("金币不足")
            }
        }
    }

    // The leading full-width spaces indent the first line of the toast. The text says the day's
    // prizes are gone and come back at noon.
    fun showToast() {
        showMessage("\u3000\u3000\u3000\u3000\u3000\u3000今日奖品已被抢完\n奖品更新时间：每天中午12点，请明日再来")
    }

    @SuppressLint("SetTextI18n")
    override fun onActIndex(actIndexBean: ActIndexBean) {
        // Cached for the exchange buttons' balance checks.
        mActIndexBean = actIndexBean
        // The streak length and the coin total are shown as the server sent them.
        tags.text = "已连续签到${actIndexBean.day}天"
        core.text = "已领取${actIndexBean.coin}"
        // With isshow 0 the active check-in button is shown, and with 1 the done state is shown.
        // Any other value leaves both views as they were.
        if(actIndexBean.isshow == 0){
            sign_yes.visibility = View.VISIBLE
            sign_no.visibility = View.GONE
        }
        if(actIndexBean.isshow == 1){
            sign_yes.visibility = View.GONE
            sign_no.visibility = View.VISIBLE
        }

        // The day value decides how many of the seven reward slots say "claimed". Day n marks
        // slots one to n, and the rest show their amounts: 200 to 600, then 1000 for slot seven.
        // For example, day 3 marks slots one to three, and slot four shows x400. Day 0 or above 7
        // matches no branch, so the labels keep their earlier text.
        if(actIndexBean.day == 1){
            coin_one.text = "已领取"
            coin_two.text = "x200"
            coin_three.text = "x300"
            coin_four.text = "x400"
            coin_five.text = "x500"
            coin_six.text = "x600"
            coin_seven.text = "x1000"
        }
        if(actIndexBean.day == 2){
            coin_one.text = "已领取"
            coin_two.text = "已领取"
            coin_three.text = "x300"
            coin_four.text = "x400"
            coin_five.text = "x500"
            coin_six.text = "x600"
            coin_seven.text = "x1000"
        }
        if(actIndexBean.day == 3){
            coin_one.text = "已领取"
            coin_two.text = "已领取"
            coin_three.text = "已领取"
            coin_four.text = "x400"
            coin_five.text = "x500"
            coin_six.text = "x600"
            coin_seven.text = "x1000"
        }
        if(actIndexBean.day == 4){
            coin_one.text = "已领取"
            coin_two.text = "已领取"
            coin_three.text = "已领取"
            coin_four.text = "已领取"
            coin_five.text = "x500"
            coin_six.text = "x600"
            coin_seven.text = "x1000"
        }
        if(actIndexBean.day == 5){
            coin_one.text = "已领取"
            coin_two.text = "已领取"
            coin_three.text = "已领取"
            coin_four.text = "已领取"
            coin_five.text = "已领取"
            coin_six.text = "x600"
            coin_seven.text = "x1000"
        }
        if(actIndexBean.day == 6){
            coin_one.text = "已领取"
            coin_two.text = "已领取"
            coin_three.text = "已领取"
            coin_four.text = "已领取"
            coin_five.text = "已领取"
            coin_six.text = "已领取"
            coin_seven.text = "x1000"
        }
        if(actIndexBean.day == 7){
            coin_one.text = "已领取"
            coin_two.text = "已领取"
            coin_three.text = "已领取"
            coin_four.text = "已领取"
            coin_five.text = "已领取"
            coin_six.text = "已领取"
            coin_seven.text = "已领取"
        }
    }

    // Checking in does not change any views here. The status is fetched again, and the new isshow
    // and day values update the buttons and slots.
    override fun onActSign() {
        mPresenter?.getActIndex()
    }

    override fun onActLuckuser(luckserBean: LuckserBean) {
        // Any exception while building the marquee is caught and printed, and the marquee keeps
        // its old views.
        try {
            // Only a non-empty list replaces the marquee contents. A null or empty list leaves it
            // unchanged.
            if (luckserBean.list != null && luckserBean.list?.size!! > 0) setViewSingleLine(luckserBean)
        } catch (e: Exception) { e.printStackTrace() }
    }

    // There is no loading indicator, so both loading hooks do nothing.
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    // Every presenter message and every local message appears as a toast.
    override fun showMessage(message: String) {
        ToastUtil.toast(message)
    }


    override fun launchActivity(intent: Intent) {
        ArmsUtils.startActivity(intent)
    }

    // The presenter can close the screen through this.
    override fun killMyself() {
        finish()
    }

    // This list is reused across calls and cleared first. If it were not cleared, a second winners
    // callback would add duplicate rows.
    var views2: MutableList<View>? = ArrayList()
    private fun setViewSingleLine(luckserBean: LuckserBean) {
        views2?.clear()
        val n: Int = luckserBean.list!!.size
        for (i in 0 until n) {
            // One row is inflated for each winner, with no parent view.
            val view2: LinearLayout = LayoutInflater.from(this).inflate(R.layout.item_view_single, null) as LinearLayout
            val circleImage = view2.findViewById<ImageView>(R.id.circleImage)
            val tv1 = view2.findViewById<TextView>(R.id.tv1)
            val tv2 = view2.findViewById<TextView>(R.id.tv2)
            GlideUtils.getInstance().displaydefualtImg1(this, circleImage, luckserBean.list[i].logo)
            // Mask the nickname after its first character
            tv1.setText(
                if (luckserBean.list[i].nickname.toString().length > 1) luckserBean.list[i].nickname.toString().substring(0, 1) + "***" else luckserBean.list[i].nickname.toString()
            )
            // The masking above turns "Alice" into "A***" and leaves a one-character name as it
            // is. A null nickname becomes the text "null", which then shows as "n***". The entry's
            // string is shown unchanged.
            tv2.text = luckserBean.list[i].string
            views2?.add(view2)
        }
        (upview2 as MarqueeView).setViews(views2)
    }

    // The marquee flips only while the screen is in the foreground.
    override fun onResume() {
        super.onResume()
        upview2.startFlipping()
    }

    // Stopping here keeps the marquee from animating while the screen is hidden.
    override fun onPause() {
        super.onPause()
        upview2.stopFlipping()
    }

}
