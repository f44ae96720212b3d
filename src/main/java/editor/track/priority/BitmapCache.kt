/*
 * Pairs a bitmap that may be null with a mutable reference count.
 */
package editor.track.priority

import android.graphics.Bitmap

internal data class BitmapCache(
    var referenceCount: Int,
    var bitmap: Bitmap?
)
