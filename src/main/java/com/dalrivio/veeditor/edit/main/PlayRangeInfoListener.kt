/*
 * When playback reaches the end, clears the range selection with selectRange(0, -1), seeks to the
 * seek listener's seqOut and refreshes the frame, all on the main dispatcher.
 */
package com.dalrivio.veeditor.edit.main

import com.dalrivio.veeditor.edit.editor.DefaultInfoListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PlayRangeInfoListener internal constructor(private val seekListener: PlayRangeSeekListener) : DefaultInfoListener() {

    override fun onPlayToEnd() {
        GlobalScope.launch(Dispatchers.Main) {
            seekListener.model.editorWrapper.selectRange(0,-1)
            seekListener.model.editorWrapper.seek(seekListener.seqOut)
            seekListener.model.editorWrapper.refreshCurrentFrame()
        }
        // The listener is removed at once, before the launched block runs.
        seekListener.model.removeInfoListener(this)
    }
}
