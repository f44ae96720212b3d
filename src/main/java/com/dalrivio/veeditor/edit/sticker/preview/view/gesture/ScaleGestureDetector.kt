/*
 * Measures the distance between pointer 0 and pointer 1. A pinch begins on the first event with
 * two fingers down and reports per-step factors only on ACTION_MOVE. It ends when a finger lifts
 * or the gesture ends. Each pinch starts from fresh spans.
 */
package com.dalrivio.veeditor.edit.sticker.preview.view.gesture

import android.view.MotionEvent
import kotlin.math.hypot

/**
 * Two-finger pinch: scaleFactor is the change of the distance between the fingers since the last
 * event (2 = twice as far apart). onScaleEnd gets the factor over the whole pinch.
 */
class ScaleGestureDetector(private val listener: OnScaleGestureListener) {

    interface OnScaleGestureListener {
        fun onScaleBegin(detector: ScaleGestureDetector): Boolean
        fun onScale(detector: ScaleGestureDetector?): Boolean
        fun onScaleEnd(scaleFactor: Float): Boolean
    }

    var scaleFactor = 1f
        private set
    private var startSpan = 0f
    private var lastSpan = 0f
    private var inProgress = false

    fun onTouchEvent(event: MotionEvent): Boolean {
        // ACTION_POINTER_UP still counts the lifting finger, so it is excluded to end the pinch at
        // once.
        val twoFingers = event.pointerCount >= 2 && event.actionMasked != MotionEvent.ACTION_POINTER_UP
        if (!twoFingers || event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            if (inProgress) {
                inProgress = false
                // For example, fingers that start 200 px apart and end 300 px apart give 1.5. When
                // they started on the same point, 1 is given.
                listener.onScaleEnd(if (startSpan > 0) lastSpan / startSpan else 1f)
            }
            return false
        }
        val span = hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0))
        if (!inProgress) {
            inProgress = true
            startSpan = span
            lastSpan = span
            // Reset so that a listener reading scaleFactor during onScaleBegin sees no change.
            scaleFactor = 1f
            return listener.onScaleBegin(this)
        }
        // Skips the step when the last span is zero, which would divide by zero; lastSpan is then
        // not updated.
        if (event.actionMasked != MotionEvent.ACTION_MOVE || lastSpan <= 0f) return false
        // For example, 200 px to 220 px gives 1.1.
        scaleFactor = span / lastSpan
        lastSpan = span
        return listener.onScale(this)
    }
}
