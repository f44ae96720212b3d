/*
 * Hosts one child view per track slot, places each by its time, and turns touches into trims,
 * seeks, vertical scrolls and item moves that it reports through ActionListener. setSlots is the
 * entry point: it replaces the children along with the row count, lengths and seams that
 * measuring, layout, scroll limits and drawing all read. The horizontal scrollX and playTime are
 * kept in step, by setPlayTime from outside and by scrollByUser from drags and from the
 * SlotHandler's scroller. Trims are handed to ClipTrimHandler, which reaches the current
 * SlotHandler for snapping and slot updates. A SlotHandler can snap or scroll the group only after
 * it has been assigned to slotHandler, which links it back to this group.
 */
package com.ss.ugc.android.calsalor.fuctiontrack

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import app.track.scroll.TrackScrollUtils
import app.track.timeline.TimelineConfig
import app.track.timeline.TrackGroupState
import app.track.touch.BaseTrackView
import app.track.touch.ClipTrimHandler
import app.track.touch.TouchScrollHandler
import app.track.touch.TrackParams
import app.track.util.SelectionHelper
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import kotlin.math.abs
import kotlin.math.max

/**
 * The tracks' rows of slot items in content coordinates: x = [startOffset] + time (ms) × [timelineScale],
 * row n at n × ([itemHeight] + [itemMargin]). The horizontal scroll is the play position (the
 * position sits at [startOffset] from the left). A tap selects an item (trim handles then show), a
 * drag across scrolls, one started after a long press moves the item, one along scrolls the rows.
 * Row 0's clips have their transition seams and "+" at the end.
 */
class TrackGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    /** The owner of the slot being trimmed: snapping, the slot, scrolling. */
    interface Callback {
        /** The offset (ms) from [current] that puts the edge at [target] or at a snap point near it. */
        fun snapOffset(target: Long, current: Long): Long?

        fun updateClipSlot(slot: NLETrackSlot)

        /**
         * SlotHandler answers this by passing straight to TrackScrollUtils, with this group as the
         * view to scroll.
         */
        fun scrollBy(trackGroup: TrackGroup, dx: Int, dy: Int, bufferMode: Boolean)

        val scroller: Scroller
    }

    interface Scroller {
        /** Scrolls by the user to [x] px from the current position (a seek there). */
        fun scrollTo(x: Int, smooth: Boolean)
    }

    /**
     * Default Callback for whoever owns the slots. Snapping and scrolling go through group, which
     * is null until the handler is assigned to TrackGroup.slotHandler. Edited slots go to
     * handleSlot.
     */
    abstract class SlotHandler(val state: TrackGroupState) : Callback {
        internal var group: TrackGroup? = null

        abstract fun resolveTime(start: Long, end: Long): Long?

        abstract fun handleSlot(slot: NLETrackSlot)

        /**
         * Null while no group is linked. Otherwise it is the distance from current to the snapped
         * time: a target of 1030 snapping to 1000, with current at 1020, gives -20.
         */
        override fun snapOffset(target: Long, current: Long): Long? = group?.let { it.snap(target) - current }

        override fun updateClipSlot(slot: NLETrackSlot) = handleSlot(slot)

        override fun scrollBy(trackGroup: TrackGroup, dx: Int, dy: Int, bufferMode: Boolean) {
            TrackScrollUtils.scrollBy(trackGroup, dx, dy, bufferMode)
        }

        /**
         * x is passed to scrollByUser as a delta, so the scroll moves by x from where it is. Each
         * call is reported as the last step of a user scroll.
         */
        override val scroller = object : Scroller {
            override fun scrollTo(x: Int, smooth: Boolean) {
                group?.scrollByUser(x, true)
            }
        }
    }

    /** What the user does on the rows. Times in ms, item moves in px. */
    interface ActionListener {
        fun onSlotSelect(slot: NLETrackSlot?)

        /**
         * Raised for every trim step that ClipTrimHandler reports while a handle is dragged.
         */
        fun onClip(slot: NLETrackSlot, startOffset: Long, newStart: Long, newDuration: Long)

        /**
         * Comes from scrollByUser and from auto-scrolling. last is true only on the final step of
         * a horizontal drag or a scroller call.
         */
        fun onUserScroll(scrollX: Int, last: Boolean)

        /**
         * Raised for every change of scrollX, whoever causes it, including setPlayTime.
         */
        fun onScrollChanged(scrollX: Int)

        /**
         * Raised once, when a long-press drag ends. dx and dy are the total finger offset from the
         * down point, in px.
         */
        fun onItemMoved(slot: NLETrackSlot, params: TrackParams, dx: Float, dy: Float)

        fun onPlusClick()

        fun onSeamClick(index: Int)
    }

    companion object {
        /**
         * Half the screen width, taken from the system display metrics and not from this view. On
         * a 1080 px wide screen this gives 540, the x at which time 0 and the play line sit.
         */
        fun startOffset(): Int = Resources.getSystem().displayMetrics.widthPixels / 2
    }

    private val density = resources.displayMetrics.density
    val itemHeight = (36 * density).toInt()
    val itemMargin = (6 * density).toInt()
    /**
     * Pixels per millisecond. Every time-to-x conversion here multiplies by it, and snap divides
     * by it to turn a pixel distance into ms.
     */
    val timelineScale = TimelineConfig.pixelsPerMillisecond()
    /** The shortest a slot can be trimmed to (ms). */
    val clipMinDuration = 100L
    /**
     * 8 dp in px. snap turns it into a distance in ms at the current scale.
     */
    private val snapDistance = 8 * density

    var trackGroupActionListener: ActionListener? = null
    var blankClickListener: OnClickListener? = null
    var slotHandler: SlotHandler? = null
        set(value) {
            field = value
            value?.group = this
        }

    /**
     * Takes a lambda, so the handler reads slotHandler when it needs it and not the value it had
     * at construction.
     */
    private val trimHandler = ClipTrimHandler(context, this) { slotHandler }
    private val touchScroll = TouchScrollHandler(this)
    /**
     * Slot to its row and item. itemAt takes the first hit in this map's order when views overlap.
     */
    private var params: Map<NLETrackSlot, TrackParams> = emptyMap()
    private var rowCount = 1
    private var mainLength = 0L
    private var allLength = 0L
    /** The main track's slot ends (ms) between clips, and the seam selected (-1 none). */
    private var seams: List<Long> = emptyList()
    /**
     * The setter invalidates, so the yellow highlight in dispatchDraw follows at once.
     */
    var selectedSeam = -1
        set(value) {
            field = value
            invalidate()
        }
    /**
     * In ms. setPlayTime, scrollByUser and auto-scrolling set it; snap uses it as a snap point.
     */
    var playTime = 0L
        private set

    var selected: Pair<NLETrackSlot, TrackParams>? = null
        private set
    var slotSelected = false
        private set

    val mainVideoLength get() = mainLength * timelineScale
    val videosLength get() = allLength * timelineScale
    /** The main track's clips may grow past the main video's end; side slots not. */
    val canMoveOutOfMainVideo get() = selected?.second?.trackIndex == 0
    val canMoveOutOfVideos get() = canMoveOutOfMainVideo
    /**
     * The main video's length in px. At this scroll the play line meets the main video's end; for
     * example, 5000 ms at 0.1 px/ms gives 500.
     */
    val maxScrollX get() = max(0, (mainLength * timelineScale).toInt())
    /**
     * Zero when every row fits the height; otherwise the overflow in px.
     */
    val maxScrollY get() = max(0, rowCount * (itemHeight + itemMargin) - height)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 16 * density }
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Chosen on the down event (trim) or on the first move past the touch slop, and reset to 0
     * when the gesture ends.
     */
    private var mode = 0 // 0 none, 1 trim, 2 scroll across, 3 scroll along, 4 move an item
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    /**
     * The down event's time, compared with the long-press timeout on the first move past the slop.
     */
    private var downTime = 0L
    /**
     * The item being dragged, with its finger offset. dispatchDraw draws it shifted by this
     * offset; the model changes only on release.
     */
    private var moving: Pair<NLETrackSlot, TrackParams>? = null
    private var moveDx = 0f
    private var moveDy = 0f

    init {
        setWillNotDraw(false)
    }

    /** Shows these slots; the selection stays on its slot if that is still shown. */
    fun setSlots(slots: Map<NLETrackSlot, TrackParams>, rows: Int, mainLengthMs: Long, lengthMs: Long, seamTimes: List<Long>) {
        // Children are rebuilt from scratch on every call. Each trackItem must be a BaseTrackView,
        // or the cast fails.
        removeAllViews()
        params = slots
        rowCount = max(1, rows)
        mainLength = mainLengthMs
        allLength = lengthMs
        seams = seamTimes
        slots.values.forEach { addView((it.trackItem as BaseTrackView).view) }
        val slot = selected?.first
        // If the selected slot is still shown, the trim handler is refreshed with the new map. If
        // it is gone, it gets onItemSelected with its old entry, the same call that select(null)
        // uses to let a selection go.
        if (slot != null) {
            if (slots.containsKey(slot)) trimHandler.onSlotsChanged(slot, slots) else trimHandler.onItemSelected(selected!!.second.trackItem, mapOf(slot to selected!!.second))
        }
        // Pulls the scroll back when the main video has become shorter than the current position.
        if (scrollX > maxScrollX) scrollTo(maxScrollX, scrollY)
        requestLayout()
        invalidate()
    }

    fun params(slot: NLETrackSlot): TrackParams? = params[slot]

    /** Selects [slot] without telling the listener; null clears the selection (the listener hears of it). */
    fun select(slot: NLETrackSlot?) {
        if (slot == null) {
            // Clearing is done by repeating onItemSelected on the selected item with the current
            // map. Nothing happens when nothing is selected.
            selected?.let { trimHandler.onItemSelected(it.second.trackItem, params) }
        } else if (params.containsKey(slot)) {
            // Slots that are not shown are ignored.
            trimHandler.onSlotsChanged(slot, params)
        }
    }

    /** Moves the play position without a seek by the user. */
    fun setPlayTime(timeMs: Long) {
        playTime = timeMs
        // For example, 2500 ms at 0.1 px/ms scrolls to 250, clamped to the main video.
        // onUserScroll is not raised here unless auto-scrolling is on.
        scrollTo((timeMs * timelineScale).toInt().coerceIn(0, maxScrollX), scrollY)
        invalidate()
    }

    fun setSlotSelected(selected: Boolean) {
        slotSelected = selected
    }

    fun selectSlot(value: Pair<NLETrackSlot, TrackParams>?, sameSlot: Boolean) {
        selected = value
    }

    fun notifySlotSelected(slot: NLETrackSlot) {
        slotHandler?.handleSlot(slot)
    }

    /** A handle tapped without moving: the selection is let go, as a tap on the item does. */
    fun onHandleTap() {
        select(null)
    }

    /** The time (ms) near [target] an edge snaps to: the play position or another slot's edge. */
    internal fun snap(target: Long): Long {
        // The threshold in ms is snapDistance / timelineScale. At density 2 and 0.1 px/ms, 16 px
        // gives 160 ms. The closest point strictly inside it wins, and with no such point the
        // target is returned unchanged.
        var best = target
        var bestDistance = snapDistance / timelineScale
        // The play position goes first, so it wins ties with slot edges because only strictly
        // closer points replace the best.
        val points = mutableListOf(playTime)
        // Slot times are µs, hence /1000. The selected slot is left out so its edges do not snap
        // to themselves. For example, target 1030, play at 1000 and another edge at 1100 snaps to
        // 1000.
        params.keys.filter { it != selected?.first }.forEach { points += it.startTime / 1000; points += it.measuredEndTime / 1000 }
        points.forEach {
            if (abs(it - target) < bestDistance) {
                bestDistance = abs(it - target).toFloat()
                best = it
            }
        }
        return best
    }

    internal fun scrollByUser(dx: Int, last: Boolean) {
        // Clamps to the main video, then derives playTime from the result. With scrollX 250 at 0.1
        // px/ms, playTime becomes 2500, truncated to whole ms.
        scrollTo((scrollX + dx).coerceIn(0, maxScrollX), scrollY)
        playTime = (scrollX / timelineScale).toLong()
        trackGroupActionListener?.onUserScroll(scrollX, last)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Vertical scrolls are not reported.
        if (l != oldl) {
            trackGroupActionListener?.onScrollChanged(l)
            // During auto-scroll, scroll moves also count as user seeks, with last false.
            if (SelectionHelper.autoScrolling) {
                playTime = (l / timelineScale).toLong()
                trackGroupActionListener?.onUserScroll(l, false)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for the height of at least four rows, then lets the parent's spec decide through
        // resolveSize.
        val wanted = max(4, rowCount) * (itemHeight + itemMargin)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(wanted, heightMeasureSpec))
        // Each child is exactly its duration wide (µs to ms, then px, at least 1 px) and one item
        // high.
        params.forEach { (slot, p) ->
            val w = max(1, (slot.duration / 1000 * timelineScale).toInt())
            (p.trackItem as BaseTrackView).view.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY))
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        params.forEach { (slot, p) ->
            val view = (p.trackItem as BaseTrackView).view
            // Time 0 sits at startOffset, so at scrollX 0 the first clip starts under the play
            // line.
            val left = startOffset() + (slot.startTime / 1000 * timelineScale).toInt()
            val top = p.trackIndex * (itemHeight + itemMargin)
            view.layout(left, top, left + view.measuredWidth, top + itemHeight)
        }
        // The trim handles are placed after the items they are attached to.
        trimHandler.relayoutSelected(params)
    }

    /**
     * A square one item high, placed 8 dp after the main video's end on row 0.
     */
    private fun plusRect() = RectF(startOffset() + mainVideoLength + 8 * density, 0f, startOffset() + mainVideoLength + 8 * density + itemHeight, itemHeight.toFloat())

    /**
     * A 16 dp square centred on row 0 at the seam's time.
     */
    private fun seamRect(i: Int): RectF {
        val x = startOffset() + seams[i] * timelineScale
        val half = 8 * density
        return RectF(x - half, itemHeight / 2f - half, x + half, itemHeight / 2f + half)
    }

    /**
     * Draw order sets what shows on top: items, seams, the "+", the dragged item, the trim
     * handles, and last the play line, 2 density px wide at scrollX + startOffset and spanning the
     * visible height.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        paint.style = Paint.Style.FILL
        seams.indices.forEach {
            paint.color = if (it == selectedSeam) Color.YELLOW else Color.WHITE
            canvas.drawRect(seamRect(it), paint)
        }
        val plus = plusRect()
        paint.color = Color.WHITE
        canvas.drawRect(plus, paint)
        paint.color = Color.BLACK
        canvas.drawText("+", plus.centerX() - paint.measureText("+") / 2, plus.centerY() + paint.textSize / 3, paint)
        moving?.let {
            val v = (it.second.trackItem as BaseTrackView).view
            paint.color = Color.parseColor("#80FFFFFF")
            canvas.drawRect(v.left + moveDx, v.top + moveDy, v.right + moveDx, v.bottom + moveDy, paint)
        }
        trimHandler.draw(canvas)
        paint.color = Color.WHITE
        val x = scrollX + startOffset().toFloat()
        canvas.drawRect(x - density, scrollY.toFloat(), x + density, scrollY + height.toFloat(), paint)
    }

    /**
     * Takes content coordinates, so callers add the scroll to the touch position.
     */
    private fun itemAt(x: Float, y: Float): Pair<NLETrackSlot, TrackParams>? = params.entries.firstOrNull { (_, p) ->
        val v = (p.trackItem as BaseTrackView).view
        x >= v.left && x < v.right && y >= v.top && y < v.bottom
    }?.toPair()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Read before handling, because scrollByUser changes scrollX during the event.
        val sx = scrollX
        val sy = scrollY
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            downX = event.x
            downY = event.y
            lastX = event.x
            downTime = event.eventTime
            // A down on a trim handle gives the whole gesture to the trim handler. Any other down
            // is also passed to touchScroll, so a later vertical scroll starts from it.
            mode = if (trimHandler.isTouchOnHandle(sx, sy, event)) 1 else 0
            if (mode == 0) touchScroll.onTouchEvent(event)
        }
        if (mode == 1) {
            trimHandler.onTouchEvent(sx, sy, event) { slot, offset, start, duration ->
                trackGroupActionListener?.onClip(slot, offset, start, duration)
            }
            // The end of a trim also ends any auto-scroll the trim started.
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                SelectionHelper.onAutoScrollEnd()
                mode = 0
            }
            return true
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                val dy = event.y - downY
                // The mode is fixed once, on the first move past the slop. It becomes a move if
                // the press lasted at least the long-press timeout over an item, otherwise
                // horizontal when |dx| ≥ |dy| (ties go horizontal), else vertical.
                if (mode == 0 && (abs(dx) > touchSlop || abs(dy) > touchSlop)) {
                    moving = if (event.eventTime - downTime >= ViewConfiguration.getLongPressTimeout()) itemAt(downX + sx, downY + sy) else null
                    mode = if (moving != null) 4 else if (abs(dx) >= abs(dy)) 2 else 3
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                when (mode) {
                    // Dragging 30 px to the left scrolls 30 px right and moves the play time
                    // later.
                    2 -> scrollByUser((lastX - event.x).toInt(), false)
                    3 -> touchScroll.onTouchEvent(event)
                    4 -> {
                        moveDx = dx
                        moveDy = dy
                        invalidate()
                    }
                }
                lastX = event.x
            }
            MotionEvent.ACTION_UP -> {
                // A gesture that never passed the slop (mode 0) ends as a tap.
                when (mode) {
                    2 -> scrollByUser((lastX - event.x).toInt(), true)
                    3 -> touchScroll.onTouchEvent(event)
                    4 -> moving?.let { trackGroupActionListener?.onItemMoved(it.first, it.second, event.x - downX, event.y - downY) }
                    else -> tap(event)
                }
                // touchScroll did not see the moves in modes 2 and 4, so its tracking is reset.
                if (mode == 2 || mode == 4) touchScroll.resetTouch()
                moving = null
                mode = 0
                invalidate()
            }
            // A cancel reports nothing, and a dragged item drops back to its place.
            MotionEvent.ACTION_CANCEL -> {
                touchScroll.resetTouch()
                moving = null
                mode = 0
            }
        }
        return true
    }

    /**
     * Hit order: the "+", then a seam, then an item. A tap on blank space goes to touchScroll and
     * returns without resetting it.
     */
    private fun tap(event: MotionEvent) {
        val x = event.x + scrollX
        val y = event.y + scrollY
        val item = itemAt(x, y)
        val seam = seams.indices.firstOrNull { seamRect(it).contains(x, y) }
        when {
            plusRect().contains(x, y) -> trackGroupActionListener?.onPlusClick()
            seam != null -> trackGroupActionListener?.onSeamClick(seam)
            item != null -> trimHandler.onItemSelected(item.second.trackItem, params)
            else -> {
                touchScroll.onTouchEvent(event)
                return
            }
        }
        touchScroll.resetTouch()
    }
}
