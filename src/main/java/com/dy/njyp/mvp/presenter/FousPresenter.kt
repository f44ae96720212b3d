/*
 * Drives four paged user lists: the current user's fans and follows, and another user's fans and
 * follows. Each list has its own RefreshUtils helper, adapter, fetch method and follow buttons.
 * For each list, the view calls the set...Adaper method to attach an adapter to a RecyclerView and
 * the ...Refresh method to bind a SmartRefreshLayout. Refresh and load-more callbacks then call
 * the matching get method, which replaces the list on page "1" and appends on any other page. Row
 * buttons change the row's local follow flag, redraw it and send postFollow or postCancelFollow;
 * on success these post a "followuser" event.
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
import com.dy.njyp.adapter.FollowAdapter
import com.dy.njyp.adapter.FousAdapter
import com.dy.njyp.adapter.OtherFollowAdapter
import com.dy.njyp.adapter.OtherFousAdapter
import com.dy.njyp.common.Constants
import com.dy.njyp.mvp.contract.FousContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.FousBean
import com.dy.njyp.mvp.http.bean.MessageFollowBean
import com.dy.njyp.mvp.http.bean.OtherFansBean
import com.dy.njyp.mvp.http.bean.OtherFollowBean
import com.dy.njyp.mvp.ui.activity.home.PersonalCenterActivity
import com.dy.njyp.util.EventBusUtils
import com.dy.njyp.util.Interface
import com.dy.njyp.util.RefreshUtils
import com.dy.njyp.util.RxUtils
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class FousPresenter @Inject constructor(model: FousContract.Model, rootView: FousContract.View) :
        BasePresenter<FousContract.Model, FousContract.View>(model, rootView) {
    /**
     * Set by field injection after construction. Because they are lateinit, reading one before the
     * injector runs throws UninitializedPropertyAccessException. mErrorHandler is the handler for
     * every ErrorHandleSubscriber in this class.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager

    /**
     * One helper per list, each created by its own ...Refresh method. Until then they are null, so
     * a fetch's ?. calls to finish refresh or load-more do nothing.
     */
    var fansfreshUtils: RefreshUtils? = null
    var otherFansfreshUtils: RefreshUtils?=null
    var followfreshUtils: RefreshUtils?=null
    var otherfollowfreshUtils:RefreshUtils?=null

    /**
     * One adapter per list, each created by its set...Adaper method. While an adapter is null, the
     * ?. calls in the matching get method drop fetched rows.
     */
    var fansAdapter: FousAdapter? = null
    var otherFansAdapter:OtherFousAdapter?=null
    var followAdapter:FollowAdapter?=null
    var otherfollowAdapter:OtherFollowAdapter?=null


    /**
     * Target user for getOtherFans. It is replaced only when a non-empty id is passed, so refresh
     * callbacks that pass "" keep querying the last real id.
     */
    var mId: String = ""

    /**
     * Same rule as mId, but for getOtherFollow.
     */
    var mFollowId:String = ""

    /**
     * page is a string, and only "1" counts as the first page. Example: a refresh returning 12
     * rows calls onLoad(36864, 12) and replaces the adapter's list. A load-more with "3" returning
     * 12 rows appends them without calling onLoad.
     */
    fun getFans(page: String = "1") {
        mModel.getFans(page)?.compose(RxUtils.applySchedulers(mRootView))?.subscribe(object : ErrorHandleSubscriber<BaseResponse<FousBean>>(mErrorHandler) {
            override fun onNext(stringBaseResponse: BaseResponse<FousBean>) {
                if (stringBaseResponse.isSuccess) {
                    // The helper gets the returned row count on every successful page, including
                    // an empty one.
                    fansfreshUtils?.finishRefreshandLoadMore(stringBaseResponse.data.list.size)
                    if (TextUtils.equals("1", page)) {
                            mRootView.onLoad(36864, stringBaseResponse.data.list.size)
                            fansAdapter?.setList(stringBaseResponse.data.list)
                    } else {
                        fansAdapter?.run {
                            addData(stringBaseResponse.data.list)
                        }
                    }
                } else {
                    // When the server reports failure, both indicators stop and its message is
                    // shown. The adapter's rows stay as they were.
                    fansfreshUtils?.setfinishRefresh()
                    fansfreshUtils?.setfinishLoadMore()
                    mRootView.showMessage(stringBaseResponse.message)
                }
            }

            override fun onError(t: Throwable) {
                // super.onError passes the error to RxErrorHandler. Only a failing first page
                // reports onLoad(8192, 0). A failing later page just stops the indicators and
                // keeps the rows already shown.
                super.onError(t)
                fansfreshUtils?.setfinishRefresh()
                fansfreshUtils?.setfinishLoadMore()
                if (TextUtils.equals("1", page)) {
                    mRootView.onLoad(8192, 0)
                }
            }
        })
    }

    /**
     * Each call replaces the previous helper. Refresh always asks for "1". Load-more turns the
     * helper's page number into the page string, e.g. 2 becomes "2".
     */
    fun fansRefresh(mSmartRefreshLayout: SmartRefreshLayout) {
        fansfreshUtils = RefreshUtils()
        fansfreshUtils?.refresh(mSmartRefreshLayout, object : Interface.refreshLayout {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                getFans("1")
            }

            override fun onLoadMore(refreshlayout: RefreshLayout, page: Int) {
                getFans("$page")
            }

        })
    }

    /**
     * Builds a fresh layout manager and FousAdapter on every call, then attaches listeners to that
     * new adapter. Any earlier fansAdapter is dropped.
     */
    fun setFansAdaper(context: Context?, recyclerView: RecyclerView) {
        recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            fansAdapter = FousAdapter(R.layout.item_fous)
            adapter = fansAdapter
        }
        fansAdapter?.run {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The position indexes adapter.data directly. The id is joined into a string for
                // PersonalCenterActivity, and !! throws if fansAdapter is null.
                PersonalCenterActivity.show(context,""+ (fansAdapter?.data!![position].id))
            }

            })
        }
        fansAdapter?.run {
            setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // type 1 is the state that mutual cancels, and 0 is the state that fous
                    // follows. Each branch checks the current value first, so a second tap on a
                    // button whose state has already changed sends no duplicate request.
                    when (view.id) {
                        com.dy.jypnew.R.id.mutual -> {
                            if (fansAdapter?.data?.get(position)?.type == 1) {
                                fansAdapter?.data?.get(position)?.type = 0
                                // The row is changed and redrawn before the request is sent, so
                                // the button updates without waiting for the server.
                                fansAdapter?.notifyItemChanged(position)
                                postCancelFollow("${fansAdapter?.data?.get(position)?.id}")
                            }
                        }
                        com.dy.jypnew.R.id.fous -> {
                            if (fansAdapter?.data?.get(position)?.type == 0) {
                                fansAdapter?.data?.get(position)?.type = 1
                                fansAdapter?.notifyItemChanged(position)
                                postFollow("${fansAdapter?.data?.get(position)?.id}")
                            }
                        }
                    }
                }

            })
        }
    }

    /** 添加关注 */
    fun postFollow(id: String) {
        // On success, posts MessageFollowBean(id, "1") under the "followuser" tag through
        // EventBusUtils for any subscriber of that tag. A server failure shows its message, and
        // network errors are left to ErrorHandleSubscriber.
        mModel.postFollow(id)?.compose(RxUtils.applySchedulers(mRootView))?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
            override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                if (stringBaseResponse.isSuccess) {
                    Constants.ISFOLLOW = true
                    var bean = MessageFollowBean(id, "1")
                    EventBusUtils<Any>().post("followuser",bean)
                } else {
                    mRootView.showMessage(stringBaseResponse.message)
                }
            }
        })
    }

    /** 取消关注 */
    fun postCancelFollow(id: String) {
        // Mirrors postFollow but posts "0" in the bean. It also sets Constants.ISFOLLOW to true,
        // so the direction of the change travels only in the bean.
        mModel.postCancelFollow(id)?.compose(RxUtils.applySchedulers(mRootView))?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
            override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                if (stringBaseResponse.isSuccess) {
                    Constants.ISFOLLOW = true
                    var bean = MessageFollowBean(id, "0")
                    EventBusUtils<Any>().post("followuser",bean)

                }else{
                    mRootView.showMessage(stringBaseResponse.message)
                }
            }
        })

    }

    /**  获取ta人的粉丝 */
    fun getOtherFans(id:String,page: String = "1"){
        // Example: getOtherFans("42") stores "42" in mId and requests page "1". A later load-more
        // calls getOtherFans("", "2"), which requests mId "42" at page 2.
        if (!TextUtils.isEmpty(id))mId = id
        mModel?.getUserFans(mId,page)?.compose(RxUtils.applySchedulers(mRootView))?.subscribe(object : ErrorHandleSubscriber<BaseResponse<OtherFansBean>>(mErrorHandler) {
            override fun onNext(stringBaseResponse: BaseResponse<OtherFansBean>) {
                if (stringBaseResponse.isSuccess) {
                    // Same page handling as getFans, but through otherFansfreshUtils and
                    // otherFansAdapter.
                    otherFansfreshUtils?.finishRefreshandLoadMore(stringBaseResponse.data.list.size)
                    if (TextUtils.equals("1", page)) {
                        mRootView.onLoad(36864, stringBaseResponse.data.list.size)
                        otherFansAdapter?.setList(stringBaseResponse.data.list)
                    } else {
                        otherFansAdapter?.run {
                            addData(stringBaseResponse.data.list)
                        }
                    }
                } else {
                    otherFansfreshUtils?.setfinishRefresh()
                    otherFansfreshUtils?.setfinishLoadMore()
                    mRootView.showMessage(stringBaseResponse.message)
                }
            }

            override fun onError(t: Throwable) {
                // Error handling matches getFans: only a failing first page reports onLoad(8192,
                // 0).
                super.onError(t)
                otherFansfreshUtils?.setfinishRefresh()
                otherFansfreshUtils?.setfinishLoadMore()
                if (TextUtils.equals("1", page)) {
                    mRootView.onLoad(8192, 0)
                }
            }
        })
    }
    /**
     * Both callbacks pass an empty id and rely on mId. A getOtherFans call with a real id must
     * therefore come first.
     */
    fun otherFansRefresh(mSmartRefreshLayout: SmartRefreshLayout) {
        otherFansfreshUtils = RefreshUtils()
        otherFansfreshUtils?.refresh(mSmartRefreshLayout, object : Interface.refreshLayout {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                getOtherFans("")
            }
            override fun onLoadMore(refreshlayout: RefreshLayout, page: Int) {
                getOtherFans("","$page")
            }
        })
    }
    /**
     * Uses the same item layout as the fans list, but with OtherFousAdapter, whose rows carry
     * userid and isfollow instead of id and type.
     */
    fun setOtherFansAdaper(context: Context?, recyclerView: RecyclerView) {
        recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            otherFansAdapter = OtherFousAdapter(R.layout.item_fous)
            adapter = otherFansAdapter
        }
        otherFansAdapter?.run {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Opens the profile by userid, the field this list's rows carry.
                    PersonalCenterActivity.show(context,""+ (otherFansAdapter?.data!![position].userid))
                }

            })
        }
        otherFansAdapter?.run {
            setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Unlike the own-fans list, the mutual and gou branches set isfollow to 0 and
                    // cancel without checking the current value, so every tap sends a request.
                    when (view.id) {
                        com.dy.jypnew.R.id.mutual -> {   //取消互相关注
                            otherFansAdapter?.data?.get(position)?.isfollow = 0
                            otherFansAdapter?.notifyItemChanged(position)
                            postCancelFollow("${otherFansAdapter?.data?.get(position)?.userid}")
                        }
                        com.dy.jypnew.R.id.gou -> {//取消关注
                            otherFansAdapter?.data?.get(position)?.isfollow=0
                            otherFansAdapter?.notifyItemChanged(position)
                            postCancelFollow("${otherFansAdapter?.data?.get(position)?.userid}")
                        }
                        com.dy.jypnew.R.id.fous -> {
                          // isfollow becomes 2 when the row's user already follows the current
                          // user (isfollowme 1), otherwise 1. Example: isfollowme 1 gives 2, and
                          // isfollowme 0 gives 1. The row is redrawn before postFollow runs.
                          var bean = otherFansAdapter?.data?.get(position)
                            if(bean?.isfollowme!=1){
                                otherFansAdapter?.data?.get(position)?.isfollow =1
                            }else{
                                otherFansAdapter?.data?.get(position)?.isfollow = 2
                            }
                            otherFansAdapter?.notifyItemChanged(position)

                            postFollow("${otherFansAdapter?.data?.get(position)?.userid}")
                        }
                    }
                }

            })
        }
    }

    /**  获取关注 */
    fun getFollow(page: String = "1"){
        // Same paging as getFans, for the current user's follows, feeding followAdapter.
        mModel?.getFollow(page)?.compose(RxUtils.applySchedulers(mRootView))?.subscribe(object :ErrorHandleSubscriber<BaseResponse<FousBean>>(mErrorHandler){
            override fun onNext(t: BaseResponse<FousBean>) {
                if(t.isSuccess){
                    // The count given to the helper is the size of this page only.
                    followfreshUtils?.finishRefreshandLoadMore(t.data.list.size)
                    if (TextUtils.equals("1", page)) {
                        mRootView.onLoad(36864, t.data.list.size)
                        followAdapter?.setList(t.data.list)
                    } else {
                        followAdapter?.run {
                            addData(t.data.list)
                        }
                    }
                }else{
                    // A server failure stops both indicators and shows the message, and the list
                    // is left unchanged.
                    followfreshUtils?.setfinishRefresh()
                    followfreshUtils?.setfinishLoadMore()
                    mRootView.showMessage(t.message)
                }
            }

            override fun onError(t: Throwable) {
                // Only a failing first page reports onLoad(8192, 0) to the view.
                super.onError(t)
                followfreshUtils?.setfinishRefresh()
                followfreshUtils?.setfinishLoadMore()
                if (TextUtils.equals("1", page)) {
                    mRootView.onLoad(8192, 0)
                }
            }
        })
    }


    /**
     * Replaces any previous helper. Refresh requests "1", and load-more passes the helper's page
     * number as a string.
     */
    fun followRefresh(mSmartRefreshLayout: SmartRefreshLayout) {
        followfreshUtils = RefreshUtils()
        followfreshUtils?.refresh(mSmartRefreshLayout, object : Interface.refreshLayout {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                getFollow("1")
            }

            override fun onLoadMore(refreshlayout: RefreshLayout, page: Int) {
                getFollow("$page")
            }

        })
    }

    /**
     * Each call creates a new FollowAdapter. The child listener is attached before the item
     * listener, but the two handle different clicks, so their order does not matter.
     */
    fun setFollowAdaper(context: Context?, recyclerView: RecyclerView) {
        recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            followAdapter = FollowAdapter(R.layout.item_fous)
            adapter = followAdapter
        }
        followAdapter?.run {
            setOnItemChildClickListener(object :OnItemChildClickListener{
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    when (view.id) {
                        // mutual and gou share one branch. Either cancels the follow only while
                        // localtype is 1, and sets it to 0 first so a repeated tap is ignored.
                        com.dy.jypnew.R.id.mutual,
                        com.dy.jypnew.R.id.gou -> {
                        //取消关注
                            if (followAdapter?.data?.get(position)?.localtype == 1) {
                                followAdapter?.data?.get(position)?.localtype = 0
                                followAdapter?.notifyItemChanged(position)
                                postCancelFollow("${followAdapter?.data?.get(position)?.id}")
                            }
                        }
                        com.dy.jypnew.R.id.fous -> {
                            // fous follows only from localtype 0, then sets 1, so mutual or gou
                            // can later cancel the same row.
                            if (followAdapter?.data?.get(position)?.localtype == 0) {
                                followAdapter?.data?.get(position)?.localtype = 1
                                followAdapter?.notifyItemChanged(position)
                                postFollow("${followAdapter?.data?.get(position)?.id}")
                            }
                        }
                    }
                }
            })
        }
        // Opens the profile using the row's id. !! throws if followAdapter is null when a row is
        // tapped.
        followAdapter?.setOnItemClickListener(object :OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                PersonalCenterActivity.show(context,""+ (followAdapter?.data!![position].id))

            }

        })
    }

    //获取他人关注
    fun getOtherFollow(id: String,page: String = "1"){
        // Example: getOtherFollow("7") stores "7" in mFollowId. A load-more later calls
        // getOtherFollow("", "2"), which requests user "7" at page 2.
        if(!TextUtils.isEmpty(id))mFollowId = id
        mModel?.getUserfollow(mFollowId,page)?.compose(RxUtils.applySchedulers(mRootView))?.subscribe(object : ErrorHandleSubscriber<BaseResponse<OtherFollowBean>>(mErrorHandler) {
            override fun onNext(stringBaseResponse: BaseResponse<OtherFollowBean>) {
                if (stringBaseResponse.isSuccess) {
                    // Same page handling as the other lists, through otherfollowfreshUtils and
                    // otherfollowAdapter.
                    otherfollowfreshUtils?.finishRefreshandLoadMore(stringBaseResponse.data.list.size)
                    if (TextUtils.equals("1", page)) {
                        mRootView.onLoad(36864, stringBaseResponse.data.list.size)
                        otherfollowAdapter?.setList(stringBaseResponse.data.list)
                    } else {
                        otherfollowAdapter?.run {
                            addData(stringBaseResponse.data.list)
                        }
                    }
                } else {
                    // A server failure stops both indicators and shows the message, and the rows
                    // stay unchanged.
                    otherfollowfreshUtils?.setfinishRefresh()
                    otherfollowfreshUtils?.setfinishLoadMore()
                    mRootView.showMessage(stringBaseResponse.message)
                }
            }

            override fun onError(t: Throwable) {
                // Only a failing first page reports onLoad(8192, 0). A failing later page keeps
                // the rows already shown.
                super.onError(t)
                otherfollowfreshUtils?.setfinishRefresh()
                otherfollowfreshUtils?.setfinishLoadMore()
                if (TextUtils.equals("1", page)) {
                    mRootView.onLoad(8192, 0)
                }
            }
        })
    }

    /**
     * Both callbacks pass an empty id and rely on mFollowId, so getOtherFollow must first be
     * called with a real id.
     */
    fun OtherfollowRefresh(mSmartRefreshLayout: SmartRefreshLayout) {
        otherfollowfreshUtils = RefreshUtils()
        otherfollowfreshUtils?.refresh(mSmartRefreshLayout, object : Interface.refreshLayout {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                getOtherFollow("")
            }

            override fun onLoadMore(refreshlayout: RefreshLayout, page: Int) {
                getOtherFollow("","$page")
            }

        })
    }

    /**
     * Builds a new OtherFollowAdapter on every call, using the same item layout as the other
     * lists.
     */
    fun setOtherFollowAdaper(context: Context?, recyclerView: RecyclerView) {
        recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            otherfollowAdapter = OtherFollowAdapter(R.layout.item_fous)
            adapter = otherfollowAdapter
        }
        otherfollowAdapter?.run {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Opens the profile by the row's userid.
                    PersonalCenterActivity.show(context,""+ (otherfollowAdapter?.data!![position].userid))
                }

            })
        }
        otherfollowAdapter?.run {
            setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    when (view.id) {
                        // In this list isfollow and isfollowme are strings ("0", "1", "2"), not
                        // ints. The request is sent before the row changes, and there is no check
                        // on the current value.
                        com.dy.jypnew.R.id.mutual -> {
                            postCancelFollow("${otherfollowAdapter?.data?.get(position)?.userid}")
                            otherfollowAdapter?.data?.get(position)?.isfollow = "0"
                            otherfollowAdapter?.notifyItemChanged(position)
                        }
                        com.dy.jypnew.R.id.gou -> {
                            postCancelFollow("${otherfollowAdapter?.data?.get(position)?.userid}")
                            otherfollowAdapter?.data?.get(position)?.isfollow = "0"

                            otherfollowAdapter?.notifyItemChanged(position)
                        }
                        com.dy.jypnew.R.id.fous -> {
                            postFollow("${otherfollowAdapter?.data?.get(position)?.userid}")
                            // isfollow becomes "1" only when isfollowme is exactly "0"; any other
                            // value, including null, gives "2". Example: isfollowme "1" gives "2".
                            if(TextUtils.equals("0",otherfollowAdapter?.data?.get(position)?.isfollowme)){
                                otherfollowAdapter?.data?.get(position)?.isfollow = "1"
                            }else{
                                otherfollowAdapter?.data?.get(position)?.isfollow = "2"
                            }


                            otherfollowAdapter?.notifyItemChanged(position)
                        }
                    }
                }

            })
        }
    }


    /**
     * Only delegates to BasePresenter. None of the helper or adapter fields are cleared here.
     */
    override fun onDestroy() {
        super.onDestroy()
    }


}
