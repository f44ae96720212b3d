/*
 * Keeps a time ruler and a group of track rows in step with an NLE model. Each model update
 * rebuilds the rows, the slot-to-row map, the main track's seams, its end and the overall end, and
 * hands them to the group in ms (µs / 1000). Play positions come in through updatePlayState and go
 * out to the listener as SeekInfo. A user scroll sets dragging, which stops playback positions
 * from moving the timeline until the scroll ends. Group callbacks become listener calls with times
 * converted back to µs.
 */
package com.ss.ugc.android.calsalor

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import app.track.ClipTrackItem
import app.track.ResetPlayPositionAction
import app.track.TrackPanelHolder
import app.track.timeline.TrackGroupState
import app.track.touch.TrackParams
import app.track.touch.view.TrackAttachedView
import app.ui.track.TrackTipLayout
import calsalor.sticker.StickerTrackView
import com.bytedance.ies.nle.editor_jni.NLEEditor
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.bytedance.ies.nle.editor_jni.NLEVideoAnimation
import com.ss.android.dalrivio.VEEditor
import com.ss.ugc.android.calsalor.fuctiontrack.TrackGroup
import com.ss.ugc.android.calsalor.widget.TimeRulerScroller
import com.ss.ugc.android.calsalor.widget.TrackFlexibleRuler
import java.io.File
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * The editor's timeline: the time ruler over the track group, whose first row is the main track's
 * clips end to end and whose other rows are the side tracks (picture-in-picture, audio, stickers)
 * by kind and layer. The play position is the middle of the panel; dragging the tracks across
 * seeks. A tap selects a slot (trim handles show on it), a seam between clips selects their
 * transition, "+" after the main track adds clips; after a long press a drag moves a clip (main
 * track: to another place in the order; side tracks: in time and layer). Everything is reported
 * through [TrackPanelActionListener]; times are µs.
 */
class TrackPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /** Gives [ResetPlayPositionAction] the panel whose play position it resets. */
    class PlayStateCallback(val controller: TrackPanel)

    var nleModel: NLEModel? = null
        private set
    private var nleEditor: NLEEditor? = null
    private var veEditor: VEEditor? = null
    private var listener: TrackPanelActionListener? = null
    /**
     * This object is shared with the ClipTrackItem slot handler; its uiState decides which rows
     * item() draws at full opacity.
     */
    private val state = TrackGroupState()
    /**
     * The last play position in µs, set by updatePlayState or by a user scroll; getCurrentSlotInfo
     * reads it.
     */
    private var playTime = 0L
    /**
     * True while the user scrolls the tracks, so playback updates don't pull the timeline away
     * from the finger.
     */
    private var dragging = false
    /**
     * Non-null marks the selected slot's item.
     */
    private var animation: NLEVideoAnimation? = null

    private val tipBar = RelativeLayout(context).apply { id = R.id.trackTipBar }
    private val rulerScroller = TimeRulerScroller(context).apply { id = R.id.trackRuler }
    private val ruler = TrackFlexibleRuler(context)
    private val group = TrackGroup(context).apply { id = R.id.subTrackGroup }
    private val tips: TrackTipLayout

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.parseColor("#181718"))
        val density = resources.displayMetrics.density
        // The 20dp ruler scrolls inside rulerScroller, which onScrollChanged keeps at the tracks'
        // scrollX.
        rulerScroller.addView(ruler, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (20 * density).toInt()))
        tipBar.addView(rulerScroller, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (20 * density).toInt()))
        addView(tipBar, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(group, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        tips = TrackTipLayout(tipBar, rulerScroller)
        // The handler receives the same state object, so switchUIState changes reach it too.
        group.slotHandler = ClipTrackItem(TrackPanelHolder(this), state)
        group.blankClickListener = OnClickListener { unSelectCurrentSlot() }
        group.trackGroupActionListener = GroupListener()
    }

    fun setTrackPanelActionListener(listener: TrackPanelActionListener?) {
        this.listener = listener
    }

    fun attachNleEditor(editor: NLEEditor) {
        nleEditor = editor
        updateNLEModel(editor.model)
        ResetPlayPositionAction(PlayStateCallback(this)).invoke()
    }

    fun attachVeEditor(editor: VEEditor) {
        veEditor = editor
    }

    fun updateNLEModel(model: NLEModel) {
        nleModel = model
        val rows = rows()
        val slots = LinkedHashMap<NLETrackSlot, TrackParams>()
        // Maps each slot to its row index and a freshly built item view. The LinkedHashMap keeps
        // row order, then sortedSlots order within a row.
        rows.forEachIndexed { row, track -> track.sortedSlots.forEach { slots[it] = TrackParams(row, item(track, it)) } }
        val main = mainTrack()?.sortedSlots ?: emptyList<NLETrackSlot>()
        // Seams are the end times in ms of every main clip but the last, i.e. the boundaries
        // between neighbours. For example, clips ending at 2,000,000, 5,000,000 and 7,000,000 µs
        // give [2000, 5000].
        val seams = if (main.size > 1) main.dropLast(1).map { it.measuredEndTime / 1000 } else emptyList()
        // Passes the row count, the main track's end, and the latest end over all tracks, all in
        // ms.
        group.setSlots(slots, rows.size, (main.lastOrNull()?.measuredEndTime ?: 0L) / 1000, totalTime() / 1000, seams)
        // At least 1 ms, so an empty model still gives the ruler a positive duration.
        ruler.durationTime = max(1L, totalTime() / 1000)
    }

    fun switchUIState(state: TrackState) {
        this.state.uiState = state
        // Rebuilding the rows is what applies the state, since item() dims rows by it.
        nleModel?.let { updateNLEModel(it) }
    }

    /** Marks the selected clip while it has the animation being edited. */
    fun adjustAnimation(animation: NLEVideoAnimation?) {
        this.animation = animation
        (group.selected?.second?.trackItem as? TrackAttachedView)?.view?.apply {
            marked = animation != null
            invalidate()
        }
        group.invalidate()
    }

    fun selectSlot(slot: NLETrackSlot?) {
        if (slot == null) {
            unSelectCurrentSlot()
            return
        }
        group.select(slot)
        onSelected(slot)
    }

    /** Selects the main-track clip under the play position. */
    fun selectCurrentSlot() {
        getCurrentSlotInfo().slot?.let { selectSlot(it) }
    }

    fun unSelectCurrentSlot() {
        if (group.selected == null) return
        group.select(null)
    }

    fun unSelectTransition() {
        group.selectedSeam = -1
    }

    /** After an undo (operation 0) or redo (1) the model holds other slots: a selection gone from it has been dropped with the rows. */
    fun onUndoRedo(operation: Int, success: Boolean) {
        group.selectedSeam = -1
        nleModel?.let { updateNLEModel(it) }
    }

    /** Moves the play position; may be called from any thread. Playback positions go on to the listener. */
    @JvmOverloads
    fun updatePlayState(state: PlayPositionState, forceUpdate: Boolean = false) {
        // Off the main thread the call is posted to the view's queue, so views are only touched on
        // the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post { updatePlayState(state, forceUpdate) }
            return
        }
        // forceUpdate lets a caller move the position even mid-drag.
        if (dragging && !forceUpdate) return
        playTime = state.playTime
        group.setPlayTime(playTime / 1000)
        // Reported as not from the user and with the final-seek flag, unlike the OnGoing flag that
        // onUserScroll sends mid-drag.
        listener?.onVideoPositionChanged(SeekInfo(playTime, false, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek.ordinal))
    }

    fun getCurrentSlotInfo(): CurrentSlotInfo {
        // No main track gives a null slot and index -1.
        val main = mainTrack() ?: return CurrentSlotInfo(null, -1, playTime)
        // The start is inclusive and the end exclusive, so at a boundary the later clip wins. For
        // example, with [0, 2s) and [2s, 5s), exactly 2s gives the second clip; past the last end
        // the slot is null.
        val slot = main.sortedSlots.firstOrNull { playTime >= it.startTime && playTime < it.measuredEndTime }
        return CurrentSlotInfo(slot, slot?.let { main.getSlotIndex(it) } ?: -1, playTime)
    }

    private fun onSelected(slot: NLETrackSlot?) {
        if (slot == null) {
            tips.hideIcon()
            listener?.onSegmentSelect(null, null)
        } else {
            // The length in seconds with one decimal, e.g. 2,340,000 µs shows 2.3s.
            tips.showIcon(String.format("%.1fs", slot.duration / 1e6), 0)
            listener?.onSegmentSelect(nleModel?.getTrackBySlot(slot), slot)
        }
    }

    private fun mainTrack(): NLETrack? = nleModel?.tracks?.firstOrNull { it.mainTrack }

    /** Row 0 is the main track; then the side tracks that hold slots, by kind and layer. */
    private fun rows(): List<NLETrack> {
        val tracks = nleModel?.tracks ?: return emptyList()
        // Side tracks with no slots or of type NONE get no row. The rest sort by type ordinal,
        // then layer, so two audio tracks at layers 1 and 3 sit together in that order.
        val side = tracks.filter { !it.mainTrack && it.slots.isNotEmpty() && it.trackType != NLETrackType.NONE }
            .sortedWith(compareBy({ it.trackType.ordinal }, { it.layer }))
        return listOfNotNull(mainTrack()) + side
    }

    private fun totalTime(): Long {
        var end = 0L
        // The latest slot end on any track, in µs; 0 with no model or no slots.
        nleModel?.tracks?.forEach { t -> t.slots.forEach { end = max(end, it.measuredEndTime) } }
        return end
    }

    private fun activity(): AppCompatActivity {
        var c = context
        // Unwraps ContextWrappers until it reaches the activity the item views are built with.
        while (c !is AppCompatActivity) c = (c as ContextWrapper).baseContext
        return c
    }

    /** The item of a slot: a block in the track's colour with the source's name, a sticker's own track view. */
    private fun item(track: NLETrack, slot: NLETrackSlot) = TrackAttachedView(activity()).apply {
        // The main track is NORMAL, audio and sticker tracks get their own kind, and any other
        // side track is PIP.
        val kind = when {
            track.mainTrack -> TrackState.NORMAL
            track.trackType == NLETrackType.AUDIO -> TrackState.AUDIO
            track.trackType == NLETrackType.STICKER -> TrackState.STICKER
            else -> TrackState.PIP
        }
        view.color = Color.parseColor(when (kind) {
            TrackState.NORMAL -> "#3A6EA5"
            TrackState.AUDIO -> "#2E8B57"
            TrackState.STICKER -> "#C77B30"
            else -> "#7A4FA0"
        })
        val source = NLESegmentVideo.dynamicCast(slot.mainSegment)?.avFile ?: NLESegmentAudio.dynamicCast(slot.mainSegment)?.avFile
        // The label comes from the track's non-empty music_name extra, else the source file's
        // name, else empty.
        view.label = track.getExtra("music_name")?.takeIf { it.isNotEmpty() } ?: source?.resourceFile?.let { File(it).name } ?: ""
        // Marked only while an animation is set and this slot is the selected one.
        view.marked = animation != null && slot == group.selected?.first
        if (kind == TrackState.STICKER) view.addView(StickerTrackView(context).apply { setSegment(slot) }, ViewGroup.LayoutParams(-1, -1))
        // Rows stay opaque in NORMAL state and in the state matching their kind, and sticker rows
        // also in TEXT. Other rows drop to half opacity, except the main track, which is never
        // dimmed.
        val open = state.uiState == TrackState.NORMAL || state.uiState == kind || (state.uiState == TrackState.TEXT && kind == TrackState.STICKER)
        view.alpha = if (open || track.mainTrack) 1f else 0.5f
    }

    private inner class GroupListener : TrackGroup.ActionListener {
        override fun onSlotSelect(slot: NLETrackSlot?) = onSelected(slot)

        override fun onClip(slot: NLETrackSlot, startOffset: Long, newStart: Long, newDuration: Long) {
            val video = NLESegmentVideo.dynamicCast(slot.mainSegment)
            // Main-track video clips are trimmed in source time: group offsets are scaled by the
            // clip's speed and added to its source start in ms. For example, speed 2,
            // timeClipStart 4,000,000, startOffset 500 and newDuration 1500 give start 5000 and
            // duration 3000. The last argument is 0 when startOffset is non-zero, else 1.
            if (group.params(slot)?.trackIndex == 0 && video != null) {
                val speed = video.absSpeed
                listener?.onStartAndDuration(slot, (video.timeClipStart / 1000 + startOffset * speed).roundToInt(),
                    (newDuration * speed).roundToInt(), if (startOffset != 0L) 0 else 1)
            } else {
                // For other slots the offset and duration go from ms to µs.
                listener?.onClip(slot, startOffset * 1000, newDuration * 1000)
            }
        }

        override fun onUserScroll(scrollX: Int, last: Boolean) {
            // Every scroll but the last counts as a drag in progress, blocking playback updates
            // until the final one.
            dragging = !last
            playTime = group.playTime * 1000
            val mode = if (last) VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek else VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing
            listener?.onVideoPositionChanged(SeekInfo(playTime, true, mode.ordinal))
        }

        override fun onScrollChanged(scrollX: Int) {
            rulerScroller.scrollTo(scrollX, 0)
        }

        override fun onItemMoved(slot: NLETrackSlot, params: TrackParams, dx: Float, dy: Float) {
            // Converts the pixel drag to µs through the group's scale, e.g. scale 0.1 and dx 50
            // give 500 ms, i.e. 500,000 µs.
            val shift = (dx / group.timelineScale * 1000).toLong()
            if (params.trackIndex == 0) {
                val main = mainTrack()?.sortedSlots ?: return
                val from = main.indexOf(slot)
                val center = (slot.startTime + slot.measuredEndTime) / 2 + shift
                // The new index is the count of other main clips whose midpoint lies before the
                // moved clip's shifted midpoint. For example, with [0,2s), [2s,4s) and [4s,6s),
                // moving the first by 3.5s puts its midpoint at 4.5s, past only the 3s midpoint,
                // so index 0 moves to 1.
                val to = main.count { it != slot && (it.startTime + it.measuredEndTime) / 2 < center }
                if (from != to) listener?.onMainTrackMoveSlot(slot, from, to)
            } else {
                val track = nleModel?.getTrackBySlot(slot) ?: return
                // Vertical drag is rounded to whole rows of item height plus margin, so 1.6 rows
                // moves 2 layers. The layer never goes below 1 and the start never below 0.
                val rowShift = (dy / (group.itemHeight + group.itemMargin)).roundToInt()
                listener?.onMove(track.layer, max(1, track.layer + rowShift), slot, max(0L, slot.startTime + shift), playTime)
            }
        }

        override fun onPlusClick() {
            listener?.onAddResourceClick()
        }

        override fun onSeamClick(index: Int) {
            val main = mainTrack()?.sortedSlots ?: return
            // Seam i lies between main clips i and i+1, matching the seams built in
            // updateNLEModel.
            group.selectedSeam = index
            listener?.onTransitionClick(main[index], main[index + 1])
        }
    }
}
