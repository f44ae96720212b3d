/*
 * Callback for editor playback events; currently only reaching the end.
 */
package com.dalrivio.veeditor.edit.editor

interface InfoListener {
    fun onPlayToEnd()
}
