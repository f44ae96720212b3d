package app.track.touch.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.widget.FrameLayout
import app.editor.track.ui.timeline.view.base.BaseTrackView
import app.track.touch.ClipRenderer

/**
 * The view of a [TrackAttachedView]: a block in the slot's colour with its label, or the track
 * view it holds (stickers) drawing itself. While selected, the trim handler draws it instead.
 */
class TrackAttachedContainer(context: Context) : FrameLayout(context), ClipRenderer {
    var color = Color.GRAY
    var label = ""
    /** A mark at the top left (the clip has an animation). */
    var marked = false
    private var clipLeft = 0f
    private var clipLength = -1f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = TrackAttachedView.TWELVE_DP * 0.9f }

    init {
        setWillNotDraw(false)
    }

    private val content get() = if (childCount > 0) getChildAt(0) as? BaseTrackView else null

    override fun setClipLeft(left: Float) {
        clipLeft = left
    }

    override fun setClipLength(length: Float) {
        clipLength = length
        content?.clipLength = length
    }

    /** Called with the canvas moved to the left handle: the part from clipLeft to clipLength. */
    override fun drawClip(canvas: Canvas) {
        canvas.translate(-clipLeft, 0f)
        val track = content
        if (track != null) track.drawContent(canvas) else drawBlock(canvas, clipLength)
    }

    private fun drawBlock(canvas: Canvas, length: Float) {
        paint.color = color
        canvas.drawRect(0f, 0f, if (length >= 0) length else width.toFloat(), height.toFloat(), paint)
        paint.color = Color.WHITE
        canvas.drawText(label, TrackAttachedView.FOUR_DP, height * 0.6f, paint)
        if (marked) canvas.drawCircle(TrackAttachedView.FOUR_DP * 2, TrackAttachedView.FOUR_DP * 2, TrackAttachedView.FOUR_DP, paint)
    }

    override fun onDraw(canvas: Canvas) {
        if (!isSelected && content == null) drawBlock(canvas, -1f)
    }
}
