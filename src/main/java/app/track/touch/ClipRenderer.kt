package app.track.touch

import android.graphics.Canvas

/** A track item's content drawn by the trim handler while it is trimmed: left edge and length in px from its start. */
interface ClipRenderer {
    fun setClipLeft(left: Float)

    fun setClipLength(length: Float)

    fun drawClip(canvas: Canvas)
}
