package com.ss.ugc.android.calsalor

import com.bytedance.ies.nle.editor_jni.NLETrackSlot

/** The main-track slot under the play position (null past the end), its index, and the position (µs). */
class CurrentSlotInfo(val slot: NLETrackSlot?, val index: Int, val playTime: Long) {
    override fun toString(): String = "CurrentSlotInfo(index=$index, playTime=$playTime, slot=$slot)"
}
