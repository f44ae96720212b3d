/*
 * Strokes a white outline around the given bounds, but only while the owning track view reports
 * its item as selected.
 */
package app.editor.track.ui.timeline.view.drawer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import app.editor.track.ui.timeline.view.base.BaseTrackView

/** Draws a selected sticker item's outline over its clip bounds. */
class TrackStickerDrawer(private val view: BaseTrackView) {
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        // Scaled by display density, so the stroke is 2 dp on any screen.
        strokeWidth = 2 * view.resources.displayMetrics.density
    }

    fun draw(canvas: Canvas, bounds: Rect) {
        if (view.isItemSelected()) canvas.drawRect(bounds, paint)
    }
}
