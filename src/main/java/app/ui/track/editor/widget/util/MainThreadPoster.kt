/*
 * Runs a block later on the main thread, from whatever thread posts it.
 */
package app.ui.track.editor.widget.util

import android.os.Handler
import android.os.Looper

object MainThreadPoster {
    private val handler = Handler(Looper.getMainLooper())

    fun post(runnable: () -> Unit) {
        handler.post(runnable)
    }
}
