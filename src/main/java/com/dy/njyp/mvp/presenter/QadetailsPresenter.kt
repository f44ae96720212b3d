/*
 * Drives a question-detail screen: it loads pages of answers through the model, flattens each
 * answer and its nested replies into rows of a multi-type adapter, and posts answers, questions
 * and "useful" toggles. setCommonAdapter has to run before any load, because setData,
 * getReplyDetail and localComment write into bottomSheetAdapter, and every call on it goes through
 * ?. so nothing happens while it is null. gameRefresh installs a RefreshUtils whose load-more
 * callback calls getGameQadetail with an empty id, so the id stored by the first call is reused
 * for later pages. Likes and new comments change the adapter at once, before the server answers,
 * and a failed response only shows the server message.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import android.content.Context
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dy.njyp.R
import com.dy.njyp.adapter.QadetailMutiAdapter
import com.dy.njyp.mvp.contract.QadetailsContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.CommentMoreBean
import com.dy.njyp.mvp.http.bean.FirstLevelBean
import com.dy.njyp.mvp.http.bean.QaDetialsBean
import com.dy.njyp.mvp.http.bean.ReplyDetailsBean
import com.dy.njyp.mvp.http.bean.SecondLevelBean
import com.dy.njyp.mvp.ui.activity.home.PersonalCenterActivity
import com.dy.njyp.mvp.ui.activity.login.LoginActivity
import com.dy.njyp.util.BigDecimalUtils
import com.dy.njyp.util.CommentDataUtile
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
 * Scoped to the activity component, so one presenter and its adapter state are shared by
 * everything injected in that activity.
 */
@ActivityScope
class QadetailsPresenter @Inject constructor(model: QadetailsContract.Model, rootView: QadetailsContract.View)
    : BasePresenter<QadetailsContract.Model, QadetailsContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager
    /**
     * Created by setCommonAdapter; until then every load or local insert into it is silently
     * skipped.
     */
    var bottomSheetAdapter: QadetailMutiAdapter? = null
    /**
     * Assigned by gameRefresh; while null, getGameQadetail loads data but does not finish any
     * refresh or load-more state.
     */
    var fabulouReGamefreshUtils: RefreshUtils? = null
    /**
     * Holds the last non-empty question id, which the refresh callbacks rely on because they pass
     * an empty id.
     */
    var mQaId = ""
    private var sonpage = 1
    /**
     * Backing list handed to the adapter when it is built; later rows arrive through adapter calls
     * rather than through this field.
     */
    var data: MutableList<MultiItemEntity>? = ArrayList()
    var datas: MutableList<QaDetialsBean.AnswerBean>? = null

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * An empty qaId keeps the previous mQaId, so a first call with a real id must happen before
     * paging works; page defaults to "1", which replaces the list instead of appending.
     */
    fun getGameQadetail(qaId: String, page: String = "1") {
        if (!TextUtils.isEmpty(qaId)) {
            mQaId = qaId
        }
        mModel.getGameQadetail(mQaId, page)?.compose(RxUtils.applySchedulers(mRootView))?.subscribe(object : ErrorHandleSubscriber<BaseResponse<QaDetialsBean>>(mErrorHandler) {
            override fun onNext(stringBaseResponse: BaseResponse<QaDetialsBean>) {
                if (stringBaseResponse.isSuccess) {
                    if (fabulouReGamefreshUtils != null) {
                        // Tells RefreshUtils how many answers this page returned before the rows
                        // are added.
                        fabulouReGamefreshUtils!!.finishRefreshandLoadMore(stringBaseResponse.data?.answer?.size!!)
                    }
                    // Rows are filled before the view is notified, so onLoad and onGameQdetail see
                    // the adapter already updated.
                    setData(stringBaseResponse.data.answer, page)
                    // Only the first page reports the count and the question details to the view;
                    // later pages just append rows.
                    if (TextUtils.equals("1", page)) {
                        mRootView.onLoad(36864, stringBaseResponse.data.answer.size)
                        mRootView.onGameQdetail(stringBaseResponse.data)
                    }
                } else {
                    fabulouReGamefreshUtils?.setfinishLoadMore(false)
                    mRootView.showMessage(stringBaseResponse.message)
                }
            }

            // super.onError passes the failure to mErrorHandler; the view is told 8192 with a zero
            // count only when the first page fails, leaving earlier pages on screen otherwise.
            override fun onError(t: Throwable) {
                super.onError(t)
                fabulouReGamefreshUtils?.setfinishLoadMore(false)
                if (TextUtils.equals("1", page)) {
                    mRootView.onLoad(8192, 0)
                }
            }
        })
    }

    /**
     * Only reports the outcome; the answer row itself is inserted separately by localComment when
     * commentPop calls this.
     */
    fun PostGameQaa(game_id: String, qa_id: String, answer: String) {
        mModel.PostGameQaa(game_id, qa_id, answer)?.compose(RxUtils.applySchedulers(mRootView))?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>?>(mErrorHandler) {
            override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                if (stringBaseResponse.isSuccess) {
                    mRootView.success()
                    mRootView.showMessage("回答成功")
                } else {
                    mRootView.showMessage(stringBaseResponse.message)
                }
            }
        })
    }


    /**
     * Same flow as PostGameQaa but for a new question, with its own success text.
     */
    fun PostGameQaq(game_id: String, question: String) {
        mModel.PostGameQaq(game_id, question)?.compose(RxUtils.applySchedulers(mRootView))?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>?>(mErrorHandler) {
            override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                if (stringBaseResponse.isSuccess) {
                    mRootView.success()
                    mRootView.showMessage("已发表")
                } else {
                    mRootView.showMessage(stringBaseResponse.message)
                }
            }
        })
    }
    /**
     * Loads the next page of second-level replies for the "more" row at position. The row is
     * looked up again by identity when the response arrives, since the list may have shifted.
     */
    fun getReplyDetail(game_id: String, page: String, position: Int){
        val moreRow = bottomSheetAdapter?.data?.getOrNull(position)
        mModel.getReplyDetail(game_id, page)?.compose(RxUtils.applySchedulers(mRootView))?.subscribe(
            object : ErrorHandleSubscriber<BaseResponse<ReplyDetailsBean>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<ReplyDetailsBean>) {
                    if (stringBaseResponse.isSuccess) {
                        // Identity (===) is used so an equal-looking row cannot match; if a page-1
                        // reload replaced the list meanwhile, the row is gone, the index is -1 and
                        // the response is dropped.
                        val position = bottomSheetAdapter?.data?.indexOfFirst { it === moreRow } ?: -1
                        if (position < 0) return
                        // The cast holds because the captured row came from the tag-3 click on a
                        // CommentMoreBean.
                        var oldBean:CommentMoreBean= bottomSheetAdapter?.data!![position] as CommentMoreBean
                        // Fewer than 20 replies marks end as "1", which makes the tag-3 click
                        // handler stop requesting; exactly 20 leaves "0", so a later tap fetches
                        // the next page even if it turns out empty and then sets "1".
                        if(stringBaseResponse.data.list.size<20){
                            oldBean.end="1"
                        }else{
                            oldBean.end="0"
                        }
                        if(stringBaseResponse.data.list.size==0){
                            // sonpage becomes BigDecimalUtils.add("1", page), so the next tap on
                            // this row asks for the page after the one just fetched, even when
                            // nothing came back.
                            oldBean.sonpage= BigDecimalUtils.add("1",page).toString()
                            bottomSheetAdapter?.setData(position,oldBean)
                        }else{
                            oldBean.sonpage= BigDecimalUtils.add("1",page).toString()
                            bottomSheetAdapter?.setData(position,oldBean)
                            var cBean2:MutableList<SecondLevelBean> = mutableListOf()
                            for (item in stringBaseResponse.data.list) {
                                cBean2.add(SecondLevelBean("" + item.id, "" + item.answer, "" + item.created_at, "" + item.reply_id, "" + item.answer_id, "" + item.answer_logo, "" + item.answer_nickname,
                                    "" + item.reply_nickname, "" + item.useful_count, "" + item.isI_useful, "","","","",""))
                            }
                            // Inserting at the more row's own index pushes that row down below the
                            // new replies, keeping it as the last row of the group.
                            bottomSheetAdapter?.addData(position,cBean2)
                        }
                    } else {
                        mRootView.showMessage(stringBaseResponse.message)
                    }
                }
            })
    }

    /**
     * With an empty name the popup shows a plain prompt; with a name it shows an HTML "reply to"
     * prefix, and isfirst picks whether the local row is first- or second-level.
     */
    fun commentPop(context: Context?, game_id: String, qa_id: String, name: String, position: Int, isfirst:Boolean) {
        /*
         * 评论弹框
         */

        var html = "我来回答"
        if (!TextUtils.isEmpty(name)) {
            // This prefix is also put in front of the posted answer text and the local row, so the
            // reply target travels inside the content itself.
            html = "<font color=\"#999999\"> 回复 :$name  </font>"
        }
        XPopup.Builder(context)
                .autoOpenSoftInput(true)
                .dismissOnBackPressed(true)
                .asCustom(CustomEditTextBottomPopup(context!!, html, object : Interface.comment {
                    override fun onContent(content: String?) {
                        if (!TextUtils.isEmpty(content)) {
                            if (!TextUtils.isEmpty(name)) {
                                // The request and the local insert start together; the row appears
                                // even if the post later fails.
                                PostGameQaa(game_id,qa_id,html +content)
                                localComment(html +content,position,isfirst)
                            } else {
                                PostGameQaa(game_id,qa_id,"" + content)
                                localComment("" + content,position,isfirst)
                            }

                        } else {
                            mRootView.showMessage("请输入内容")
                        }
                    }
                }))
                .show()
    }

    /**
     * Converts one page of answers, each with its nested replies, into adapter rows; offset "1"
     * replaces the list and any other value appends.
     */
    fun setData(homeCommentBean: MutableList<QaDetialsBean.AnswerBean>, offset: String) {
        // An empty page returns early, so an empty first page leaves the rows already shown.
        if (homeCommentBean.size == 0) {
            return
        }
        var CopominBean: MutableList<FirstLevelBean> = mutableListOf()
        for (itemzong in homeCommentBean) {
            var cBean2:MutableList<SecondLevelBean> = mutableListOf()
            for (item in itemzong.answers) {
                cBean2.add(SecondLevelBean("" + item.id, "" + item.answer, "" + item.created_at, "" + item.reply_id, "" + item.answer_id, "" + item.answer_logo, "" + item.answer_nickname,
                    "" + item.reply_nickname, "" + item.useful_count, "" + item.isI_useful, "","","","",""))
            }
            // son_count is carried on the first-level row along with the converted nested replies
            // in cBean2.
            CopominBean.add(FirstLevelBean("" + itemzong.id, "" + itemzong.answer, "" + itemzong.user_id, "" + itemzong.created_at, "" + itemzong.pid, "" + itemzong.logo, "" + itemzong.nickname,
                "" + itemzong.useful_count, "" + itemzong.isI_useful,"", "", "", "", "","",  "" + itemzong.son_count, cBean2))

        }
        // dataSort builds the flat row list; it is checked for null only on the append path, while
        // page 1 hands it to setList as it is.
        val newList = CommentDataUtile().dataSort(CopominBean, offset)
        if (TextUtils.equals("1", offset)) {
            bottomSheetAdapter?.setList(newList)
        } else if (newList != null) {
            bottomSheetAdapter?.addData(newList)
        }
    }

    /**
     * Each call creates a fresh RefreshUtils and replaces the one getGameQadetail reports to.
     */
    fun gameRefresh(refreshLayout: SmartRefreshLayout) {
        fabulouReGamefreshUtils = RefreshUtils()
        if (fabulouReGamefreshUtils != null) {
            fabulouReGamefreshUtils!!.refresh(refreshLayout, object : Interface.refreshLayout {
                override fun onRefresh(refreshlayout: RefreshLayout) {
                    // Empty id means "reuse mQaId"; the default page "1" then reloads from the
                    // start.
                    getGameQadetail("")
                }

                override fun onLoadMore(refreshlayout: RefreshLayout?, page: Int) {
                    // The page number supplied by RefreshUtils is turned into the string page used
                    // by getGameQadetail and setData.
                    getGameQadetail("", "" + page)
                }
            })
        }
        if (fabulouReGamefreshUtils != null) {
            // Pull-to-refresh is turned off here, so only the load-more callback reaches
            // getGameQadetail.
            fabulouReGamefreshUtils!!.setEnableRefresh(false)
        }
    }
    /**
     * Builds the adapter over data and attaches click handling; the handlers read rows by the
     * adapter position they are given, so the row type must match what the tag or view id
     * promises.
     */
    fun setCommonAdapter(context: Context?, recyclerView: RecyclerView) {
            bottomSheetAdapter =  QadetailMutiAdapter(data)
            recyclerView.setHasFixedSize(false)
            recyclerView.isNestedScrollingEnabled = false
            val manager = LinearLayoutManager(context)
            manager.orientation = RecyclerView.VERTICAL
            manager.isSmoothScrollbarEnabled = true
            manager.isAutoMeasureEnabled = true
            recyclerView.layoutManager = manager
            recyclerView.adapter = bottomSheetAdapter
            // Dispatches on the Int in the clicked item view's tag: 1 replies to a first-level
            // row, 2 to a second-level row, 3 loads more replies; views without a tag do nothing.
            bottomSheetAdapter?.setOnItemClickListener { adapter, view, position ->
                if (view.tag ==null){
                    return@setOnItemClickListener
                }
                when(view.tag as Int){
                    1->{
                        var bean:FirstLevelBean= bottomSheetAdapter!!.data[position] as FirstLevelBean
                        // Rows added by localComment have an empty id, so clicks on them are
                        // ignored until data is reloaded from the server.
                        if (TextUtils.isEmpty(bean.id)){
                           return@setOnItemClickListener
                        }
                        mRootView.onReply(bean.id, "", position)
                    }
                    2->{
                        var bean:SecondLevelBean= bottomSheetAdapter!!.data[position] as SecondLevelBean
                        if (TextUtils.isEmpty(bean.id)){
                            return@setOnItemClickListener
                        }
                        mRootView.onReply(bean.id, bean.secondf, position)
                    }
                    3->{//展开更多回复
                        var bean:CommentMoreBean= bottomSheetAdapter!!.data[position] as CommentMoreBean
                        // end "1" means the previous fetch returned fewer than 20 replies, so
                        // nothing more is requested.
                        if (TextUtils.equals("1",bean?.end)){
                            return@setOnItemClickListener
                        }
                       var idd=""+bean!!.fristid.toString()
                        // fristid is passed as getReplyDetail's game_id argument and the row's own
                        // sonpage as the page.
                        getReplyDetail(""+idd,""+bean?.sonpage,position)
                    }
                }
            }
            bottomSheetAdapter?.setOnItemChildClickListener { adapter, view, position ->
                if (TextUtils.equals("0",SPULoginUtil.getIsLogin())){
                    LoginActivity.show(context)
                    return@setOnItemChildClickListener
                }
                if (view.id == R.id.comment_useful) {//点赞评论
                    val firstLevelBean = bottomSheetAdapter!!.data[position] as FirstLevelBean
                    if (TextUtils.isEmpty(firstLevelBean.id)){
                        return@setOnItemChildClickListener
                    }
                    // Toggles the like: with firstaa "true", firstg is lowered and the cancel
                    // request sent only if comparetwo(firstg, "0") is true; otherwise firstg "5"
                    // becomes "6", firstaa "true" and the like request is sent.
                    if (TextUtils.equals("true", firstLevelBean.firstaa.toString())) {
                        if (BigDecimalUtils.comparetwo(firstLevelBean?.firstg, "0")) {
                            firstLevelBean?.firstg = BigDecimalUtils.sub(firstLevelBean?.firstg, "1").toString()
                            firstLevelBean?.firstaa = "false"
                            bottomSheetAdapter?.setData(position, firstLevelBean)
                            bottomSheetAdapter?.notifyItemChanged(position)
                            postGameCompanyCommentUsefulCancel("" + firstLevelBean.id)
                        }
                    } else {
                        firstLevelBean?.firstg = BigDecimalUtils.add(firstLevelBean?.firstg, "1").toString()
                        firstLevelBean?.firstaa = "true"
                        bottomSheetAdapter?.setData(position, firstLevelBean)
                        bottomSheetAdapter?.notifyItemChanged(position)
                        postGameCompanyCommentUseful("" + firstLevelBean.id)
                    }
                }else if (view.id == R.id.reply_logo) {
                    val firstLevelBean = bottomSheetAdapter!!.data[position] as FirstLevelBean
                    if (TextUtils.isEmpty(firstLevelBean.id)){
                        return@setOnItemChildClickListener
                    }
                    // firstb is the value handed to the profile screen for a first-level row.
                    PersonalCenterActivity.show(context, "" + firstLevelBean?.firstb)
                }else if (view.id == R.id.reply_logo_sen) {
                    val bean = bottomSheetAdapter!!.data[position] as SecondLevelBean
                    if (TextUtils.isEmpty(bean.id)){
                        return@setOnItemChildClickListener
                    }
                    PersonalCenterActivity.show(context, "" + bean?.secondd)
                }else if (view.id == R.id.soncomment_useful) {//点赞子评论
                    val secondLevelBean = bottomSheetAdapter!!.data[position] as SecondLevelBean
                    if (TextUtils.isEmpty(secondLevelBean.id) ){
                        return@setOnItemChildClickListener
                    }
                    // Same toggle as for first-level rows, using secondaa as the count and
                    // secondbb as the flag.
                    if (TextUtils.equals("true", secondLevelBean.secondbb.toString())) {
                        if (BigDecimalUtils.comparetwo(secondLevelBean?.secondaa, "0")) {
                            secondLevelBean?.secondaa = BigDecimalUtils.sub(secondLevelBean?.secondaa, "1").toString()
                            secondLevelBean?.secondbb = "false"

                            bottomSheetAdapter?.setData(position, secondLevelBean)
                            bottomSheetAdapter?.notifyItemChanged(position)
                            postGameCompanyCommentUsefulCancel("" + secondLevelBean.id)
                        }
                    } else {
                        secondLevelBean?.secondaa = BigDecimalUtils.add(secondLevelBean?.secondaa, "1").toString()
                        secondLevelBean?.secondbb = "true"

                        bottomSheetAdapter?.setData(position, secondLevelBean)
                        bottomSheetAdapter?.notifyItemChanged(position)
                        postGameCompanyCommentUseful("" + secondLevelBean.id)
                    }
                }
            }
    }
    /*
     * 点赞评论或模块
     */
    fun postGameCompanyCommentUseful(commentid: String) {
        // The row was already changed by the click handler; a failure here only shows the server
        // message.
        mModel.postQaUseful(commentid)?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>?>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                    if (!stringBaseResponse.isSuccess) {
                        mRootView.showMessage(stringBaseResponse.message)
                    }
                }
            })
    }
    /*
     * 回答取消点赞
     */
    fun postGameCompanyCommentUsefulCancel(commentid: String) {
        mModel.postQaUsefulCancel(commentid)?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>?>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                    if (!stringBaseResponse.isSuccess) {
                        mRootView.showMessage(stringBaseResponse.message)
                    }
                }
            })
    }
    /**
     * Inserts the user's new text as a row straight away, using the saved logo, nickname and
     * current time.
     */
    fun localComment(mContent: String, position: Int, isfirst:Boolean) {
        if (isfirst){
            // Empty id and a count of "0" mark this as a local row that the click handlers skip.
            var data1 = FirstLevelBean("", "" + mContent, "", "" + TimeUtils.currentTime(), "", "" + SPULoginUtil.getLogo(), "" + SPULoginUtil.getNickname(), "0", "", "","","","","","", "", null)
            var addList: MutableList<FirstLevelBean> = ArrayList()
            addList.add(data1)
            // With no rows yet, setList starts the list with this one row instead of inserting at
            // a position.
            if (bottomSheetAdapter?.data?.size == 0) {
                bottomSheetAdapter?.setList(addList)
                return
            }
            bottomSheetAdapter?.addData(position, addList)
        }else{
            var data1 = SecondLevelBean("", "" + mContent,  "" + TimeUtils.currentTime(), "", "0", "" + SPULoginUtil.getLogo(),"" + SPULoginUtil.getNickname(), "", "0", "","","","","","")
            var addList: MutableList<SecondLevelBean> = ArrayList()
            addList.add(data1)
            // A second-level reply goes at position + 1, directly below the row that was replied
            // to.
            bottomSheetAdapter?.addData(position+1, addList)
        }
    }

}
