package app.track.scroll

import android.content.res.Resources

/** How a trim handle held near a screen edge scrolls the timeline. */
object TimelineConfig {
    private val density get() = Resources.getSystem().displayMetrics.density

    /** Pixels moved per animation frame at speed 1. */
    fun autoScrollStep(): Float = 4 * density

    /** Distance from a screen edge (px) within which a held handle scrolls. */
    fun edgeThreshold(): Float = 40 * density

    /** 1 at the threshold up to 3 at the very edge. */
    fun autoScrollSpeed(rawX: Float, screenWidth: Int): Float {
        val distance = minOf(rawX, screenWidth - rawX).coerceIn(0f, edgeThreshold())
        return 1f + 2f * (1f - distance / edgeThreshold())
    }
}
