package com.dalrivio.veeditor.edit.sticker.preview.view.gesture

import android.graphics.RectF
import android.view.MotionEvent
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.dalrivio.veeditor.edit.sticker.preview.adapter.IStickerGestureViewModelAdapter
import com.dalrivio.veeditor.edit.sticker.preview.view.data.TextInfo
import com.dalrivio.veeditor.edit.sticker.preview.view.data.TextPanelTab
import com.dalrivio.veeditor.edit.sticker.preview.view.layout.InfoStickerEditorView

/**
 * Touches on the sticker overlay: a tap selects the sticker under it (showing on the preview at
 * the play position), a tap elsewhere clears the selection when allowed. The observer follows the
 * editor's state and keeps the selected sticker's frame on the view.
 */
class InfoStickerGestureListener(private val view: InfoStickerEditorView) {

    interface GestureObserver {
        fun onSelectedChange(slot: NLETrackSlot?)
        fun checkFlipButtonVisibility(textInfo: TextInfo?)
        fun removeAllPlaceholders()
        fun removePlaceholder(id: String)
        fun updateFrame(position: Long, force: Boolean = false)
        fun animateStickerIn()
        fun onTextPanelTabChange(tab: TextPanelTab?, textInfo: TextInfo?)
    }

    private var adapter: IStickerGestureViewModelAdapter? = null
    private var selected: NLETrackSlot? = null

    val observer = object : GestureObserver {
        override fun onSelectedChange(slot: NLETrackSlot?) {
            selected = slot
            refreshLayout()
        }

        override fun checkFlipButtonVisibility(textInfo: TextInfo?) {}

        override fun removeAllPlaceholders() {}

        override fun removePlaceholder(id: String) {
            if (selected?.stringId == id) view.showFrame(null)
        }

        override fun updateFrame(position: Long, force: Boolean) {
            refreshLayout()
        }

        override fun animateStickerIn() {
            refreshLayout()
        }

        override fun onTextPanelTabChange(tab: TextPanelTab?, textInfo: TextInfo?) {}
    }

    fun setViewModelAdapter(adapter: IStickerGestureViewModelAdapter) {
        this.adapter?.onStop()
        this.adapter = adapter
        adapter.onStart()
    }

    /** Puts the frame around the selected sticker, when it shows at the play position. */
    fun refreshLayout() {
        val slot = selected
        val position = adapter?.getPlayPosition() ?: 0
        view.showFrame(if (slot != null && position >= slot.startTime && position < slot.endTime) rectOf(slot) else null)
    }

    /** Pinch on the selected sticker from outside the overlay: its frame follows. */
    fun onScale(scaleDiff: Float) {
        refreshLayout()
    }

    private fun rectOf(slot: NLETrackSlot): RectF? {
        val size = adapter?.getBoundingBox(slot.stringId) ?: return null
        val cx = view.width * (0.5f + slot.transformX)
        val cy = view.height * (0.5f + slot.transformY)
        val w = size.width * view.width / 2
        val h = size.height * view.height / 2
        return RectF(cx - w, cy - h, cx + w, cy + h)
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        val adapter = adapter ?: return false
        if (event.actionMasked != MotionEvent.ACTION_UP) return true
        val position = adapter.getPlayPosition()
        val hit = adapter.getStickers().lastOrNull {
            position >= it.startTime && position < it.endTime && rectOf(it)?.contains(event.x, event.y) == true
        }
        if (hit != null) {
            adapter.setSelected(hit.stringId, true)
        } else if (adapter.canDeselect()) {
            adapter.setSelected("", true)
        }
        return true
    }
}
