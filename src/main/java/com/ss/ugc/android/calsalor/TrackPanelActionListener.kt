package com.ss.ugc.android.calsalor

import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot

/** What the user does on the track panel. Times are µs unless named ms. */
interface TrackPanelActionListener {
    /** A main-track clip trimmed to [startMs, startMs + durationMs) of its source, from side LEFT (0) or RIGHT (1). */
    fun onStartAndDuration(slot: NLETrackSlot, startMs: Int, durationMs: Int, side: Int)

    fun onMainTrackMoveSlot(slot: NLETrackSlot, fromIndex: Int, toIndex: Int)

    /** A side-track slot moved from layer fromTrackIndex to toTrackIndex and to start newStart. */
    fun onMove(fromTrackIndex: Int, toTrackIndex: Int, slot: NLETrackSlot, newStart: Long, curPosition: Long)

    /** A side-track slot trimmed: its start moved by startDiff, its new length duration. */
    fun onClip(slot: NLETrackSlot, startDiff: Long, duration: Long)

    fun onScale(zoom: Float)

    fun onScaleEnd()

    fun onScaleBegin()

    fun onAddResourceClick()

    /** A slot selected (null, null: nothing selected any more). */
    fun onSegmentSelect(track: NLETrack?, slot: NLETrackSlot?)

    fun onVideoPositionChanged(seek: SeekInfo)

    fun onTransitionClick(segment: NLETrackSlot?, nextSegment: NLETrackSlot?)
}
