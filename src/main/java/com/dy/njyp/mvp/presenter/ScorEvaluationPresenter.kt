/*
 * Presenter for a game's score and evaluation screen: it loads a paged comment list filtered by
 * tag, drives a tag strip and a comment list, and toggles likes on comments. The view first calls
 * setTagsAdaper and setGameCompanyCommAdaper to create the two adapters, then gameRefresh to wire
 * paging, then getGameComment with isfirst true to load page 1. Results flow from the model into
 * the view and both adapters. mGameId and mTid remember the last non-empty ids, so paging and
 * refresh callbacks pass empty strings and reuse them. Adapters and the refresh helper are
 * nullable fields, so results that arrive before setup skip those updates through safe calls.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.adapter.GameCommAdapter
import com.dy.njyp.adapter.TagsScorEvaluationAdapter
import com.dy.njyp.mvp.contract.ScorEvaluationContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.GameCommentBean
import com.dy.njyp.mvp.http.bean.GameScoreDetailBean
import com.dy.njyp.mvp.ui.activity.home.EvaluationDetailsActivity
import com.dy.njyp.mvp.ui.activity.home.PersonalCenterActivity
import com.dy.njyp.mvp.ui.activity.login.LoginActivity
import com.dy.njyp.util.BigDecimalUtils
import com.dy.njyp.util.Interface
import com.dy.njyp.util.RefreshUtils
import com.dy.njyp.util.RxUtils
import com.dy.njyp.util.SPULoginUtil
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/**
 * Activity-scoped presenter; the model performs the requests and rootView receives messages and
 * load states.
 */
@ActivityScope
class ScorEvaluationPresenter @Inject constructor(model: ScorEvaluationContract.Model, rootView: ScorEvaluationContract.View) :
        BasePresenter<ScorEvaluationContract.Model, ScorEvaluationContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader
    @Inject
    lateinit var mAppManager: AppManager
    /**
     * Stays null until gameRefresh runs; getGameComment ends refresh and load-more through it.
     */
    private var fabulouReGamefreshUtils: RefreshUtils? = null /*评论列表刷新*/

    //score 获取游戏评分明细数据
    fun getGameScoreDetail(game_id: String) {
        mModel.getGameScoreDetail(game_id)
                ?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<GameScoreDetailBean>>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<GameScoreDetailBean>) {
                        if (stringBaseResponse.isSuccess()) { //请求成功
                        } else {
                            // Only an unsuccessful response reaches the view, and only as its
                            // message text.
                            mRootView.showMessage(stringBaseResponse.message)
                        }
                    }
                })
    }

    /**
     * An empty argument to getGameComment keeps the previous value here, so later calls that pass
     * "" still query the same game.
     */
    var mGameId = "" //游戏ID
    /**
     * Current tag filter, kept in the same way; a tag click sets it, e.g. the "全部" tag sets it to
     * "0".
     */
    var mTid = "" //标签ID
    //游戏评论列表
    fun getGameComment(game_id: String, page: String = "1", tid: String, isfirst: Boolean = false) {
        if (!TextUtils.isEmpty(game_id)) {
            mGameId = game_id
        }
        if (!TextUtils.isEmpty(tid)) {
            mTid = tid
        }


        // The request uses the remembered ids rather than the raw arguments; page is a string such
        // as "2".
        mModel.getGameComment(mGameId, page, mTid)
                ?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<GameCommentBean>>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<GameCommentBean>) {
                        if (stringBaseResponse.isSuccess()) { //请求成功
                            if (fabulouReGamefreshUtils != null)
                                // Passes the received item count to the helper so it can end
                                // refresh or load-more; data.list is assumed non-null here.
                                fabulouReGamefreshUtils!!.finishRefreshandLoadMore(stringBaseResponse.data.list.size)
                            // Only the first page of the initial load updates the view header and
                            // adds server tags; later page-1 reloads (tag clicks, refresh) pass
                            // isfirst false, so the tags are not added a second time.
                            if (isfirst && TextUtils.equals("1", page)) {
                                mRootView.onLoad(36864, stringBaseResponse?.data?.list?.size!!)
                                mRootView.onGameComment(stringBaseResponse.getData())
                                tagsAdapter?.addData(stringBaseResponse.getData().tags)
                                // Selection is redrawn from mTid after the server tags are added,
                                // comparing each tag id as a string.
                                setTagsStyle(mTid)
                            }
                            // Page "1" replaces the whole list; any other page appends to it.
                            if (TextUtils.equals("1", page)) {
                                gameCompanyCommAdapter?.setList(stringBaseResponse?.data?.list!!)
                            } else {
                                gameCompanyCommAdapter?.addData(stringBaseResponse?.data?.list!!)
                            }
                        } else {
                            // A failed response stops the load-more state and shows the server
                            // message.
                            fabulouReGamefreshUtils?.setfinishLoadMore()
                            mRootView.showMessage(stringBaseResponse.message)
                        }
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        fabulouReGamefreshUtils?.setfinishLoadMore()
                        // After a transport error, the view gets a zero count only when page 1
                        // failed; later pages just stop load-more.
                        if (TextUtils.equals("1", page))
                            mRootView.onLoad(8192, 0)
                    }
                })
    }

    /*评论刷新上拉加载更多功能*/
    fun gameRefresh(refreshLayout: SmartRefreshLayout) {
        // Each call builds a new helper and replaces the old one; getGameComment always reports to
        // the current one.
        fabulouReGamefreshUtils = RefreshUtils()
        fabulouReGamefreshUtils?.refresh(refreshLayout, object : Interface.refreshLayout {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Empty ids keep mGameId and mTid, so refresh reloads page 1 of the current game
                // and tag.
                getGameComment("", "1", "")
            }

            override fun onLoadMore(refreshlayout: RefreshLayout, page: Int) {
                // The helper's integer page becomes a string, e.g. 3 becomes "3".
                getGameComment("", "" + page, "")
            }
        })
        // Refresh is disabled on the helper right after the callbacks are wired.
        fabulouReGamefreshUtils?.setEnableRefresh(false)
    }

    private var tagsAdapter: TagsScorEvaluationAdapter? = null
    /*tag 游戏标签适配器*/
    fun setTagsAdaper(context: Context?, recyclerView: RecyclerView) {
        /**flowlayoutmanager*/
        val manager = FlexboxLayoutManager(context)
        //主轴方向（是否是水平方向）
        manager.setFlexDirection(FlexDirection.ROW)
        //可换行
        manager.setFlexWrap(FlexWrap.WRAP)
        //第一根轴:FlexDirection  ,另一根轴:FlexWrap
        //子view水平方向对齐方式
        manager.setJustifyContent(JustifyContent.FLEX_START)
        //垂直方向对齐方式
        manager.setAlignItems(AlignItems.STRETCH)
        // A wrapping row flexbox lays the tags out left to right and moves them to new lines when
        // a row is full.
        recyclerView.setLayoutManager(manager)

        tagsAdapter = TagsScorEvaluationAdapter(R.layout.item_tagst)
        recyclerView.adapter = tagsAdapter
        // Turns off nested scrolling for the tag list.
        recyclerView.setNestedScrollingEnabled(false)
        // Single-select tag click: every tag is cleared and the clicked one is marked. The page is
        // reset to 1 and the no-more flag is cleared before page 1 is loaded, so paging restarts
        // for the new tag.
        tagsAdapter?.setOnItemClickListener(OnItemClickListener { adapter, view, i ->

            tagsAdapter?.data?.forEach {
                it.ischose = false
            }
            tagsAdapter?.data?.get(i)?.ischose = true
            tagsAdapter?.notifyDataSetChanged()
            fabulouReGamefreshUtils?.setPage(1)
            fabulouReGamefreshUtils?.setresetNoMoreData()
            // The clicked tag's id is interpolated, so it is never empty and always replaces mTid,
            // e.g. "0" for "全部".
            getGameComment("", "1", "${tagsAdapter?.data?.get(i)?.id}")

        })

        var tagslist: ArrayList<GameCommentBean.TagsBean> = arrayListOf()
        // Seeds a preselected "全部" tag with id 0; server tags are appended after it on the first
        // load.
        tagslist.add(GameCommentBean.TagsBean(0, "全部", true))
        tagsAdapter?.setList(tagslist)
    }

    private var gameCompanyCommAdapter: GameCommAdapter? = null
    /*游戏详情 评论适配器*/
    fun setGameCompanyCommAdaper(context: Context?, recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        gameCompanyCommAdapter = GameCommAdapter(R.layout.item_evaluate)
        recyclerView.adapter = gameCompanyCommAdapter
        // Item clicks need a login; the stored flag "0" sends the user to the login page instead
        // of the comment details.
        gameCompanyCommAdapter?.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
                LoginActivity.show(context) //未登录 就跳转到登录页面
                return@OnItemClickListener
            }

            // Comment details are opened by the clicked item's comment_id.
            EvaluationDetailsActivity.show(context, "${gameCompanyCommAdapter?.data!!.get(position)?.comment_id}")
        })
        // Child clicks: the avatar opens the user's personal center by uid, and the like button
        // toggles the like state.
        gameCompanyCommAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when (view.id) {
                    R.id.comment_logo -> { //进入个人中心页
                        PersonalCenterActivity.show(context, "${gameCompanyCommAdapter?.data?.get(position)?.uid}")
                    }
                    R.id.comment_useful ->//点赞
                    {
                        if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) { //没有登录直接跳转到登录页面
                            LoginActivity.show(context)
                            return
                        }
                        // isuseful is stored as a string; only the exact value "false" counts as
                        // not liked, and any other value takes the cancel branch.
                        if (TextUtils.equals("false", gameCompanyCommAdapter?.data?.get(position)?.isuseful)) {
                            /*点赞功能*/
                            gameCompanyCommAdapter?.data?.get(position)?.isuseful = "true"
                            // The flag and the string count change locally before the request, so
                            // the row updates without waiting for the server.
                            gameCompanyCommAdapter?.data?.get(position)?.useful_num =
                                    BigDecimalUtils.add(gameCompanyCommAdapter?.data?.get(position)?.useful_num, "1", 0)
                            postGameCompanyCommentUseful("${gameCompanyCommAdapter?.data?.get(position)?.comment_id}")
                        } else {
                            /*取消点赞*/
                            gameCompanyCommAdapter?.data?.get(position)?.isuseful = "false"
                            gameCompanyCommAdapter?.data?.get(position)?.useful_num =
                                    BigDecimalUtils.sub(gameCompanyCommAdapter?.data?.get(position)?.useful_num, "1", 0)
                            postGameCompanyCommentUsefulCancel("${gameCompanyCommAdapter?.data?.get(position)?.comment_id}")

                        }
                        // Only the touched row is redrawn.
                        gameCompanyCommAdapter?.notifyItemChanged(position)
                    }
                }
            }
        })
    }

    /**
     * Scans every loaded comment and flips the like flag and count of each whose comment_id string
     * equals id; it sends no request. The comment adapter must already exist, or the !! on its
     * size throws.
     */
    fun setCompanyComm(id: String) { //切换指定评论的点赞状态和点赞数
        var i = 0;
        var count = gameCompanyCommAdapter?.data?.size!!;
        while (i < count) {
            if (TextUtils.equals("${gameCompanyCommAdapter?.data!!.get(i)?.comment_id}", id)) {
                if (TextUtils.equals("false", gameCompanyCommAdapter?.data!!.get(i).isuseful)) {
                    gameCompanyCommAdapter?.data!!.get(i).isuseful = "true";
                    gameCompanyCommAdapter?.data!!.get(i).useful_num =
                            BigDecimalUtils.add(gameCompanyCommAdapter?.data!!.get(i).useful_num, "1", 0).toString()
                    gameCompanyCommAdapter?.notifyItemChanged(i)
                } else {
                    gameCompanyCommAdapter?.data!!.get(i).isuseful = "false"
                    gameCompanyCommAdapter?.data!!.get(i).useful_num =
                            BigDecimalUtils.sub(gameCompanyCommAdapter?.data!!.get(i).useful_num, "1", 0).toString()
                    gameCompanyCommAdapter?.notifyItemChanged(i)
                }
            }
            i++
        }
    }

    /*游戏详情 点赞游戏评论--点赞*/
    fun postGameCompanyCommentUseful(commentid: String) {
        // Posts a like; a success is ignored, and a failure only shows the message, leaving the
        // local state as the caller set it.
        mModel.postGameCompanyCommentUseful(commentid)
                ?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                        if (stringBaseResponse.isSuccess()) { //请求成功
                        } else {
                            mRootView.showMessage(stringBaseResponse.message)
                        }
                    }
                })
    }

    /*游戏详情 点赞游戏评论--取消点赞*/
    fun postGameCompanyCommentUsefulCancel(commentid: String) {

        // Posts a like cancellation, with the same handling as the like request above.
        mModel.postGameCompanyCommentUsefulCancel(commentid)
                ?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                        if (stringBaseResponse.isSuccess()) { //请求成功
                        } else {
                            mRootView.showMessage(stringBaseResponse.message)
                        }
                    }
                })
    }

    /*添加标签*/
    fun postaddTags(id: String, type: String, name: String) {
        // Adds a tag by id, type and name; on success it shows a fixed message and does not reload
        // the tag list.
        mModel.postaddTags(id, type, name)
                ?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                        if (stringBaseResponse.isSuccess()) { //请求成功
                            mRootView.showMessage("添加成功")
                        } else {
                            mRootView.showMessage(stringBaseResponse.message)
                        }
                    }
                })
    }

    /*切换标签选中样式*/
    fun setTagsStyle(tid: String) {
        // Marks a tag chosen exactly when its id, as a string, equals tid, e.g. tid "0" selects
        // "全部" and clears all the others.
        tagsAdapter?.data?.forEach {
            it.ischose = TextUtils.equals("" + it.id, tid)
        }
        // The whole tag list is redrawn, since any number of chips may have changed.
        tagsAdapter?.notifyDataSetChanged()
    }

    /**
     * Adds nothing to the base class teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

}
