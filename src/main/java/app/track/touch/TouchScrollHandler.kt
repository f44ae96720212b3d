/*
 * Turns vertical drags on a TrackGroup into scrolling, flings and taps on empty space.
 * onInterceptTouchEvent and onTouchEvent share downY, lastY and state, so a drag detected while
 * intercepting carries on as scrolling in onTouchEvent. Once a drag passes the touch slop, the
 * parent is told not to intercept until resetTouch releases it. On lift, the tracked velocity
 * starts an OverScroller fling, and scrollRunnable applies the scroller position frame by frame;
 * smoothScrollBy drives the same runnable.
 */
package app.track.touch

import app.track.scroll.TouchState
import app.track.scroll.TrackScrollUtils
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.widget.OverScroller
import com.ss.ugc.android.calsalor.fuctiontrack.TrackGroup
import kotlin.math.abs
import kotlin.math.absoluteValue

class TouchScrollHandler(private val trackGroup: TrackGroup) {

    private val touchSlop: Int
    private val minFlingVelocity: Float
    private val maxFlingVelocity: Float
    private val viewConfig = ViewConfiguration.get(trackGroup.context)
    private val scroller = OverScroller(trackGroup.context)
    private var velocityTracker: VelocityTracker? = null
    private var downY = 0f
    private var lastY = 0f
    private var state = TouchState.IDLE
    /**
     * Set true on ACTION_DOWN and false once a move becomes a drag, so ACTION_UP can tell a tap
     * from a drag.
     */
    private var isTap = true
    /**
     * When true, drags and flings move nothing, but the gesture is still consumed.
     */
    var scrollLocked = false

    /**
     * Runs once per animation frame while the scroller is active: it scrolls by the gap between
     * the scroller's Y and the current scrollY, then reposts itself, stopping when the scroller
     * finishes or is aborted.
     */
    private val scrollRunnable = object : Runnable {
        override fun run() {
            if (scroller.computeScrollOffset()) {
                TrackScrollUtils.scrollBy(
                    trackGroup = trackGroup,
                    dx = 0,
                    dy = scroller.currY - trackGroup.scrollY,
                    bufferMode = false
                )
                trackGroup.postOnAnimation(this)
            }
        }
    }

    init {
        touchSlop = viewConfig.scaledTouchSlop
        minFlingVelocity = viewConfig.scaledMinimumFlingVelocity.toFloat()
        maxFlingVelocity = viewConfig.scaledMaximumFlingVelocity.toFloat()
    }

    fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                lastY = downY
                scroller.abortAnimation()  // scroller停下
            }
            MotionEvent.ACTION_MOVE -> {
                // Distance is measured from the down point, not from the last move, so a slow
                // drift past the slop also counts.
                if (abs(ev.y - downY) >= touchSlop) {
                    state = TouchState.DRAGGING
                    trackGroup.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        // Once dragging, the gesture is intercepted and its remaining events arrive in
        // onTouchEvent.
        return state == TouchState.DRAGGING
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        // The tracker is obtained on the first event of a gesture and recycled in resetTouch.
        val nonNullVelocityTracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        nonNullVelocityTracker.addMovement(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                lastY = downY
                scroller.abortAnimation()  // a new touch stops a running fling
                isTap = true
            }
            MotionEvent.ACTION_MOVE -> {
                if (state == TouchState.DRAGGING) {
                    // A finger moving up gives a positive delta: lastY 300 and event.y 290 scroll
                    // the content down by 10 px.
                    val dY = if (scrollLocked) 0 else (lastY - event.y).toInt()
                    TrackScrollUtils.scrollBy(
                        trackGroup = trackGroup,
                        dx = 0,
                        dy = dY,
                        bufferMode = false
                    )
                } else {
                    if ((event.y - downY).absoluteValue >= touchSlop) {
                        state = TouchState.DRAGGING
                        trackGroup.requestDisallowInterceptTouchEvent(true)
                    }
                }
                lastY = event.y
                isTap = state != TouchState.DRAGGING
            }
            MotionEvent.ACTION_UP -> {
                if (state == TouchState.DRAGGING) {
                    // Units of 1000 give pixels per second, capped at maxFlingVelocity.
                    nonNullVelocityTracker.computeCurrentVelocity(1000, maxFlingVelocity)
                    if (!scrollLocked) {
                        // The sign is flipped because a downward finger velocity must reduce
                        // scrollY, so +3000 px/s becomes -3000 and flings toward the top. Below
                        // minFlingVelocity the result is 0 and no fling starts.
                        val yVel = nonNullVelocityTracker.yVelocity.let {
                            when {
                                it.absoluteValue < minFlingVelocity -> 0f
                                it.absoluteValue > maxFlingVelocity -> if (it > 0) maxFlingVelocity else -maxFlingVelocity
                                else -> it
                            }.unaryMinus()
                        }
                        if (yVel != 0f) {
                            // The fling is clamped to 0..maxScrollX horizontally and 0..maxScrollY
                            // vertically.
                            scroller.fling(
                                trackGroup.scrollX,
                                trackGroup.scrollY,
                                0,
                                yVel.toInt(),
                                0,
                                trackGroup.maxScrollX,
                                0,
                                trackGroup.maxScrollY)
                            trackGroup.postOnAnimation(scrollRunnable)
                        }
                    }
                } else if (isTap) {
                    trackGroup.blankClickListener?.onClick(trackGroup)
                }
                // Lift and every other action, such as cancel, end the gesture and return state to
                // IDLE.
                resetTouch()
            }
            else -> resetTouch()
        }
        return true
    }

    fun resetTouch() {
        downY = 0f
        lastY = 0f
        velocityTracker?.recycle()
        velocityTracker = null
        // release parent originTouch intercept
        trackGroup.requestDisallowInterceptTouchEvent(false)
        state = TouchState.IDLE
    }

    /**
     * Animates a relative scroll over the scroller's default duration. A zero delta is ignored, so
     * no frame callback is posted.
     */
    fun smoothScrollBy(dy: Int) {
        if (dy == 0) return
        scroller.startScroll(trackGroup.scrollX, trackGroup.scrollY, 0, dy)
        trackGroup.postOnAnimation(scrollRunnable)
    }

}
