package com.ss.ugc.android.calsalor

import android.util.Log

/** Logcat output of the track panel and its users. */
object TrackLog {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
