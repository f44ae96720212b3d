package com.dalrivio.veeditor.edit.subvideo

import android.content.res.Resources
import kotlin.math.abs

/**
 * Snaps a dragged video to the centre lines of the canvas: an offset (canvas fraction) within a
 * few pixels of the centre on an axis is adsorbed on that axis.
 */
class TransAdsorptionHelper {
    private val threshold = 6 * Resources.getSystem().displayMetrics.density

    fun check(canvasWidth: Float, canvasHeight: Float, transX: Float, transY: Float): VideoFramePainter.TransAdsorptionState {
        val x = abs(transX * canvasWidth) < threshold
        val y = abs(transY * canvasHeight) < threshold
        return when {
            x && y -> VideoFramePainter.TransAdsorptionState.ALL
            x -> VideoFramePainter.TransAdsorptionState.X
            y -> VideoFramePainter.TransAdsorptionState.Y
            else -> VideoFramePainter.TransAdsorptionState.NONE
        }
    }
}
