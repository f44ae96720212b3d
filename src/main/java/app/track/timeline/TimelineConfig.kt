package app.track.timeline

import android.content.res.Resources

/** The timeline's scale: one second is [unitWidth] pixels wide; the unit of time is the millisecond. */
class TimelineConfig private constructor() {
    fun pixelsPerUnit(): Float = pixelsPerMillisecond()

    companion object {
        @JvmField
        val instance = TimelineConfig()

        fun unitWidth(): Int = (60 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

        fun pixelsPerMillisecond(): Float = unitWidth() / 1000f
    }
}
