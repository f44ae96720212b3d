package com.dalrivio.veeditor.edit.sticker.preview

/** Told of the play position (µs) as it changes. */
interface OnVideoPositionChangeListener {
    fun onVideoPositionChange(position: Long)
}
