/*
 * Performs the same end-of-play reset as PlayRangeInfoListener, but seeks to the model's mSeqOut
 * instead of a value held by a seek listener.
 */
package com.dalrivio.veeditor.edit.main

import com.dalrivio.veeditor.edit.editor.DefaultInfoListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SeekInfoListener(private val model: EditorMainViewModel) : DefaultInfoListener() {

    override fun onPlayToEnd() {
        GlobalScope.launch(Dispatchers.Main) {
            model.editorWrapper.selectRange(0,-1)
            // mSeqOut is read when the coroutine runs, not when playback ended.
            model.editorWrapper.seek(model.mSeqOut)
            model.editorWrapper.refreshCurrentFrame()
        }
        model.removeInfoListener(this)
    }
}
