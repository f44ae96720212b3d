/*
 * Measures the angle of the line from pointer 0 to pointer 1. A turn begins on the first event
 * that has two fingers down and reports a step only on ACTION_MOVE. It ends as soon as a finger
 * lifts or the gesture ends.
 */
package com.dalrivio.veeditor.edit.sticker.preview.view.gesture

import android.view.MotionEvent
import kotlin.math.atan2

/**
 * Two-finger turn: onRotation gets the angle (radians) turned since the last event, positive
 * counter-clockwise on screen; onRotationEnd gets the whole turn.
 */
class RotateGestureDetector(private val listener: OnRotateGestureListener) {

    interface OnRotateGestureListener {
        fun onRotationBegin(detector: RotateGestureDetector): Boolean
        fun onRotation(radian: Float): Boolean
        fun onRotationEnd(angle: Float): Boolean
    }

    private var lastAngle = 0f
    private var total = 0f
    private var inProgress = false

    fun onTouchEvent(event: MotionEvent): Boolean {
        // On ACTION_POINTER_UP the lifting finger is still counted in pointerCount, so that event
        // is excluded here to end the turn at once.
        val twoFingers = event.pointerCount >= 2 && event.actionMasked != MotionEvent.ACTION_POINTER_UP
        if (!twoFingers || event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            if (inProgress) {
                inProgress = false
                listener.onRotationEnd(total)
            }
            return false
        }
        // Only the first two pointers are used; a third finger is ignored.
        val angle = atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0))
        if (!inProgress) {
            inProgress = true
            lastAngle = angle
            total = 0f
            // This first event reports no turn. inProgress is set before the call, so onRotation
            // follows even when begin returns false.
            return listener.onRotationBegin(this)
        }
        if (event.actionMasked != MotionEvent.ACTION_MOVE) return false
        // For example, a last angle of 0.5 and a new angle of 0.3 give a delta of +0.2, which is
        // counter-clockwise on screen.
        val delta = lastAngle - angle
        lastAngle = angle
        total += delta
        return listener.onRotation(delta)
    }
}
