/*
 * Shows a review-progress page whose tabs and pager are built by ProgressPresenter. initData reads
 * the starting tab index from the launch intent. It passes that index to the presenter's initview,
 * together with the id from SPULoginUtil, the tab layout mine_tl_6 and viewpager. show() opens the
 * page and writes the index under the key "posion".
 */
package com.dy.njyp.mvp.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dy.njyp.R
import com.dy.njyp.di.component.DaggerProgressComponent
import com.dy.njyp.di.module.ProgressModule
import com.dy.njyp.mvp.contract.ProgressContract
import com.dy.njyp.mvp.presenter.ProgressPresenter
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import kotlinx.android.synthetic.main.activity_progress.*

/**
 * 审核进度
 */
class ProgressActivity : BaseActivity<ProgressPresenter>(), ProgressContract.View {

    /**************************************************dagger*************************************************/

    override fun setupActivityComponent(appComponent: AppComponent) {
        // ProgressModule receives this activity as the View the presenter reports to.
        DaggerProgressComponent
                .builder()
                .appComponent(appComponent)
                .progressModule(ProgressModule(this))
                .build().inject(this)
    }

    /**************************************************life*************************************************/

    //初始化View
    override fun initData(savedInstanceState: Bundle?) {
        //状态栏
        StatusBarUtil.setBlack(this)
        //设置标题
        initTitle("审核进度", null)
        // Reads the index that show() stores under "posion". Without that extra it falls back to
        // 0.
        mCurrentPosion = intent.getIntExtra("posion", 0)
        // All tab and page setup is left to the presenter. The id passed here comes from
        // SPULoginUtil, not from the intent.
        mPresenter?.initview(this, SPULoginUtil.getId(), mine_tl_6, viewpager, mCurrentPosion)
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

    // The activity_progress layout provides the synthetic mine_tl_6 and viewpager references.
    override fun initView(savedInstanceState: Bundle?) = R.layout.activity_progress

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    /**************************************************method*************************************************/

    private var mCurrentPosion: Int = 0

    /**
     * @param context 上下文对象
     * @param position 初始选中的标签页
     */
    companion object {
        /**
         * position defaults to 0 when omitted. The nullable context is handed to
         * IntentUtil.redirect unchanged.
         */
        fun show(context: Context?, position: Int = 0) {
            val bundle = Bundle()
            bundle.putInt("posion", position)
            IntentUtil.redirect(context, ProgressActivity::class.java, false, bundle)
        }
    }

}
