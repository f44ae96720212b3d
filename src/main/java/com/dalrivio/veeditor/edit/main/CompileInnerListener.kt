/*
 * Implements the editor compile listener by logging only: completion, each progress value, and
 * errors with their code, ext and message at info level.
 */
package com.dalrivio.veeditor.edit.main

import com.ss.android.dalrivio.VEListener
import com.dalrivio.vebase.LogUtils

class CompileInnerListener : VEListener.VEEditorCompileListener{
    override fun onCompileDone() {
        LogUtils.i("compile do")
    }

    override fun onCompileProgress(progress: Float) {
        LogUtils.i("compile progress:$progress")
    }

    /**
     * floatExt is received but left out of the log text.
     */
    override fun onCompileError(error: Int, ext: Int, floatExt: Float, msg: String?) {
        LogUtils.i("compile failed: error:${error} ext:${ext} msg:${msg}")
    }
}
