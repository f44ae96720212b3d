/*
 * Base for VideoGestureLayout's listeners: every callback does nothing and returns false, so a
 * subclass overrides only what it needs. The layout calls attach and detach when the listener is
 * set or replaced. It calls onDown on the first finger and passes every event to the detectors
 * behind the callbacks. On a tap it calls onSingleTapConfirmed before onUp. The layout discards
 * all the returned values.
 */
package com.dalrivio.veeditor.edit.subvideo

import android.graphics.Canvas
import android.view.MotionEvent
import com.dalrivio.veeditor.edit.sticker.preview.view.gesture.MoveGestureDetector
import com.dalrivio.veeditor.edit.sticker.preview.view.gesture.RotateGestureDetector
import com.dalrivio.veeditor.edit.sticker.preview.view.gesture.ScaleGestureDetector

/**
 * Gestures on the preview ([VideoGestureLayout]) and drawing over it. Each handler returns
 * whether it used the event; by default none does.
 */
abstract class OnVideoGestureListener : MoveGestureDetector.OnMoveGestureListener,
    ScaleGestureDetector.OnScaleGestureListener, RotateGestureDetector.OnRotateGestureListener {

    /**
     * Called after the layout has built fresh detectors for this listener; detach is called when
     * the listener is replaced or cleared.
     */
    open fun attach() {}

    open fun detach() {}

    /** What dragging on the preview works on now. */
    open fun updateState(dragState: VideoGestureListener.DragState) {}

    open fun onOrientationChange(orientation: Int) {}

    open fun onDown(event: MotionEvent): Boolean = false

    open fun onUp(event: MotionEvent): Boolean = false

    open fun onSingleTapConfirmed(e: MotionEvent?): Boolean = false

    override fun onMove(detector: MoveGestureDetector): Boolean = false

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean = false

    override fun onScale(detector: ScaleGestureDetector?): Boolean = false

    override fun onScaleEnd(scaleFactor: Float): Boolean = false

    override fun onRotationBegin(detector: RotateGestureDetector): Boolean = false

    override fun onRotation(radian: Float): Boolean = false

    override fun onRotationEnd(angle: Float): Boolean = false

    /**
     * Called by the layout after its children are drawn, so anything drawn here lies on top of the
     * preview.
     */
    open fun dispatchDraw(canvas: Canvas?) {}
}
