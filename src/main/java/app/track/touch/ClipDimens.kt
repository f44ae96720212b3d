/*
 * Line and handle widths in pixels, 2 dp and 16 dp, computed once.
 */
package app.track.touch

import android.content.res.Resources

object ClipDimens {
    val lineWidth: Float = 2 * Resources.getSystem().displayMetrics.density

    val handleWidth: Float = 16 * Resources.getSystem().displayMetrics.density
}
