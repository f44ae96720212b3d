/*
 * Adapts a nullable Kotlin callback to the native logger listener; when the callback is null,
 * messages are dropped.
 */
package com.bytedance.ies.nleeditor

import com.bytedance.ies.nle.editor_jni.LogLevel
import com.bytedance.ies.nle.editor_jni.NLELoggerListener

class NleLoggerListener(private val listener: ((LogLevel, String) -> Unit)?) : NLELoggerListener() {
    override fun onLog(level: LogLevel, message: String) {
        listener?.invoke(level, message)
    }
}
