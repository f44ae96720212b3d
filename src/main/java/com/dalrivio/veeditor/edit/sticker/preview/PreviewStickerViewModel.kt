package com.dalrivio.veeditor.edit.sticker.preview

import com.bytedance.ies.nle.editor_jni.NLESegmentSticker
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nlemediajava.getNleSlotId
import com.dalrivio.veeditor.edit.EditorTobActivity
import com.dalrivio.veeditor.edit.base.BaseEditorViewModel
import com.dalrivio.veeditor.edit.base.EditViewModelFactory
import com.dalrivio.veeditor.edit.model.commitDone
import com.dalrivio.veeditor.edit.sticker.preview.adapter.StickerGestureViewModel
import com.dalrivio.veeditor.edit.sticker.preview.adapter.StickerUIViewModel
import com.dalrivio.veeditor.edit.sticker.preview.event.SegmentState
import com.dalrivio.veeditor.edit.utils.toMilli

/**
 * The sticker overlay's side of the editor: it follows the selection and the play position, and
 * moves a sticker's time range in the model and the engine.
 */
class PreviewStickerViewModel(activity: EditorTobActivity) : BaseEditorViewModel(activity),
    OnVideoPositionChangeListener {

    val gestureViewModel: StickerGestureViewModel by lazy {
        EditViewModelFactory.viewModelProvider(activity)[StickerGestureViewModel::class.java]
    }

    val stickerUIViewModel: StickerUIViewModel by lazy {
        EditViewModelFactory.viewModelProvider(activity)[StickerUIViewModel::class.java]
    }

    /** Shows the selected slot on the overlay when it is a sticker, else no sticker. */
    fun tryUpdateInfoSticker() {
        val slot = selectedNleTrackSlot
        gestureViewModel.segmentState.value =
            if (slot != null && NLESegmentSticker.dynamicCast(slot.mainSegment) != null) {
                SegmentState(gestureViewModel.segmentInfo(slot))
            } else {
                SegmentState.empty()
            }
    }

    /** The selected sticker now shows from start to end (µs). */
    fun updateClipRange(start: Long, end: Long) {
        selectedNleTrackSlot?.let { setStickerTime(it, start, end) }
    }

    /** A sticker slot trimmed on the timeline: its start moved by startDiff, its length duration. */
    fun adjustClipRange(slot: NLETrackSlot, startDiff: Long, duration: Long, commit: Boolean) {
        slot.startTime = slot.startTime + startDiff
        slot.endTime = slot.startTime + duration
        setStickerTime(slot, slot.startTime, slot.endTime)
        if (commit) nleEditor.commitDone()
    }

    private fun setStickerTime(slot: NLETrackSlot, start: Long, end: Long) {
        indexMapper.getStickerIndex(slot.getNleSlotId())?.let {
            editorWrapper.setInfoStickerTime(it, start.toMilli().toInt(), end.toMilli().toInt())
        }
    }

    override fun onVideoPositionChange(position: Long) {
        gestureViewModel.playPosition.value = position
    }
}
