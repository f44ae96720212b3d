/*
 * Keeps two lists on a user's games in step with their data sources: a list of downloads joined
 * from Aria download tasks and saved game records, and a paged list of reserved games fetched
 * through the model. The setGamedownAdaper and setGameOrderAdaper methods must run first, because
 * they create the adapters that every later update reads and writes. Aria progress callbacks
 * arrive through setInfo and setInfoc, which find the matching row by download key. Reservation
 * clicks flip the row at once, then send the request, and restore the previous flag if the server
 * refuses or the call fails. The two background jobs store their Disposable so onDestroy can stop
 * them.
 */
package com.dy.njyp.mvp.presenter

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.core.task.DownloadTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.adapter.GameItemAdapter
import com.dy.njyp.adapter.OrderAdapter
import com.dy.njyp.mvp.contract.GameitemContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.GameDownBean
import com.dy.njyp.mvp.http.bean.MyGameBean
import com.dy.njyp.mvp.ui.activity.home.GameDetailsActivity
import com.dy.njyp.util.Interface
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.RefreshUtils
import com.dy.njyp.util.RxUtils
import com.dy.njyp.util.SpuListDataUtils
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.king.app.updater.util.AppUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@FragmentScope
class GameitemPresenter @Inject constructor(
    model: GameitemContract.Model,
    rootView: GameitemContract.View
) : BasePresenter<GameitemContract.Model, GameitemContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader
    @Inject
    lateinit var mAppManager: AppManager
    /**
     * Holds the last non-empty user id passed to getOrderGame, which the refresh and load-more
     * callbacks reuse by passing an empty id.
     */
    var mOrderId: String = "";
    /**
     * Stays null until setGamedownAdaper runs, and setInfo and setInfoc return early while it is
     * null.
     */
    var progressAdapter: GameItemAdapter? = null
    private var mDisposable: Disposable? = null
    private var mDisposableassemb: Disposable? = null
    var appointmentReshUtils: RefreshUtils? = null
    /**
     * Stays null until setGameOrderAdaper runs; until then getOrderGame skips list updates and
     * restoreSubscribe does nothing.
     */
    var orderAdapter: OrderAdapter? = null
    /**
     * Updates only the progress text and bar of each visible row whose download key matches the
     * task, so the row is not rebound on every progress tick.
     */
    fun setInfo(task: DownloadTask) {
        // Returns when there is no adapter, or when its data list exists but is empty.
        if (progressAdapter == null || progressAdapter!!.data != null && progressAdapter!!.data
                .size == 0
        ) return
        val key = task.entity.key

        for (i in 0 until progressAdapter!!.data.size) {
            val downloadEntity: DownloadEntity = progressAdapter!!.data[i].downloadEntity
            if (TextUtils.equals(downloadEntity.key, key)) {
                progressAdapter!!.data[i].downloadEntity.currentProgress = task.currentProgress
                // Integer percent of the file done: for example, 512 of 2048 bytes gives
                // 512*100/2048 = 25; a file size of 0 gives 0, which avoids dividing by zero.
                val percent = (
                        (if (task.fileSize == 0L) 0L else task.currentProgress * 100 / task.fileSize)
                        ).toInt()
                // 直接更新可见条目的控件，不刷新整个条目
                val view =
                    progressAdapter!!.getViewByPosition(
                        i,
                        R.id.download_progress
                    )
                // getViewByPosition returns null for rows that are not on screen, and those rows
                // pick up the stored currentProgress when they are next bound.
                if (view != null) {
                    (view as TextView).text = "$percent%"
                }
                val progressBar = progressAdapter!!.getViewByPosition(
                    i,
                    R.id.down_pb
                )
                if (progressBar != null) {
                    (progressBar as ProgressBar).progress = percent
                }
            }
        }
    }


    /**
     * Unlike setInfo, swaps the whole DownloadEntity of each matching row for the task's entity
     * and rebinds that row, so state changes such as completion or failure reach the layout.
     */
    fun setInfoc(task: DownloadTask) {
        if (progressAdapter == null || progressAdapter!!.data != null && progressAdapter!!.data
                .size == 0
        ) return
        val key = task.entity.key

        for (i in 0 until progressAdapter!!.data.size) {
            val downloadEntity: DownloadEntity = progressAdapter!!.data[i].downloadEntity
            if (TextUtils.equals(downloadEntity.key, key)) {
                progressAdapter!!.data[i].downloadEntity.currentProgress = task.currentProgress
                progressAdapter!!.data[i].downloadEntity = task.entity
                progressAdapter!!.notifyItemChanged(i)
            }
        }
    }

    /**
     * Disposes the subscriptions saved by getDownGame and onOpen so their observers do not run
     * after the presenter is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mDisposable != null) mDisposable!!.dispose()
        if (mDisposableassemb != null) mDisposableassemb!!.dispose()
    }




    /**
     * Builds the download list on an IO thread and hands it to progressAdapter on the main thread
     * once the job completes.
     */
    fun getDownGame(context: Context) {

        // Filled only inside the background block and read only in onComplete, after the switch to
        // the main thread.
        val mGameDownBeanList: MutableList<GameDownBean> = java.util.ArrayList<GameDownBean>()
        Observable.create(ObservableOnSubscribe<String> { emitter ->
            val taskList =
                Aria.download(context).taskList
            val cutTaskList = SpuListDataUtils.getDownListSave()
            if (taskList != null) {
                for (i in taskList.indices) {
                    // 把下载任务与保存的游戏记录按下载地址配对
                    val key = taskList[i].key
                    if (cutTaskList != null) {
                        for (j in cutTaskList.indices) {
                            // A task joins every saved record with the same URL, so two saved
                            // records with one URL give two rows; a task with no saved record is
                            // left out.
                            if (TextUtils.equals(key, cutTaskList[j].url)) {
                                val gameDownBean = GameDownBean(taskList[i], cutTaskList[j])
                                mGameDownBeanList.add(gameDownBean)
                            }
                        }

                    }
                }
            }
            // Nothing is emitted through onNext; the list is passed through the shared local, so
            // only completion matters.
            emitter.onComplete()
        }) //后台线程执行
            .subscribeOn(Schedulers.io()) //主线程接受数据
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    mDisposableassemb = d
                }

                override fun onNext(t: String) {}
                // Errors from the background job are ignored, so the view gets no onLoad call in
                // that case.
                override fun onError(e: Throwable) {}
                override fun onComplete() {


                    // setList replaces the adapter's rows; an empty result leaves the old rows and
                    // only reports a count of 0 to the view.
                    if (mGameDownBeanList.size > 0) {
                        progressAdapter?.setList(mGameDownBeanList)
                        mRootView.onLoad(36864, 1);
                    } else {
                        mRootView.onLoad(36864, 0);
                    }
                }
            });

    }

    /**
     * Sends a download report for the game id; the response is not used, and errors go to
     * mErrorHandler.
     */
    fun postDown(id: String) {
        mModel.postDown(id)?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<Any>) {

                }
            })
    }

    /**
     * Attaches a new GameItemAdapter to the list and maps each child button of a row to a download
     * action on that row's entity.
     */
    fun setGamedownAdaper(context: Activity, recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        progressAdapter = GameItemAdapter(R.layout.item_mygame)
        recyclerView.adapter = progressAdapter
        progressAdapter?.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            when (view.id) {
                // Restarts the task by its Aria id and sets the local state to 4 at once, so the
                // row redraws before Aria reports back.
                R.id.download_fail -> { //重试
                    val id1: Long = progressAdapter!!.data[i].downloadEntity.id
                    Aria.download(this@GameitemPresenter).load(id1).reStart()
                    progressAdapter!!.data[i].downloadEntity.state = 4
                    progressAdapter!!.notifyItemChanged(i)
                }
                // Stops the task and marks the row with state 2, the same state used below when an
                // install or launch cannot go ahead.
                R.id.download_progress -> { //暂停
                    val id1: Long = progressAdapter!!.data[i].downloadEntity.id
                    Aria.download(this@GameitemPresenter).load(id1).stop()
                    progressAdapter!!.data[i].downloadEntity.state = 2
                    progressAdapter!!.notifyItemChanged(i)
                }
                R.id.download_continue -> { //继续
                    val id1: Long = progressAdapter!!.data[i].downloadEntity.id
                    Aria.download(this@GameitemPresenter).load(id1).resume()
                    progressAdapter!!.data[i].downloadEntity.state = 4
                    progressAdapter!!.notifyItemChanged(i)
                }
                R.id.download_install -> { //安装
                    val filePath = progressAdapter!!.data[i].downloadEntity.filePath
                    // If the downloaded file path is empty or the file no longer exists, clears
                    // the progress and sets state 2 so the row shows a download choice again,
                    // rather than calling the installer.
                    if (TextUtils.isEmpty(filePath) || !AppUtils.isAndroidQFileExists(
                            context,
                            filePath
                        )
                    ) {
                    progressAdapter!!.data[i].downloadEntity.currentProgress = 0L
                    progressAdapter!!.data[i].downloadEntity.state = 2
                    progressAdapter!!.notifyItemChanged(i)
                    return@setOnItemChildClickListener
                    }
                    MvpUtils.instApk(context, filePath)

                }
                R.id.download_open -> { //打开
                    // jumpApp launches the app by the package name stored in the row's game
                    // details; a false result means it could not open, so the row falls back to
                    // state 2.
                    val result:Boolean=MvpUtils.jumpApp(context,progressAdapter!!.data[i].gameDetailBean.apk_name)
                    if(!result){
                        progressAdapter!!.data[i].downloadEntity.state = 2
                        progressAdapter!!.notifyItemChanged(i)
                        return@setOnItemChildClickListener
                    }
                }
            }
        }
    }

    /**
     * Pull-to-refresh reloads page 1 and load-more asks for the given page, both with the user id
     * kept in mOrderId.
     */
    fun appointmentRefresh(refreshLayout: SmartRefreshLayout) {
        appointmentReshUtils = RefreshUtils()
        appointmentReshUtils!!.refresh(refreshLayout, object : Interface.refreshLayout {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                getOrderGame("")
            }

            override fun onLoadMore(refreshlayout: RefreshLayout, page: Int) {
                getOrderGame("", "" + page)
            }
        })
    }


    /**
     * Sends the reservation after the click handler has already set issubscribe to true; a failed
     * response or error sets it back to false.
     */
    fun postGameOrder(game_id: String) {
        mModel.postGameOrder(game_id)?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                    if (!stringBaseResponse.isSuccess) {
                        restoreSubscribe(game_id, false)
                        mRootView.showMessage(stringBaseResponse.message)
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    restoreSubscribe(game_id, false)
                }
            })
    }

    /**
     * Sets the flag on every row whose id, turned into a string, equals game_id, and redraws each
     * one; it returns without doing anything if the order list has no adapter.
     */
    private fun restoreSubscribe(game_id: String, subscribed: Boolean) {
        val data = orderAdapter?.data ?: return
        for (i in data.indices) {
            if (TextUtils.equals("" + data[i].id, game_id)) {
                data[i].issubscribe = subscribed
                orderAdapter!!.notifyItemChanged(i)
            }
        }
    }

    /**
     * Mirror of postGameOrder: the click handler has already cleared issubscribe, so a failure
     * sets it back to true.
     */
    fun postGameOrderCancel(game_id: String) {
        mModel.postGameOrderCancel(game_id)?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                    if (!stringBaseResponse.isSuccess) {
                        restoreSubscribe(game_id, true)
                        mRootView.showMessage(stringBaseResponse.message)
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    restoreSubscribe(game_id, true)
                }
            })
    }

    /**
     * 获取指定页的预约游戏，userid 为空时沿用上一次的 mOrderId
     *
     * @param userid
     * @param page
     */
    fun getOrderGame(userid: String, page: String = "1") {
        // An empty userid keeps the stored mOrderId, which lets the refresh callbacks page the
        // same user's list.
        if (!TextUtils.isEmpty(userid)) {
            mOrderId = userid
        }
        mModel.getGame(mOrderId, page)?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<MyGameBean>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<MyGameBean>) {
                    if (stringBaseResponse.isSuccess) {
                        if (appointmentReshUtils != null) {
                            // Passes the size of the page to the refresh helper, which uses it to
                            // end the refresh or load-more state.
                            appointmentReshUtils!!.finishRefreshandLoadMore(stringBaseResponse.data!!.order.size)
                        }
                        // Page "1" replaces the list and reports its size to the view; any other
                        // page string appends to the rows already shown.
                        if (TextUtils.equals("1", page)) { //默认第一页
                            mRootView.onLoad(36864, stringBaseResponse.data!!.order.size)
                            if (orderAdapter != null) {
                                orderAdapter!!.setList(stringBaseResponse.data!!.order)
                            }
                        } else {
                            if (orderAdapter != null) {
                                orderAdapter!!.addData(stringBaseResponse.data!!.order)
                            }
                        }
                    } else {
                        appointmentReshUtils?.setfinishRefresh()
                        appointmentReshUtils?.setfinishLoadMore()
                        // On a refused response the view gets code 8192 with count 0 for any page,
                        // not only the first.
                        mRootView.onLoad(8192, 0);
                        mRootView.showMessage(stringBaseResponse.message)
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    appointmentReshUtils?.setfinishRefresh()
                    appointmentReshUtils?.setfinishLoadMore()
                    // On a network or parse error only page 1 reports 8192 to the view; a failed
                    // later page just stops the loading indicator.
                    if (TextUtils.equals("1", page)) { //默认第一页
                        mRootView.onLoad(8192, 0);
                    }
                }
            })
    }

    /**
     * Attaches a new OrderAdapter; tapping a row opens the game's details page, and the subscribe
     * button toggles the reservation.
     */
    fun setGameOrderAdaper(context: Context, recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        orderAdapter = OrderAdapter(R.layout.item_mysubscribe)
        recyclerView.adapter = orderAdapter
        orderAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int ->
            GameDetailsActivity.show(context, "" + orderAdapter!!.data[i].id)
        }
        orderAdapter?.setOnItemChildClickListener { adapter, view, i ->
            if (view.id == R.id.subscribe) {
                // The flag is flipped and redrawn before the request, so the button responds at
                // once; the request then confirms it or undoes it through restoreSubscribe.
                if (orderAdapter!!.data[i].issubscribe!!) {
                    orderAdapter!!.data[i].issubscribe = false
                    orderAdapter!!.notifyItemChanged(i)
                    postGameOrderCancel("" + orderAdapter!!.data[i].id)
                } else {
                    orderAdapter!!.data[i].issubscribe = true
                    orderAdapter!!.notifyItemChanged(i)
                    postGameOrder("" + orderAdapter!!.data[i].id)
                }
            }
        }
    }

    /**
     * Runs MvpUtils.getAllAppNamesPackagesForGame on an IO thread and keeps its Disposable for
     * onDestroy; its return value is not used, and completion and errors are both ignored.
     */
    fun onOpen(context: Context) {
        Observable.create(ObservableOnSubscribe<String> { emitter ->
            MvpUtils.getAllAppNamesPackagesForGame(context)
            emitter.onComplete()
        }) //后台线程执行
            .subscribeOn(Schedulers.io()) //主线程接受数据
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    mDisposable = d
                }

                override fun onNext(t: String) {}
                override fun onError(e: Throwable) {}
                override fun onComplete() {

                }
            });
    }
}
