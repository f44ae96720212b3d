/*
 * Sends a debug message to NLE.logger as "tag: message" and to the Android log; touching NLE loads
 * its native library.
 */
package com.bytedance.ies.nlemediajava

import com.bytedance.ies.nle.editor_jni.LogLevel
import com.bytedance.ies.nleeditor.NLE

object Log {

    fun d(tag: String, message: String) {
        NLE.logger?.invoke(LogLevel.LEVEL_DEBUG, "$tag: $message")

        android.util.Log.d(tag, message)
    }
}
