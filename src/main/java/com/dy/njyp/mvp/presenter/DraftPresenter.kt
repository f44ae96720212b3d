/*
 * Runs the video draft box. Drafts loaded from SpuListDataUtils at construction feed a
 * DraftAdapter that setfousAdaper sets up, and it must be called before the other methods because
 * they read draftAdapter. Tapping a draft opens the release page through ARouter and removes that
 * draft. editingMode and cancelEditingMode toggle per-item flags, and editing deletes the checked
 * drafts. The adapter's data list is the working copy, and it is written back to SpuListDataUtils
 * after a draft is opened and whenever edit mode is cancelled.
 */
package com.dy.njyp.mvp.presenter

import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dy.njyp.R
import com.dy.njyp.adapter.DraftAdapter
import com.dy.njyp.mvp.contract.DraftContract
import com.dy.njyp.mvp.http.bean.DraftBean
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.util.SpuListDataUtils
import com.dy.njyp.widget.view.SpacesBottomDecoration
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.dalrivio.vebase.model.InsertModel

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler

/**
 * 视频草稿箱
 */
@ActivityScope
class DraftPresenter @Inject constructor(model: DraftContract.Model, rootView: DraftContract.View) :
    BasePresenter<DraftContract.Model, DraftContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager
    /**
     * Read once when the presenter is created; it may hold null entries, which are filtered out
     * before they reach the adapter.
     */
    var savelist: MutableList<DraftBean?>? =
        SpuListDataUtils.getMDataListSave()
    var draftAdapter: DraftAdapter? = null

    /**
     * 草稿箱中的草稿
     */
    fun setfousAdaper(context: Context?, recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        draftAdapter = DraftAdapter(R.layout.item_draft)
        recyclerView.adapter = draftAdapter
        // Adds bottom spacing of 40dp, converted to pixels.
        recyclerView.addItemDecoration(SpacesBottomDecoration(MvpUtils.dip2px(40f)))
        draftAdapter?.setList(savelist?.filterNotNull())
        // Reports the constant 36864 with savelist's size, counted before null entries are
        // filtered out.
        mRootView!!.onLoad(36864, savelist!!.size)
        draftAdapter?.setOnItemChildClickListener(OnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.choice_ll -> {
                    // Tapping the choice area flips the item's checkbox flag and refreshes only
                    // that row.
                    draftAdapter?.data?.get(position)?.isIscheckbox = !draftAdapter?.data?.get(position)?.isIscheckbox!!
                    draftAdapter?.notifyItemChanged(position)
                }
            }
        })
        draftAdapter?.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            run {
                val dataList = draftAdapter?.data
                if (dataList != null) {
                    // While any draft is in edit mode, this return leaves the listener, so the tap
                    // does nothing.
                    dataList.forEach {
                        //编辑模式不能进入编辑
                        if (it!!.isEditingmode) return@OnItemClickListener
                    }
                }
                //更新完毕后进入发布页面
                val insertModels =
                    draftAdapter?.data?.get(position)?.getmInsertModels() as ArrayList<InsertModel>
                // The event fields are sent as empty strings, and the insert models go in as an
                // ArrayList because putSerializable needs a Serializable value.
                val bundle = Bundle()
                bundle.putString("videoPath", draftAdapter?.data?.get(position)?.videourl)
                bundle.putString("is_event", "")
                bundle.putString("name_event", "")
                bundle.putString("id_event", "")
                bundle.putSerializable("insetmodel", insertModels)
                bundle.putString("content", draftAdapter?.data?.get(position)?.content)
                bundle.putString("totalduration", draftAdapter?.data?.get(position)?.totalDuration)
                ARouter.getInstance().build("/app/release").with(bundle).navigation()
                // The draft is consumed: it is removed from the adapter data by position and
                // that list is persisted before closing.
                draftAdapter?.data?.removeAt(position)
                SpuListDataUtils.setDataListSave(draftAdapter?.data)
                mRootView!!.killMyself()
            }
        })
    }

    /**
     * 编辑完成
     */
    fun editing() {
        var choice = false
        // Removal goes through the iterator so the list can shrink during the loop; for example,
        // [A checked, B, C checked] leaves [B] and sets choice.
        val iterator = draftAdapter!!.data.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next!!.isIscheckbox) {
                iterator.remove()
                choice = true
            }
        }
        if (choice) {
            // cancelEditingMode clears the flags, saves the shortened list and refreshes the
            // adapter; when nothing is checked, none of this runs and the list is not saved.
            cancelEditingMode()
            mRootView!!.showMessage("已删除")
            mRootView!!.editing()
        }
        val dataList = draftAdapter?.data
        // An emptied list is reported with the same constant and a count of 0.
        if (dataList != null && dataList.size == 0) {
            mRootView!!.onLoad(36864, 0)
        }
    }

    /**
     * 点击编辑
     */
    fun editingMode() {
        val dataList = draftAdapter?.data
        if (dataList != null) {
            dataList.forEach {
                // Only the flags change here, and nothing is persisted until cancelEditingMode
                // runs.
                it!!.isEditingmode = true
            }
        }
        draftAdapter?.notifyDataSetChanged()
    }

    /**
     * 取消编辑
     */
    fun cancelEditingMode() {
        val dataList = draftAdapter?.data
        if (dataList != null) {
            dataList.forEach {
                it!!.isEditingmode = false
                // The checkbox state is cleared along with edit mode, so a later editing pass
                // starts with nothing selected.
                it.isIscheckbox = false
            }
        }
        // Saved before the refresh; the list is stored as it stands, including any removals made
        // by editing.
        SpuListDataUtils.setDataListSave(draftAdapter?.data)
        draftAdapter?.notifyDataSetChanged()
    }
}
