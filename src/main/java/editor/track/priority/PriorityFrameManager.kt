/*
 * Works out which thumbnail frames each video or image slot on the multi-track timeline needs
 * around the current scroll position, and compares them with the previous pass. Callers set slots,
 * and optionally focusIndex, direction and scale, then call computeChanges. computeChanges builds
 * a time window from the scroll offset and screen width, gets each slot's set from framesForSlot,
 * and compares it with slotFrames. Both return paths replace slotFrames, so after each call it
 * holds that call's sets.
 */
package editor.track.priority

import editor.track.app.AppContextHolder
import editor.track.util.display.DisplayUtils
import editor.track.timeline.TimelineConfig
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nlemediajava.getReverseVideoPath
import com.ss.ugc.android.calsalor.widget.MultiTrackLayout
import kotlin.math.max
import kotlin.math.min

class PriorityFrameManager(val multiTrack: MultiTrackLayout) : TrackChangeListener {

    /**
     * Pixel offset, converted through pxPerMs, that is added to the start of slots on the shifted
     * side of focusIndex.
     */
    var scale = 0f
    var slotFrames: MutableMap<NLETrackSlot, Set<PriorityFrame>> = mutableMapOf()

    var slots: List<NLETrackSlot> = emptyList()
    /**
     * A value of -1 turns focus handling off. With direction 0, slots before focusIndex shift and
     * the focused slot's start reaches back to its source start. With 1, slots after it shift. Any
     * value other than 0 extends the focused slot's end instead.
     */
    var focusIndex = -1
    var direction = -1

    fun framesForSlot(
            slot: NLETrackSlot,
            index: Int,
            areaLeft: Float,
            areaRadius: Float,
            interval: Float
    ): Set<PriorityFrame> {
        return when (slot) {
            else -> {
                val startTime = if (focusIndex != -1
                        && (direction == 0 && index < focusIndex
                                || direction == 1 && index > focusIndex)
                ) {
                    slot.startTime / 1000 + scale / TimelineConfig.current.pxPerMs()
                } else {
                    (slot.startTime / 1000).toFloat()
                }
                var endTime = startTime + slot.duration / 1000
                val segment = NLESegmentVideo.dynamicCast(slot.mainSegment)
                var clipStartTime = startTime

                if (focusIndex == index) {
                    if (direction == 0) {
                        clipStartTime = startTime - segment.timeClipStart / 1000 / segment.absSpeed
                    } else {
                        endTime = startTime + segment.duration / 1000
                    }
                }

                // The window is clamped to one screen width beyond each side of the screen,
                // because areaRadius is a full screen width and areaLeft is the screen's left
                // edge.
                val visibleStartTime = max(clipStartTime, areaLeft - areaRadius)
                val visibleEndTime = min(endTime, areaLeft + 2 * areaRadius)
                val tsValue = (segment.timeClipStart / 1000).toInt()
                val segment1 = NLESegmentVideo.dynamicCast(slot.mainSegment)
                val path = if (segment1.rewind) segment1.getReverseVideoPath() else ""
                // A reversed segment uses its reverse file when one exists and otherwise falls
                // back to the resource file.
                val pathInner = if (path.isNullOrEmpty()) segment1.avFile.resourceFile else path
                val isImage = slot.mainSegment.type == NLEResType.IMAGE
                // Rounds to the nearest multiple of 1000, with exact halves rounding down, and
                // caps the result at the file duration: 2600 gives 3000 and 2500 gives 2000.
                val clipTimeStart = if (isImage) {
                    0
                } else {
                    val t = tsValue / 1000 * 1000
                    (if (t + 500 < tsValue) {
                        t + 1000
                    } else {
                        t
                    }).coerceAtMost((segment.avFile.duration / 1000).toInt())
                }
                // When nothing is visible, the slot still returns one low-priority frame at the
                // clip start.
                if (visibleEndTime <= visibleStartTime) {
                    mutableSetOf(PriorityFrame(pathInner, clipTimeStart, PRIORITY_LEAST, isImage))
                } else {
                    val areaRight = areaLeft + areaRadius
                    if (isImage) {
                        // An image is urgent when its visible span overlaps the on-screen range
                        // areaLeft..areaRight.
                        val priority = if (areaLeft in visibleStartTime..visibleEndTime
                                || areaRight in visibleStartTime..visibleEndTime
                                || visibleStartTime in areaLeft..areaRight) {
                            PRIORITY_MORE
                        } else {
                            PRIORITY_LEAST
                        }

                        mutableSetOf(PriorityFrame(segment.avFile.resourceFile, clipTimeStart, priority, true))
                    } else {
                        val visibleTimes = mutableListOf<Float>()
                        // Sample points form a grid of interval steps anchored at the source's
                        // first frame.
                        var visibleTime = startTime - segment.timeClipStart / 1000 / segment.absSpeed
                        // timeline position of the source's first frame
                        val sourceStartTime = visibleTime
                        // Stops at the last grid point whose successor is not before
                        // visibleStartTime, so this first point may sit just left of the window.
                        while (visibleTime + interval < visibleStartTime) {
                            visibleTime += interval
                        }
                        visibleTimes.add(visibleTime)
                        visibleTime += interval
                        var en = false
                        while (visibleTime <= visibleEndTime) {
                            visibleTimes.add(visibleTime)
                            visibleTime += interval
                        }

                        val localSet = mutableSetOf<PriorityFrame>()
                        visibleTimes.forEach { v ->
                            val priority = if (v + interval < areaLeft || v - interval > areaRight) {
                                PRIORITY_LEAST
                            } else {
                                PRIORITY_MORE
                            }
                            // The offset from the source start times the speed gives source time,
                            // which is rounded like clipTimeStart: an offset of 1200 at speed 2
                            // gives 2400, which rounds to 2000. Several points can round to the
                            // same timestamp, with different priorities.
                            val t = ((v - sourceStartTime) * segment.absSpeed).toInt()
                            val ts = (if (t / 1000 * 1000 + 500 < t) {
                                t / 1000 * 1000 + 1000
                            } else {
                                t / 1000 * 1000
                            }).coerceAtMost((segment.avFile.duration / 1000).toInt())

                            if (clipTimeStart == ts) {
                                en = true
                            }

                            localSet.add(PriorityFrame(pathInner, ts, priority, false))
                        }
                        // Keeps a clip-start frame in the set and adds it at low priority if no
                        // sample matched it.
                        if (!en) {
                            localSet.add(PriorityFrame(pathInner, clipTimeStart, PRIORITY_LEAST, false))
                        }
                        localSet
                    }
                }
            }
        }
    }

    override fun computeChanges(): RequestInfo {
        // The map is copied so that matched slots can be removed from it, leaving only the slots
        // that disappeared.
        val oldSlotFrames = slotFrames.toMutableMap()
        // With no slots, every previous frame is reported as removed and nothing is requested.
        if (slots.isNullOrEmpty()) {
            val all = mutableListOf<PriorityFrame>()
            for (entry in oldSlotFrames) {
                all += entry.value
            }
            slotFrames = mutableMapOf()
            return RequestInfo(all, emptyList(), emptyList())
        }
        val removed = mutableSetOf<PriorityFrame>()
        val add = mutableSetOf<PriorityFrame>()
        val all = mutableSetOf<PriorityFrame>()
        val slotFrameMap = mutableMapOf<NLETrackSlot, Set<PriorityFrame>>()
        val myScrollX = multiTrack.myScrollX
        val pair = (DisplayUtils.getScreenWidth(AppContextHolder.getContext()) / 2)
        // The window is in timeline time: areaLeft is the scroll position minus half a screen,
        // areaRadius is one full screen width, and interval is one thumbnail width.
        val areaLeft = (myScrollX - pair) / TimelineConfig.current.pxPerMs()
        val areaRadius = pair * 2 / TimelineConfig.current.pxPerMs()
        val interval = TimelineConfig.current.frameWidth() / TimelineConfig.current.pxPerMs()
        slots.forEachIndexed { index, slot ->
            when (slot.mainSegment.type) {
                // Other segment types get no frames, and any frames they held before end up in
                // removed.
                NLEResType.VIDEO, NLEResType.IMAGE -> {
                    val frames = framesForSlot(slot, index, areaLeft, areaRadius, interval)
                    val old = oldSlotFrames.remove(slot)
                    if (old == null) {
                        add.addAll(frames)
                    } else {
                        // A frame whose priority changed lands in both removed and add. A frame
                        // dropped from one slot may still appear under another slot in all.
                        removed.addAll(old - frames)
                        add.addAll(frames - old)
                    }
                    all.addAll(frames)
                    slotFrameMap[slot] = frames
                }
                else -> {
                }
            }
        }
        // Slots that are missing from this pass lose all their frames.
        oldSlotFrames.forEach { (_, value) ->
            removed.addAll(value)
        }
        slotFrames = slotFrameMap
        return RequestInfo(removed.toMutableList(), add.toMutableList(), all.toMutableList())
    }

    override fun onTrackChanged(key: PriorityFrameKey) {
        // Calls multiTrack.e() once per stored slot and ignores key.
        slotFrames.forEach { (slot, slotFrame) ->
            multiTrack.e()
        }
    }
}
