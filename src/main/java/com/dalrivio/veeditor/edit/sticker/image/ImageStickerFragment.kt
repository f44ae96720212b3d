/*
 * Shows image stickers from ResourceHelper's stickerList in a five-column grid and applies the
 * tapped one through StickerViewModel. StickerGestureViewModel's stickerPanelVisibility is set
 * true in onViewCreated and false in onDestroy. ImageStickerTypeFragment reads that flag so it
 * does not open this panel a second time. A tap applies the sticker, defers setting its default
 * time to a later main-thread pass, and then marks only the matching item as selected.
 */
package com.dalrivio.veeditor.edit.sticker.image

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.winnow.WinnowAdapter
import com.dalrivio.vebase.fragment.BaseFragment
import com.dalrivio.vebase.resource.ResourceHelper
import com.dalrivio.vebase.resource.ResourceItem
import com.dalrivio.veeditor.R
import com.dalrivio.veeditor.edit.base.EditViewModelFactory
import com.dalrivio.veeditor.edit.sticker.StickerViewModel
import com.dalrivio.veeditor.edit.sticker.preview.adapter.StickerGestureViewModel

class ImageStickerFragment : BaseFragment() {

    /**
     * Both lateinit view models are assigned in onViewCreated, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var stickerViewModel: StickerViewModel

    private lateinit var stickerGesture: StickerGestureViewModel

    override fun getContentView(): Int {
        return R.layout.fragment_image_sticker
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stickerViewModel = EditViewModelFactory.viewModelProvider(this).get(
                StickerViewModel::class.java
        )
        stickerGesture = EditViewModelFactory.viewModelProvider(this).get(
                StickerGestureViewModel::class.java
        )
        // Stays true until onDestroy, and while it is true ImageStickerTypeFragment skips its
        // automatic click that opens this fragment.
        stickerGesture.stickerPanelVisibility.value = true
        initView()
    }


    private fun initView() {
        requireView().findViewById<ImageView>(R.id.confirm).setOnClickListener {
            pop()
        }
        val rcv = requireView().findViewById<RecyclerView>(R.id.rcv)
        rcv.layoutManager = GridLayoutManager(rcv.context, 5)
        val adapter = WinnowAdapter.create(ImageStickerHolder::class.java)
                .addHolderListener(object : WinnowAdapter.HolderListener<ImageStickerHolder>() {
                    override fun onHolderCreated(holder: ImageStickerHolder) {
                        super.onHolderCreated(holder)
                        holder.itemView.setOnClickListener {
                            val data = holder.getData()
                            stickerViewModel.applyInfoSticker(data)
                            // Posted to the RecyclerView's queue, so setStickerDefaultTime runs
                            // after applyInfoSticker has returned and the current click handling
                            // has finished.
                            rcv.post {
                                stickerViewModel.setStickerDefaultTime()
                            }
                            updateUI(holder)
                        }
                    }
                })
        requireView().findViewById<RecyclerView>(R.id.rcv).adapter = adapter
        adapter.addItems(ResourceHelper.getInstance().stickerList)
    }


    internal fun updateUI(holder: ImageStickerHolder) {
        (requireView().findViewById<RecyclerView>(R.id.rcv).adapter as WinnowAdapter).dataList.forEach {
            val item = it as ResourceItem
            // Matching is by path, so every item sharing the tapped item's path is marked selected
            // and all others are cleared. The whole list is then redrawn rather than only the
            // changed rows.
            item.select = item.path == holder.getData().path
        }
        requireView().findViewById<RecyclerView>(R.id.rcv).adapter!!.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        stickerGesture.stickerPanelVisibility.value = false
    }
}
