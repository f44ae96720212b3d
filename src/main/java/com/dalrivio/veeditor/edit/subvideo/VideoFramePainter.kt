/*
 * Holds the latest frame and snap states that the gesture code sets, and paints them when the
 * owning view's draw calls dispatchDraw. Every update except updateRectColor can invalidate the
 * view. Drawing puts the guide lines first, then the turned frame. Nothing at all is drawn while
 * frameInfo is null, guides included.
 */
package com.dalrivio.veeditor.edit.subvideo

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

/**
 * Draws, over the preview view, the frame of the video being edited (centre, size, rotation) and
 * the centre guide lines the video snaps to.
 */
class VideoFramePainter(private val view: View) {

    /**
     * X draws the vertical centre line, Y the horizontal one, and ALL draws both.
     */
    enum class TransAdsorptionState { NONE, X, Y, ALL }

    enum class RotationAdsorptionState { NONE, ADSORBED }

    /** Centre (x, y) and size in view px, rotation in degrees. */
    class FrameInfo(val width: Float, val height: Float, val x: Float, val y: Float, val rotation: Int)

    companion object {
        val FRAME_COLOR = Color.WHITE
        val FRAME_GRAY_COLOR = Color.GRAY
        private val GUIDE_COLOR = Color.parseColor("#FFC107")
    }

    private val density = view.resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.5f * density
    }
    /**
     * Used only while the rotation is not snapped; updateRectColor does not invalidate, so a new
     * colour shows on the next redraw.
     */
    private var rectColor = FRAME_COLOR
    private var frameInfo: FrameInfo? = null
    private var transState = TransAdsorptionState.NONE
    private var rotationState = RotationAdsorptionState.NONE

    fun updateRectColor(color: Int) {
        rectColor = color
    }

    fun updateFrameInfo(info: FrameInfo?) {
        frameInfo = info
        view.invalidate()
    }

    /**
     * Passing invalidate = false lets a caller set both snap states and redraw only once.
     */
    fun updateTransAdsorptionState(state: TransAdsorptionState, invalidate: Boolean = true) {
        transState = state
        if (invalidate) view.invalidate()
    }

    /**
     * degree is not used here.
     */
    fun updateRotationAdsorptionState(state: RotationAdsorptionState, degree: Int, invalidate: Boolean = true) {
        rotationState = state
        if (invalidate) view.invalidate()
    }

    fun dispatchDraw(canvas: Canvas?) {
        canvas ?: return
        val info = frameInfo ?: return
        paint.color = GUIDE_COLOR
        if (transState == TransAdsorptionState.X || transState == TransAdsorptionState.ALL) {
            canvas.drawLine(view.width / 2f, 0f, view.width / 2f, view.height.toFloat(), paint)
        }
        if (transState == TransAdsorptionState.Y || transState == TransAdsorptionState.ALL) {
            canvas.drawLine(0f, view.height / 2f, view.width.toFloat(), view.height / 2f, paint)
        }
        paint.color = if (rotationState == RotationAdsorptionState.ADSORBED) GUIDE_COLOR else rectColor
        canvas.save()
        // Rotating the canvas about the frame centre turns the axis-aligned rect. For example, at
        // 90 a frame 400 wide and 200 high shows 200 wide and 400 high. save/restore keeps the
        // rotation from reaching later drawing.
        canvas.rotate(info.rotation.toFloat(), info.x, info.y)
        canvas.drawRect(info.x - info.width / 2, info.y - info.height / 2, info.x + info.width / 2, info.y + info.height / 2, paint)
        canvas.restore()
    }
}
