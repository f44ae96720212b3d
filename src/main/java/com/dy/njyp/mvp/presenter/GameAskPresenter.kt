/*
 * Drives a game's Q&A screen: it loads pages of questions for one game, shows them in a
 * RecyclerView and posts new questions from a bottom popup. gameRefresh builds the RefreshUtils
 * that the list callbacks finish, and setAdaper builds the qaAdapter that results are written
 * into. Both should run before getGameQaList, or their null-safe calls skip and loaded data never
 * reaches the screen. Load-more callbacks pass an empty game id, so they rely on mGameId being set
 * by an earlier call. A successful post inserts the new question at the top of the same adapter.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dy.njyp.R
import com.dy.njyp.adapter.GameQaAdapter
import com.dy.njyp.mvp.contract.GameAskContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.GameAskBean
import com.dy.njyp.mvp.ui.activity.home.QadetailsActivity
import com.dy.njyp.util.Interface
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.RefreshUtils
import com.dy.njyp.util.RxUtils
import com.dy.njyp.widget.pop.GameAskBottomPopup
import com.dy.njyp.widget.view.SpacesItemDecoration
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class GameAskPresenter @Inject constructor(model: GameAskContract.Model, rootView: GameAskContract.View) :
    BasePresenter<GameAskContract.Model, GameAskContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mAppManager: AppManager

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mApplication: Application
    /**
     * Holds the last non-empty game id given to getGameQaList; refresh and load-more calls reuse
     * it.
     */
    var mGameId = ""

    //问答列表
    var qaAdapter: GameQaAdapter? = null
    /**
     * Page "1" replaces the adapter contents and reports to the view, and any other page appends.
     * Example: getGameQaList("42") stores "42", and a later load-more for page 2 calls
     * getGameQaList("", "2"), which still requests game "42".
     */
    fun getGameQaList(game_id: String, page: String = "1") {
        if (!TextUtils.isEmpty(game_id)) mGameId = game_id
        mModel.getGameQaList(mGameId,page)?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<GameAskBean>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<GameAskBean>) {
                    if (stringBaseResponse.isSuccess) {
                        // Finishes the refresh or load-more with the number of items returned,
                        // which is 0 when the data or list is null.
                        fabulouReGamefreshUtils?.finishRefreshandLoadMore(stringBaseResponse.data?.list?.size ?: 0)
                        if (TextUtils.equals("1", page)) {
                            // Only the first page notifies the view, passing code 36864 with the
                            // item count and then the whole bean.
                            mRootView.onLoad(36864, stringBaseResponse.data?.list!!.size)
                            mRootView.onGameQaList(stringBaseResponse.data!!)
                            qaAdapter?.setList(stringBaseResponse.data!!.list)
                        } else {
                            qaAdapter?.addData(stringBaseResponse.data?.list!!)
                        }
                    } else {
                        fabulouReGamefreshUtils?.setfinishLoadMore()
                        mRootView.showMessage(stringBaseResponse.message)
                    }
                }
                // After the error handler runs, the load-more indicator is stopped; only a failed
                // first page tells the view, with code 8192 and a count of 0.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    fabulouReGamefreshUtils?.setfinishLoadMore()
                    if (TextUtils.equals("1", page)) mRootView.onLoad(8192, 0)
                }

            })
    }

    // 游戏列表 刷新控制
    var fabulouReGamefreshUtils: RefreshUtils? = null
    fun gameRefresh(refreshLayout: SmartRefreshLayout) {
        fabulouReGamefreshUtils = RefreshUtils()
        fabulouReGamefreshUtils?.refresh(refreshLayout, object : Interface.refreshLayout {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                getGameQaList("")
            }

            override fun onLoadMore(refreshlayout: RefreshLayout, page: Int) {
                getGameQaList("",""+page)
            }

        })
        // Pull-to-refresh is turned off, so from here only load-more reaches getGameQaList.
        fabulouReGamefreshUtils?.setEnableRefresh(false)
    }

    /**
     * 游戏问答 列表
     */
    fun setAdaper(context: Context?, recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        qaAdapter = GameQaAdapter(R.layout.item_qa)
        recyclerView.adapter = qaAdapter
        val dvier: Int = MvpUtils.dip2px(8F)
        recyclerView.addItemDecoration(SpacesItemDecoration(dvier))
        // Items with id 0 are ignored; any other item opens the detail screen with its id as a
        // string.
        qaAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (qaAdapter?.data!![position].id==0) return@setOnItemClickListener
            QadetailsActivity.show(context, "" + qaAdapter?.data!![position].id)
        }
    }

    /**
     * 评论  弹窗
     */
    fun commentPop(id: String, context: Context?, empty: View) {
        val popup: BasePopupView = XPopup.Builder(context)
            .autoOpenSoftInput(true)
            .dismissOnBackPressed(true)
            .asCustom(GameAskBottomPopup(context!!, "向玩过该游戏的人提问，3～64字", object : Interface.comment {
                override fun onContent(content: String) {
                    // The typed text goes unchanged to getScoreReply, with the same game id and
                    // empty view.
                    getScoreReply(id, content, empty)
                }
            }))
        popup.show()
    }

    /**
     * 问答
     */
    fun getScoreReply(id: String, content_text: String, empty: View) {
        mModel.getGameQaQ(id, content_text)?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<Any>) {
                    if (stringBaseResponse.isSuccess) {
                        mRootView.showMessage("已提交")
                        // On success the question is added locally at position 0 instead of
                        // reloading the list, and the empty view is hidden because the list now
                        // has an item.
                        var bean: GameAskBean.ListBean = GameAskBean.ListBean(content_text);
                        qaAdapter?.addData(0, bean)
                        empty.visibility = View.GONE
                    } else {
                        mRootView.showMessage(stringBaseResponse.message)
                    }
                }

            })

    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
