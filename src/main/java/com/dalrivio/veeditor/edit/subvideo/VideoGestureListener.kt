/*
 * Draws a frame around the selected main-track or overlay video clip in the preview and turns
 * touch gestures (drag, pinch or wheel scale, two-finger twist, single tap) into transform edits
 * on that clip. A drag state pushed from SubVideoViewModel picks the target clip and decides which
 * LiveData streams (main selection, sub selection, play position) are observed, and those
 * observers redraw the frame through VideoFramePainter as playback moves. A gesture starts in
 * onDown, which copies the slot's translation, scale and rotation into fields, detaches the
 * observers and pauses playback. The move, scale and rotation callbacks then update those fields,
 * send the values to the view model and redraw. onUp commits the edit and re-attaches the
 * observers. Translations are normalized: 1.0 is one fitted canvas width or height, measured from
 * the view centre.
 */
package com.dalrivio.veeditor.edit.subvideo

import android.graphics.Canvas
import android.graphics.Matrix
import android.util.Log
import android.util.SizeF
import android.view.MotionEvent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.dalrivio.veeditor.edit.EditorTobActivity
import com.dalrivio.veeditor.edit.base.EditViewModelFactory
import com.dalrivio.veeditor.edit.main.EditorMainViewModel
import com.dalrivio.veeditor.edit.model.Resolution
import com.dalrivio.veeditor.edit.sticker.preview.event.SelectSlotEvent
import com.dalrivio.veeditor.edit.sticker.preview.view.data.SegmentInfo
import com.dalrivio.veeditor.edit.sticker.preview.view.gesture.MoveGestureDetector
import com.dalrivio.veeditor.edit.sticker.preview.view.gesture.RotateGestureDetector
import com.dalrivio.veeditor.edit.sticker.preview.view.gesture.ScaleGestureDetector
import com.dalrivio.veeditor.edit.utils.getVETrackType
import com.dalrivio.veeditor.edit.utils.inMainTrack
import com.dalrivio.veeditor.edit.utils.toMicro

import kotlin.math.abs

/**
 * The view supplies the measured size that all layout math uses, gates editing through enableEdit,
 * and is the surface the frame painter draws on.
 */
class VideoGestureListener(private val activity: EditorTobActivity, private val view: VideoGestureLayout) :
    OnVideoGestureListener() {
    /**
     * Target mode for gestures and redraws; in DRAG_MAIN_VIDEO_NO_SELECTED, gestures still send
     * values but skip the frame redraw, and DRAG_SUB_SELECTED_NO_OPERATION draws the frame in
     * gray.
     */
    enum class DragState {
        DRAG_MAIN_VIDEO, DRAG_MAIN_VIDEO_NO_SELECTED, DRAG_SUB_VIDEO, DRAG_SUB_SELECTED_NO_OPERATION, NONE
    }

    enum class TapState {
        SUB_VIDEO, NONE
    }

    companion object {
        /**
         * Lower clamp on scale, e.g. 0.12 * 0.5 = 0.06 is raised to 0.1; there is no upper clamp.
         */
        private const val MIN_SCALE: Float = 0.1f
        /**
         * Degrees of accumulated twist required before rotation applies at all, so a pinch with a
         * slight twist does not rotate the clip.
         */
        private const val ROTATION_TRIGGER: Int = 20
    }

    /**
     * Activity-scoped, so playback position, the project model and pause are shared with the rest
     * of the editor.
     */
    private val editModel: EditorMainViewModel by lazy {
        ViewModelProvider(
            activity,
            ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
        )[EditorMainViewModel::class.java]
    }
    /**
     * Source of the selection and play-position streams and the sink for transmit, scale, rotate
     * and commit.
     */
    private val subVideoViewModel: SubVideoViewModel by lazy {
        EditViewModelFactory.viewModelProvider(activity)[SubVideoViewModel::class.java]
    }
    /**
     * Read by every observer and gesture callback to choose the slot and decide whether to redraw.
     */
    private var dragState: DragState = DragState.NONE
    private var tapState: TapState = TapState.NONE

    private var segmentId: String = ""
    private var segmentInfo: SegmentInfo? = null

    /**
     * Set to true once a gesture actually changes translation, scale or rotation.
     */
    private var moved = false
    private var scaled = false
    private var rotated = false

    /**
     * True from a successful onDown until onUp; while it is set, observer-driven redraws are
     * skipped so they cannot overwrite the gesture frame.
     */
    private var onTouching = false
    /**
     * While a pinch or twist is active, onMove ignores translation.
     */
    private var onScaling = false
    private var onRotating = false

    /**
     * Project canvas fitted into the view, in view pixels; these values convert normalized
     * translation to pixels and are refreshed in onDown and onVideoTapped.
     */
    private var canvasWidth: Float = 0F
    private var canvasHeight: Float = 0F

    /**
     * currTrans accumulates the raw drag; realTrans is what gets sent and drawn after snapping,
     * where a snapped axis is forced to 0 (centred).
     */
    private var currTransX: Float = 0F
    private var currTransY: Float = 0F
    private var realTransX: Float = 0F
    private var realTransY: Float = 0F
    private var currScale: Float = 1.0F
    /**
     * currDegree is the applied rotation; initDegree is the slot rotation at onDown; currRotate is
     * the twist accumulated since then; triggerRotate records whether ROTATION_TRIGGER has been
     * passed.
     */
    private var currDegree = 0
    private var initDegree = 0
    private var currRotate = 0.0
    private var triggerRotate = false
    /**
     * Source size of the clip, captured at onDown and reused by every gesture redraw.
     */
    private var videoWidth: Float = 0F
    private var videoHeight: Float = 0F
    /**
     * Reset to 1 in onDown; it multiplies scale in frame sizing and in tap hit-testing.
     */
    private var cropScale: Float = 1F
    private val transAdsorptionHelper by lazy { TransAdsorptionHelper() }
    private val rotationAdsorptionHelper by lazy { RotationAdsorptionHelper() }
    private val videoFramePainter = VideoFramePainter(view)

    /**
     * Listens for drag states for the activity's lifetime; when editing is disabled, every state
     * becomes NONE, which clears the frame and drops the observers.
     */
    init {
        subVideoViewModel.dragStateEvent.observe(
            activity as LifecycleOwner,
            object : Observer<DragState> {
                override fun onChanged(t: DragState?) {
                    if (t == null) return
                    if (!view.enableEdit) {
                        updateState(DragState.NONE)
                    } else {
                        updateState(t)
                    }
                }
            })
    }

    /**
     * Redraws when the main-track selection changes; it is registered only in DRAG_MAIN_VIDEO.
     */
    private val mainVideoObserver: Observer<SelectSlotEvent?> =
        object : Observer<SelectSlotEvent?> {
            override fun onChanged(t: SelectSlotEvent?) {
                t?.run { updateMainVideoFrame(slot) }
            }
        }
    /**
     * Passes the editor's current position through toMicro before it is compared with the slot's
     * start and end times.
     */
    private val subVideoObserver: Observer<SelectSlotEvent?> =
        object : Observer<SelectSlotEvent?> {
            override fun onChanged(t: SelectSlotEvent?) {
                t?.run { updateSubVideoFrame(slot, editModel.currentPosition.toMicro()) }
            }
        }
    /**
     * On each position tick, redraws according to the mode; DRAG_MAIN_VIDEO_NO_SELECTED and NONE
     * do nothing here.
     */
    private val playPositionObserver: Observer<Long?> = object : Observer<Long?> {
        override fun onChanged(t: Long?) {
            if (t != null) {
                when (dragState) {
                    DragState.DRAG_SUB_VIDEO -> {
                        updateSubVideoFrame(slotFromDragState(), t)
                    }

                    DragState.DRAG_SUB_SELECTED_NO_OPERATION -> {
                        updateSubVideoFrameNoOperation(slotFromDragState(), t)
                    }

                    DragState.DRAG_MAIN_VIDEO -> {
                        updateMainVideoFrame(slotFromDragState())
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * The frame is shown only while the slot covers the position, with start inclusive and end
     * exclusive; e.g. a slot from 0 to 5_000_000 is hidden at 5_000_000.
     */
    private fun updateSubVideoFrame(slot: NLETrackSlot?, position: Long) {
        if (!onTouching && dragState == DragState.DRAG_SUB_VIDEO) {
            val inTime = run {
                if (slot != null) {
                    val startTime = slot.startTime
                    val endTime = slot.endTime
                    startTime <= position && endTime > position
                } else {
                    false
                }
            }
            // The colour is set first, so a frame drawn by the next call uses the normal colour
            // rather than gray.
            videoFramePainter.updateRectColor(VideoFramePainter.FRAME_COLOR)
            // Returning early keeps the frame just drawn; the fall-through clears it, including
            // when the canvas resolution is still zero.
            if (inTime && updateFrameOnTimestampChanged(slot)) {
                return
            }
            videoFramePainter.updateFrameInfo(null)
        }
    }

    /**
     * Uses the same half-open interval test as updateSubVideoFrame.
     */
    private fun isSegmentInTime(slot: NLETrackSlot, playPosition: Long): Boolean {
        val startTime = slot.startTime
        val endTime = slot.endTime
        return startTime <= playPosition && endTime > playPosition
    }

    private fun updateSubVideoFrameNoOperation(slot: NLETrackSlot?, playPosition: Long) {
        if (!onTouching && dragState == DragState.DRAG_SUB_SELECTED_NO_OPERATION) {
            // No time check here, so the gray frame follows the slot even outside its time range.
            videoFramePainter.updateRectColor(VideoFramePainter.FRAME_GRAY_COLOR)
            // 选择子轨但没有执行调节时，只在有slot时显示
            if (!(slot != null && updateFrameOnTimestampChanged(slot))) {
                // The normal colour is restored before clearing, so the next mode starts from it.
                videoFramePainter.updateRectColor(VideoFramePainter.FRAME_COLOR)
                videoFramePainter.updateFrameInfo(null)
            }
        }
    }


    /**
     * The slot must also belong to the main track of the current project model; otherwise the
     * frame is cleared.
     */
    private fun updateMainVideoFrame(slot: NLETrackSlot?) {
        if (!onTouching && dragState == DragState.DRAG_MAIN_VIDEO) {
            videoFramePainter.updateRectColor(VideoFramePainter.FRAME_COLOR)
            if (slot == null ||
                !inMainTrack(slot, editModel.nleModel) || !updateFrameOnTimestampChanged(slot)
            ) {
                videoFramePainter.updateFrameInfo(null)
            }
        }
    }

    /**
     * Project resolution as floats; callers treat a zero width or height as not ready and draw
     * nothing.
     */
    private fun canvasSize(): SizeF {
        val resolution: Resolution = subVideoViewModel.getCurResolution()
        return SizeF(resolution.width.toFloat(), resolution.height.toFloat())
    }

    /**
     * @param slot 当前选中的Slot
     */
    private fun updateFrameOnTimestampChanged(slot: NLETrackSlot?): Boolean {
        // Fits the canvas to the view, then draws from the slot's stored transform; returns false
        // when the slot is null or the resolution is zero, and true otherwise, even if updateFrame
        // cleared the frame because the video size was zero.
        return slot?.run {
            // A scale of 1 fits the canvas at full size inside the view.
            val videoRatio = 1F
            canvasSize().run NLEExtensions@{
                // The labelled return leaves only the inner run, which makes the whole expression
                // false.
                val videoSize = takeIf { width != 0F && height != 0F } ?: return@NLEExtensions false
                val canvasRatio: SizeF =
                    getSuitSize(
                        videoSize.width,
                        videoSize.height,
                        view.measuredWidth.toFloat(),
                        view.measuredHeight.toFloat(),
                        videoRatio
                    )
                val cWidth = canvasRatio.width
                val cHeight = canvasRatio.height
                val croppedSize = getCroppedSize(
                    getVideoSizeEliminateRotate(slot),
                    slot
                )
                // Rotation is truncated to whole degrees for drawing.
                updateFrame(
                    croppedSize.width,
                    croppedSize.height,
                    cWidth,
                    cHeight,
                    transformX,
                    transformY,
                    scale,
                    rotation.toInt(),
                    videoRatio
                )
                true
            }
        } ?: false
    }

    /**
     * Besides storing the mode, this re-wires the observers, and that also clears or redraws the
     * frame.
     */
    override fun updateState(dragState: DragState) {
        this.dragState = dragState
        tapState = when (dragState) {
            DragState.DRAG_SUB_VIDEO -> TapState.SUB_VIDEO
            else -> TapState.SUB_VIDEO
        }
        observeFrameChange(dragState)
    }

    /**
     * Redraws from the slot's stored transform, because the fitted canvas depends on the view's
     * measured size.
     */
    override fun onOrientationChange(orientation: Int) {
        slotFromDragState()?.apply { updateFrameOnTimestampChanged(this) }
    }

    /**
     * Each mode removes the other modes' observers before adding its own; LiveData ignores a
     * repeat observe with the same observer and owner, so calling this on every onUp does not
     * register twice, and a new registration receives the latest value and redraws at once.
     */
    private fun observeFrameChange(state: DragState) {
        when (state) {
            DragState.DRAG_SUB_VIDEO -> {
                subVideoViewModel.mainVideoSelect.removeObserver(mainVideoObserver)
                subVideoViewModel.apply {
                    playPosition.observe(activity as LifecycleOwner, playPositionObserver)
                    subVideoSelect.observe(activity, subVideoObserver)
                }
            }

            DragState.DRAG_SUB_SELECTED_NO_OPERATION -> {
                subVideoViewModel.mainVideoSelect.removeObserver(mainVideoObserver)
                subVideoViewModel.subVideoSelect.removeObserver(subVideoObserver)
                subVideoViewModel.playPosition.observe(activity as LifecycleOwner, playPositionObserver)
            }

            DragState.DRAG_MAIN_VIDEO -> {
                subVideoViewModel.subVideoSelect.removeObserver(subVideoObserver)
                subVideoViewModel.apply {
                    mainVideoSelect.observe(activity as LifecycleOwner, mainVideoObserver)
                    playPosition.observe(activity as LifecycleOwner, playPositionObserver)
                }
            }

            else -> {
                // DRAG_MAIN_VIDEO_NO_SELECTED also lands here; the frame survives while a touch is
                // in progress.
                if (!onTouching) {
                    videoFramePainter.updateFrameInfo(null)
                }
                removeObservers()
            }
        }
    }

    /**
     * Stops every redraw source; pending gesture state is left as it is.
     */
    override fun detach() {
        removeObservers()
    }

    private fun removeObservers() {
        subVideoViewModel.mainVideoSelect.removeObserver(mainVideoObserver)
        subVideoViewModel.playPosition.removeObserver(playPositionObserver)
        subVideoViewModel.subVideoSelect.removeObserver(subVideoObserver)
    }

    /**
     * Reads the current selection value directly instead of waiting for an event.
     */
    private fun slotFromDragState(): NLETrackSlot? {
        return when (dragState) {
            DragState.DRAG_SUB_VIDEO, DragState.DRAG_SUB_SELECTED_NO_OPERATION ->
                subVideoViewModel.subVideoSelect.value?.slot

            DragState.DRAG_MAIN_VIDEO, DragState.DRAG_MAIN_VIDEO_NO_SELECTED ->
                subVideoViewModel.mainVideoSelect.value?.slot

            DragState.NONE -> null
        }
    }

    /**
     * When a slot is ready, this claims the gesture: observer redraws stop and playback pauses, so
     * the clip and position do not change under the edit.
     */
    override fun onDown(event: MotionEvent): Boolean {
        return if (onDown(slotFromDragState())) {
            removeObservers()
            editModel.pause()
            true
        } else {
            super.onDown(event)
        }
    }

    /**
     * Returns false without touching any state when there is no slot or the resolution is zero;
     * otherwise it records the canvas fit and the starting transform and marks the touch as
     * active.
     */
    private fun onDown(slot: NLETrackSlot?): Boolean {
        return slot?.run NLETrackSlot@{
            canvasSize().run asd@{
                val videoRatio = 1F
                val containerSize = takeIf { width != 0F && height != 0F }
                containerSize?.run {
                    val canvasRatio =
                        getSuitSize(
                            width,
                            height,
                            this@VideoGestureListener.view.measuredWidth.toFloat(),
                            this@VideoGestureListener.view.measuredHeight.toFloat(),
                            videoRatio
                        )
                    canvasWidth = canvasRatio.width
                    canvasHeight = canvasRatio.height
                    onTouching = true
                    this@VideoGestureListener.currTransX = this@NLETrackSlot.transformX
                    this@VideoGestureListener.currTransY = this@NLETrackSlot.transformY
                    realTransX = this@VideoGestureListener.currTransX
                    realTransY = this@VideoGestureListener.currTransY
                    currScale = this@NLETrackSlot.scale
                    this@VideoGestureListener.initDegree = this@NLETrackSlot.rotation.toInt()
                    currDegree = this@VideoGestureListener.initDegree
                    // Resetting currRotate and triggerRotate makes every new gesture pass the
                    // rotation threshold again.
                    this@VideoGestureListener.currRotate = 0.0
                    this@VideoGestureListener.triggerRotate = false
                    getVideoSizeEliminateRotate(slot).run {
                        cropScale = 1F
                        videoWidth = getCroppedSize(this, slot).run { width }
                        videoHeight = getCroppedSize(this, slot).run { height }
                    }
                    // Shows the starting snap state for translation and rotation, passing false as
                    // the extra argument, which the gesture-time calls leave at its default.
                    transAdsorptionHelper.check(
                        width,
                        height,
                        this@VideoGestureListener.currTransX,
                        this@VideoGestureListener.currTransY
                    ).apply { videoFramePainter.updateTransAdsorptionState(this, false) }
                    rotationAdsorptionHelper.check(
                        currDegree,
                        0
                    ).apply { videoFramePainter.updateRotationAdsorptionState(this, currDegree, false) }

                    true
                }
            } ?: false
        } ?: false
    }

    /**
     * Pixel deltas become normalized units, e.g. a 54 px drag on a 1080 px wide canvas adds 0.05;
     * while an axis snaps, its sent value is 0 but currTrans keeps accumulating, so dragging
     * further moves it out of the snap zone again.
     */
    override fun onMove(detector: MoveGestureDetector): Boolean {
        return if (onTouching && (!onScaling && !onRotating)) {
            currTransX += detector.focusDelta.x / canvasWidth
            currTransY += detector.focusDelta.y / canvasHeight
            transAdsorptionHelper.check(canvasWidth, canvasHeight, currTransX, currTransY).run {
                videoFramePainter.updateTransAdsorptionState(this)
                // The pair says whether to keep X and Y: a snap on X zeroes X only, ALL zeroes
                // both.
                when (this) {
                    VideoFramePainter.TransAdsorptionState.NONE -> {
                        true to true
                    }

                    VideoFramePainter.TransAdsorptionState.X -> {
                        false to true
                    }

                    VideoFramePainter.TransAdsorptionState.Y -> {
                        true to false
                    }

                    VideoFramePainter.TransAdsorptionState.ALL -> {
                        false to false
                    }
                }
            }.run {
                realTransX = if (first) currTransX else 0F
                realTransY = if (second) currTransY else 0F
            }
            subVideoViewModel.transmit(realTransX, realTransY)
            if (dragState != DragState.DRAG_MAIN_VIDEO_NO_SELECTED) {
                updateFrameOnGesture()
            }
            moved = true
            true
        } else super.onMove(detector)
    }

    /**
     * Draws from the gesture fields rather than the slot, because the slot is not updated until
     * the view model applies the changes.
     */
    private fun updateFrameOnGesture() {
        updateFrame(
            videoWidth,
            videoHeight,
            canvasWidth,
            canvasHeight,
            realTransX,
            realTransY,
            currScale,
            currDegree,
            cropScale
        )
    }


    /**
     * Fits the source into the canvas at scale * cropScale and centres it at the view centre plus
     * translation times canvas size; e.g. view width 1080, canvas width 1000, transformX 0.25
     * gives x = 540 + 250 = 790.
     */
    private fun updateFrame(
        videoWidth: Float,
        videoHeight: Float,
        canvasWidth: Float,
        canvasHeight: Float,
        transformX: Float,
        transformY: Float,
        scale: Float,
        rotation: Int,
        cropScale: Float
    ): Boolean {
        return if (videoWidth != 0F && videoHeight != 0F) {
            getSuitSize(
                videoWidth,
                videoHeight,
                canvasWidth,
                canvasHeight,
                scale * cropScale
            ).run videoSize@{
                val x = this@VideoGestureListener.view.measuredWidth * 0.5f + canvasWidth * transformX
                val y = this@VideoGestureListener.view.measuredHeight * 0.5f + canvasHeight * transformY
                videoFramePainter.updateFrameInfo(
                    VideoFramePainter.FrameInfo(
                        width,
                        height,
                        x,
                        y,
                        rotation
                    )
                )
            }
            true
        } else {
            videoFramePainter.updateFrameInfo(null)
            false
        }
    }

    /**
     * Aspect-fit: a wider display area is filled by height, otherwise by width; e.g. a 1920x1080
     * source (ratio 1.78) in a 1080x1920 canvas at scale 1 takes the else branch, giving 1080 x
     * 607.5.
     */
    private fun getSuitSize(
        originWidth: Float,
        originHeight: Float,
        canvasWidth: Float,
        canvasHeight: Float,
        scale: Float
    ): SizeF {
        val ratio = originWidth / originHeight
        return if ((canvasWidth / canvasHeight) > ratio) {
            // 显示区域偏胖
            val height = canvasHeight * scale
            val width = height * ratio
            reportErrorSuitSize(
                1,
                originWidth,
                originHeight,
                canvasWidth,
                canvasHeight,
                width,
                height
            )
            // Non-finite results, e.g. a 0x0 source making the ratio NaN, are logged and replaced
            // with a fixed size so that drawing can continue.
            if (width.isInfinite() || width.isNaN() || height.isInfinite() || height.isNaN()) {
                SizeF(720F, 1280F)
            } else {
                SizeF(width, height)
            }
        } else {
            // 显示区域偏瘦
            val width = canvasWidth * scale
            val height = width / ratio
            reportErrorSuitSize(
                2,
                originWidth,
                originHeight,
                canvasWidth,
                canvasHeight,
                width,
                height
            )
            if (width.isInfinite() || width.isNaN() || height.isInfinite() || height.isNaN()) {
                SizeF(720F, 1280F)
            } else {
                SizeF(width, height)
            }
        }
    }

    /**
     * Logs only non-finite results; step 1 or 2 identifies which fit branch produced them.
     */
    private fun reportErrorSuitSize(
        step: Int,
        originWidth: Float,
        originHeight: Float,
        canvasWidth: Float,
        canvasHeight: Float,
        resultWidth: Float,
        resultHeight: Float
    ) {
        if (resultWidth.isInfinite() || resultWidth.isNaN() || resultHeight.isInfinite() || resultHeight.isNaN()) {
            Log.e(
                "ErrorSuitSize",
                "error suitSize, step: $step," +
                        " ow: $originWidth, oh: $originHeight, " +
                        "cw: $canvasWidth, ch: $canvasHeight, " +
                        "rw: $resultWidth, rh: $resultHeight"
            )
        }
    }

    /**
     * @param videoSize 视频本身的尺寸
     * @param slot 当前的Slot
     */
    private fun getCroppedSize(videoSize: SizeF, slot: NLETrackSlot): SizeF {
        // Builds the source size used for drawing and hit-testing from the size read off the
        // clip's file.
        var width = videoSize.width * 1f
        var height = videoSize.height * 1f
        if (!height.isNaN() && !height.isInfinite()) {
            if (height.isNaN() || height.isInfinite()) {
                width = videoSize.width
            }
        } else {
            height = videoSize.height
        }
        return SizeF(width, height)
    }

    private fun getVideoSizeEliminateRotate(slot: NLETrackSlot): SizeF {
        slot.rotation
        // Takes the size from the video file of the slot's main segment; the slot's rotation is
        // applied separately through the frame's rotation value.
        val segmentVideo = NLESegmentVideo.dynamicCast(slot.mainSegment)
        return segmentVideo.avFile.run aVFile@{
            SizeF(width.toFloat(), height.toFloat())
        }
    }

    /**
     * Scaling starts only if onDown accepted a slot.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        if (onTouching) {
            onScaling = true
        }
        return super.onScaleBegin(detector)
    }

    /**
     * Scale is multiplicative on the running value, e.g. 1.2 * 1.1 = 1.32, and is sent to the view
     * model on every event.
     */
    override fun onScale(detector: ScaleGestureDetector?): Boolean {
        return if (onScaling && detector != null) {
            var scale = currScale * detector.scaleFactor
            if (scale < MIN_SCALE) {
                scale = MIN_SCALE
            }
            subVideoViewModel.scale(scale)
            currScale = scale
            if (dragState != DragState.DRAG_MAIN_VIDEO_NO_SELECTED) {
                updateFrameOnGesture()
            }
            scaled = true
            true
        } else {
            super.onScale(detector)
        }
    }

    /**
     * Wheel scaling reuses the slot-level onDown snapshot, but unlike a touch it neither pauses
     * playback nor removes the observers.
     */
    fun onScaleBeginByWheel() {
        onDown(slotFromDragState())
        onScaling = true
    }

    /**
     * Unlike onScale, this redraws whatever the drag state is.
     */
    fun onScaleByWheel(scaleFactor: Float) {
        var scale = currScale * scaleFactor
        if (scale < MIN_SCALE) {
            scale = MIN_SCALE
        }
        subVideoViewModel.scale(scale)
        currScale = scale
        updateFrameOnGesture()
        scaled = true
    }

    /**
     * Ends through onUp, so a wheel step commits just like a touch release.
     */
    fun onScaleEndByWheel() {
        onScaling = false
        onUp()
    }

    override fun onScaleEnd(scaleFactor: Float): Boolean {
        onScaling = false
        return super.onScaleEnd(scaleFactor)
    }

    /**
     * Rotation starts only if onDown accepted a slot.
     */
    override fun onRotationBegin(detector: RotateGestureDetector): Boolean {
        if (onTouching) {
            onRotating = true
        }
        return super.onRotationBegin(detector)
    }

    /**
     * Each event's angle is wrapped into [-180, 180], e.g. 200 becomes -160, and subtracted, so
     * the accumulated twist has the opposite sign to the detector's angle.
     */
    override fun onRotation(radian: Float): Boolean {
        return if (onRotating) {
            var rotation = Math.toDegrees(radian.toDouble())
            while (rotation > 180) {
                rotation -= 360
            }
            while (rotation < -180) {
                rotation += 360
            }
            currRotate -= rotation
            // 累计旋转角度超过阈值后才开始旋转
            if (!triggerRotate) {
                if (abs(currRotate) < ROTATION_TRIGGER) {
                    return true
                } else {
                    triggerRotate = true
                    // Resetting at the trigger point starts rotation from initDegree instead of
                    // jumping by the 20 degrees already twisted.
                    currRotate = 0.0
                }
            }

            // Degrees are recomputed from initDegree each event, so snapping never builds up;
            // within 10 degrees of a multiple of 90 the target becomes that multiple, e.g. 95
            // gives 90, 178 gives 180 and -85 gives -90, while 45 gives -1 for no target.
            var targetDegree = initDegree + currRotate.toInt()
            val prevDegree = currDegree
            currDegree = targetDegree
            if (prevDegree != currDegree) {
                val mod = currDegree % 90
                if (mod != 0) {
                    targetDegree = if (abs(mod) < 10) {
                        currDegree - mod
                    } else if (abs(mod) > 80) {
                        currDegree + (if (mod < 0) -90 else 90) - mod
                    } else -1
                }
                // Only an ADSORBED result replaces the degree with the target; the state is still
                // passed on for the guide display.
                val rotationState = rotationAdsorptionHelper.check(currDegree, targetDegree)
                if (rotationState == VideoFramePainter.RotationAdsorptionState.ADSORBED) {
                    currDegree = targetDegree
                }
                videoFramePainter.updateRotationAdsorptionState(rotationState, currDegree)
                subVideoViewModel.rotate(currDegree)
                // The tip can be negative, e.g. -90 shows as "-90°".
                val tip = "${currDegree % 360}°"
                subVideoViewModel.rotationTip.value = tip
                if (dragState != DragState.DRAG_MAIN_VIDEO_NO_SELECTED) {
                    updateFrameOnGesture()
                }
                rotated = true
            }
            true
        } else super.onRotation(radian)
    }

    /**
     * The empty tip clears the rotation label when the twist ends.
     */
    override fun onRotationEnd(angle: Float): Boolean {
        onRotating = false
        subVideoViewModel.rotationTip.value = ""
        return super.onRotationEnd(angle)
    }

    override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
        editModel.nleModel.run NLEModel@{
            // The tap is consumed only when onVideoTapped handles it.
            return if (e != null && onVideoTapped(e, this)) {
                true
            } else {
                super.onSingleTapConfirmed(e)
            }
        }
    }

    /**
     * Overlays are tested before the main track; within a track, active slots are tried from the
     * highest layer down, and a hit in a later track replaces an earlier one. This returns true
     * whenever the resolution is nonzero, so even a tap on an empty area is consumed.
     */
    private fun onVideoTapped(e: MotionEvent, project: NLEModel): Boolean {
        val containerSize = canvasSize().takeIf { it.width != 0F && it.height != 0F } ?: return false
        val videoRatio = 1F
        getSuitSize(
            containerSize.width,
            containerSize.height,
            view.measuredWidth.toFloat(),
            view.measuredHeight.toFloat(),
            videoRatio
        ).also {
            // The canvas fit is refreshed here because a tap does not go through onDown.
            canvasWidth = it.width
            canvasHeight = it.height
        }
        val currentPositionUs = editModel.currentPosition.toMicro()
        var tappedSlot: NLETrackSlot? = null
        // 判断是否点击到了叠加层
        project.tracks.filter {
            // 过滤出非主轨道的视频轨道
            getVETrackType(it) == "video" && !it.mainTrack
        }.forEach { track ->
            val intersectSlot = track.slots.filter {
                it.startTime <= currentPositionUs && it.endTime > currentPositionUs
            }
            for (s in intersectSlot.sortedByDescending { it.layer }) {
                if (checkInside(canvasWidth, canvasHeight, e.x, e.y, s)) {
                    tappedSlot = s
                    break
                }
            }
        }
        tappedSlot?.let {
            subVideoViewModel.onVideoTapped(it)
            return true
        }
        // 判断是否点击到了主轨
        project.tracks?.first { it.mainTrack }?.slots
            ?.filter { it.startTime <= currentPositionUs && it.endTime > currentPositionUs }
            ?.find { checkInside(canvasWidth, canvasHeight, e.x, e.y, it) }
            ?.apply {
                // A tap on the active main clip selects it; a tap that misses deselects only in
                // DRAG_MAIN_VIDEO or DRAG_SUB_VIDEO.
                subVideoViewModel.selectMainTrack(this)
            } ?: run {
            if (dragState == DragState.DRAG_MAIN_VIDEO || dragState == DragState.DRAG_SUB_VIDEO) {
                subVideoViewModel.selectMainTrack(null)
            }
        }
        return true
    }

    /**
     * Moves the tap into the clip's centred frame, undoes the clip's rotation with a rotation
     * matrix, then tests against the half-size box; e.g. an unrotated 400x200 clip centred at
     * (540, 960) contains a tap at (700, 960), since 160 <= 200.
     */
    private fun checkInside(
        canvasWidth: Float,
        canvasHeight: Float,
        targetX: Float,
        targetY: Float,
        slot: NLETrackSlot
    ): Boolean {
        val cx = this@VideoGestureListener.view.measuredWidth * 0.5f + slot.transformX * canvasWidth
        val cy =
            this@VideoGestureListener.view.measuredHeight * 0.5f + slot.transformY * canvasHeight
        val modifyTargetX = targetX - cx
        val modifyTargetY = targetY - cy
        val videoSize = getCroppedSize(
            getVideoSizeEliminateRotate(slot),
            slot
        )
        val suitSize =
            getSuitSize(videoSize.width, videoSize.height, canvasWidth, canvasHeight, slot.scale * cropScale)
        val degrees = slot.rotation

        val matrix = Matrix()
        matrix.setRotate(-degrees)
        val polls = floatArrayOf(modifyTargetX, modifyTargetY)
        matrix.mapPoints(polls)
        return polls[0] >= -suitSize.width / 2
                && polls[0] <= suitSize.width / 2
                && polls[1] >= -suitSize.height / 2
                && polls[1] <= suitSize.height / 2
    }

    override fun onUp(event: MotionEvent): Boolean {
        onUp()
        return super.onUp(event)
    }

    /**
     * Ends the touch, re-attaches the current mode's observers (which redraws from the latest
     * value), hides the translation guides and commits the edit through the view model.
     */
    private fun onUp() {
        onTouching = false
        observeFrameChange(dragState)
        videoFramePainter.updateTransAdsorptionState(VideoFramePainter.TransAdsorptionState.NONE)
        subVideoViewModel.commit()
    }

    /**
     * All drawing is delegated to the frame painter on the view's canvas.
     */
    override fun dispatchDraw(canvas: Canvas?) {
        videoFramePainter.dispatchDraw(canvas)
    }

    /**
     * Nothing is wired here; observers are attached through the drag-state events set up in init.
     */
    override fun attach() {
    }
}
