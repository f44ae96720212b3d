package com.ss.ugc.android.calsalor

/**
 * A play position reported by the panel (µs); isFromUser when the user dragged the timeline;
 * seekFlag is the ordinal of the VE seek mode (0 while dragging, 1 for the final seek).
 */
class SeekInfo(val position: Long, val isFromUser: Boolean, val seekFlag: Int)
