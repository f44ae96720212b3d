/*
 * Turns the overlay's raw touches into sticker edits through the adapter's gesture view model, and
 * keeps the view's frame in step with the selection and the play position. Each event first
 * updates the tap and grab state here. It is then given to the scale, rotate and move detectors,
 * whose callbacks edit only the `touching` slot. One commit follows on up or cancel. Until
 * setViewModelAdapter is called, touches are refused and no frame is drawn, because rectOf has no
 * bounding box to read.
 */
package com.dalrivio.veeditor.edit.sticker.preview.view.gesture

import android.graphics.RectF
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.dalrivio.veeditor.edit.sticker.preview.adapter.IStickerGestureViewModelAdapter
import com.dalrivio.veeditor.edit.sticker.preview.view.data.TextInfo
import com.dalrivio.veeditor.edit.sticker.preview.view.data.TextPanelTab
import com.dalrivio.veeditor.edit.sticker.preview.view.layout.InfoStickerEditorView
import kotlin.math.abs

/**
 * Touches on the sticker overlay: a tap selects the sticker under it (showing on the preview at
 * the play position), a second tap on it opens its panel, a tap elsewhere clears the selection
 * when allowed. A drag that starts on the selected sticker moves it; two fingers scale and turn
 * it. The observer follows the editor's state and keeps the selected sticker's frame on the view.
 */
class InfoStickerGestureListener(private val view: InfoStickerEditorView) :
    MoveGestureDetector.OnMoveGestureListener, ScaleGestureDetector.OnScaleGestureListener,
    RotateGestureDetector.OnRotateGestureListener {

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
    /**
     * Changed only by observer.onSelectedChange; onTap asks the adapter to select and never sets
     * this itself.
     */
    private var selected: NLETrackSlot? = null
    private val moveDetector = MoveGestureDetector(this)
    private val scaleDetector = ScaleGestureDetector(this)
    private val rotateDetector = RotateGestureDetector(this)
    private val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
    /**
     * The slot the current gesture edits, cleared on up or cancel; while null, onMove, onScale and
     * onRotation do nothing.
     */
    private var touching: NLETrackSlot? = null
    /**
     * Stays true until the next ACTION_DOWN, so lifting back to one finger after a pinch does not
     * resume dragging.
     */
    private var twoFingers = false
    private var tap = false
    private var downX = 0f
    private var downY = 0f

    /**
     * Only selection changes, placeholder removal of the selected sticker and frame or animation
     * updates have an effect; updateFrame ignores its position and force and re-reads the play
     * position from the adapter.
     */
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
        // The old adapter is stopped before the new one starts; passing the same adapter again
        // stops and restarts it.
        this.adapter?.onStop()
        this.adapter = adapter
        adapter.onStart()
    }

    /** Puts the frame around the selected sticker, when it shows at the play position. */
    fun refreshLayout() {
        // The frame is null when nothing is selected, when the sticker is outside its time window,
        // or when the adapter gives no bounding box.
        view.showFrame(selected?.takeIf { shows(it) }?.let { rectOf(it) })
    }

    /** Pinch on the selected sticker from outside the overlay: its frame follows. */
    fun onScale(scaleDiff: Float) {
        // scaleDiff is not used; only the frame is redrawn.
        refreshLayout()
    }

    private fun shows(slot: NLETrackSlot): Boolean {
        val position = adapter?.getPlayPosition() ?: 0
        // The window is half-open: a slot from 1000 to 3000 shows at 1000 but not at 3000. Without
        // an adapter the position counts as 0.
        return position >= slot.startTime && position < slot.endTime
    }

    /** The sticker shows at the play position, and the touch is inside its frame. */
    private fun isUnder(slot: NLETrackSlot, event: MotionEvent) = shows(slot) && rectOf(slot)?.contains(event.x, event.y) == true

    /**
     * Transform is the centre's offset from the view centre, and box size is a fraction of view
     * size. With a 1000x2000 view, transform (0.1, -0.25) and box 0.4x0.2, this gives centre (600,
     * 500), half sizes 200 and 200, and rect (400, 300, 800, 700).
     */
    private fun rectOf(slot: NLETrackSlot): RectF? {
        val size = adapter?.getBoundingBox(slot.stringId) ?: return null
        val cx = view.width * (0.5f + slot.transformX)
        val cy = view.height * (0.5f + slot.transformY)
        val w = size.width * view.width / 2
        val h = size.height * view.height / 2
        return RectF(cx - w, cy - h, cx + w, cy + h)
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        // Once an adapter is set, every event returns true, so the overlay keeps getting the rest
        // of the gesture.
        val adapter = adapter ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                tap = true
                twoFingers = false
                // Only the already selected sticker can be grabbed; a down on another sticker
                // leaves touching null, so the touch can only become a tap.
                touching = selected?.takeIf { isUnder(it, event) }
            }
            MotionEvent.ACTION_MOVE -> if (abs(event.x - downX) > touchSlop || abs(event.y - downY) > touchSlop) tap = false
            MotionEvent.ACTION_POINTER_DOWN -> {
                tap = false
                twoFingers = true
                // A pinch may start anywhere on the overlay, even outside the frame, as long as
                // the selected sticker shows.
                if (touching == null) touching = selected?.takeIf { shows(it) }
            }
        }
        // Every event goes to all three detectors, including down and up, which they need to reset
        // their own state.
        scaleDetector.onTouchEvent(event)
        rotateDetector.onTouchEvent(event)
        moveDetector.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            // A held sticker leads to one commit even when it was not moved.
            if (touching != null) adapter.gestureViewModel.commitGesture()
            touching = null
            // A cancel never counts as a tap.
            if (tap && event.actionMasked == MotionEvent.ACTION_UP) onTap(adapter, event)
        }
        return true
    }

    private fun onTap(adapter: IStickerGestureViewModelAdapter, event: MotionEvent) {
        // Only stickers showing at the play position count; where several contain the point, the
        // last one in the adapter's list wins.
        val hit = adapter.getStickers().lastOrNull { isUnder(it, event) }
        // A second tap on the selected sticker opens its panel; a tap on another sticker selects
        // it; a tap on empty space clears the selection only when canDeselect allows it.
        if (hit != null && hit.stringId == selected?.stringId) {
            adapter.showEditPanel(hit)
        } else if (hit != null) {
            adapter.setSelected(hit.stringId, true)
        } else if (adapter.canDeselect()) {
            adapter.setSelected("", true)
        }
    }

    override fun onMove(detector: MoveGestureDetector): Boolean {
        // Pixel deltas become view fractions, the same unit as transformX/Y in rectOf; a 50 px
        // drag on a 1000 px wide view moves 0.05.
        val slot = touching?.takeIf { !twoFingers } ?: return false
        adapter?.gestureViewModel?.move(slot, detector.focusDelta.x / view.width, detector.focusDelta.y / view.height)
        refreshLayout()
        return true
    }

    /**
     * The detector goes on to call onScale whatever this returns, so onScale guards on touching
     * itself.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean = touching != null

    override fun onScale(detector: ScaleGestureDetector?): Boolean {
        val slot = touching ?: return false
        // The factor is relative to the previous event, so the sticker is scaled step by step; a
        // null detector gives 1, which means no change.
        adapter?.gestureViewModel?.scale(slot, detector?.scaleFactor ?: 1f)
        refreshLayout()
        return true
    }

    /**
     * Nothing is done at the end of a pinch; the commit happens on up.
     */
    override fun onScaleEnd(scaleFactor: Float): Boolean = false

    override fun onRotationBegin(detector: RotateGestureDetector): Boolean = touching != null

    /** The turn on screen, clockwise positive as the slot's rotation is. */
    override fun onRotation(radian: Float): Boolean {
        val slot = touching ?: return false
        // The detector reports counter-clockwise as positive, so the sign is flipped. A clockwise
        // step of 0.1 rad arrives as -0.1 and becomes +5.73 degrees.
        adapter?.gestureViewModel?.rotate(slot, -Math.toDegrees(radian.toDouble()).toFloat())
        refreshLayout()
        return true
    }

    override fun onRotationEnd(angle: Float): Boolean = false
}
