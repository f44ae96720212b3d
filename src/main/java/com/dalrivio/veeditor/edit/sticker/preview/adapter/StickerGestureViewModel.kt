package com.dalrivio.veeditor.edit.sticker.preview.adapter

import android.util.SizeF
import androidx.lifecycle.MutableLiveData
import com.bytedance.ies.nle.editor_jni.NLESegmentSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentTextSticker
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nlemediajava.getNleSlotId
import com.bytedance.ies.nlemediajava.utils.toVeX
import com.bytedance.ies.nlemediajava.utils.toVeY
import com.dalrivio.veeditor.edit.EditorTobActivity
import com.dalrivio.veeditor.edit.base.BaseEditorViewModel
import com.dalrivio.veeditor.edit.base.EditViewModelFactory
import com.dalrivio.veeditor.edit.model.commitDone
import com.dalrivio.veeditor.edit.sticker.preview.event.CancelStickerPlaceholderEvent
import com.dalrivio.veeditor.edit.sticker.preview.event.EmptyEvent
import com.dalrivio.veeditor.edit.sticker.preview.event.SegmentState
import com.dalrivio.veeditor.edit.sticker.preview.event.SelectStickerEvent
import com.dalrivio.veeditor.edit.sticker.preview.view.data.SegmentInfo
import com.dalrivio.veeditor.edit.sticker.preview.view.data.TextInfo
import kotlin.math.max

/**
 * State of the stickers on the preview: the selected one, the play position, which sticker panel
 * is showing, and the stickers of the model with their sizes from the engine. Gestures on the
 * overlay move, scale and turn a sticker in the model and the engine at once; the model is
 * committed when the fingers lift.
 */
class StickerGestureViewModel(activity: EditorTobActivity) : BaseEditorViewModel(activity) {

    val segmentState = MutableLiveData<SegmentState>()
    val playPosition = MutableLiveData<Long>()
    val selectedViewFrame = MutableLiveData<Long>()
    val textBoundUpdate = MutableLiveData<EmptyEvent>()
    val textPanelVisibility = MutableLiveData<Boolean>()
    val stickerPanelVisibility = MutableLiveData<Boolean>()

    private val MIN_SCALE = 0.1f
    private var changed = false

    private val stickerUIViewModel by lazy {
        EditViewModelFactory.viewModelProvider(activity)[StickerUIViewModel::class.java]
    }

    val stickerSegments: List<SegmentInfo>
        get() = nleModel.tracks.flatMap { it.slots }
            .filter { NLESegmentSticker.dynamicCast(it.mainSegment) != null }
            .map { segmentInfo(it) }

    fun segmentInfo(slot: NLETrackSlot): SegmentInfo =
        SegmentInfo(slot, NLESegmentTextSticker.dynamicCast(slot.mainSegment)?.let { TextInfo(it.content) })

    private fun find(id: String): NLETrackSlot? = stickerSegments.firstOrNull { it.id == id }?.infoSticker

    fun getBoundingBox(id: String): SizeF {
        val index = find(id)?.let { indexMapper.getStickerIndex(it.getNleSlotId()) } ?: return SizeF(0f, 0f)
        val box = editorWrapper.getInfoStickerBoundingBoxWithoutRotate(index)
        return SizeF(box[2] - box[0], box[3] - box[1])
    }

    fun getSelectInfoSticker(id: String): SelectStickerEvent? = find(id)?.let { SelectStickerEvent(it) }

    /** A text sticker left without text is removed when the selection moves away from it. */
    fun deleteTextStickOnChangeFocus(id: String) {
        val slot = find(id) ?: return
        indexMapper.getStickerIndex(slot.getNleSlotId())?.let { editorWrapper.removeSticker(it) }
        indexMapper.setStickerIndex(slot.getNleSlotId(), null)
        nleModel.getTrackBySlot(slot)?.let { nleModel.removeTrack(it) }
        nleEditor.commitDone()
    }

    /** Moves a sticker by (dx, dy), in canvas fractions. */
    fun move(slot: NLETrackSlot, dx: Float, dy: Float) {
        slot.transformX = slot.transformX + dx
        slot.transformY = slot.transformY + dy
        changed = true
        indexOf(slot)?.let { editorWrapper.setInfoStickerPosition(it, toVeX(slot.transformX), toVeY(slot.transformY)) }
    }

    /** Scales a sticker by factor, not below [MIN_SCALE]. */
    fun scale(slot: NLETrackSlot, factor: Float) {
        val old = slot.scale
        slot.scale = max(MIN_SCALE, old * factor)
        changed = true
        indexOf(slot)?.let { editorWrapper.setInfoStickerScale(it, slot.scale / old) }
    }

    /** Turns a sticker by degree, clockwise; the engine turns the other way round. */
    fun rotate(slot: NLETrackSlot, degree: Float) {
        slot.rotation = slot.rotation + degree
        changed = true
        indexOf(slot)?.let { editorWrapper.setInfoStickerRotation(it, -slot.rotation) }
    }

    private fun indexOf(slot: NLETrackSlot): Int? = indexMapper.getStickerIndex(slot.getNleSlotId())

    /** Ends a gesture: what it changed becomes one undo step. */
    fun commitGesture() {
        if (changed) {
            changed = false
            nleEditor.commitDone()
        }
    }

    fun removeAllPlaceHolder() {
        stickerSegments.forEach {
            stickerUIViewModel.cancelStickerPlaceholderEvent.value = CancelStickerPlaceholderEvent(it.id)
        }
    }
}
