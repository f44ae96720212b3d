/*
 * After a seek completes, limits playback to seqIn..seqOut, registers a PlayRangeInfoListener that
 * restores the full range at the end, and starts playback.
 */
package com.dalrivio.veeditor.edit.main

import com.ss.android.dalrivio.VEListener

internal class PlayRangeSeekListener(
    val model: EditorMainViewModel,
    val seqIn: Int,
    val seqOut: Int
) :
    VEListener.VEEditorSeekListener {
    override fun onSeekDone(result: Int) {
        model.editorWrapper.selectRange(seqIn,seqOut)
        model.addInfoListener(PlayRangeInfoListener(this))
        model.play()
    }
}
