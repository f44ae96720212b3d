/*
 * Decodes video frames by logging each request and passing all of its arguments unchanged to a
 * BitmapProcessor. The decoder returns that processor's integer result to the caller.
 */
package editor.track.priority

import android.util.Log

internal class NativeDecoder : FrameDecoder {
    /**
     * Created on first use and then reused for every later request on this decoder.
     */
    private val handler by lazy { BitmapProcessor() }
    private val fallback by lazy { BitmapFallback() }

    override fun getVideoBitmap(
        path: String,
        ptsMs: IntArray,
        width: Int,
        height: Int,
        index: Int,
        orientation: Int,
        exactFrame: Boolean,
        bitmapAvailable: FrameListener,
    ): Int {
        Log.d("bitmap-track", "getVideoBitmap $path  $ptsMs.")
        return handler.process(
            path = path,
            timestamps = ptsMs,
            width = width,
            height = height,
            index = index,
            orientation = orientation,
            exactFrame = exactFrame,
            listener = bitmapAvailable
        )
    }
}
