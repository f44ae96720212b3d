/*
 * Presenter for a developer (company) page. It loads the company profile, the company's recent
 * games, its full game list and its paged comments from the model's Rx streams, then hands the
 * results to the view and to RecyclerView adapters that it creates itself. The set*Adaper methods
 * build those adapters and keep them in nullable fields. The loaders fill them with safe calls, so
 * the matching setup must run before a response arrives or the data is dropped. Comment loading
 * keeps the last company id and tag id in fields, so paging callbacks and tag clicks can pass
 * empty strings and still reuse them.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import android.content.Context
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dy.njyp.R
import com.dy.njyp.adapter.GameCompanyAllAdapter
import com.dy.njyp.adapter.GameCompanyCommAdapter
import com.dy.njyp.adapter.GameCompanyRecentlyAdapter
import com.dy.njyp.adapter.TagsChoiceAdapter
import com.dy.njyp.mvp.contract.DeveloperContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.CompanyBean
import com.dy.njyp.mvp.http.bean.CompanyCommtBean
import com.dy.njyp.mvp.http.bean.CompanyGameAllBean
import com.dy.njyp.mvp.http.bean.RecentlyBean
import com.dy.njyp.mvp.ui.activity.home.CompanyEvaluationDetailsActivity
import com.dy.njyp.mvp.ui.activity.home.GameDetailsActivity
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
 * 开发商
 *
 */
@ActivityScope
class DeveloperPresenter @Inject
/**
 * BasePresenter stores the injected model and view, which the methods reach as mModel and
 * mRootView.
 */
constructor(model: DeveloperContract.Model, rootView: DeveloperContract.View) :
    BasePresenter<DeveloperContract.Model, DeveloperContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager
    // Each adapter stays null until its set*Adaper method runs; the loaders use safe calls, so a
    // page that returns earlier is discarded.
    var gameCompanyRecentlyAdapter: GameCompanyRecentlyAdapter? = null
    var gameCompanyAllAdapter: GameCompanyAllAdapter? = null
    var gameCompanyCommAdapter: GameCompanyCommAdapter? = null
    // This is created only by gameRefresh and drives the comment list's load-more footer and page
    // counter; before that, every footer call in this class is skipped.
    var fabulouReGamefreshUtils: RefreshUtils? = null
    // These hold the last non-empty company id and tag id given to getGameCompanycomment, and stay
    // empty strings until one arrives.
    var mCompanyId: String =""
    var mTid: String = ""


    // On success this sends the profile to the view, calls onLoad(36864,1) and appends the
    // company's tags to the tag list. A failed response calls onLoad(8192,0) and shows the
    // message. A thrown error runs the base handler first, then calls onLoad(8192,1).
    fun getGameCompany(company_id: String, tid: String) {
        val publish =
            mModel.getGameCompany(company_id, tid)
        publish?.compose(RxUtils.applySchedulers<BaseResponse<CompanyBean>>(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<CompanyBean>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<CompanyBean>) {
                    if (stringBaseResponse.isSuccess) {
                        mRootView.onGameCompany(stringBaseResponse.data)
                        mRootView.onLoad(36864,1)
                        // addData appends after the "全部" entry that setTagsAdaper seeds, so that
                        // entry stays first; tags are shown only if setTagsAdaper ran before this
                        // response.
                        if(stringBaseResponse.data?.tags!=null&&tagsAdapter!=null) {
                            tagsAdapter!!.addData(stringBaseResponse.data?.tags!!)
                        }
                    } else {
                        mRootView.onLoad(8192,0)
                        mRootView.showMessage(stringBaseResponse.message)
                    }
                }
                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.onLoad(8192,1)
                }
            })
    }


    // Page "1" replaces the recent-games list and any other page string appends to it; the
    // comparison is on text, so only the exact string "1" resets.
    fun postGameCompanyRecently(company_id: String, page: String = "1") {
        val publish =
            mModel.postGameCompanyRecently(company_id, page)
        publish?.compose(RxUtils.applySchedulers<BaseResponse<RecentlyBean>>(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<RecentlyBean>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<RecentlyBean>) {
                    if (stringBaseResponse.isSuccess) {
                        if(TextUtils.equals("1",page)) {
                            gameCompanyRecentlyAdapter?.setList(stringBaseResponse.data.list)
                        }else{
                            gameCompanyRecentlyAdapter?.addData(stringBaseResponse.data.list)
                        }
                    } else {
                        mRootView.showMessage(stringBaseResponse.message)
                    }
                }
            })
    }


    /**
     * 开发商最近新游
     */
    fun setGameCompanyRecentlyAdaper(context: Context?, recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        gameCompanyRecentlyAdapter = GameCompanyRecentlyAdapter(R.layout.item_collectiongamea)
        recyclerView.adapter = gameCompanyRecentlyAdapter
        recyclerView.isNestedScrollingEnabled = false
        // A click opens game details for the item's id, which is turned into a string by joining
        // it to "".
        gameCompanyRecentlyAdapter?.setOnItemClickListener { adapter, _, position ->
            GameDetailsActivity.show(
                context,
                "" + gameCompanyRecentlyAdapter?.data!![position].id
            )
        }
    }


    var tagsAdapter: TagsChoiceAdapter ?=null

    /**
     *  开发商游戏
     */
    fun getGameCompanyAll(company_id: String, page: String = "1") {
        val publish =
            mModel.getGameCompanyAll(company_id, page)
        publish?.compose(RxUtils.applySchedulers<BaseResponse<CompanyGameAllBean>>(mRootView))
            ?.subscribe(object :
                ErrorHandleSubscriber<BaseResponse<CompanyGameAllBean>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<CompanyGameAllBean>) {
                    if (stringBaseResponse.isSuccess) {
                        // The same text rule applies as for recent games: "1" replaces the list
                        // and any other page appends.
                        if(TextUtils.equals("1",page)) {
                            gameCompanyAllAdapter?.setList(stringBaseResponse.data.list)

                        }else{
                            gameCompanyAllAdapter?.addData(stringBaseResponse.data.list)
                        }
                        // The view gets the size of this page, the server's total count and the
                        // page string, which is enough for it to decide whether more pages remain.
                        mRootView.onCompanyAll(stringBaseResponse.data.list.size,stringBaseResponse.data.count,page)
                    } else {
                        mRootView.showMessage(stringBaseResponse.message)
                    }
                }
            })
    }


    /**
     *开发商游戏
     */
    fun setGameCompanyAllAdaper(context: Context?, recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        gameCompanyAllAdapter = GameCompanyAllAdapter(R.layout.item_collectiongamea)
        recyclerView.adapter = gameCompanyAllAdapter
        recyclerView.isNestedScrollingEnabled = false
        gameCompanyAllAdapter?.setOnItemClickListener { adapter, _, position ->
            GameDetailsActivity.show(
                context,
                "" + gameCompanyAllAdapter?.data!![position].id
            )
        }

    }


    /**
     * 开发商游戏评价
     */
    fun getGameCompanycomment(company_id: String,page: String = "1",tid: String) {
        // Empty arguments keep the stored values. For example, after a tag click with id 5,
        // load-more for page 2 arrives as ("", "2", "") and requests (mCompanyId, "2", "5"). The
        // "全部" tag has id 0, so choosing it stores "0" and not an empty string.
        if(!TextUtils.isEmpty(company_id)) {
            this.mCompanyId = company_id
        }
        if(!TextUtils.isEmpty(tid)) {
            this.mTid = tid
        }

        val publish =
            mModel.getGameCompanycomment(mCompanyId, page,mTid)
        publish?.compose(RxUtils.applySchedulers<BaseResponse<CompanyCommtBean>>(mRootView))
            ?.subscribe(object :
                ErrorHandleSubscriber<BaseResponse<CompanyCommtBean>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<CompanyCommtBean>) {
                    if (stringBaseResponse.isSuccess) {
                        // The footer receives the item count of every successful page, but the
                        // view's header callback onGameCompanycomment fires only for page "1".
                        fabulouReGamefreshUtils?.finishRefreshandLoadMore(stringBaseResponse.data.list.size)
                        if(TextUtils.equals("1",page)) {
                            gameCompanyCommAdapter?.setList(stringBaseResponse.data.list)
                            mRootView.onGameCompanycomment(stringBaseResponse.data)
                        }else{
                            gameCompanyCommAdapter?.addData(stringBaseResponse.data.list)
                        }
                    } else {
                        // A failed response and a thrown error both end load-more with false.
                        fabulouReGamefreshUtils?.setfinishLoadMore(false)
                        mRootView.showMessage(stringBaseResponse.message)
                    }
                }
                override fun onError(t: Throwable) {
                    super.onError(t)
                    fabulouReGamefreshUtils?.setfinishLoadMore(false)
                }
            })
    }

    // Each call replaces the RefreshUtils instance. Pull-to-refresh maps to page "1", and
    // load-more maps to the page number RefreshUtils supplies. Both pass empty ids so the stored
    // company and tag are reused.
    fun gameRefresh(refreshLayout: SmartRefreshLayout) {
        fabulouReGamefreshUtils = RefreshUtils()
        fabulouReGamefreshUtils?.refresh(
            refreshLayout,
            object : Interface.refreshLayout {
                override fun onRefresh(refreshlayout: RefreshLayout) {
                    getGameCompanycomment("","1","")
                }

                override fun onLoadMore(refreshlayout: RefreshLayout, page: Int) {
                    getGameCompanycomment("", page.toString(),"")
                }
            })
        // Refresh is turned off after wiring, so on this layout only load-more can trigger a
        // request.
        fabulouReGamefreshUtils?.setEnableRefresh(false)
    }


    /**
     *  开发商游戏评价
     */
    fun setGameCompanyCommAdaper(context: Context?, recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        gameCompanyCommAdapter = GameCompanyCommAdapter(R.layout.item_evaluate)
        recyclerView.adapter = gameCompanyCommAdapter
        // The empty layout appears whenever the comment list holds no items.
        gameCompanyCommAdapter?.setEmptyView(R.layout.layout_status_empty)
        recyclerView.isNestedScrollingEnabled = false
        gameCompanyCommAdapter?.setOnItemClickListener { adapter, _, position ->
            if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
                LoginActivity.show(context)
                return@setOnItemClickListener
            }
            CompanyEvaluationDetailsActivity.show(
                context,
                "" + gameCompanyCommAdapter?.data!![position].comment_id
            )
        }
        gameCompanyCommAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.comment_useful -> {
                    if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
                        // After the login screen finishes, the like is toggled only when the
                        // callback reports isfinish as false. The position used is the one
                        // captured at the time of the click.
                        LoginActivity.show(context, object : Interface.login {
                            override fun onLogin(isfinish: Boolean) {
                                if (isfinish) {
                                    return
                                }
                                commentUseful(position)
                            }
                        })
                        return@setOnItemChildClickListener
                    }
                    // A logged-in user toggles the like right away.
                    commentUseful(position)
                }
                R.id.comment_reply -> {
                    if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
                        LoginActivity.show(context)
                        return@setOnItemChildClickListener
                    }
                    CompanyEvaluationDetailsActivity.show(
                        context,
                        "" + gameCompanyCommAdapter?.data!![position].comment_id
                    )
                }
                // Opening the commenter's personal center needs no login check.
                R.id.comment_logo -> {
                    PersonalCenterActivity.show(
                        context,
                        "" + gameCompanyCommAdapter?.data?.get(position)?.uid
                    )
                }
            }

        }
    }

    /**
     *  开发商游戏评价点赞
     */
    fun commentUseful(position: Int) {
        // The like state is toggled locally before the request is sent. If isuseful is "false", it
        // becomes "true", the count goes up by one through BigDecimalUtils.add and the like
        // request is sent, so "12" becomes "13". Any other value, including null, takes the cancel
        // branch, which sets "false", subtracts one and sends the cancel request.
        if (TextUtils.equals(
                "false",
                gameCompanyCommAdapter?.data?.get(position)?.isuseful
            )
        ) {
            gameCompanyCommAdapter?.data?.get(position)?.isuseful = "true"
            val useful_num = gameCompanyCommAdapter?.data?.get(position)?.useful_num
            gameCompanyCommAdapter?.data?.get(position)?.useful_num =
                BigDecimalUtils.add(useful_num, "1", 0)
            // A failed response from either request only shows a message; the local toggle made
            // above is kept.
            postGameCompanyCommentUseful("" + gameCompanyCommAdapter?.data?.get(position)?.comment_id)
        } else {
            gameCompanyCommAdapter?.data?.get(position)?.isuseful = "false"
            val useful_num = gameCompanyCommAdapter?.data?.get(position)?.useful_num
            gameCompanyCommAdapter?.data?.get(position)?.useful_num =
                BigDecimalUtils.sub(useful_num, "1", 0)
            postGameCompanyCommentUsefulCancel("" + gameCompanyCommAdapter?.data?.get(position)?.comment_id)
        }
        // Only the touched row is redrawn.
        gameCompanyCommAdapter?.notifyItemChanged(position)
    }


    /**
     *  开发商游戏评价点赞
     */
    fun setCompanyComm(id: String) {
        // This applies the same toggle as commentUseful to every item whose comment_id matches id,
        // but sends no request. The !! throws if setGameCompanyCommAdaper has not run.
        gameCompanyCommAdapter?.data!!.let { lists ->
            for (i in 0 until lists.size) {
                if (TextUtils.equals("" + lists[i].comment_id, id)) {
                    if (TextUtils.equals("false", lists[i].isuseful)) {
                        lists[i].isuseful = "true"
                        lists[i].useful_num = BigDecimalUtils.add(
                            lists[i].useful_num,
                            "1",
                            0
                        ).toString()
                        gameCompanyCommAdapter?.notifyItemChanged(i)
                    } else {
                        lists[i].isuseful = "false"
                        lists[i].useful_num =
                            BigDecimalUtils.sub(lists[i].useful_num, "1", 0).toString()
                        gameCompanyCommAdapter?.notifyItemChanged(i)
                    }
                }
            }
        }

    }

    /**
     * 开发商游戏点赞
     */
    fun postGameCompanyCommentUseful(commentid: String) {
        val publish =
            mModel.postGameCompanyCommentUseful(commentid)
        publish?.compose(RxUtils.applySchedulers<BaseResponse<Any>>(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                    // A success is silent; only a failed response reaches the view, as a message.
                    if (!stringBaseResponse.isSuccess) {
                        mRootView.showMessage(stringBaseResponse.message)
                    }
                }
            })
    }


    /**
     * 开发商游戏取消点赞
     */
    fun postGameCompanyCommentUsefulCancel(commentid: String) {
        val publish =
            mModel.postGameCompanyCommentUsefulCancel(commentid)
        publish?.compose(RxUtils.applySchedulers<BaseResponse<Any>>(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                    // The cancel request follows the same rule: only a failed response is shown.
                    if (!stringBaseResponse.isSuccess) {
                        mRootView.showMessage(stringBaseResponse.message)
                    }
                }
            })
    }


    /**
     * 开发商评价添加标签
     */
    fun postaddTags(id: String, type: String, name: String) {
        val publish =
            mModel.postaddTags(id, type, name)
        publish?.compose(RxUtils.applySchedulers<BaseResponse<Any>>(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                    // A success shows "添加成功", but this method neither reloads the tag list nor
                    // reloads the comments.
                    if (stringBaseResponse.isSuccess) {
                        mRootView.showMessage("添加成功")
                    } else {
                        mRootView.showMessage(stringBaseResponse.message)
                    }
                }
            })
    }


    /**
     * 开发商游戏标签
     */
    fun setTagsAdaper(context: Context?, recyclerView: RecyclerView) {
        // The rows wrap onto new lines, start at the left and stretch items along the cross axis,
        // so tags flow as chips.
        val mflexboxLayoutManager = FlexboxLayoutManager(context)
        mflexboxLayoutManager?.flexDirection = FlexDirection.ROW
        mflexboxLayoutManager?.flexWrap = FlexWrap.WRAP
        //flex_start: 左对齐排列
        mflexboxLayoutManager?.justifyContent = JustifyContent.FLEX_START
        mflexboxLayoutManager?.alignItems = AlignItems.STRETCH
        recyclerView.layoutManager = mflexboxLayoutManager
        tagsAdapter = TagsChoiceAdapter(R.layout.item_tagst)
        recyclerView.adapter = tagsAdapter
        recyclerView.isNestedScrollingEnabled = false
        // A click first clears every tag's selection, then marks the clicked one and redraws the
        // whole list. It then requests comment page "1" filtered by that tag's id. The paging
        // reset that follows runs before the asynchronous response, so later load-more calls
        // continue from page 1 and are no longer blocked by an earlier no-more-data state.
        tagsAdapter?.setOnItemClickListener { adapter, _, position ->
            tagsAdapter?.data?.let {
               for(bean in it){
                   bean.ischose=false
               }
            }

            tagsAdapter?.data?.get(position)?.ischose=true
            tagsAdapter?.notifyDataSetChanged()
            getGameCompanycomment("","1", "" + tagsAdapter?.data?.get(position)?.id)
            fabulouReGamefreshUtils?.setPage(1)
            fabulouReGamefreshUtils?.setresetNoMoreData()
        }
        // The list is seeded with a selected "全部" entry with id 0; getGameCompany later appends
        // the company's own tags after it.
        val datass = java.util.ArrayList<CompanyBean.TagsBean>()
        datass.add(CompanyBean.TagsBean(0,"全部",true))
        tagsAdapter?.setList(datass)
    }



    // This adds nothing to the base cleanup.
    override fun onDestroy() {
        super.onDestroy()
    }

}
