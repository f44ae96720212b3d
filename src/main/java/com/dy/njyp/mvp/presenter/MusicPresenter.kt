/*
 * Sets up a RecyclerView as a three-column video grid with a header row.
 * setMyCollectionVideoAdaper installs a GridLayoutManager and attaches a new VideoAdapter with no
 * data. It then inflates and adds the header and adds spacing between cells. The adapter is
 * neither stored nor returned, so callers reach it through recyclerView.adapter to load items.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import android.content.Context
import android.view.LayoutInflater

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dy.njyp.R
import com.dy.njyp.adapter.VideoAdapter
import com.dy.njyp.mvp.contract.MusicContract
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.widget.view.GridSpacingItemDecoration
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler

@ActivityScope
class MusicPresenter
@Inject
constructor(model: MusicContract.Model, rootView: MusicContract.View) : BasePresenter<MusicContract.Model, MusicContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader
    @Inject
    lateinit var mAppManager: AppManager


    fun setMyCollectionVideoAdaper(context: Context?, recyclerView: RecyclerView) {
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        val adapter = VideoAdapter(R.layout.item_video)
        recyclerView.adapter = adapter
        // The header is inflated with no parent, so the layout_ attributes on its root are not
        // applied.
        val headView = LayoutInflater.from(context).inflate(R.layout.item_musichead, null, false)
        adapter.addHeaderView(headView)
        // Converts 5dp to pixels, for example about 10 pixels on a screen with density 2.
        val spacing = MvpUtils.dip2px(5f)
        // The span of 3 must match the GridLayoutManager's column count. Calling this method again
        // adds a second decoration on top of the first.
        recyclerView.addItemDecoration(GridSpacingItemDecoration(3, spacing, false)) //设置分割线

    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
