package com.dalrivio.veeditor.edit.subvideo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nlemediajava.getNleSlotId
import com.dalrivio.veeditor.edit.EditorTobActivity
import com.dalrivio.veeditor.edit.base.BaseEditorViewModel
import com.dalrivio.veeditor.edit.model.Resolution
import com.dalrivio.veeditor.edit.model.commitDone
import com.dalrivio.veeditor.edit.sticker.preview.event.SelectSlotEvent
import com.dalrivio.veeditor.edit.utils.getVETrackType
import com.ss.android.dalrivio.filterparam.VEVideoTransformFilterParam

/**
 * Moving, scaling and turning a video on the preview. The selected slot decides what a drag works
 * on: a picture-in-picture slot, a main-track clip, or nothing. Each gesture step goes to the
 * engine at once; the model is committed when the finger lifts.
 */
class SubVideoViewModel(activity: EditorTobActivity) : BaseEditorViewModel(activity) {

    val dragStateEvent = MutableLiveData<VideoGestureListener.DragState>()
    val mainVideoSelect = MutableLiveData<SelectSlotEvent?>()
    val subVideoSelect = MutableLiveData<SelectSlotEvent?>()
    val playPosition: LiveData<Long> get() = mainViewModel.playPosition
    val rotationTip = MutableLiveData<String>()
    private var changed = false

    init {
        mainViewModel.slotSelectChangeEvent.observe(activity) { onSlotSelected(it?.slot) }
    }

    private fun onSlotSelected(slot: NLETrackSlot?) {
        val track = slot?.let { nleModel.getTrackBySlot(it) }
        when {
            track == null || getVETrackType(track) != "video" -> {
                mainVideoSelect.value = null
                subVideoSelect.value = null
                dragStateEvent.value = VideoGestureListener.DragState.NONE
            }
            track.mainTrack -> {
                mainVideoSelect.value = SelectSlotEvent(slot)
                dragStateEvent.value = VideoGestureListener.DragState.DRAG_MAIN_VIDEO
            }
            else -> {
                subVideoSelect.value = SelectSlotEvent(slot)
                dragStateEvent.value = VideoGestureListener.DragState.DRAG_SUB_VIDEO
            }
        }
    }

    /** The project's output size, whose ratio the preview canvas has. */
    fun getCurResolution(): Resolution =
        Resolution(mainViewModel.getCurRes(), mainViewModel.curRatio.value ?: nleModel.canvasRatio)

    private fun dragSlot(): NLETrackSlot? = when (dragStateEvent.value) {
        VideoGestureListener.DragState.DRAG_SUB_VIDEO, VideoGestureListener.DragState.DRAG_SUB_SELECTED_NO_OPERATION ->
            subVideoSelect.value?.slot
        VideoGestureListener.DragState.DRAG_MAIN_VIDEO, VideoGestureListener.DragState.DRAG_MAIN_VIDEO_NO_SELECTED ->
            mainVideoSelect.value?.slot
        else -> null
    }

    /** Offset of the video's centre from the canvas centre, in canvas fractions. */
    fun transmit(transX: Float, transY: Float) {
        val slot = dragSlot() ?: return
        slot.transformX = transX
        slot.transformY = transY
        applyTransform(slot)
    }

    fun scale(scale: Float) {
        val slot = dragSlot() ?: return
        slot.scale = scale
        applyTransform(slot)
    }

    fun rotate(degree: Int) {
        val slot = dragSlot() ?: return
        slot.rotation = degree.toFloat()
        applyTransform(slot)
    }

    private fun applyTransform(slot: NLETrackSlot) {
        val track = nleModel.getTrackBySlot(slot) ?: return
        val trackIndex = indexMapper.getVideoTrackIndex(slot.getNleSlotId()) ?: return
        val param = VEVideoTransformFilterParam().apply {
            degree = slot.rotation.toInt()
            mirror = if (slot.mirror_X) 1 else 0
            scaleFactor = slot.scale
            transX = slot.transformX
            transY = slot.transformY
        }
        val clipIndex = if (track.mainTrack) track.getSlotIndex(slot) else 0
        val filterIndex = indexMapper.filterIndex(0, "canvas blend", trackIndex, param)
        editorWrapper.updateTrackClipFilter(clipIndex, filterIndex, param)
        editorWrapper.refreshCurrentFrame()
        changed = true
    }

    /** Ends a gesture: what it changed becomes one undo step. */
    fun commit() {
        if (changed) {
            changed = false
            nleEditor.commitDone()
        }
    }

    /** A picture-in-picture video tapped on the preview is selected, as from the track panel. */
    fun onVideoTapped(slot: NLETrackSlot) {
        mainViewModel.selectSlotEvent.value = SelectSlotEvent(slot)
    }

    /** A main-track clip tapped on the preview is selected; null clears the selection. */
    fun selectMainTrack(slot: NLETrackSlot?) {
        mainViewModel.selectSlotEvent.value = SelectSlotEvent(slot)
    }
}
