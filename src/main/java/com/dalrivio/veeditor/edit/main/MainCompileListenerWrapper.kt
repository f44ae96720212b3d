/*
 * Wraps an export listener so each callback reaches it on the main thread. Completion and errors
 * are logged first; progress is not.
 */
package com.dalrivio.veeditor.edit.main

import android.os.Handler
import android.os.Looper
import com.dalrivio.vebase.LogUtils
import com.ss.android.dalrivio.VEListener

/**
 * Passes the export's callbacks on to the screen's listener on the main thread, logging each.
 */
class MainCompileListenerWrapper(private val listener: VEListener.VEEditorCompileListener) :
    VEListener.VEEditorCompileListener {

    private val mainHandler = Handler(Looper.getMainLooper())

    private fun onMain(block: () -> Unit) {
        // Runs inline when already on the main thread, so the callback is not delayed by a post;
        // from any other thread it is queued on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    override fun onCompileDone() {
        LogUtils.i("compile done")
        onMain { listener.onCompileDone() }
    }

    override fun onCompileProgress(progress: Float) {
        onMain { listener.onCompileProgress(progress) }
    }

    override fun onCompileError(error: Int, ext: Int, f: Float, msg: String?) {
        LogUtils.i("compile failed: error:$error ext:$ext msg:$msg")
        onMain { listener.onCompileError(error, ext, f, msg) }
    }
}
