/*
 * Slot handler for a track group. Time resolution is delegated to the selection helper. Handling a
 * slot turns the sub-track group's horizontal scroll into a whole timeline unit, then applies the
 * slot at that time through the panel's model.
 */
package app.track

import app.track.slot.TrackSlotHelper
import app.track.timeline.TimelineConfig
import app.track.timeline.TrackGroupState
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.ss.ugc.android.calsalor.R
import com.ss.ugc.android.calsalor.fuctiontrack.TrackGroup
import kotlin.math.ceil

class ClipTrackItem(val owner: TrackPanelHolder, state: TrackGroupState) : TrackGroup.SlotHandler(state) {
    override fun resolveTime(start: Long, end: Long): Long? {
        return TrackSlotHelper.SelectionHelper.resolveTime(start, end)
    }

    override fun handleSlot(slot: NLETrackSlot) {
        // Converts the current scroll offset of the track group into a timeline position.
        val groupLayout = owner.panel.findViewById<TrackGroup>(R.id.subTrackGroup)
        val scrollPx = groupLayout.scrollX
        val upm = TimelineConfig.instance.pixelsPerUnit()
        val position = scrollPx / upm
        // Rounds up, so a position of 2.5 becomes 3.0 while an exact 2.0 stays 2.
        val roundedSec = ceil(position.toDouble()).toFloat()
        val displayTime = roundedSec.toLong()

        // When the panel has no model, nothing is applied.
        owner.panel.nleModel?.let { model ->
            TrackSlotHelper.SelectionHelper.applyAtTime(displayTime, slot, model)
        }
    }
}
