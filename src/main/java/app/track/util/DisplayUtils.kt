package app.track.util

import android.content.Context
import android.content.res.Resources

object DisplayUtils {
    /** The width of the display in pixels (the timeline keeps its start and end half of it in). */
    fun getScreenWidth(context: Context): Int = Resources.getSystem().displayMetrics.widthPixels
}
