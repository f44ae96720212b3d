/*
 * Loads selectable interest tags into a three-column grid, lets the user toggle them by tapping,
 * and uploads the chosen ids. setIntereAdaper must run first, because it creates the adapter that
 * getGameOrder fills; data loaded before that is dropped. Each tap rebuilds the shared tags string
 * and the selected count from the whole adapter list. getSaveTags then sends whatever tags holds
 * at that moment. A response that is not a success shows the server message, while stream errors
 * go to the injected error handler.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import android.content.Context
import android.text.TextUtils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dy.njyp.R
import com.dy.njyp.adapter.InterestAdapter
import com.dy.njyp.mvp.contract.InterestContract
import com.dy.njyp.mvp.http.BaseResponse
import com.dy.njyp.mvp.http.bean.InteresBean
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.RxUtils
import com.dy.njyp.widget.view.GridinTerestDecoration
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class InterestPresenter @Inject constructor(
        model: InterestContract.Model,
        rootView: InterestContract.View
) : BasePresenter<InterestContract.Model, InterestContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager
    /**
     * Null until setIntereAdaper runs. Every use goes through ?., so calls made earlier silently
     * do nothing.
     */
    var interestAdapter: InterestAdapter? = null
    /**
     * Comma-joined ids of the selected items. It stays empty until the first tap and becomes empty
     * again when nothing is selected.
     */
    var tags: String = ""
    fun getGameOrder() {

        // On success the adapter's whole list is replaced by the loaded tags, not appended to.
        mModel.gettags()?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<InteresBean>>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<InteresBean>) {

                        if (stringBaseResponse.isSuccess) {
                            interestAdapter?.setList(stringBaseResponse.getData().data)
                        } else {
                            mRootView.showMessage(stringBaseResponse.message)
                        }
                    }
                })

    }

    /**
     * 兴趣爱好
     */
    fun setIntereAdaper(context: Context?, recyclerView: RecyclerView) {
        // The three columns here must agree with the 3 passed to the spacing decoration below,
        // which uses 15 dp gaps converted to pixels.
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        interestAdapter = InterestAdapter(R.layout.item_interest)

        recyclerView.adapter = interestAdapter
        val decoration = GridinTerestDecoration(3, MvpUtils.dip2px(15f))
        recyclerView.addItemDecoration(decoration)
        interestAdapter?.setOnItemClickListener { adapter, view, position ->

            if (TextUtils.equals("true", interestAdapter?.data?.get(position)?.isType())) {
                interestAdapter?.data?.get(position)?.setType("false")
                interestAdapter?.notifyItemChanged(position)
            } else {
                interestAdapter?.data?.get(position)?.setType("true")
                interestAdapter?.notifyItemChanged(position)

            }
            var num = 0;
            // Rebuilt from the full list rather than patched, so the count and the string always
            // match the current selection. For example, selected ids 4 and 9 in list order give
            // tags "4,9" and num 2.
            tags = ""
            interestAdapter?.data?.forEach {
                if (TextUtils.equals("true", it.isType())) {
                    num++
                    if (TextUtils.isEmpty(tags)) {
                        tags = "" + it.id
                    } else {
                        tags = tags + "," + it.id
                    }
                }

            }
            // The view receives only the count; the ids stay in tags for getSaveTags.
            mRootView.onChosenub(num)
        }

    }


    fun getSaveTags() {

        // Sends tags as they stand, which may be empty. The view's noSaveTags runs only on a
        // successful response.
        mModel.getSaveTags(tags)?.compose(RxUtils.applySchedulers(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                    override fun onNext(stringBaseResponse: BaseResponse<Any>) {

                        if (stringBaseResponse.isSuccess) {
                            mRootView.noSaveTags()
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
