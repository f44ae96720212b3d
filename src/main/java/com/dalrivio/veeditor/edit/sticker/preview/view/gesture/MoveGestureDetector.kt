package com.dalrivio.veeditor.edit.sticker.preview.view.gesture

import android.graphics.PointF
import android.view.MotionEvent

/**
 * Follows the focus point (the mean of the fingers): focusDelta is how far it moved since the
 * last event, in px. A change in the number of fingers starts a new move.
 */
class MoveGestureDetector(private val listener: OnMoveGestureListener) {

    interface OnMoveGestureListener {
        fun onMove(detector: MoveGestureDetector): Boolean
    }

    val focusDelta = PointF()
    private val lastFocus = PointF()
    private var pointers = 0

    fun onTouchEvent(event: MotionEvent): Boolean {
        val x = (0 until event.pointerCount).map { event.getX(it) }.average().toFloat()
        val y = (0 until event.pointerCount).map { event.getY(it) }.average().toFloat()
        if (event.actionMasked == MotionEvent.ACTION_MOVE && event.pointerCount == pointers) {
            focusDelta.set(x - lastFocus.x, y - lastFocus.y)
            lastFocus.set(x, y)
            return listener.onMove(this)
        }
        pointers = if (event.actionMasked == MotionEvent.ACTION_UP) 0 else event.pointerCount
        lastFocus.set(x, y)
        return false
    }
}
