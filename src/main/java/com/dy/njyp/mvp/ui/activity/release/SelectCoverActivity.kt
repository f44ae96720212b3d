/*
 * Cover picker for a local video: it pulls 20 frames on an IO thread and streams them on the main
 * thread into a horizontal list and the large preview. mCoverPath holds the selected frame's
 * bitmap; the first frame sets it on arrival and each item click replaces it. Confirming saves
 * that bitmap to a file through GlideUtils, posts the result as sel_cover_event on the event bus
 * and closes. onDestroy disposes the frame stream.
 */
package com.dy.njyp.mvp.ui.activity.release

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.dy.njyp.R
import com.dy.njyp.adapter.CoverAdapter
import com.dy.njyp.di.component.DaggerSelectCoverComponent
import com.dy.njyp.di.module.SelectCoverModule
import com.dy.njyp.mvp.contract.SelectCoverContract
import com.dy.njyp.mvp.http.bean.CoverBean
import com.dy.njyp.mvp.presenter.SelectCoverPresenter
import com.dy.njyp.mvp.ui.base.BaseActivity
import com.dy.njyp.util.EventBusUtils
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.dy.njyp.util.VideoUtils
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_select_cover.*

/**
 * 选取封面
 */
class SelectCoverActivity : BaseActivity<SelectCoverPresenter>(), SelectCoverContract.View {

    // Both lazy values read the videoPath extra set by show, and both are first computed inside
    // the frame loop on the IO thread.
    private val video_url: String? by lazy { intent.extras?.getString("videoPath") }
    // The duration result is scaled by one million, and frame k is taken at (times / 20) * k. A
    // times of 20,000,000 gives offsets 0, 1,000,000 up to 19,000,000.
    private val times: Long by lazy { VideoUtils.getLocalVideoDuration(intent.extras?.getString("videoPath")).toLong() * 1000 * 1000 }

    var mCoverPath: Bitmap? = null
    private var mCoverAdapter: CoverAdapter? = null
    // Saved in onSubscribe so that onDestroy can stop the frame loop.
    private var mDisposable: Disposable? = null

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSelectCoverComponent
                .builder()
                .appComponent(appComponent)
                .selectCoverModule(SelectCoverModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_select_cover
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        // Sets up the adapter that onNext later fills.
        initCoverRecyclerView()
        getBitmap()
        tv_cancel.setOnClickListener { finish() }
        tv_sure.setOnClickListener {
            EventBusUtils<String>().post("sel_cover_event", GlideUtils.saveBitmap2file(mCoverPath, this))
            finish()
        }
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

    override fun onDestroy() {
        // Disposing first makes the loop's isDisposed check stop frame grabbing, and ends delivery
        // to a destroyed view.
        mDisposable?.dispose()
        super.onDestroy()
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    private fun getBitmap() {
        var coverList = ArrayList<CoverBean>()
        Observable
                .create(ObservableOnSubscribe<CoverBean> {
                    // next runs from 0 to 19 inclusive, so there are at most 20 frames, and only
                    // the first is created as selected.
                    for (next in 0..19) {
                        // Stops grabbing frames once the screen has disposed of the subscription.
                        if (it.isDisposed) break
                        // A missing videoPath extra makes video_url!! throw here;
                        // Observable.create passes that to onError, which toasts the message.
                        var bitmap = GlideUtils.getInstance().getLocalVideoBitmap(video_url!!, (times / 20) * next)
                        var coverBean = CoverBean(bitmap, next == 0)
                        it.onNext(coverBean)
                    }
                    it.onComplete()
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<CoverBean> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        mDisposable = d
                    }

                    override fun onNext(it: CoverBean) {
                        coverList.add(it)
                        // The first frame replaces the adapter list and becomes the preview. Later
                        // frames are appended, so the list order matches the time order.
                        if (coverList.size == 1) {
                            mCoverPath = it.path
                            GlideUtils.getInstance().display(this@SelectCoverActivity, mCoverPath, iv_cover)
                            mCoverAdapter?.setList(coverList)
                        } else {
                            mCoverAdapter?.addData(it)
                        }
                    }

                    override fun onError(e: Throwable) {
                        showMessage(e.message ?: e.toString())
                    }
                })
    }

    private fun initCoverRecyclerView() {
        val manager: LinearLayoutManager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        rv_cover.layoutManager = manager
        mCoverAdapter = CoverAdapter(R.layout.item_cover)
        rv_cover.adapter = mCoverAdapter

        mCoverAdapter?.run {
            setOnItemClickListener { _, _, i ->
                var list = this@SelectCoverActivity.mCoverAdapter?.data as ArrayList<CoverBean>
                for (next in 0 until list.size) {
                    list[next].isSel = next == i
                }
                this@SelectCoverActivity.mCoverAdapter?.notifyDataSetChanged()
                mCoverPath = list[i].path
                GlideUtils.getInstance().display(this@SelectCoverActivity, mCoverPath, iv_cover)
            }
        }
    }

    companion object {
        /**
         * Passes the video path under the videoPath key that video_url and times read.
         */
        fun show(context: Context?, video_url: String) {
            val bundle = Bundle()
            bundle.putString("videoPath", video_url)
            IntentUtil.redirect(context, SelectCoverActivity::class.java, false, bundle)
        }
    }
}
