/*
 * Adds stickers to both the engine and the NLE model and ties them together through an index map.
 * The engine is asked first, and on a negative index the model is left alone. addStickerSlot then
 * makes a slot starting at the play position, maps its slot id to the engine index and puts it on
 * a new non-main sticker track. It commits this as an undo point and posts a select event. Later
 * edits look up the engine index from the slot id and return early when it is missing.
 */
package com.dalrivio.veeditor.edit.sticker

import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLEResourceNode
import com.bytedance.ies.nle.editor_jni.NLESegmentInfoSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentTextSticker
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.bytedance.ies.nlemediajava.getNleSlotId
import com.dalrivio.vebase.resource.ResourceItem
import com.dalrivio.veeditor.edit.EditorTobActivity
import com.dalrivio.veeditor.edit.base.BaseEditorViewModel
import com.dalrivio.veeditor.edit.model.commitDone
import com.dalrivio.veeditor.edit.sticker.preview.event.SelectStickerEvent
import com.dalrivio.veeditor.edit.utils.toMicro
import com.dalrivio.veeditor.edit.utils.toMilli
import com.dalrivio.veeditor.edit.utils.vETrackType
import java.util.concurrent.TimeUnit

/**
 * Image and text stickers: each is put on its own sticker track at the play position, for
 * [DEFAULT_DURATION], and selected.
 */
class StickerViewModel(activity: EditorTobActivity) : BaseEditorViewModel(activity) {

    /**
     * Three seconds in microseconds, 3,000,000, the unit of slot times.
     */
    private val DEFAULT_DURATION = TimeUnit.SECONDS.toMicros(3)

    fun applyInfoSticker(item: ResourceItem) {
        // Playback is paused before adding, so curPosition() in addStickerSlot reads a position
        // that is no longer moving.
        pause()
        val index = editorWrapper.addInfoSticker(item.path, arrayOf())
        // A negative index means the engine did not add the sticker, so the model is left
        // unchanged.
        if (index < 0) return
        addStickerSlot(NLESegmentInfoSticker().apply {
            effectSDKFile = NLEResourceNode().apply {
                resourceFile = item.path
                resourceName = item.name
                resourceType = NLEResType.IMAGE
            }
        }, index)
    }

    /** A text sticker with this text, added and selected as an image sticker is. */
    fun applyTextSticker(text: String) {
        pause()
        val segment = NLESegmentTextSticker().apply { content = text }
        // The engine receives the segment as effect JSON, the same form updateTextSticker sends.
        val index = editorWrapper.addTextSticker(segment.toEffectJson())
        if (index < 0) return
        addStickerSlot(segment, index)
    }

    /** The selected text sticker now reads [text]. */
    fun updateTextSticker(text: String) {
        val slot = selectedNleTrackSlot ?: return
        // Returns when the selected slot holds no text sticker.
        val segment = NLESegmentTextSticker.dynamicCast(slot.mainSegment) ?: return
        val index = indexMapper.getStickerIndex(slot.getNleSlotId()) ?: return
        segment.content = text
        // A result of 0 counts as success; only then is the model committed and the overlay
        // refreshed.
        if (editorWrapper.updateTextSticker(index, segment.toEffectJson()) == 0) {
            nleEditor.commitDone()
            mainViewModel.previewStickerViewModel.tryUpdateInfoSticker()
        }
    }

    private fun addStickerSlot(segment: NLESegmentSticker, index: Int) {
        val start = curPosition().toMicro()
        val slot = NLETrackSlot().apply {
            mainSegment = segment
            startTime = start
            // For example, a play position of 2 s gives a range of 2,000,000 to 5,000,000 µs.
            endTime = start + DEFAULT_DURATION
        }
        // Later lookups in updateTextSticker and setStickerDefaultTime depend on this entry and
        // return early without it.
        indexMapper.setStickerIndex(slot.getNleSlotId(), index)
        nleModel.addTrack(NLETrack().apply {
            mainTrack = false
            vETrackType = "sticker"
            extraTrackType = NLETrackType.STICKER
            layer = mainViewModel.getAddTrackLayer("sticker")
            addSlot(slot)
        })
        nleEditor.commitDone()
        // Selects the new slot for the overlay and panels once it is committed.
        mainViewModel.selectStickerEvent.value = SelectStickerEvent(slot)
    }

    /** The selected sticker shows for its slot's time in the engine. */
    fun setStickerDefaultTime() {
        val slot = selectedNleTrackSlot ?: return
        val index = indexMapper.getStickerIndex(slot.getNleSlotId()) ?: return
        // Slot times are converted with toMilli and narrowed to Int before reaching the engine.
        editorWrapper.setInfoStickerTime(index, slot.startTime.toMilli().toInt(), slot.endTime.toMilli().toInt())
    }
}
