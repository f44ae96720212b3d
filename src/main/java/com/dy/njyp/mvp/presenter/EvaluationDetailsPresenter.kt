/*
 * Drives a game review detail screen: it loads paged top-level reviews with their nested replies
 * and flattens them into one multi-type list through CommentDataUtile. It also handles taps on
 * that list for replying, loading more replies, opening profiles and toggling "useful" votes. The
 * adapter comes from setCommonAdapter and the refresh helper from gameRefresh. Both live in
 * nullable fields used through safe calls, so until those two are called, loaded data and
 * load-more state are silently dropped. A reply is sent to the server and also inserted into the
 * list at once, without waiting for the response.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dy.njyp.R
import com.dy.njyp.adapter.CommentDialogMutiAdapter
import com.dy.njyp.mvp.contract.EvaluationDetailsContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.CommentMoreBean
import com.dy.njyp.mvp.http.bean.FirstLevelBean
import com.dy.njyp.mvp.http.bean.GameScoreDetailBean
import com.dy.njyp.mvp.http.bean.ReplyDetailBean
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
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import java.math.BigDecimal
import javax.inject.Inject

/**
 * One instance per activity scope; Dagger builds it through the injected constructor with the
 * contract's model and view.
 */
@ActivityScope
class EvaluationDetailsPresenter
@Inject
constructor(model: EvaluationDetailsContract.Model, rootView: EvaluationDetailsContract.View) : BasePresenter<EvaluationDetailsContract.Model, EvaluationDetailsContract.View>(model, rootView) {

    // Passed to every ErrorHandleSubscriber below, so failed requests are routed to this handler
    // before any onError override runs.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager

    // Null until setCommonAdapter runs; every list change in this class goes through it.
    var bottomSheetAdapter: CommentDialogMutiAdapter? = null
    // Created by gameRefresh; getGameScoreDetail reports results to it and ends its load-more
    // state on failure.
    var fabulouReGamefreshUtils: RefreshUtils? = null
    // Backing list handed to the adapter's constructor in setCommonAdapter.
    var data: MutableList<MultiItemEntity>? = arrayListOf()
    // Remembers the last non-empty game id so load-more calls, which pass "", keep fetching the
    // same game.
    var mGameId: String = ""

    private var sonpage: Int = 1

    /**
     * 游戏评论详情
     * @param game_id
     * @param page
     */
    fun getGameScoreDetail(game_id: String, page: String = "1") {
        // An empty id keeps the previous mGameId; gameRefresh's onLoadMore relies on this.
        if (!TextUtils.isEmpty(game_id)) {
            mGameId = game_id
        }
        mModel.getGameScoreDetail(mGameId, page)?.compose(RxUtils.applySchedulers(mRootView))?.subscribe(object : ErrorHandleSubscriber<BaseResponse<GameScoreDetailBean>>(mErrorHandler) {
            override fun onNext(stringBaseResponse: BaseResponse<GameScoreDetailBean>) {
                if (stringBaseResponse.isSuccess) {
                    // The size of this page's scores goes to the refresh helper before the list is
                    // updated.
                    fabulouReGamefreshUtils?.finishRefreshandLoadMore(stringBaseResponse.data.scores.size)
                    // Only the first page updates the summary shown by the view; later pages only
                    // add rows.
                    if (TextUtils.equals("1", page)) {
                        mRootView.onScoreDetail(stringBaseResponse.data)
                    }
                    // setData replaces the list when page is "1" and appends otherwise.
                    setData(stringBaseResponse.data.scores,page)
                } else {
                    // On a failed response the load-more state is ended so the helper does not
                    // stay in loading.
                    fabulouReGamefreshUtils?.setfinishLoadMore()
                    mRootView.showMessage(stringBaseResponse.message)
                }
            }
            override fun onError(t: Throwable) {
                super.onError(t)
                // A network or parse error also ends load-more, after the injected handler has
                // seen the error.
                fabulouReGamefreshUtils?.setfinishLoadMore()
            }
        })
    }

    /**
     * 上拉加载更多
     * @param refreshLayout
     */
    fun gameRefresh(refreshLayout: SmartRefreshLayout) {
        // Each call replaces the earlier helper, so only the latest layout's events reach
        // getGameScoreDetail.
        fabulouReGamefreshUtils = RefreshUtils()
        fabulouReGamefreshUtils?.refresh(refreshLayout, object : Interface.refreshLayout {
            override fun onRefresh(refreshlayout: RefreshLayout?) {

            }

            // The helper supplies the page number; the empty id makes getGameScoreDetail reuse
            // mGameId.
            override fun onLoadMore(refreshlayout: RefreshLayout?, page: Int) {
                getGameScoreDetail("", page.toString() + "")
            }
        })
        // Pull-to-refresh is turned off, so the empty onRefresh above has no effect and only
        // load-more is active.
        fabulouReGamefreshUtils?.setEnableRefresh(false)
    }

    /**
     * 设置列表适配器
     * @param context
     * @param recyclerView
     */
    fun setCommonAdapter(context: Context?, recyclerView: RecyclerView) {
        bottomSheetAdapter = CommentDialogMutiAdapter(data)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = bottomSheetAdapter

        // The item view's tag picks the row kind: 1 is a top-level comment, 2 a reply, 3 a "more
        // replies" row. Untagged rows are ignored. The cast expects the tag to be an Int.
        bottomSheetAdapter?.setOnItemClickListener { adapter, view, i ->
            if (view.getTag() == null) {
                return@setOnItemClickListener
            }
            when (view.getTag() as Int) {
                1 -> {
                    // With tag 1 the row at i is cast to FirstLevelBean; a row of another type
                    // here would throw.
                    var beanyy: FirstLevelBean = bottomSheetAdapter?.data?.get(i) as FirstLevelBean

                    // Rows inserted by localComment have an empty id, so tapping them does nothing
                    // until the list is reloaded.
                    if (TextUtils.isEmpty(beanyy.id)) { //判断回复的id
                        return@setOnItemClickListener
                    }
                    val replyid: String = beanyy.id

                    // An empty name means the reply box shows no "reply to" hint.
                    mRootView.onReply(replyid, "", i)

                }

                2 -> {
                    var beanyyy: SecondLevelBean = bottomSheetAdapter?.data?.get(i) as SecondLevelBean


                    if (TextUtils.isEmpty(beanyyy.id)) { //判断回复的id
                        return@setOnItemClickListener
                    }

                    // secondf is passed as the name, so the input hint names the reply's author.
                    mRootView.onReply(beanyyy.id, "" + beanyyy.secondf, i)

                }


                3 -> {
                    val beanyy: CommentMoreBean = bottomSheetAdapter?.data?.get(i) as CommentMoreBean

                    // end is "1" once getScoreReplyDetail has seen a short page, so further taps
                    // send no request.
                    if (TextUtils.equals("1", beanyy.end)) { //判断是否已加载完
                        return@setOnItemClickListener
                    }
                    val replyid: String = "" + beanyy.fristid.toString()
                    // fristid is the parent comment id and sonpage the next page to fetch; i lets
                    // getScoreReplyDetail find this row.
                    getScoreReplyDetail(replyid, "" + beanyy.sonpage, i)

                }
            }
        }

        // Every child-view tap needs a login; when the stored flag is "0" the login screen opens
        // and the tap is dropped.
        bottomSheetAdapter?.setOnItemChildClickListener { adapterII, view, ii ->
            if (TextUtils.equals("0", SPULoginUtil.getIsLogin())){
                LoginActivity.show(context)
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.reply_logo -> {
                    var bean: FirstLevelBean = bottomSheetAdapter?.data?.get(ii) as FirstLevelBean
                    if (TextUtils.isEmpty(bean.id)) { //判断回复的id
                        return@setOnItemChildClickListener
                    }
                    // firstb is passed as the profile id to open.
                    PersonalCenterActivity.show(context, "" + bean.firstb)
                }

                R.id.comment_useful -> {
                    var bean: FirstLevelBean = bottomSheetAdapter?.data?.get(ii) as FirstLevelBean
                    if (TextUtils.isEmpty(bean.id)) { //判断回复的id
                        return@setOnItemChildClickListener
                    }
                    var commentid: String
                    commentid = bean.id!!
                    // A row already marked useful is toggled off: the count drops by one ("5"
                    // becomes "4"), a count that does not parse as a number is kept as is, the row
                    // is redrawn, and the cancel request is sent.
                    if (TextUtils.equals("true", bean.firstaa.toString())) {
                        bean.firstg = bean.firstg?.toBigDecimalOrNull()?.subtract(BigDecimal.ONE)?.toString() ?: bean.firstg
                        bean.firstaa = "false"
                        bottomSheetAdapter?.setData(ii, bean)
                        bottomSheetAdapter?.notifyItemChanged(ii)
                        postGameCompanyCommentUsefulCancel(commentid)
                        return@setOnItemChildClickListener
                    }
                    // The increment runs only when comparetwo against "0" returns true; otherwise
                    // the tap changes nothing and sends no request.
                    if (BigDecimalUtils.comparetwo(bean.firstg, "" + 0)) {
                        var firstg = BigDecimalUtils.add(bean.firstg, "" + 1)
                        bean.firstg = firstg.toString()
                        bean.firstaa = "true"
                        bottomSheetAdapter?.setData(ii, bean)
                        bottomSheetAdapter?.notifyItemChanged(ii)
                        postGameCompanyCommentUseful(commentid)
                    }
                }

                R.id.reply_logo_second -> {
                    var bean: SecondLevelBean = bottomSheetAdapter?.data?.get(ii) as SecondLevelBean
                    if (TextUtils.isEmpty(bean.id)) { //判断回复的id
                        return@setOnItemChildClickListener
                    }
                    // secondd is passed as the profile id for a reply's author.
                    PersonalCenterActivity.show(context, "" + bean.secondd)
                }


                R.id.soncomment_useful -> {
                    var bean: SecondLevelBean = bottomSheetAdapter?.data?.get(ii) as SecondLevelBean
                    if (TextUtils.isEmpty(bean.id)) { //判断回复的id
                        return@setOnItemChildClickListener
                    }
                    var commentid: String
                    commentid = bean.id!!
                    if (TextUtils.equals("true", bean.secondbb.toString())) {
                        // Same toggle as for top-level rows, but the count is in secondaa and the
                        // flag in secondbb.
                        bean.secondaa = bean.secondaa?.toBigDecimalOrNull()?.subtract(BigDecimal.ONE)?.toString() ?: bean.secondaa
                        bean.secondbb = "false"
                        bottomSheetAdapter?.setData(ii, bean)
                        bottomSheetAdapter?.notifyItemChanged(ii)
                        postGameCompanyCommentUsefulCancel(commentid)
                        return@setOnItemChildClickListener
                    }
                    if (BigDecimalUtils.comparetwo(bean.secondaa, "" + 0)) {
                        var firstg = BigDecimalUtils.add(bean.secondaa, "" + 1)
                        bean.secondaa = firstg.toString()
                        bean.secondbb = "true"
                        bottomSheetAdapter?.setData(ii, bean)
                        bottomSheetAdapter?.notifyItemChanged(ii)
                        postGameCompanyCommentUseful(commentid)
                    }
                }
            }
        }

    }

    /**
     * 设置数据
     * @param homeCommentBean
     * @param offset
     */
    fun setData(homeCommentBean: MutableList<GameScoreDetailBean.ScoresBeanX>, offset: String) {

        //为空 返回
        if (homeCommentBean.size == 0) {
            // An empty page leaves the list as it is, even for page "1", so old rows are not
            // cleared.
            return
        }
        // Each score becomes a FirstLevelBean holding its replies as SecondLevelBeans. Fields are
        // joined with "", so a null field becomes the text "null".
        var list_this: MutableList<FirstLevelBean> = arrayListOf()
        for (item in homeCommentBean) {

            var list: MutableList<SecondLevelBean> = arrayListOf()
            for (itemson in item.scores) {
                list.add(SecondLevelBean("" + itemson.id, "" + itemson.content, "" + itemson.created_at, "" + itemson.reply_id, "" + itemson.user_id, "" + itemson.user_logo, "" + itemson.user_nickname, "" + itemson.reply_nickname, "" + itemson.useful_count, "" + itemson.isI_useful, "", "", "", "", ""))
            }
            list_this.add(FirstLevelBean(
                    "" + item.id, "" + item.content, "" + item.user_id, "" + item.created_at, "" + item.pid,
                    "" + item.logo, "" + item.nickname, "" + item.useful_count, "" + item.isI_useful,
                    "", "", "", "", "", "","" + item.son_count, list
            ))
        }
        // dataSort turns the nested beans into the flat row list the adapter shows, given the page
        // offset.
        var dataList: MutableList<MultiItemEntity>? = CommentDataUtile().dataSort(list_this, offset)



        // Page "1" replaces all rows. Other pages are appended. A null result is skipped only when
        // appending.
        if (TextUtils.equals("1", offset)) {  //刷新
            bottomSheetAdapter?.setList(dataList)
        } else { //加载更多
            if (dataList == null) {
                return
            }
            bottomSheetAdapter?.addData(dataList)
        }

    }

    /**
     * 发表评论
     * @param id
     * @param content_text
     */
    fun getScoreReply(id: String, content_text: String) {
        // Sends a reply to the comment with this id; on success the view is told and a short
        // notice is shown.
        mModel.getScoreReply(id, content_text)?.compose(RxUtils.applySchedulers(mRootView))?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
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
     * 二级评论
     * @param commentid
     * @param page
     * @param position
     */
    fun getScoreReplyDetail(commentid: String, page: String = "1", position: Int) {
        // The "more" row object is captured now so it can be found by identity when the response
        // arrives.
        val moreItem = bottomSheetAdapter?.data?.getOrNull(position)
        mModel.getScoreReplyDetail(commentid, page)?.compose(RxUtils.applySchedulers(mRootView))?.subscribe(object : ErrorHandleSubscriber<BaseResponse<ReplyDetailBean>>(mErrorHandler) {
            override fun onNext(stringBaseResponse: BaseResponse<ReplyDetailBean>) {
                if (stringBaseResponse.isSuccess) {

                    // The "more" row is looked up again, since earlier responses may have moved it.
                    val position = bottomSheetAdapter?.data?.indexOfFirst { it === moreItem } ?: -1
                    // If the row is no longer in the list, the response is dropped.
                    if (position < 0) return
                    var bean: CommentMoreBean = bottomSheetAdapter?.data!![position] as CommentMoreBean
                    // A page of fewer than 20 replies marks the row as finished; for example, 7
                    // replies set end to "1" and 20 set it to "0".
                    if (stringBaseResponse.data.list.size < 20) {
                        bean.end = "1"
                    } else {
                        bean.end = "0"
                    }

                    if (stringBaseResponse.data.list.size == 0) {//不能加载更多
                        // sonpage moves one past the page just fetched in both branches; for
                        // example, page "2" stores "3".
                        bean.sonpage = BigDecimalUtils.add("1", page).toString()
                        bottomSheetAdapter?.setData(position, bean)

                    } else {

                        bean.sonpage = BigDecimalUtils.add("1", page).toString()
                        bottomSheetAdapter?.setData(position, bean)

                        var list: MutableList<SecondLevelBean> = arrayListOf()
                        for (itemson in stringBaseResponse.data.list) {
                            list.add(SecondLevelBean("" + itemson.id, "" + itemson.content, "" + itemson.created_at, "" + itemson.reply_id, "" + itemson.user_id, "" + itemson.user_logo, "" + itemson.user_nickname, "" + itemson.reply_nickname, "" + itemson.useful_count, "" + itemson.isI_useful, "", "", "", "", ""))
                        }
                        // The new replies go in at the "more" row's position, which pushes that
                        // row below them.
                        bottomSheetAdapter?.addData(position, list)
                    }

                } else {
                    mRootView.showMessage(stringBaseResponse.message)
                }
            }
        })
    }

    /**
     * 游戏评论详情点赞
     * @param commentid
     */
    fun postGameCompanyCommentUseful(commentid: String) {
        mModel.postGameCompanyCommentUseful(commentid)?.compose(RxUtils.applySchedulers(mRootView))?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
            override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                if (stringBaseResponse.isSuccess) {
                    // On success the comment id is posted under the "evaluation" tag through
                    // EventBusUtils.
                    EventBusUtils<Any>().post("evaluation", commentid)
                } else {
                    mRootView.showMessage(stringBaseResponse.message)
                }
            }
        })
    }

    /**
     * 游戏评论详情点赞取消
     * @param commentid
     */
    fun postGameCompanyCommentUsefulCancel(commentid: String) {
        // The local count and flag were already changed by the click handler; a failure here only
        // shows the message and does not restore them.
        mModel.postGameCompanyCommentUsefulCancel(commentid)?.compose(RxUtils.applySchedulers(mRootView))?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
            override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                if (stringBaseResponse.isSuccess) {
                    EventBusUtils<Any>().post("evaluation", commentid)
                } else {
                    mRootView.showMessage(stringBaseResponse.message)
                }

            }
        })
    }

    /**
     * 本地写入评论
     * @param mContent
     * @param position
     * @param isfirst
     */
    fun localComment(mContent: String, position: Int, isfirst: Boolean) {
        // Builds an optimistic row from the stored logo and nickname with an empty id, so the
        // click handlers ignore it.
        if (isfirst) {
            var firstlevel: FirstLevelBean = FirstLevelBean("", "" + mContent, "",
                    "" + TimeUtils.currentTime(), "", "" + SPULoginUtil.getLogo(), "" + SPULoginUtil.getNickname()
                    , "0", "", "", "", "", "", "", "", "", null)
            var firstlist: MutableList<FirstLevelBean> = arrayListOf()
            firstlist.add(firstlevel)
            // An empty list is replaced with the single new row; otherwise the comment is inserted
            // at position.
            if (bottomSheetAdapter != null && bottomSheetAdapter?.data != null && bottomSheetAdapter?.data!!.size == 0) {
                bottomSheetAdapter?.setList(firstlist)
            } else {
                bottomSheetAdapter?.addData(position, firstlist)
            }
        } else {
            // A reply is inserted at position + 1, directly under the row being replied to.
            var twolevel: SecondLevelBean = SecondLevelBean("", "" + mContent,
                    "" + TimeUtils.currentTime(), "",
                    "" + 0, "" + SPULoginUtil.getLogo(), "" + SPULoginUtil.getNickname()
                    , "", "0", "", "", "", "", "", "")
            var secondLevelMutableList: MutableList<SecondLevelBean> = arrayListOf()
            secondLevelMutableList.add(twolevel)
            bottomSheetAdapter?.addData(position + 1, secondLevelMutableList)
        }
    }



    /**
     * 评论输入框
     * @param id
     * @param name
     * @param context
     * @param position
     * @param isfirst
     */
    fun commentPop(id: String, name: String = "", context: Context, position: Int, isfirst: Boolean) {
        // With a name, the hint is an HTML font snippet. It is also put in front of the text that
        // is sent and shown locally.
        var hintStr = ""
        if (!TextUtils.isEmpty(name)) {
            hintStr = "<font color=\"#999999\"> " +
                    "回复 :" + name + "   " +
                    "</font>"
        }
        XPopup.Builder(context)
                .autoOpenSoftInput(true)
                .dismissOnBackPressed(true)
                .asCustom(CustomEditTextBottomPopup(context, hintStr, object : Interface.comment {
                    override fun onContent(text: String?) {
                        if (!TextUtils.isEmpty(text)) {
                            // The server request and the local insert both start here; the local
                            // row appears whether or not the request succeeds.
                            getScoreReply(id, hintStr + text)
                            localComment(hintStr + text, position, isfirst)
                        } else {
                            mRootView.showMessage("请输入内容")
                        }
                    }
                }))
                .show()

    }

    /**
     * 重写onDestroy()方法
     */
    override fun onDestroy() {
        // Only delegates to the base presenter; this class adds no cleanup of its own.
        super.onDestroy()
    }

}
