/*
 * Loads the native editor library the first time the object is touched and forwards logger and
 * log-level changes to the JNI singleton. The initial level is not pushed to native code until the
 * setter runs.
 */
package com.bytedance.ies.nleeditor

import android.util.Log
import com.bytedance.ies.nle.editor_jni.LogLevel
import com.bytedance.ies.nle.editor_jni.NLEEditorJni

object NLE {
    init {
        Log.i("NLE", "load libNLEEditorJni.so")
        System.loadLibrary("NLEEditorJni")
    }

    var logger: ((LogLevel, String) -> Unit)? = null
        set(value) {
            field = value
            NLEEditorJni.obtain().setDelegate(NleLoggerListener(value).create())
        }

    var logLevel: LogLevel = LogLevel.LEVEL_INFO
        set(value) {
            field = value
            NLEEditorJni.obtain().setLogLevel(value)
        }
}
