/*
 * Drives the search screen: it fills a history list from stored search words, fills a suggestion
 * list from the model's network call, and sets up a six-page result pager with its tab strip. The
 * view calls setsearchHistoryAdapter and setsearchDeveloperAdapter to bind the two lists, and a
 * tap on a row of either passes that row's word to the view's onSearch. History is read and
 * written through SpuListDataUtils off the main thread. The two Rx subscriptions are kept in
 * fields and disposed in onDestroy.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dy.njyp.R
import com.dy.njyp.adapter.SearchHistoryAdapter
import com.dy.njyp.adapter.SearchSuggestionAdapter
import com.dy.njyp.mvp.contract.SeachContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.SuggestionBean
import com.dy.njyp.mvp.ui.fragment.seach.SearchDeveloperFragment
import com.dy.njyp.mvp.ui.fragment.seach.SearchGameFragment
import com.dy.njyp.mvp.ui.fragment.seach.SearchMultipleFragment
import com.dy.njyp.mvp.ui.fragment.seach.SearchTopicFragment
import com.dy.njyp.mvp.ui.fragment.seach.SearchUserFragment
import com.dy.njyp.mvp.ui.fragment.seach.SearchVideoFragment
import com.dy.njyp.util.RxUtils
import com.dy.njyp.util.SpuListDataUtils
import com.flyco.tablayout.SlidingTabLayout
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/**
 * Built by Dagger through the injected constructor; the lateinit fields below are filled only
 * after construction, so the constructor must not touch them.
 */
@ActivityScope
class SeachPresenter @Inject constructor(model: SeachContract.Model, rootView: SeachContract.View) :
    BasePresenter<SeachContract.Model, SeachContract.View>(model, rootView) {
    /**
     * Receives errors from the suggestion request in postSuggestion.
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
     * Both adapters stay null until their set methods run, and every use goes through ?., so work
     * done earlier is silently skipped.
     */
    var searchHistoryAdapter: SearchHistoryAdapter? = null
    var searchtabGameAdapter: SearchSuggestionAdapter? = null
    private var mDisposableassemb: Disposable? = null

    /**
     * Disposes the history load and save subscriptions, if they were started, after the base
     * presenter's own cleanup.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.mDisposableassemb?.dispose()
        this.mDisposable?.dispose()
    }

    private var mDisposable: Disposable? = null
    private val mFragments = ArrayList<Fragment>()
    /**
     * The adapter is assigned before observable() runs, because the load's main-thread callback
     * writes into searchHistoryAdapter and would do nothing if it were still null.
     */
    fun setsearchHistoryAdapter(context: Context?, recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        searchHistoryAdapter = SearchHistoryAdapter(R.layout.item_history).apply {
            setOnItemClickListener { adapter, view, i ->
                mRootView.onSearch(searchHistoryAdapter?.data!![i])
            }
        }
        searchHistoryAdapter?.setOnItemChildClickListener { adapter, view, i ->
            when (view.id) {
                com.dy.jypnew.R.id.colse -> {
                    // The row is removed first and the remaining list is then stored, so storage
                    // matches the screen: with three words and a close on index 1, the two others
                    // are written.
                    searchHistoryAdapter?.removeAt(i)
                    //保存数据
                    saveSeachData(searchHistoryAdapter?.data?.toList()!!)
                }
            }
        }
        recyclerView.adapter = searchHistoryAdapter
        observable()
    }

    /**
     * Must be called before postSuggestion results arrive, or those results are dropped.
     */
    fun setsearchDeveloperAdapter(context: Context?, recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        searchtabGameAdapter = SearchSuggestionAdapter(R.layout.item_mind).apply {
            setOnItemClickListener { adapter, view, i ->
                mRootView.onSearch(searchtabGameAdapter?.data!![i])
            }
        }
        recyclerView.adapter = searchtabGameAdapter
    }

    fun observable() {
        // Emits no items: the stored list is read on an io thread and handed to the adapter
        // directly, so onNext never runs.
        Observable.create(ObservableOnSubscribe<String> { emitter: ObservableEmitter<String> ->
            val mDataList = SpuListDataUtils.getMDataList()
            // The read runs on the io thread, so setList is posted to the main thread here.
            // observeOn would not help, since nothing passes through onNext.
            AndroidSchedulers.mainThread().scheduleDirect { searchHistoryAdapter?.setList(mDataList) }
            emitter.onComplete()
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    mDisposableassemb = d
                }

                override fun onNext(text: String) {}
                override fun onError(e: Throwable) {
                    Log.e("SeachPresenter", "search history not loaded", e)
                }
                override fun onComplete() {}
            })
    }

    /**
     * Replaces the whole stored history with the given list; the caller passes the full list, not
     * one word.
     */
    fun saveSeachData(datalistlast: List<String>) {
        Observable.create(ObservableOnSubscribe<String> { emitter: ObservableEmitter<String> ->
            SpuListDataUtils.setDataList(datalistlast)
            emitter.onComplete()
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    mDisposable = d
                }

                override fun onNext(text: String) {}
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    fun initview(context: FragmentActivity, tl6: SlidingTabLayout, homeLlVp: ViewPager) {
        // The fragment list belongs to this presenter and is emptied first. Without this, a
        // second call would leave twelve pages but still only six titles.
        mFragments.clear()
        // The order must match mTitles, because the tab for position 2 shows mTitles[2] over the
        // user fragment at mFragments[2].
        mFragments.add(SearchMultipleFragment.newInstance())
        mFragments.add(SearchVideoFragment.newInstance())
        mFragments.add(SearchUserFragment.newInstance())
        mFragments.add(SearchGameFragment.newInstance())
        mFragments.add(SearchTopicFragment.newInstance())
        mFragments.add(SearchDeveloperFragment.newInstance())

        //初始化视图
        val mPagerAdapter = MyPagerAdapter(context.supportFragmentManager)
        // ViewPager raises values below 1 to its default of 1, so neighbouring pages are still
        // created.
        homeLlVp.offscreenPageLimit = 0
        homeLlVp.adapter = mPagerAdapter
        // The tab strip takes its tabs from the pager's adapter, so the adapter is set first.
        tl6.setViewPager(homeLlVp)
        tl6.currentTab = 0
    }

    /**
     * An inner class, so it serves this presenter's pages; the titles are the companion's.
     * getPageTitle would go out of bounds if mFragments ever held more than six pages.
     */
    inner class MyPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        override fun getPageTitle(position: Int): CharSequence {
            return mTitles[position]
        }

        /**
         * FragmentPagerAdapter calls getItem only when no fragment is already attached for this
         * position, so a fragment kept by the manager is used instead of this list entry.
         */
        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getCount(): Int {
            return mFragments.size
        }
    }

    fun postSuggestion(word: String) {
        (mModel as SeachContract.Model).postSuggestion(word)?.compose(RxUtils.applySchedulers(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<SuggestionBean>>(mErrorHandler) {
                override fun onNext(stringBaseResponse: BaseResponse<SuggestionBean>) {
                    // On success the suggestion rows are replaced with the returned list.
                    // Otherwise the server's message is shown, and the old rows stay.
                    if (stringBaseResponse.isSuccess) {
                        searchtabGameAdapter?.setList(stringBaseResponse.getData().getList())
                    } else {
                        mRootView.showMessage(stringBaseResponse.getMessage())
                    }
                }
            })
    }


    companion object {
        /**
         * One title per page, indexed by pager position in initview's order.
         */
        private val mTitles = arrayOf<String>("综合", "视频", "用户", "游戏", "话题", "开发者")
    }
}
