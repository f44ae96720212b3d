/*
 * While enableEdit is on and a listener is set, it takes every touch away from its children. It
 * tracks whether the touch is a tap and feeds the scale, rotate and move detectors in that order.
 * It ends with onSingleTapConfirmed and then onUp. Otherwise it behaves as a plain FrameLayout.
 * The listener draws over the children after each dispatchDraw.
 */
package com.dalrivio.veeditor.edit.subvideo

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.dalrivio.veeditor.edit.sticker.preview.view.gesture.MoveGestureDetector
import com.dalrivio.veeditor.edit.sticker.preview.view.gesture.RotateGestureDetector
import com.dalrivio.veeditor.edit.sticker.preview.view.gesture.ScaleGestureDetector
import kotlin.math.abs

/**
 * The preview area. While editing is enabled its touches go to the gesture listener (down, move,
 * pinch, turn, tap, up) instead of its children, and the listener draws over the preview.
 */
class VideoGestureLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Read on every event; switching it off during a gesture hands the remaining events to the
     * default handling.
     */
    var enableEdit = false
    private var listener: OnVideoGestureListener? = null
    /**
     * Rebuilt for each listener so that no pinch or turn state carries over from the previous one;
     * all are null without a listener.
     */
    private var moveDetector: MoveGestureDetector? = null
    private var scaleDetector: ScaleGestureDetector? = null
    private var rotateDetector: RotateGestureDetector? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var tap = false

    init {
        setWillNotDraw(false)
    }

    fun setOnGestureListener(listener: OnVideoGestureListener?) {
        // The old listener is detached before the swap, and the new one is attached only once its
        // detectors exist.
        this.listener?.detach()
        this.listener = listener
        moveDetector = listener?.let { MoveGestureDetector(it) }
        scaleDetector = listener?.let { ScaleGestureDetector(it) }
        rotateDetector = listener?.let { RotateGestureDetector(it) }
        listener?.attach()
    }

    /**
     * Intercepting from ACTION_DOWN means children never see the gesture while editing.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = enableEdit && listener != null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val l = listener
        if (!enableEdit || l == null) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                tap = true
                l.onDown(event)
            }
            // Slop is measured on the first pointer from its down point.
            MotionEvent.ACTION_MOVE -> if (abs(event.x - downX) > touchSlop || abs(event.y - downY) > touchSlop) tap = false
            // A second finger means the touch is no longer a tap.
            MotionEvent.ACTION_POINTER_DOWN -> tap = false
        }
        scaleDetector?.onTouchEvent(event)
        rotateDetector?.onTouchEvent(event)
        moveDetector?.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            // The tap is reported at once on up, with no wait for a double tap, and before onUp; a
            // cancel never counts as a tap.
            if (tap && event.actionMasked == MotionEvent.ACTION_UP) l.onSingleTapConfirmed(event)
            l.onUp(event)
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Drawn after super so the listener's frame and guides lie above the children.
        listener?.dispatchDraw(canvas)
    }
}
