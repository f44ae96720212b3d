/*
 * Drives three lists for one fragment-scoped view: a tag strip, a paged game list filtered by the
 * selected tag and by mType, and a paged message list whose rows open other screens by message
 * type. getTags fills the strip, marks its first tag as chosen and loads page 1 of that tag's
 * games. Tapping a tag, changing the type or pulling to refresh then reloads through getGames,
 * which remembers the tag in mTagId. The setup methods for the adapters and refresh helpers must
 * run before any load, because results and paging calls go through nullable fields and are skipped
 * while those fields are null.
 */
package com.dy.njyp.mvp.presenter

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dy.njyp.R
import com.dy.njyp.adapter.MessgeAdapter
import com.dy.njyp.adapter.SearchGamesAdapter
import com.dy.njyp.adapter.SearchTileAdapter
import com.dy.njyp.mvp.contract.PersonalDataContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.MessageBean
import com.dy.njyp.mvp.http.bean.SearchGamesBean
import com.dy.njyp.mvp.http.bean.SearchTileBean
import com.dy.njyp.mvp.http.bean.TiktokBean
import com.dy.njyp.mvp.ui.activity.home.CompanyEvaluationDetailsActivity
import com.dy.njyp.mvp.ui.activity.home.EvaluationDetailsActivity
import com.dy.njyp.mvp.ui.activity.home.GameAskActivity
import com.dy.njyp.mvp.ui.activity.home.GameDetailsActivity
import com.dy.njyp.mvp.ui.activity.home.PersonalCenterActivity
import com.dy.njyp.mvp.ui.activity.home.QadetailsActivity
import com.dy.njyp.mvp.ui.activity.home.VideoListsActivity
import com.dy.njyp.util.BigDecimalUtils
import com.dy.njyp.util.Interface
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.RefreshUtils
import com.dy.njyp.util.RxUtils
import com.dy.njyp.util.SPULoginUtil
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@FragmentScope
class PersonalDataPresenter @Inject
constructor(model: PersonalDataContract.Model, rootView: PersonalDataContract.View) :
    BasePresenter<PersonalDataContract.Model, PersonalDataContract.View>(model, rootView) {
    @Inject
    lateinit var mAppManager: AppManager

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mImageLoader: ImageLoader
    // Tag items carry isChoice, and a click leaves exactly one of them set, so a repeat tap on the
    // current tag can be ignored.
    var searchTileAdapter: SearchTileAdapter? = null
    var searchGamesAdapter: SearchGamesAdapter? = null
    private var messgeAdapter: MessgeAdapter? = null
    // Paging helper for the message list, created by refresh(); fansfreshUtils below does the same
    // for the game list and is created by fansRefresh(). Until then both are null and every call
    // through them is skipped.
    var fabulouReGamefreshUtils: RefreshUtils? = null
    var fansfreshUtils: RefreshUtils? = null
    // Type sent with every game request; it starts as "1" and is replaced only by a non-empty
    // value given to setType.
    var mType = "1"
    // Last non-empty tag id; getGames sends nothing while this is empty, so a refresh before
    // getTags has succeeded loads no games.
    var mTagId = ""


    // Resets game paging to page 1 and stores the type, but requests nothing itself; the new type
    // takes effect on the next getGames call. An empty type keeps the previous one.
    fun setType(type: String) {
        mRootView.onLoading()
        fansfreshUtils?.setresetNoMoreData()
        fansfreshUtils?.setPage(1)
        if (!TextUtils.isEmpty(type)) {
            mType = type
        }
    }


    // Both callbacks pass an empty tag id so getGames falls back on mTagId; load-more turns the
    // page number into a string, e.g. page 3 becomes getGames("", mType, "3").
    fun fansRefresh(refreshLayout: SmartRefreshLayout) {
        fansfreshUtils = RefreshUtils()
        fansfreshUtils?.refresh(refreshLayout, object : Interface.refreshLayout {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                getGames("", mType)
            }

            override fun onLoadMore(refreshlayout: RefreshLayout, page: Int) {
                getGames("", mType, "$page")
            }
        })
    }


    fun setSearchTileAdapter(context: Context?, recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        searchTileAdapter = SearchTileAdapter(R.layout.item_search_tile)
        recyclerView.adapter = searchTileAdapter

        // A tap on an unchosen tag clears every flag, marks the tapped one, resets paging and
        // loads page 1 for its id; e.g. tapping the item at index 2 with id 15 calls
        // getGames("15", mType, "1").
        searchTileAdapter?.setOnItemClickListener { adapter, view, i ->
            if (searchTileAdapter!!.data[i].isChoice) {
                return@setOnItemClickListener;
            }
            mRootView.onLoading()
            for (j in 0 until  searchTileAdapter!!.data.size){
                searchTileAdapter!!.data[j].isChoice=false
            }
            searchTileAdapter!!.data[i].isChoice = true
            searchTileAdapter?.notifyDataSetChanged()
            fansfreshUtils?.setresetNoMoreData()
            fansfreshUtils?.setPage(1)
            getGames("${searchTileAdapter?.data?.get(i)?.id}",mType,"1")
        }

    }

    fun setSearchGamesAdapter(context: Context?, recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        searchGamesAdapter = SearchGamesAdapter(R.layout.item_search_game)
        recyclerView.adapter = searchGamesAdapter

        searchGamesAdapter?.setOnItemClickListener(OnItemClickListener { adapter, view, i ->
            if (MvpUtils.isFastClick()) {
                return@OnItemClickListener
            }
            GameDetailsActivity.show(context, searchGamesAdapter!!.data[i]?.id.toString())
        })


    }

    // Compares gameId with each row id as text and adds 1 to feel_fun as a decimal string, e.g.
    // "12" becomes "13", redrawing only that row. The loop does not stop at the first match, so
    // every row with that id is raised.
    fun setGameTag(gameId: String) {
        for (i in 0 until searchGamesAdapter!!.data.size) {
            if (TextUtils.equals(gameId, searchGamesAdapter?.data?.get(i)?.id.toString() + "")) {
                searchGamesAdapter!!.data[i].feel_fun =
                    BigDecimalUtils.add(searchGamesAdapter!!.data[i].feel_fun.toString() + "", "1")
                        .toString()
                searchGamesAdapter?.notifyItemChanged(i)
            }
        }
    }


    // On failure it reports the same empty-state pair as a failed first game page. On a response,
    // onLoad is called before isSuccess is checked, and a non-success response leaves the tag
    // strip as it was.
    fun getTags() {
        mModel.getTags()
            ?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<SearchTileBean>>(mErrorHandler) {

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.onLoad(8192, 0)
                }

                override fun onNext(stringBaseResponse: BaseResponse<SearchTileBean>) {
                    mRootView.onLoad(36864, 1)
                    if (stringBaseResponse.isSuccess) {
                        searchTileAdapter?.setList(stringBaseResponse.data.list)
                        // The first tag is marked right after setList and the tag strip is not
                        // redrawn here, so the mark is held in the item itself.
                        if(searchTileAdapter?.data?.size!!>0){
                            searchTileAdapter?.data!![0].isChoice=true
                        }
                        // An empty tag list loads no games, so mTagId keeps whatever it held
                        // before.
                        if(stringBaseResponse.data.list.size>0){//加载默认数据
                            getGames("${stringBaseResponse.data.list[0].id}",mType,"1")
                        }
                    }

                }
            })
    }

    // A non-empty tag_id replaces mTagId, while an empty one reuses the stored tag. Page is a
    // string, and only the exact text "1" counts as a first page.
    fun getGames(tag_id: String, type: String, page: String = "1") {
        if(!TextUtils.isEmpty(tag_id)){
            mTagId=tag_id
        }
        if(TextUtils.isEmpty(mTagId)){
            return
        }
        if(TextUtils.equals("1",page)){
            // The list is emptied before a first-page request, so items from the previous tag or
            // type are not shown while the new ones load.
            searchGamesAdapter?.setList(null)
        }
        mModel.getGames(mTagId, type, page)
            ?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<SearchGamesBean>>(mErrorHandler) {

                override fun onError(t: Throwable) {
                    super.onError(t)
                    fansfreshUtils?.setfinishRefresh()
                    fansfreshUtils?.setfinishLoadMore()
                    // Only a failure on page 1 reports an empty state; a later page keeps the
                    // list.
                    if(TextUtils.equals("1",page)){
                        mRootView.onLoad(8192, 0)
                    }

                }

                override fun onNext(stringBaseResponse: BaseResponse<SearchGamesBean>) {
                    // This runs before isSuccess is checked, so the page size is read from the
                    // response even when the request is reported as failed.
                    fansfreshUtils?.finishRefreshandLoadMore(stringBaseResponse.data.list.size)
                    if (stringBaseResponse.isSuccess) {
                        if(TextUtils.equals(page,"1")){
                            searchGamesAdapter?.setList(stringBaseResponse.data.list)
                            // Only the first page passes its item count to the view, e.g. 0 for a
                            // tag with no games; later pages are appended with no extra report.
                            mRootView.onLoading(36864, stringBaseResponse.data.list.size)
                        }else{
                            searchGamesAdapter?.addData(stringBaseResponse.data.list)
                        }
                    }else{
                        mRootView.onLoading(8192, 0)
                    }

                }
            })
    }




    // The default "1" is used by pull-to-refresh, where a successful response replaces the list;
    // any other page appends to it.
    fun getMessage(page:String="1") {
        mModel.getMessage(page)
                ?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<MessageBean>>(mErrorHandler) {

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        fabulouReGamefreshUtils?.setfinishRefresh()
                        fabulouReGamefreshUtils?.setfinishLoadMore()
                        if(TextUtils.equals("1",page)){
                            mRootView.onLoad(8192, 0)
                        }
                    }

                    override fun onNext(stringBaseResponse: BaseResponse<MessageBean>) {
                        if (stringBaseResponse.isSuccess) {


                            // Unlike getGames, paging is finished with the page size only on
                            // success; a failure closes the indicators and shows the message.
                            fabulouReGamefreshUtils?.finishRefreshandLoadMore(stringBaseResponse.data.list.size)
                            if(TextUtils.equals("1",page)){
                                mRootView.onLoad(36864, stringBaseResponse.data.list.size)
                                messgeAdapter?.setList(stringBaseResponse.data.list)
                            }else{
                                messgeAdapter?.addData(stringBaseResponse.data.list)
                            }
                        } else {
                            fabulouReGamefreshUtils?.setfinishRefresh()
                            fabulouReGamefreshUtils?.setfinishLoadMore()
                            mRootView.showMessage(stringBaseResponse.message)
                        }
                    }
                })
    }

    // Each call builds a new helper and replaces the field, so the latest layout passed in is the
    // one whose refresh and load-more state the message responses update.
    fun refresh(refreshLayout: SmartRefreshLayout) {
        fabulouReGamefreshUtils = RefreshUtils()
        fabulouReGamefreshUtils?.refresh(
            refreshLayout,
            object : Interface.refreshLayout {
                override fun onRefresh(refreshlayout: RefreshLayout) {
                   getMessage()
                }

                override fun onLoadMore(refreshlayout: RefreshLayout, page: Int) {
                    getMessage("$page")
                }
            })

    }

    // A child click on the avatar view opens the sender's profile by from_user id, while a tap
    // anywhere else on the row is routed by the message type.
    fun setMessgeadpter(context: Activity, videoshow_rv: RecyclerView) {
        videoshow_rv.layoutManager = LinearLayoutManager(context)
        messgeAdapter = MessgeAdapter(R.layout.item_message)
        videoshow_rv.adapter = messgeAdapter
        messgeAdapter?.setOnItemChildClickListener { adapter, view, i ->
            if(view.getId()==R.id.circleImage){
                PersonalCenterActivity.show(context, "${messgeAdapter!!.data[i]?.from_user?.id}")
            }
        }
        messgeAdapter?.setOnItemClickListener(OnItemClickListener { adapter, view, i ->
            val item_id = messgeAdapter!!.data[i].item_id
            // Types are matched as exact strings. "1" opens the sender's profile; the listed video
            // types go through inToVideoList; "8", "42", "43" and "44" open a screen for item_id;
            // "6" closes the current view. Any other type does nothing.
            when (messgeAdapter!!.data[i].type) {
                "1" -> {
                    PersonalCenterActivity.show(
                        context,
                        "${messgeAdapter!!.data[i]?.from_user?.id}"
                    )
                }

                "2", "3", "4", "5", "51", "52", "41" -> {
                    inToVideoList(context, i)
                }

                "8" -> {
                    GameAskActivity.show(context, "${item_id}")
                }
                "6" -> {
                    mRootView.killMyself()
                }

                "42" -> {
                    EvaluationDetailsActivity.show(context, "${item_id}")
                }
                "43" -> {
                    CompanyEvaluationDetailsActivity.show(context, "${item_id}")
                }
                "44" -> {
                    QadetailsActivity.show(context, "${item_id}")
                }

            }
        })
    }

    /**
     * 进入视频 列表
     */
    fun inToVideoList(context: Context, position: Int) {
        if (MvpUtils.isFastClick()) {
            return
        }
        try {
            val tiktokBeans = ArrayList<TiktokBean>()
            tiktokBeans.add((messgeAdapter?.data?.get(position)?.video) as TiktokBean)
            if (TextUtils.equals(
                    "2",
                    tiktokBeans.get(0).status
                )
            ) {
                // The first argument after the context is the current login id read from
                // SPULoginUtil, and the one-item list built above is passed last.
                VideoListsActivity.show(
                    context,
                    SPULoginUtil.getId(),
                    "7",
                    "",
                    0,
                    tiktokBeans
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
