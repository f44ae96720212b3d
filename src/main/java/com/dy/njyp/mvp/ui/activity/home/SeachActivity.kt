/*
 * Runs the search screen, which shows one of three panels at a time: search history, live
 * suggestions, or a tabbed results pager. The presenter builds the tab pager and the list
 * adapters, and typing in the edit box switches between the history and suggestion panels. A
 * search comes either from the search button or keyboard action, or from onSearch through the
 * contract. Either way, the trimmed term is written to the history list on an IO thread, stored in
 * Constants.SEARCHDATA, and posted on the event bus under the "search" key. Results are shown by
 * whoever receives that event.
 */
package com.dy.njyp.mvp.ui.activity.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dy.njyp.R
import com.dy.njyp.common.Constants
import com.dy.njyp.di.component.DaggerSeachComponent
import com.dy.njyp.di.module.SeachModule
import com.dy.njyp.mvp.contract.SeachContract
import com.dy.njyp.mvp.presenter.SeachPresenter
import com.dy.njyp.util.EventBusUtils
import com.dy.njyp.util.IntentUtil
import com.dy.njyp.util.SoftKeyboardUtil
import com.dy.njyp.util.SpuListDataUtils
import com.dy.njyp.util.StatusBarUtil
import com.dy.njyp.util.ToastUtil
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Every presenter call uses a null-safe call on mPresenter, so nothing is sent to the presenter
 * until the Dagger setup below has injected it.
 */
class SeachActivity : BaseActivity<SeachPresenter>(),SeachContract.View{

    override fun showMessage(message: String) {
        ToastUtil.toast(message)
    }

    override fun launchActivity(intent: Intent) {
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        finish()
    }
    /**
     * The loading hooks do nothing, so presenter calls to show or hide loading have no visible
     * effect on this screen.
     */
    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_seach
    }

    /**
     * SeachModule is given this activity as the contract view, so the injected presenter calls
     * back into this instance.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSeachComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .seachModule(SeachModule(this))
                .build()
                .inject(this)
    }

    /**
     * The presenter builds the results tabs and pager first, then the suggestion list. After that
     * the history panel is made visible, and only then are the input listeners attached.
     */
    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setBlack(this)
        mPresenter?.initview(this, findViewById(R.id.mine_tl_6), findViewById(R.id.minviewpager))
        mPresenter?.setsearchDeveloperAdapter(this, findViewById(R.id.rv_mind))
        showHistoy()
        setOnClickListener()
    }

    /**
     * The history adapter is rebuilt on every call, so the list shows the stored terms as they are
     * now. For example, it is empty right after the list is cleared.
     */
    private fun showHistoy() {
        findViewById<LinearLayout>(R.id.history_ll).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.mind_ll).visibility = View.GONE
        findViewById<LinearLayout>(R.id.viewpager_ll).visibility = View.GONE
        mPresenter?.setsearchHistoryAdapter(this, findViewById(R.id.rv_history))
    }

    fun setOnClickListener() {
        findViewById<ImageView>(R.id.colse).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.search).setOnClickListener {
            searchData()
        }
        findViewById<TextView>(R.id.clear_histoy).setOnClickListener {
            // The stored terms are wiped before showHistoy rebuilds the adapter, so the rebuilt
            // list comes up empty.
            SpuListDataUtils.clearDataList()
            showHistoy()
        }
        findViewById<EditText>(R.id.edit).addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                onAfterTextChanged(s)
            }
        })
        findViewById<EditText>(R.id.edit).setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(view: TextView?, actionID: Int, event: KeyEvent?): Boolean {
                if(actionID == EditorInfo.IME_ACTION_SEARCH){
                    //edit为输入框
                    searchData()
                }
                // Returning false leaves the editor free to do its default handling of the action
                // as well.
                return false
            }

        })
    }

    /**
     * Blank or whitespace-only text brings back the history panel. Any other text shows the
     * suggestion panel and requests suggestions for the trimmed text, so "  tea " asks for "tea".
     */
    fun onAfterTextChanged(s: Editable?) {
        val content = s.toString()
        if (TextUtils.isEmpty(content.trim())) {
            findViewById<LinearLayout>(R.id.history_ll).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.mind_ll).visibility = View.GONE
            findViewById<LinearLayout>(R.id.viewpager_ll).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.history_ll).visibility = View.GONE
            findViewById<LinearLayout>(R.id.mind_ll).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.viewpager_ll).visibility = View.GONE
            mPresenter?.postSuggestion(s.toString().trim())
        }
    }

    /**
     * An empty or blank box shows a toast and returns before the keyboard is hidden or anything is
     * saved. The box is read and trimmed again at each use.
     */
    private fun searchData() {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.edit).text.toString().trim())) {
            showMessage("请输入搜索词")
            return
        }
        SoftKeyboardUtil.hideSoftKeyboard(this)
        saveSeachData(findViewById<EditText>(R.id.edit).text.toString().trim())
        findViewById<LinearLayout>(R.id.history_ll).visibility = View.GONE
        findViewById<LinearLayout>(R.id.mind_ll).visibility = View.GONE
        findViewById<LinearLayout>(R.id.viewpager_ll).visibility = View.VISIBLE
        // The shared term is updated before the event is posted.
        Constants.SEARCHDATA = findViewById<EditText>(R.id.edit).text.toString().trim()
        EventBusUtils<String>().post("search", findViewById<EditText>(R.id.edit).text.toString().trim())

    }

    /**
     * Does the same work as searchData but takes the term as an argument and also writes it into
     * the edit box.
     */
    override fun onSearch(search: String) {
        if (TextUtils.isEmpty(search.trim())) {
            showMessage("请输入搜索词")
            return
        }
        saveSeachData(search.trim())
        SoftKeyboardUtil.hideSoftKeyboard(this)
        // Setting the text runs the watcher, which shows the suggestion panel and asks for
        // suggestions. The visibility lines that follow must stay after this call so the results
        // panel ends up visible.
        findViewById<EditText>(R.id.edit).setText(search.trim())
        findViewById<EditText>(R.id.edit).clearFocus()
        findViewById<LinearLayout>(R.id.history_ll).visibility = View.GONE
        findViewById<LinearLayout>(R.id.mind_ll).visibility = View.GONE
        findViewById<LinearLayout>(R.id.viewpager_ll).visibility = View.VISIBLE
        Constants.SEARCHDATA=search.trim()
        EventBusUtils<String>().post("search",search.trim())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes only the latest history save. A save that is still running on the IO thread is
        // cancelled.
        if (mDisposable != null) {
            mDisposable!!.dispose()
        }
    }

    /**
     * Holds only the subscription of the most recent saveSeachData call, because each call
     * overwrites it.
     */
    private var mDisposable: Disposable? = null

    /**
     * Moves the term to the front of the stored history, dropping its earlier copy. For example,
     * stored [b, a, c] and term "a" give [a, b, c]. The list is then cut to 10 entries.
     */
    fun saveSeachData(string: String) {
        if (TextUtils.isEmpty(string)) {
            return
        }
        Observable.create(ObservableOnSubscribe<String> { emitter ->

            val list = ArrayList<String>()
            list.addAll(SpuListDataUtils.getMDataList())
            val tempList = ArrayList<String>()
            for (i in list.indices) {
                if (string == list[i]) {
                    list.removeAt(i)
                    break
                }
            }
            tempList.add(string)
            tempList.addAll(list)
            if (tempList.size > 10) {
                // The loop runs size minus 10 times, removing from the end each time. With 12
                // entries it runs twice and keeps the first 10.
                for (i in 10 until tempList.size) {
                    tempList.removeAt(tempList.size - 1)
                }
            }
            SpuListDataUtils.setDataList(tempList)
            emitter.onComplete()

        })
                .subscribeOn(Schedulers.io())//在子线程执行
                .observeOn(AndroidSchedulers.mainThread())//回到主线程
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        mDisposable = d
                    }

                    // onNext never fires, because the source only ever calls onComplete.
                    override fun onNext(text: String) {}

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {

                    }
                })
    }

    companion object {
        /**
         * Starts this screen from any context.
         */
        fun show(context: Context) {
            IntentUtil.redirect(context, SeachActivity::class.java, false, null)
        }
    }
}
