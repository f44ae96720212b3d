/*
 * Backs a company-evaluation detail screen: it loads a paged score record with its comments and
 * nested replies, turns them into flat adapter rows, and handles replies, likes and "load more
 * replies" taps inside a RecyclerView. setCommonAdapter must run before any data arrives, because
 * every load and click writes into the bottomSheetAdapter it creates; gameRefresh installs the
 * paging helper that load-more uses. Server results go through the model as Rx streams, and a
 * success result updates the view or the adapter. Likes and new comments change the rows at once,
 * before the server answers, and a successful like or unlike broadcasts the comment id on the
 * event bus.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.adapter.CommentDialogMutiAdapter
import com.dy.njyp.mvp.contract.CompanyEvaluationDetailsContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.CommentMoreBean
import com.dy.njyp.mvp.http.bean.FirstLevelBean
import com.dy.njyp.mvp.http.bean.ReplyDetailBean
import com.dy.njyp.mvp.http.bean.ScoreDetailBean
import com.dy.njyp.mvp.http.bean.SecondLevelBean
import com.dy.njyp.mvp.ui.activity.home.PersonalCenterActivity
import com.dy.njyp.mvp.ui.activity.login.LoginActivity
import com.dy.njyp.util.BigDecimalUtils
import com.dy.njyp.util.CommentDataUtile
import com.dy.njyp.util.EventBusUtils
import com.dy.njyp.util.Interface
import com.dy.njyp.util.RefreshUtils
import com.dy.njyp.util.RxUtils
import com.dy.njyp.util.SPULoginUtil
import com.dy.njyp.util.TimeUtils
import com.dy.njyp.widget.pop.CustomEditTextBottomPopup
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/**
 * Scoped to one activity; model and view come through the constructor, and the error handler, app
 * manager, image loader and application are field-injected after construction.
 */
@ActivityScope
class CompanyEvaluationDetailsPresenter @Inject constructor(model: CompanyEvaluationDetailsContract.Model, rootView: CompanyEvaluationDetailsContract.View) : BasePresenter<CompanyEvaluationDetailsContract.Model, CompanyEvaluationDetailsContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mAppManager: AppManager

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mApplication: Application

    /**
     * Backing list handed to CommentDialogMutiAdapter when setCommonAdapter builds it, so later
     * adapter changes act on the rows this list seeds.
     */
    var data: MutableList<MultiItemEntity>? = ArrayList()
    private var sonpage = 1
    /**
     * Paging helper created by gameRefresh; stays null until then, so load results only finish the
     * paging spinner once it exists.
     */
    private var fabulouReGamefreshUtils: RefreshUtils? = null
    /**
     * Remembered game id, so load-more calls can pass an empty id and still query the same game.
     */
    var mGameId = ""


    /**
     * 游戏详情
     *
     * @param game_id
     */
    fun getScoreDetail(game_id: String, page: String = "1") {
        // An empty id keeps the last stored one; gameRefresh relies on this by passing "" for
        // every later page.
        if (!TextUtils.isEmpty(game_id)) {
            mGameId = game_id
        }
        mModel.getScoreDetail(mGameId, page)?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<ScoreDetailBean>?>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<ScoreDetailBean>) {
                        if (stringBaseResponse.isSuccess) {
                            if (fabulouReGamefreshUtils != null) {
                                // The size of the scores list tells the paging helper how many
                                // rows arrived, which it uses to finish this load.
                                fabulouReGamefreshUtils!!.finishRefreshandLoadMore(stringBaseResponse.data!!.scores!!.size)
                            }
                            // Only the first page refreshes the header data on the view; later
                            // pages just add comment rows.
                            if (TextUtils.equals("1", page)) {
                                mRootView.onScoreDetail(stringBaseResponse.data!!)
                            }
                            // Page 1 replaces the adapter rows and any other page appends them,
                            // through setData.
                            setData(stringBaseResponse.data!!.scores, page)

                        } else {
                            fabulouReGamefreshUtils?.setfinishLoadMore()
                            mRootView.showMessage(stringBaseResponse.message)
                        }
                    }
                    // On a network or parse error the spinner is still stopped, so the list does
                    // not stay stuck loading.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        fabulouReGamefreshUtils?.setfinishLoadMore()
                    }
                })
    }

    /**
     * 评论回复详情
     *
     * @param commentid
     */
    fun getScoreReplyDetail(commentid: String, page: String = "1", position: Int) {
        // The row object is captured before the request starts, so the response can find it again
        // by identity.
        val moreRow = bottomSheetAdapter?.data?.get(position)
        mModel.getScoreReplyDetail(commentid, page)?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<ReplyDetailBean>?>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<ReplyDetailBean>) {
                        if (stringBaseResponse.isSuccess) {
                            var homeCommentBean: MutableList<SecondLevelBean> = java.util.ArrayList()
                            // The tapped "load more" row is looked up again by identity, since
                            // the list may have shifted between the tap and this response.
                            val position = bottomSheetAdapter?.data?.indexOfFirst { it === moreRow } ?: -1
                            if (position < 0) {
                                return
                            }
                            val commentMoreBean: CommentMoreBean = bottomSheetAdapter?.data?.get(position) as CommentMoreBean
                            // Fewer than 20 replies is read as the last page; end "1" makes later
                            // taps on this row return early in the click handler.
                            if (stringBaseResponse.data!!.list!!.size < 20) {
                                commentMoreBean!!.end = "1"
                            } else {
                                commentMoreBean!!.end = "0"
                            }
                            if (stringBaseResponse.data!!.list!!.size == 0) {
                                // The next page to ask for is the sum of 1 and this page, as
                                // computed by BigDecimalUtils.add, and it is stored on the row for
                                // the next tap.
                                commentMoreBean.sonpage= BigDecimalUtils.add("1", page).toString()
                                bottomSheetAdapter?.setData(position, commentMoreBean)
                            } else {
                                commentMoreBean!!.sonpage= BigDecimalUtils.add("1", page).toString()
                                bottomSheetAdapter?.setData(position, commentMoreBean)

                                for (bean in stringBaseResponse.data!!.list!!) {
                                    homeCommentBean!!.add(SecondLevelBean("" + bean.id, "" + bean.content, "" + bean.created_at, "" + bean.reply_id, "" + bean.user_id, "" + bean.user_logo, "" + bean.user_nickname, "" + bean.reply_nickname, "" + bean.useful_count, "" + bean.isI_useful,"","","","",""))
                                }
                                // Replies are inserted at the row's own index, so they appear
                                // above the "load more" row, which moves down below them.
                                bottomSheetAdapter?.addData(position, homeCommentBean)
                            }
                        } else {
                            mRootView.showMessage(stringBaseResponse.message)
                        }
                    }
                })
    }

    var datas: List<ScoreDetailBean.ScoresBeanX>? = null
    /**
     * Maps each top-level score to a FirstLevelBean and carries its nested replies along as child
     * SecondLevelBean items.
     */
    fun setData(homeCommentBean: MutableList<ScoreDetailBean.ScoresBeanX>, offset: String) {
        // An empty page returns at once, so the adapter keeps its existing rows even when page 1
        // comes back empty.
        if (homeCommentBean.size == 0) {
            return
        }
        var datas = ArrayList<MultiItemEntity>()
        for (bean in homeCommentBean) {
            var childNode: MutableList<SecondLevelBean> = java.util.ArrayList()
            for (bean in bean.scores!!) {
                childNode!!.add(SecondLevelBean("" + bean.id, "" + bean.content, "" + bean.created_at, "" + bean.reply_id, "" + bean.user_id, "" + bean.user_logo, "" + bean.user_nickname, "" + bean.reply_nickname, "" + bean.useful_count, "" + bean.isI_useful,"","","","",""))
            }
            datas.add(FirstLevelBean("" + bean.id, "" + bean.content, "" + bean.user_id, "" + bean.created_at, "" + bean.pid, "" + bean.logo, "" + bean.nickname, "" + bean.useful_count, "" + bean.isI_useful, "", "", "", "", "", "", "" + bean.son_count, childNode
            ))
        }
        // CommentDataUtile.dataSort turns the nested beans into the flat row list the adapter
        // shows, given the page offset.
        var datasnew: List<MultiItemEntity> = CommentDataUtile().dataSort(datas, "" + offset)
        if (TextUtils.equals("1", offset)) {
            bottomSheetAdapter?.setList(datasnew)
        } else {
            if(datasnew!=null){
                bottomSheetAdapter?.addData(datasnew)
            }

        }
    }

    private var bottomSheetAdapter: CommentDialogMutiAdapter? = null

    /**
     * Returns the adapter built by setCommonAdapter, or whatever adapter setBottomSheetAdapter
     * last put in its place.
     */
    fun getBottomSheetAdapter(): CommentDialogMutiAdapter? {
        return bottomSheetAdapter
    }

    fun setBottomSheetAdapter(bottomSheetAdapter: CommentDialogMutiAdapter?) {
        this.bottomSheetAdapter = bottomSheetAdapter
    }

    /**
     * 初始化评论适配器
     *
     * @param context
     * @param recyclerView
     */

    fun setCommonAdapter(context: Context?, recyclerView: RecyclerView) {
        // A new adapter is built on every call, and it replaces any earlier one used by the load
        // and click code.
        bottomSheetAdapter = CommentDialogMutiAdapter(data)
        recyclerView.setHasFixedSize(true)
        recyclerView.setLayoutManager(LinearLayoutManager(context))
        recyclerView.setAdapter(bottomSheetAdapter)
        // Rows signal their type through the clicked view's tag: 1 is a top-level comment, 2 a
        // reply, 3 a "load more replies" row. A missing or other tag does nothing.
        bottomSheetAdapter?.setOnItemClickListener(object : OnItemClickListener {
            // type 1一级评论
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                if (view.getTag() == null) {
                    return
                }
                when (view.getTag() as Int) {
                    1 -> {
                        // Rows with an empty id, such as local placeholders from localComment,
                        // cannot be replied to.
                        var bean = bottomSheetAdapter?.data?.get(i) as FirstLevelBean
                        if (TextUtils.isEmpty(bean?.id)) {
                            return
                        }
                        mRootView.onReply(bean.id, "", i)
                    }
                    2 //二级评论
                    -> {
                        var bean = bottomSheetAdapter?.data?.get(i) as SecondLevelBean
                        if (TextUtils.isEmpty(bean?.id)) {
                            return
                        }
                        mRootView.onReply(bean.id, "" + bean.secondf, i)
                    }
                    3 //加载更多评论
                    -> {
                        var bean: CommentMoreBean = bottomSheetAdapter?.data?.get(i) as CommentMoreBean
                        if (TextUtils.equals("1", bean?.end)) {
                            return
                        }
                        // Passes the parent comment id and the stored next page. The row index is
                        // passed as well, but the response looks the row up again.
                        getScoreReplyDetail("" + bean?.fristid.toString(), "" + bean?.sonpage, i)
                    }
                    else ->                         //根据标签看是回复哪一条
                        return

                }
            }
        })

        //item子控件点击
        bottomSheetAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // A login flag of "0" sends the user to the login screen instead of handling the
                // tap.
                if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
                    LoginActivity.show(context)
                } else {
                    when (view.getId()) {
                        R.id.comment_useful ->                         //点赞
                        {
                            var bean = bottomSheetAdapter?.data?.get(i) as FirstLevelBean
                            if (TextUtils.isEmpty(bean?.id)) {
                                return
                            }
                            // A row already liked by the user is unliked: its count goes down by
                            // one and the flag becomes "false" before the cancel request is sent.
                            if (TextUtils.equals("true", bean?.firstaa.toString())) {
                                bean?.firstg = BigDecimalUtils.sub(bean?.firstg, "1", 0).toString()
                                bean?.firstaa = "false"
                                bottomSheetAdapter?.setData(i, bean)

                                bottomSheetAdapter?.notifyItemChanged(i)
                                postGameCompanyCommentUsefulCancel(bean.id)

                                return
                            } else {
                                // A like is added only when BigDecimalUtils.comparetwo accepts the
                                // current count against "0"; otherwise the tap does nothing.
                                if (BigDecimalUtils.comparetwo(bean?.firstg, "0")) {
                                    // Count and flag change on screen before the server replies;
                                    // the failure branches in the like requests only show a
                                    // message.
                                    bean?.firstg = BigDecimalUtils.add(bean?.firstg, "1").toString()
                                    bean?.firstaa = "true"
                                    bottomSheetAdapter?.setData(i, bean)

                                    bottomSheetAdapter?.notifyItemChanged(i)
                                    postGameCompanyCommentUseful(bean.id)

                                } else {
                                    return
                                }
                            }
                        }
                        R.id.reply_logo_second ->                         //二级评论头像点击
                        {
                            var bean = bottomSheetAdapter?.data?.get(i) as SecondLevelBean
                            if (TextUtils.isEmpty(bean?.id)) {
                                return
                            }
                            // Opens the personal center with the reply bean's secondd field.
                            PersonalCenterActivity.show(context, bean.secondd)
                        }
                        R.id.soncomment_useful ->                         //二级点赞
                        {
                            var bean = bottomSheetAdapter?.data?.get(i) as SecondLevelBean
                            if (TextUtils.isEmpty(bean?.id)) {
                                return
                            }
                            // Same toggle as for top-level comments, using the reply's secondaa
                            // count and secondbb flag.
                            if (TextUtils.equals("true", bean?.secondbb.toString())) {
                                bean?.secondaa = BigDecimalUtils.sub(bean?.secondaa, "1", 0).toString()
                                bean?.secondbb = "false"
                                bottomSheetAdapter?.setData(i, bean)

                                bottomSheetAdapter?.notifyItemChanged(i)
                                postGameCompanyCommentUsefulCancel(bean.id)

                                return
                            } else {
                                if (BigDecimalUtils.comparetwo(bean?.secondaa, "0")) {
                                    bean?.secondaa = BigDecimalUtils.add(bean?.secondaa, "1").toString()
                                    bean?.secondbb = "true"
                                    bottomSheetAdapter?.setData(i, bean)

                                    bottomSheetAdapter?.notifyItemChanged(i)
                                    postGameCompanyCommentUseful(bean.id)

                                } else {
                                    return
                                }
                            }
                        }
                        R.id.reply_logo ->                         //一级评论头像点击
                        {
                            var bean = bottomSheetAdapter?.data?.get(i) as FirstLevelBean
                            if (TextUtils.isEmpty(bean?.id)) {
                                return
                            }
                            // Opens the personal center with the top-level bean's firstb field.
                            PersonalCenterActivity.show(context, bean.firstb)
                        }
                        else -> {
                        }
                    }
                }
            }
        })
    }
    /**
     * 游戏点赞
     * @param commentid
     */
    fun postGameCompanyCommentUseful(commentid: String) {
        mModel.postGameCompanyCommentUseful(commentid)?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>?>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                        if (stringBaseResponse.isSuccess) {
                            EventBusUtils<Any?>().post("companycomm", commentid)

                        } else {
                            mRootView.showMessage(stringBaseResponse.message)
                        }
                    }
                })
    }

    fun postGameCompanyCommentUsefulCancel(commentid: String) {
        mModel.postGameCompanyCommentUsefulCancel(commentid)?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>?>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                        if (stringBaseResponse.isSuccess) {
                            EventBusUtils<Any?>().post("companycomm", commentid)

                        } else {
                            mRootView.showMessage(stringBaseResponse.message)
                        }
                    }
                })
    }

    /**
     * 评论或者回复
     * @param id   回复的id  评论的游戏id
     * @param content_text
     */
    fun getScoreReply(id: String, content_text: String) {
        // Sends a comment or reply; success tells the view through success() and shows a
        // confirmation.
        mModel.getScoreReply(id, content_text)?.compose(RxUtils.applySchedulers(mRootView))?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>?>(mErrorHandler) {
            override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                if (stringBaseResponse.isSuccess) {
                    mRootView.success()
                    mRootView.showMessage("已评价")

                } else {
                    mRootView.showMessage(stringBaseResponse.message)
                }
            }
        })
    }

    /**
     * An empty name means no reply prefix; a name produces a grey HTML prefix placed before the
     * typed text.
     */
    fun commentPop(id: String, name: String = "", context: Context, position: Int, isfirst: Boolean) {
        var html = ""
        if (!TextUtils.isEmpty(name)) {
            html = "<font color=\"#999999\"> 回复 :$name  </font>"
        }
        XPopup.Builder(context)
                .autoOpenSoftInput(true)
                .dismissOnBackPressed(true)
                .asCustom(CustomEditTextBottomPopup(context, html, object : Interface.comment {
                    override fun onContent(content: String?) {
                        if (!TextUtils.isEmpty(content)) {
                            // The prefixed text goes to the server and is also shown locally right
                            // away, so the new row appears before any reload.
                            getScoreReply(id, "$html$content")
                            localComment(html + content, position, isfirst)
                        } else {
                            mRootView.showMessage("请输入内容")
                        }
                    }
                }))
                .show()
    }

    fun getFabulouReGamefreshUtils(): RefreshUtils? {
        return fabulouReGamefreshUtils
    }

    fun setFabulouReGamefreshUtils(fabulouReGamefreshUtils: RefreshUtils?) {
        this.fabulouReGamefreshUtils = fabulouReGamefreshUtils
    }

    /**
     * Only loading more is active: pull-to-refresh is turned off, and each load-more asks
     * getScoreDetail for the helper's page number using the stored game id.
     */
    fun gameRefresh(refreshLayout: SmartRefreshLayout) {
        fabulouReGamefreshUtils = RefreshUtils()
        fabulouReGamefreshUtils?.refresh(refreshLayout, object : Interface.refreshLayout {
            override fun onRefresh(refreshlayout: RefreshLayout?) {}
            override fun onLoadMore(refreshlayout: RefreshLayout?, page: Int) {
                getScoreDetail("", "" + page)
            }
        })
        if (fabulouReGamefreshUtils != null) {
            fabulouReGamefreshUtils!!.setEnableRefresh(false)
        }
    }

    /**
     * Adds a local placeholder row. Its id is empty, so the click handlers ignore reply, like and
     * avatar taps on it until the list is reloaded.
     */
    fun localComment(mContent: String, position: Int, isfirst: Boolean) {
        if (isfirst) {
            var casale: FirstLevelBean? = FirstLevelBean("", "" + mContent, "", "" + TimeUtils.currentTime(), "", "" + SPULoginUtil.getLogo(), "" + SPULoginUtil.getNickname(), "0", "", "", "", "", "", "", "", "", null)
            var datas = ArrayList<MultiItemEntity>()
            casale?.run { datas.add(this) }
            // An empty adapter gets the row through setList, since inserting at the given position
            // may not fit an empty list.
            if (bottomSheetAdapter?.data != null && bottomSheetAdapter?.data?.size == 0) {
                bottomSheetAdapter?.setList(datas)
                return
            }
            bottomSheetAdapter?.addData(position, datas)
        } else {
            var casale: SecondLevelBean? = SecondLevelBean("", "" + mContent, "" + TimeUtils.currentTime(), "", "0", "" + SPULoginUtil.getLogo(), "" + SPULoginUtil.getNickname(), "", "0", "","","","","","")
            var datas = ArrayList<MultiItemEntity>()
            casale?.run { datas.add(this) }
            // A reply goes just below the tapped row: a tap at index 4 inserts the new row at
            // index 5.
            bottomSheetAdapter?.addData(position + 1, datas)
        }
    }

    /**
     * Adds nothing beyond the base presenter's cleanup.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
