package com.ss.ugc.android.calsalor

/** What the editor is working on, which the track panel shows: the clips, or a kind of side track. */
enum class TrackState {
    NORMAL, AUDIO, PIP, STICKER, TEXT
}
