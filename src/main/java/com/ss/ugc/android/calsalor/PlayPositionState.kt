package com.ss.ugc.android.calsalor

/**
 * The play position (µs) the panel shows; isSeek when it comes from a seek rather than playback,
 * fromUser when the user moved it.
 */
class PlayPositionState @JvmOverloads constructor(
    val playTime: Long,
    val isSeek: Boolean = false,
    val fromUser: Boolean = false
)
