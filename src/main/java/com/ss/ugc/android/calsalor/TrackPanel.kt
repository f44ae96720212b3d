package com.ss.ugc.android.calsalor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.bytedance.ies.nle.editor_jni.NLEEditor
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.bytedance.ies.nle.editor_jni.NLEVideoAnimation
import com.ss.android.dalrivio.VEEditor
import kotlin.math.abs
import kotlin.math.max

/**
 * The editor's timeline: the main track's clips end to end on the first row, each side track
 * (picture-in-picture, audio, stickers) on a row below, the whole length across the width, and the
 * play position as a line. A tap selects the slot under it (or nothing), the seam between two
 * clips selects their transition, "+" at the end of the main track adds clips; dragging across
 * moves the play position. Everything is reported through [TrackPanelActionListener].
 */
class TrackPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var nleModel: NLEModel? = null
        private set
    private var nleEditor: NLEEditor? = null
    private var veEditor: VEEditor? = null
    private var listener: TrackPanelActionListener? = null
    private var uiState = TrackState.NORMAL
    private var playTime = 0L
    private var selected: NLETrackSlot? = null
    private var transition: NLETrackSlot? = null
    private var animation: NLEVideoAnimation? = null

    private val density = resources.displayMetrics.density
    private val rowHeight = 36 * density
    private val rowGap = 6 * density
    private val pad = 12 * density
    private val plusWidth = 36 * density
    private val seamSlop = 6 * density
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 12 * density }
    private var downX = 0f
    private var dragging = false

    fun setTrackPanelActionListener(listener: TrackPanelActionListener?) {
        this.listener = listener
    }

    fun attachNleEditor(editor: NLEEditor) {
        nleEditor = editor
        updateNLEModel(editor.model)
    }

    fun attachVeEditor(editor: VEEditor) {
        veEditor = editor
    }

    fun updateNLEModel(model: NLEModel) {
        nleModel = model
        invalidate()
    }

    fun switchUIState(state: TrackState) {
        uiState = state
        invalidate()
    }

    fun adjustAnimation(animation: NLEVideoAnimation?) {
        this.animation = animation
        invalidate()
    }

    fun selectSlot(slot: NLETrackSlot?) {
        if (slot == null) {
            unSelectCurrentSlot()
            return
        }
        selected = slot
        invalidate()
        listener?.onSegmentSelect(nleModel?.getTrackBySlot(slot), slot)
    }

    /** Selects the main-track clip under the play position. */
    fun selectCurrentSlot() {
        getCurrentSlotInfo().slot?.let { selectSlot(it) }
    }

    fun unSelectCurrentSlot() {
        if (selected == null) return
        selected = null
        animation = null
        invalidate()
        listener?.onSegmentSelect(null, null)
    }

    fun unSelectTransition() {
        transition = null
        invalidate()
    }

    /** After an undo (operation 0) or redo (1) the model holds other slots: a selection gone from it is dropped. */
    fun onUndoRedo(operation: Int, success: Boolean) {
        val slot = selected
        if (slot != null && nleModel?.getTrackBySlot(slot) == null) unSelectCurrentSlot()
        transition = null
        invalidate()
    }

    /** Moves the play position; may be called from any thread. Playback positions go on to the listener. */
    @JvmOverloads
    fun updatePlayState(state: PlayPositionState, forceUpdate: Boolean = false) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post { updatePlayState(state, forceUpdate) }
            return
        }
        if (dragging && !forceUpdate) return
        playTime = state.playTime
        invalidate()
        listener?.onVideoPositionChanged(SeekInfo(playTime, false, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek.ordinal))
    }

    fun getCurrentSlotInfo(): CurrentSlotInfo {
        val main = mainTrack() ?: return CurrentSlotInfo(null, -1, playTime)
        val slot = main.sortedSlots.firstOrNull { playTime >= it.startTime && playTime < it.measuredEndTime }
        return CurrentSlotInfo(slot, slot?.let { main.getSlotIndex(it) } ?: -1, playTime)
    }

    private fun mainTrack(): NLETrack? = nleModel?.tracks?.firstOrNull { it.mainTrack }

    /** Row 0 is the main track; then the side tracks that hold slots, by kind and layer. */
    private fun rows(): List<NLETrack> {
        val tracks = nleModel?.tracks ?: return emptyList()
        val side = tracks.filter { !it.mainTrack && it.slots.isNotEmpty() && it.trackType != NLETrackType.NONE }
            .sortedWith(compareBy({ it.trackType.ordinal }, { it.layer }))
        return listOfNotNull(mainTrack()) + side
    }

    private fun totalTime(): Long {
        var end = 1L
        nleModel?.tracks?.forEach { t -> t.slots.forEach { end = max(end, it.measuredEndTime) } }
        return end
    }

    private fun timeToX(time: Long): Float = pad + (width - 2 * pad - plusWidth) * time.toFloat() / totalTime()

    private fun xToTime(x: Float): Long {
        val span = width - 2 * pad - plusWidth
        if (span <= 0) return 0
        return ((x - pad) / span * totalTime()).toLong().coerceIn(0, totalTime())
    }

    private fun rowTop(row: Int): Float = pad + row * (rowHeight + rowGap)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wanted = (2 * pad + 4 * rowHeight + 3 * rowGap).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(wanted, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.parseColor("#181718"))
        rows().forEachIndexed { row, track ->
            val top = rowTop(row)
            paint.color = when {
                track.mainTrack -> Color.parseColor("#3A6EA5")
                track.trackType == NLETrackType.AUDIO -> Color.parseColor("#2E8B57")
                track.trackType == NLETrackType.STICKER -> Color.parseColor("#C77B30")
                else -> Color.parseColor("#7A4FA0")
            }
            track.sortedSlots.forEach { slot ->
                val left = timeToX(slot.startTime) + 1
                val right = timeToX(slot.measuredEndTime) - 1
                paint.style = Paint.Style.FILL
                canvas.drawRect(left, top, right, top + rowHeight, paint)
                if (slot == selected || slot == transition) {
                    val color = paint.color
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = 2 * density
                    paint.color = if (slot == selected) Color.WHITE else Color.YELLOW
                    if (slot == selected) canvas.drawRect(left, top, right, top + rowHeight, paint)
                    else canvas.drawLine(right, top, right, top + rowHeight, paint)
                    if (slot == selected && animation != null) canvas.drawCircle(left + 6 * density, top + 6 * density, 3 * density, paint)
                    paint.color = color
                }
            }
        }
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        val plusLeft = width - pad - plusWidth + 4 * density
        canvas.drawRect(plusLeft, rowTop(0), width - pad, rowTop(0) + rowHeight, paint)
        paint.color = Color.BLACK
        canvas.drawText("+", plusLeft + (plusWidth - 4 * density - paint.measureText("+")) / 2, rowTop(0) + rowHeight * 0.65f, paint)
        paint.color = Color.WHITE
        paint.strokeWidth = 2 * density
        val x = timeToX(playTime)
        canvas.drawLine(x, 0f, x, height.toFloat(), paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                dragging = false
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && abs(event.x - downX) > touchSlop) dragging = true
                if (dragging) seekTo(event.x, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing)
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    seekTo(event.x, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek)
                    dragging = false
                } else {
                    onTap(event.x, event.y)
                }
            }
            MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return true
    }

    private fun seekTo(x: Float, mode: VEEditor.SEEK_MODE) {
        playTime = xToTime(x)
        invalidate()
        listener?.onVideoPositionChanged(SeekInfo(playTime, true, mode.ordinal))
    }

    private fun onTap(x: Float, y: Float) {
        val rows = rows()
        val row = ((y - pad) / (rowHeight + rowGap)).toInt()
        if (y < pad || row >= rows.size || y > rowTop(row) + rowHeight) {
            unSelectCurrentSlot()
            return
        }
        val track = rows[row]
        if (track.mainTrack) {
            if (x >= width - pad - plusWidth) {
                listener?.onAddResourceClick()
                return
            }
            val slots = track.sortedSlots
            for (i in 0 until slots.size - 1) {
                if (abs(x - timeToX(slots[i].measuredEndTime)) <= seamSlop) {
                    transition = slots[i]
                    invalidate()
                    listener?.onTransitionClick(slots[i], slots[i + 1])
                    return
                }
            }
        }
        val time = xToTime(x)
        val slot = track.sortedSlots.firstOrNull { time >= it.startTime && time < it.measuredEndTime }
        if (slot == null) unSelectCurrentSlot() else selectSlot(slot)
    }
}
