package com.dalrivio.veeditor.edit.cut.audio.service

/** A track of the preview player's play list. */
data class Music(val path: String?, val name: String, val singer: String, val url: String, val isLocal: Boolean)
