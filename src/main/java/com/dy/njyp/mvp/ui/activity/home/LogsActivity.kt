/*
 * Shows an update log that the caller passes in whole, so nothing is fetched. show() puts a title
 * and a serializable list of GameDetailBean.VerLogsBean into the bundle. initData reads both back,
 * sets the title, and hands the list to a LogsAdapter on the recycler view. The SetContract
 * callbacks have empty bodies.
 */
package com.dy.njyp.mvp.ui.activity.home

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.dy.njyp.R
import com.dy.njyp.adapter.LogsAdapter
import com.dy.njyp.di.component.DaggerSetComponent
import com.dy.njyp.di.module.SetModule
import com.dy.njyp.mvp.contract.SetContract
import com.dy.njyp.mvp.http.bean.GameDetailBean
import com.dy.njyp.mvp.http.bean.SetBean
import com.dy.njyp.mvp.presenter.SetPresenter
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import kotlinx.android.synthetic.main.activity_logs.*

/**
 * 更新日志
 */
public class LogsActivity : BaseActivity<SetPresenter>(), SetContract.View {


    // Title from the "tile" extra, shown in the title bar.
    var mTile: String = ""
    // Log entries from the "content" extra. It is null until initData runs.
    var mContent: List<GameDetailBean.VerLogsBean>? = null
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSetComponent
                .builder()
                .appComponent(appComponent)
                .setModule(SetModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_logs
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        mTile = intent.getStringExtra("tile")
        // show() stores only an ArrayList of VerLogsBean under "content", which is the type this
        // cast expects.
        mContent = intent.getSerializableExtra("content") as ArrayList<GameDetailBean.VerLogsBean>
        initTitle(
            mTile,
            null
        )
        // Must come after mContent is read, because setAdapter passes mContent to the adapter.
        setAdapter()
    }

    override fun onCancallation() {

    }

    override fun onLoad(success: Int, page: Int) {
    }

    override fun onSet(setBean: SetBean) {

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

    // Created in setAdapter. It renders each entry with the item_logs row layout.
    var tagsAdapter: LogsAdapter? = null
    fun setAdapter() {
        // Vertical linear list, with one row per log entry.
        val manager = LinearLayoutManager(this);
        rv.layoutManager = manager;
        tagsAdapter = LogsAdapter(R.layout.item_logs)
        rv.adapter = tagsAdapter
        // setList is called once here, and this screen does not reload the list afterwards.
        tagsAdapter!!.setList(mContent)

    }

    companion object {
        /**
         * The keys "tile" and "content" must match the ones initData reads.
         */
        fun show(context: Context?, tile: String, content: ArrayList<GameDetailBean.VerLogsBean>) {
            val bundle = Bundle()
            bundle.putString("tile", tile)
            bundle.putSerializable("content", content)
            IntentUtil.redirect(context, LogsActivity::class.java, false, bundle)

        }
    }
}
