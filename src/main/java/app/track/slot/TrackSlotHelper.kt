package app.track.slot

import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLETrackSlot

object TrackSlotHelper {
    /** The slot taken in hand (selected or trimmed) and the timeline position (ms) it was taken at. */
    object SelectionHelper {
        var slot: NLETrackSlot? = null
            private set
        var time = 0L
            private set

        /** Takes [slot] at [time] ms if it is still in [model]. */
        fun applyAtTime(time: Long, slot: NLETrackSlot, model: NLEModel) {
            if (model.getTrackBySlot(slot) == null) return
            this.slot = slot
            this.time = time
        }

        /** The position (ms) within [start, end) ms nearest to where the slot was taken, or null if the range is empty. */
        fun resolveTime(start: Long, end: Long): Long? = if (end <= start) null else time.coerceIn(start, end - 1)
    }
}
