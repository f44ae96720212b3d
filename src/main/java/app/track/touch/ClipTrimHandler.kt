/*
 * Places, draws and drives the two trim handles around the selected slot of a track group. The
 * selection entry points (onItemSelected, onSlotsChanged, relayoutSelected) call computeBounds,
 * which sets the handle rects from the slot's start and duration and the drag limits from
 * neighbouring slots and the source length. onTouchEvent records which handle a down hit, sends
 * each move through moveLeftHandle or moveRightHandle (clamp, snap, then updateDragState), and
 * commits the new start and duration through its clip callback on up or cancel. updateDragState
 * sets activeHandle when the finger reaches a screen edge, and that setter starts or cancels a
 * repeating animator that keeps pushing the pressed handle. draw reads the same handle rects, so
 * bounds must be computed before the first draw.
 */
package app.track.touch

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.ViewConfiguration
import app.track.ClipTrackItem
import app.track.scroll.TimelineConfig
import app.track.scroll.TrimSide
import app.track.scroll.TrimSide.LEFT
import app.track.scroll.TrimSide.NULL
import app.track.scroll.TrimSide.RIGHT
import app.track.util.DisplayUtils
import app.track.util.FeedbackHelper
import app.track.util.SelectionHelper
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLESegmentImageSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentInfoSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentTextSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.ss.ugc.android.calsalor.R
import com.ss.ugc.android.calsalor.fuctiontrack.TrackGroup
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * Handle x values are content coordinates that already include TrackGroup.startOffset(). A slot
 * time becomes pixels as time / 1000 * timelineScale + startOffset, so startTime 2,000,000 at
 * scale 0.1 lands 200 px past the offset.
 */
@SuppressLint("ClickableViewAccessibility")
class ClipTrimHandler(
    context: Context,
    private val trackGroup: TrackGroup,
    private val callbackFetcher: () -> TrackGroup.Callback?
) {
    companion object {
        private val lineColor = Color.WHITE
    }

    // 静态素材
    private val leftHandleBitmap: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.clip_btn_left)
    private val rightHandleBitmap: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.clip_btn_right)
    /**
     * Both handle bitmaps are drawn through this single source rect, which takes its size from the
     * left bitmap.
     */
    private val handleBitmapRect = Rect(0, 0, leftHandleBitmap.width, leftHandleBitmap.height)
    /**
     * Once the finger moves farther than this from the down point, the press stops counting as a
     * tap. ACTION_MOVE compares the squared distances.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    // 当前选中的slot及其参数
    private var selectedSlot: Pair<NLETrackSlot, TrackParams>? = null
        /**
         * The track group is always told whether any slot is selected. Assigning the same pair
         * only reasserts the item's selected state and skips selectSlot. The flag passed to
         * selectSlot is true when the slot stays the same but its params change, and false when
         * the slot changes.
         */
        private set(value) {
            trackGroup.setSlotSelected(value != null)
            if (field == value) {
                field?.second?.trackItem?.let { (it as BaseTrackView).setSelectedState(true) }
                return
            } else if (field?.first == value?.first) {
                trackGroup.selectSlot(value, true)
            } else {
                trackGroup.selectSlot(value, false)
            }
            // When the selection moves to a different view, the old view is deselected before the
            // new one is marked selected.
            if (field?.second?.trackItem != value?.second?.trackItem) {
                field?.second?.trackItem?.let { (it as BaseTrackView).setSelectedState(false) }
                value?.second?.trackItem?.let { (it as BaseTrackView).setSelectedState(true) }
            } else {
                value?.second?.trackItem?.let { (it as BaseTrackView).setSelectedState(true) }
            }
            field = value
        }

    // 屏幕参数
    private val screenWidth = DisplayUtils.getScreenWidth(context)
    /**
     * Raw screen x of the finger, updated on down and move. Autoscroll ticks read it too, so edge
     * detection and speed keep working while the finger is held still.
     */
    private var lastRawX = 0f

    // 画笔
    private val paint = Paint()

    // 两个把手
    private val leftHandleRect = RectF()
    private val rightHandleRect = RectF()

    // 边界约束
    private var minX = TrackGroup.startOffset().toFloat()
    /**
     * minX and maxX are absolute pixel limits from neighbouring slots. Each computeBounds call
     * recomputes them.
     */
    private var maxX = Int.MAX_VALUE.toFloat()
    /**
     * Both extents are measured from the opposite handle's origin, so they limit the span between
     * the origins and not the handle's own travel.
     */
    private var maxLeftExtent = 0f      // 剪裁左侧时，左把手最大向左延伸距离
    private var maxRightExtent = 0f     // 剪裁右侧时，右把手最大向右延伸距离

    // 把手边状态
    private var pressedHandle = TrimSide.NULL   // 按住的把手边
    /**
     * Tells which screen edge the finger is in and therefore the autoscroll direction. This can
     * differ from the handle being dragged.
     */
    private var activeHandle = TrimSide.NULL    // 激活把手边（活动边）
        set(value) {
            // Move events assign this again and again, so assigning the current value must not
            // restart the animator.
            if (field == value) return
            field = value
            when (field) {
                // Leaving autoscroll stops the animator and pushes the selected slot to the
                // callback through updateClipSlot.
                NULL -> {
                    autoScrollAnim.cancel()
                    selectedSlot?.first?.let{ getTrackItem()?.updateClipSlot(it) }
                }
                else -> {
                    getTrackItem()?.let {
                        it as ClipTrackItem
                        SelectionHelper.onAutoScrollStart()
                    }
                    autoScrollAnim.start()
                }
            }
        }

    // 自动滚动动画
    private val autoScrollAnim: ValueAnimator =  ValueAnimator.ofFloat(0f, 1f).apply {
        repeatCount = -1
        addUpdateListener {
            val handle = activeHandle
            // Ticks do nothing once the finger is lifted or is no longer in an edge zone.
            if (pressedHandle != NULL && handle != NULL) {
                // The step sign follows the edge the finger is in. For example, step 10 at speed
                // 1.5 near the left edge moves the pressed handle 15 px left each frame.
                val autoScrollX = if (handle == LEFT) {
                    -TimelineConfig.autoScrollStep()
                } else {
                    TimelineConfig.autoScrollStep()
                } * autoScrollSpeed

                if (pressedHandle == LEFT) {
                    // toContinueDrag = true makes updateDragState scroll the item along with the
                    // handle, and stop autoscroll once the clamps hold the handle still.
                    moveLeftHandle(leftHandleRect.right + autoScrollX, true)
                } else {
                    moveRightHandle(rightHandleRect.left + autoScrollX, true)
                }
                trackGroup.invalidate()
            }
        }
    }

    // 触摸状态
    private var nearEdgeAtDown = false
    private var downX = 0f
    private var downY = 0f
    private var downRawX = 0f

    /**
     * Distance between the touch point and the handle origin at down, so the handle does not jump
     * to the finger. A touch at 95 on a left handle whose right edge is 100 gives 5, and a move to
     * 120 then places the origin at 125.
     */
    private var grabOffset = 0f
    /**
     * Set when a drag moves a handle by a whole pixel or more. Without it, up sends no clip
     * callback.
     */
    private var trimmed = false
    /**
     * Multiplier for the autoscroll step, recomputed from the finger's screen position on each
     * drag update.
     */
    private var autoScrollSpeed = 1f

    /**
     * Stays true until the finger leaves the touch-slop circle. A tap on a handle is reported
     * through onHandleTap instead of committing a trim.
     */
    private var isTap = true

    /**
     * True within edgeThreshold of either screen side, in raw screen pixels.
     */
    private fun isNearEdge(rawX: Float): Boolean = (screenWidth - rawX) <= TimelineConfig.edgeThreshold()
            || rawX <= TimelineConfig.edgeThreshold()

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        // The stroke width matters only for the outline drawn with drawLine. The item background
        // and the handles do not depend on it.
        paint.strokeWidth = ClipDimens.lineWidth
    }

    /**
     * 约束左把手，x: rect.right
     */
    private fun clampLeftEdge(x: Float): Float {
        // The rules run in order: minimum duration, then maximum extent, then minX. minX runs
        // last, so it wins if they conflict. With the right origin at 500, clipMinDuration 100 and
        // scale 1, the cap is 400; maxLeftExtent 300 raises the floor to 200; minX 250 gives the
        // final range [250, 400].
        var drawX = x
        val minAllowedLeft = rightHandleRect.left - trackGroup.clipMinDuration * trackGroup.timelineScale
        if (drawX > minAllowedLeft) {
            drawX = minAllowedLeft
        }

        val rightRectX = rightHandleRect.left
        if (rightRectX - drawX > maxLeftExtent) {
            drawX = rightRectX - maxLeftExtent
        }

        if (drawX < minX) {
            drawX = minX
        }

        return drawX
    }

    /**
     * 约束右把手，x: rect.left
     */
    private fun clampRightEdge(x: Float): Float {
        // This mirrors clampLeftEdge. The minimum duration pushes the origin right, the maximum
        // extent pulls it back, and maxX is applied last.
        var drawX = x
        val minAllowedRight = leftHandleRect.right + trackGroup.clipMinDuration * trackGroup.timelineScale
        if (drawX < minAllowedRight) {
            drawX = minAllowedRight
        }

        val leftRectX = leftHandleRect.right
        if (drawX - leftRectX > maxRightExtent) {
            drawX = leftRectX + maxRightExtent
        }

        if (drawX > maxX) {
            drawX = maxX
        }

        return drawX
    }

    fun onItemSelected(tappedItem: TrackItem, trackParamsMap: Map<NLETrackSlot, TrackParams>) {
        // Items are matched by view identity. Tapping the view of the already selected slot clears
        // the selection; tapping any other slot selects it.
        trackParamsMap.entries.forEach { (nleSlot, params) ->
            if (params.trackItem === tappedItem) {
                val currentSelectedSlot = selectedSlot
                if (currentSelectedSlot != null && currentSelectedSlot.first == nleSlot) {
                    switchItemSelection(null, currentSelectedSlot.second?.trackItem)
                    this@ClipTrimHandler.selectedSlot = null
                } else {
                    switchItemSelection(params.trackItem, selectedSlot?.second?.trackItem)
                    this@ClipTrimHandler.selectedSlot = nleSlot to params
                }
            }
        }
        // Bounds are rebuilt only when something remains selected. The listener still gets null
        // after a deselect.
        selectedSlot?.let { computeBounds(trackParamsMap, it) }
        trackGroup.trackGroupActionListener?.onSlotSelect(selectedSlot?.first)
        selectedSlot?.first?.let{ trackGroup.notifySlotSelected(it) }
        trackGroup.invalidate()
    }

    fun onSlotsChanged(nleTrackSlot: NLETrackSlot, trackParamsMap: Map<NLETrackSlot, TrackParams>) {
        // Matching also by id lets the selection follow a slot object that was replaced by an
        // edit. No entry is toggled off here, and with no match the old selection stays.
        trackParamsMap.entries.forEach { (nleSlot, params) ->
            if (nleSlot == nleTrackSlot || nleSlot.id == nleTrackSlot.id) {
                switchItemSelection(params.trackItem, selectedSlot?.second?.trackItem)
                this@ClipTrimHandler.selectedSlot = nleSlot to params
            }
        }
        selectedSlot?.let { computeBounds(trackParamsMap, it) }
        trackGroup.invalidate()
    }

    /**
     * Restores the default style on the previous view and applies the selected style to the new
     * one. Passing the same non-null view only reapplies the selected style.
     */
    private fun switchItemSelection(toSelected: TrackItem?, lastSelected: TrackItem?) {
        if (toSelected == lastSelected) {
            if (toSelected == null) return
        } else {
            lastSelected?.let { (it as BaseTrackView).setDefaultStyle(true) }
            if (toSelected == null) return
        }
        (toSelected as BaseTrackView).setDefaultStyle(false)
    }

    /**
     * Recomputes handle rects and limits, for example after a scale or layout change, without
     * changing the selection.
     */
    fun relayoutSelected(trackParamsMap: Map<NLETrackSlot, TrackParams>) {
        selectedSlot?.let { computeBounds(trackParamsMap, it) }
    }

    private class StartTimeComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // Times are compared after dividing by 1000, so slots that differ by less than that
            // sort as equal. Every element must be an NLETrackSlot, or the cast throws.
            return ((o1 as NLETrackSlot).startTime / 1000).compareTo((o2 as NLETrackSlot).startTime / 1000)
        }
    }

    /**
     * 处理拖动把手
     * 把手原点在其right边（左把手）或left边（右把手），以下涉及坐标都要以原点为准！！！
     *
     * @param x 把手原点的x坐标
     * @param toContinueDrag 自动滚动时为true；手指拖动时为false
     */
    private fun moveLeftHandle(x: Float, toContinueDrag: Boolean) {
        // Clamping happens before snapping, so the snap target is computed from a legal position.
        var drawX = clampLeftEdge(x)

        val lastLeftX = leftHandleRect.right
        // No snap is attempted when the handle is pinned exactly at its maximum extent. snapOffset
        // gets the new and current origins in time units (pixels minus startOffset, divided by
        // scale).
        val clipResult = if (drawX != rightHandleRect.left - maxLeftExtent) {
            getTrackItem()?.snapOffset(
                ((drawX - TrackGroup.startOffset()) / trackGroup.timelineScale).toLong(),
                ((leftHandleRect.right - TrackGroup.startOffset()) / trackGroup.timelineScale)
                    .toLong()
            )
        } else {
            null
        }
        var offset = clipResult?.toFloat()?.times(trackGroup.timelineScale)

        if (offset != null) {
            // The returned offset is added to the current origin rather than to drawX, then
            // clamped again so a snap cannot break the limits.
            drawX = clampLeftEdge(leftHandleRect.right + offset)
            // 偏移生效时震动反馈
            if (offset != 0f && leftHandleRect.right + offset == drawX) {
                FeedbackHelper.performFeedback(trackGroup, 0, 2)
            }
        }

        // The rect is rebuilt from its origin, keeping its width at handleWidth.
        leftHandleRect.left = drawX - ClipDimens.handleWidth
        leftHandleRect.right = drawX

        updateDragState(drawX, lastLeftX, toContinueDrag)
    }

    /**
     * 处理拖动把手
     * 把手原点在其right边（左把手）或left边（右把手），以下涉及坐标都要以原点为准！！！
     *
     * @param x 把手原点的x坐标
     * @param toContinueDrag 自动滚动时为true；手指拖动时为false
     */
    private fun moveRightHandle(x: Float, toContinueDrag: Boolean) {
        // Clamping happens before snapping, so the snap target is computed from a legal position.
        var drawX = clampRightEdge(x)

        val lastRightX = rightHandleRect.left
        // Mirrors the left handle: no snap at the maximum extent, and the snap is applied relative
        // to the current origin.
        val clipResult = if (drawX != leftHandleRect.right + maxRightExtent) {
            getTrackItem()?.snapOffset(
                ((drawX - TrackGroup.startOffset()) / trackGroup.timelineScale).toLong(),
                ((rightHandleRect.left - TrackGroup.startOffset()) / trackGroup.timelineScale)
                    .toLong()
            )
        } else {
            null
        }
        var offset = clipResult?.toFloat()?.times(trackGroup.timelineScale)

        if (offset != null) {
            drawX = clampRightEdge(rightHandleRect.left + offset)
            // 偏移生效时震动反馈
            if (offset != 0f && rightHandleRect.left + offset == drawX) {
                FeedbackHelper.performFeedback(trackGroup, 0, 2)
            }
        }

        // The rect is rebuilt from its origin, keeping its width at handleWidth.
        rightHandleRect.left = drawX
        rightHandleRect.right = drawX + ClipDimens.handleWidth

        updateDragState(drawX, lastRightX, toContinueDrag)
    }

    private fun updateDragState(
        newX: Float,
        lastX: Float,
        toContinueDrag: Boolean
    ) {
        // 自动滚动时把手位置未变，停止自动滚动
        if (toContinueDrag && newX == lastX) {
            // Setting NULL cancels the animator and pushes the slot, so an autoscroll stopped by
            // the clamps ends cleanly.
            activeHandle = NULL
            return
        }

        // Positions are truncated to ints, so sub-pixel moves neither mark the clip as trimmed nor
        // scroll it.
        val oldPos = lastX.toInt() - TrackGroup.startOffset()
        val newPos = newX.toInt() - TrackGroup.startOffset()
        val item = getTrackItem()
        if (item != null && newPos != oldPos) {
            trimmed = true
            item as ClipTrackItem

            // Only autoscroll scrolls the item, by the handle's pixel delta, so the content
            // follows the handle. During a finger drag the item does not move.
            if (toContinueDrag) {
                item.scrollBy(this.trackGroup, newPos - oldPos, 0, false)
            }
        }

        // Once false, this flag stays false until the next down. It clears as soon as the finger
        // leaves the edge zone it started in.
        if (nearEdgeAtDown) {
            nearEdgeAtDown = isNearEdge(lastRawX)
        }
        autoScrollSpeed = TimelineConfig.autoScrollSpeed(lastRawX, screenWidth)

        // 更新状态
        activeHandle = if (screenWidth - lastRawX <= TimelineConfig.edgeThreshold() &&
            (!nearEdgeAtDown || (lastRawX - downRawX) > 0)
        ) {
            RIGHT
        } else if (lastRawX <= TimelineConfig.edgeThreshold() &&
            (!nearEdgeAtDown || (lastRawX - downRawX) < 0)
        ) {
            LEFT
        } else {
            NULL
        }
    }

    /**
     * Fetched on every call, and the result may be null. Each user checks for null before acting.
     */
    private fun getTrackItem(): TrackGroup.Callback? {
        return callbackFetcher()
    }

    fun draw(canvas: Canvas) {
        // Nothing is drawn until a slot with a view is selected.
        if (selectedSlot?.second?.trackItem == null) return

        selectedSlot?.run {
            val trackItem = this.second.trackItem as BaseTrackView
            val trackRect = trackItem.getView()

            // 绘制item的背景
            paint.color = TrackItem.selectedColor()
            canvas.drawRect(
                trackRect.left.toFloat(), trackRect.top.toFloat(), trackRect.right.toFloat(),
                trackRect.bottom.toFloat(), paint
            )

            // The slot's committed start in pixels. With startTime 1,000,000, scale 0.2 and
            // startOffset 300 it is 500, so a left origin at 540 passes 40 to setClipLeft, and
            // setClipLength gets the right origin's distance from that same start.
            val oldStartX = (this.first.startTime / 1000) * trackGroup.timelineScale +
                    TrackGroup.startOffset().toFloat()
            val leftHandleX = this@ClipTrimHandler.leftHandleRect.right
            val top = this@ClipTrimHandler.leftHandleRect.top
            val rightHandleX = this@ClipTrimHandler.rightHandleRect.left
            val bottom = this@ClipTrimHandler.leftHandleRect.bottom
            (trackItem.getView() as ClipRenderer).setClipLeft(leftHandleX - oldStartX)
            (trackItem.getView() as ClipRenderer).setClipLength(rightHandleX - oldStartX)
            // The clip is limited to the span between the origins and translated to the left
            // origin, so the renderer draws in local coordinates. restore undoes both.
            canvas.save()
            trackItem.clipRect.set(leftHandleX, top, rightHandleX, bottom)
            canvas.clipRect(trackItem.clipRect)
            canvas.translate(leftHandleX, top)
            (trackItem.getView() as ClipRenderer).drawClip(canvas)
            canvas.restore()

            // 绘制线段
            paint.color = lineColor
            // 上方
            canvas.drawLine(
                this@ClipTrimHandler.leftHandleRect.right,
                this@ClipTrimHandler.leftHandleRect.top + ClipDimens.lineWidth / 2,
                this@ClipTrimHandler.rightHandleRect.left,
                this@ClipTrimHandler.leftHandleRect.top + ClipDimens.lineWidth / 2,
                paint
            )
            // 下方
            canvas.drawLine(
                this@ClipTrimHandler.leftHandleRect.right,
                this@ClipTrimHandler.leftHandleRect.bottom - ClipDimens.lineWidth / 2,
                this@ClipTrimHandler.rightHandleRect.left,
                this@ClipTrimHandler.leftHandleRect.bottom - ClipDimens.lineWidth / 2,
                paint
            )

            // 绘制左把手
            canvas.drawBitmap(leftHandleBitmap, handleBitmapRect, this@ClipTrimHandler.leftHandleRect, null)
            // 绘制右把手
            canvas.drawBitmap(rightHandleBitmap, handleBitmapRect, this@ClipTrimHandler.rightHandleRect, null)
        }
    }

    /**
     * 按下时是否触摸到把手
     */
    fun isTouchOnHandle(scrollX: Int, scrollY: Int, ev: MotionEvent?): Boolean {
        // Only an ACTION_DOWN inside either handle returns true. Touch coordinates are moved into
        // content space by adding the scroll.
        if (ev == null) {
            return false
        }
        val finalX = ev.x + scrollX
        val finalY = ev.y + scrollY
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                return leftHandleRect.contains(finalX, finalY) || rightHandleRect.contains(
                    finalX,
                    finalY
                )
            }
        }
        return false
    }

    fun onTouchEvent(scrollX: Int, scrollY: Int, event: MotionEvent,
                     clip: (trackSlot: NLETrackSlot, clipStart: Long,
                     trimInTime: Long, trimOutTime: Long) -> Unit): Boolean {
        // With no selection the event is ignored and false is returned.
        if (selectedSlot == null) {
            return false
        }
        val nleTrackSlot = selectedSlot!!.first
        val trackParams = selectedSlot!!.second
        val finalX = event.x + scrollX
        val finalY = event.y + scrollY

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 更新状态
                downX = finalX
                downY = finalY
                downRawX = event.rawX
                lastRawX = event.rawX
                nearEdgeAtDown = isNearEdge(downRawX)
                isTap = true
                // A down that hits neither handle leaves pressedHandle at NULL, and the final
                // return reports false.
                pressedHandle = if (leftHandleRect.contains(finalX, finalY)) {
                    grabOffset = leftHandleRect.right - finalX
                    // Parents are kept from intercepting so the drag is not taken over by
                    // scrolling. This is undone on up or cancel.
                    trackGroup.requestDisallowInterceptTouchEvent(true)
                    selectedSlot?.first?.let { getTrackItem()?.updateClipSlot(it) }
                    // Marks the view as clipping until up or cancel.
                    trackParams.trackItem.isClipping = true
                    LEFT
                } else if (rightHandleRect.contains(finalX, finalY)) {
                    grabOffset = finalX - rightHandleRect.left
                    trackGroup.requestDisallowInterceptTouchEvent(true)
                    selectedSlot?.first?.let { getTrackItem()?.updateClipSlot(it) }
                    trackParams.trackItem.isClipping = true
                    RIGHT
                } else {
                    NULL
                }
            }
            MotionEvent.ACTION_MOVE -> {
                lastRawX = event.rawX
                if (pressedHandle == LEFT) {
                    // grabOffset is added for the left handle and subtracted for the right,
                    // matching how it was measured at down.
                    moveLeftHandle(finalX + grabOffset, false)
                } else {
                    moveRightHandle(finalX - grabOffset, false)
                }
                trackGroup.invalidate()

                val dx = finalX - downX
                val dy = finalY - downY
                // Comparing squares avoids a square root. Once isTap is cleared it stays false for
                // the rest of the gesture.
                if (dx * dx + dy * dy > touchSlop * touchSlop) {
                    isTap = false
                }
            }
            // Cancel is handled like up, so a cancelled drag still commits its trim.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                trackParams.trackItem.isClipping = false
                trackGroup.requestDisallowInterceptTouchEvent(false)
                if (isTap) {
                    trackGroup.onHandleTap()
                } else if (pressedHandle != NULL) {
                    // The moved handle's origin in pixels: the left one rounded up, the right one
                    // less 2 and rounded down. It is used only for the scroll after the commit.
                    val clipStart = if (pressedHandle == LEFT) {
                        ceil(leftHandleRect.right.toDouble()).toFloat()
                    } else {
                        floor((rightHandleRect.left - 2).toDouble()).toFloat()
                    }.toInt()

                    val segmentVideo = NLESegmentVideo.dynamicCast(nleTrackSlot.mainSegment);
                    val segmentAudio = NLESegmentAudio.dynamicCast(nleTrackSlot.mainSegment);
                    val segmentImageSticker = NLESegmentImageSticker.dynamicCast(
                        nleTrackSlot.mainSegment
                    )
                    val segmentInfoSticker = NLESegmentInfoSticker.dynamicCast(
                        nleTrackSlot.mainSegment
                    )
                    val segmentTextSticker = NLESegmentTextSticker.dynamicCast(
                        nleTrackSlot.mainSegment
                    )
                    // The first successful cast wins. Other segment types skip the commit and
                    // leave trimmed set.
                    val segment = segmentVideo ?: segmentAudio ?: segmentImageSticker ?: segmentInfoSticker ?: segmentTextSticker

                    if (segment != null) {
                        if (trimmed) {
                            val trimIn = ((segmentVideo?.timeClipStart ?: segmentAudio?.timeClipStart) ?: 0L) / 1000
                            var trimIn2 = nleTrackSlot.startTime / 1000
                            val duration = nleTrackSlot.duration / 1000
                            // Duration from the pixel span. A 300 px span at scale 0.1 gives 3000.
                            val newDuration = ((rightHandleRect.left - leftHandleRect.right) / trackGroup.timelineScale).toLong()
                            // If the duration did not change, no clip callback is sent.
                            if (newDuration != duration) {
                                // A left trim moves the start by the change in length. Shrinking
                                // by 500 gives diff -500, so the new start is 500 later and
                                // clipStartOffset is 500. A right trim keeps the start and passes
                                // 0.
                                val clipStartOffset = if (pressedHandle == LEFT) {
                                    val diff = (newDuration - duration)
                                    trimIn2 -= diff
                                    (segmentVideo?.absSpeed ?: segmentAudio?.absSpeed)?.toFloat()
                                    -diff
                                } else {
                                    0L
                                }
                                clip.invoke(nleTrackSlot, clipStartOffset, trimIn2, newDuration)
                            }
                        } else {
                            getTrackItem()?.let {
                                TrackGroup.startOffset()
                                it as ClipTrackItem
                            }
                        }
                        val trackItem = getTrackItem()
                        if (trackItem != null) {
                            // Scrolls the item's scroller to the moved origin less startOffset and
                            // the current scroll.
                            val scrollTarget = clipStart - TrackGroup.startOffset() - scrollX
                            trackItem.scroller.scrollTo(scrollTarget, false)
                        }
                        trimmed = false
                    }
                }
                // Clearing activeHandle cancels autoscroll and pushes the slot. Clearing
                // pressedHandle makes this event return false.
                activeHandle = NULL
                pressedHandle = NULL
            }
        }

        return pressedHandle != NULL
    }

    private fun computeBounds(
        trackMap: Map<NLETrackSlot, TrackParams>, slot: Pair<NLETrackSlot, TrackParams>
    ) {
        val scrollOffset = TrackGroup.startOffset()
        val nleTrackSlot = slot.first
        val trackParams = slot.second
        // 先更新把手x坐标
        val top = (trackParams.trackIndex * (trackGroup.itemHeight + trackGroup.itemMargin)).toFloat()
        val bottom = top + trackGroup.itemHeight
        // 根据trackItem的left、width，和left、right把手的宽度，计算把手的原始坐标
        val trackItemLeftX = (nleTrackSlot.startTime / 1000) * trackGroup.timelineScale
        val trackItemWidth = (nleTrackSlot.duration / 1000) * trackGroup.timelineScale
        // The handles sit just outside the slot. The left rect ends at the start pixel and the
        // right rect begins at the end pixel.
        leftHandleRect.set(
            trackItemLeftX + scrollOffset - ClipDimens.handleWidth,
            top,
            trackItemLeftX + scrollOffset,
            bottom
        )
        val rightHandleStart = trackItemLeftX + scrollOffset + trackItemWidth
        rightHandleRect.set(
            rightHandleStart,
            top,
            rightHandleStart + ClipDimens.handleWidth,
            bottom
        )

        // 再根据素材时长与变速计算左右最大延伸距离maxLeftExtent maxRightExtent
        val segmentVideo = NLESegmentVideo.dynamicCast(nleTrackSlot.mainSegment)
        val segmentAudio = NLESegmentAudio.dynamicCast(nleTrackSlot.mainSegment)
        val segmentImageSticker = NLESegmentImageSticker.dynamicCast(
            nleTrackSlot.mainSegment
        )
        val segmentInfoSticker = NLESegmentInfoSticker.dynamicCast(
            nleTrackSlot.mainSegment
        )
        val segmentTextSticker = NLESegmentTextSticker.dynamicCast(
            nleTrackSlot.mainSegment
        )
        val segment = segmentVideo ?: segmentAudio ?: segmentImageSticker ?: segmentInfoSticker ?: segmentTextSticker

        if (segment != null) {
            // A main segment with zero duration sets no extent limits at all.
            if (nleTrackSlot.mainSegment.duration == 0L) {
                maxLeftExtent = Float.MAX_VALUE
                maxRightExtent = Float.MAX_VALUE
            } else {
                val trimIn = segmentVideo?.timeClipStart?.div(1000)
                    ?: segmentAudio?.timeClipStart?.div(1000) ?: 0
                val duration =
                    segmentVideo?.duration?.div(1000) ?: segmentAudio?.duration?.div(1000) ?: 0
                var resourceDuration =
                    segmentVideo?.let { it.resource.duration / 1000 }
                        ?: segmentAudio?.let { it.resource.duration / 1000 }
                        ?: 0;

                if (segmentVideo != null) {
                    // Right room is the source left after trimIn, in timeline pixels and divided
                    // by speed. Source 10000, trimIn 2000, scale 0.1 and speed 2 give 400 px.
                    val maxRight = (resourceDuration - trimIn) * trackGroup.timelineScale;
                    maxRightExtent = maxRight / segmentVideo.absSpeed;

                    // The left handle may reach back to the source start: (trimIn + duration)
                    // pixels, divided by speed.
                    val trimOutVisual = (trimIn + duration) * trackGroup.timelineScale;
                    val maxLeft = trimOutVisual;
                    maxLeftExtent = maxLeft / segmentVideo.absSpeed;
                } else if (segmentAudio != null) {
                    val maxRight = (resourceDuration - trimIn) * trackGroup.timelineScale;
                    maxRightExtent = maxRight / segmentAudio.absSpeed;

                    val trimOutVisual = (trimIn + duration) * trackGroup.timelineScale;
                    val maxLeft = trimOutVisual;
                    maxLeftExtent = maxLeft / segmentAudio.absSpeed;
                } else if (segmentImageSticker != null) {
                    resourceDuration = segmentImageSticker.duration / 1000;
                    // Stickers can be stretched right without limit, but on the left only by their
                    // own duration in pixels.
                    maxRightExtent = Float.MAX_VALUE;

                    val maxLeft = (resourceDuration - 0) * trackGroup.timelineScale;
                    maxLeftExtent = maxLeft.toFloat();
                } else if (segmentInfoSticker != null) {
                    resourceDuration = segmentInfoSticker.duration / 1000;
                    maxRightExtent = Float.MAX_VALUE;

                    val maxLeft = (resourceDuration - 0) * trackGroup.timelineScale;
                    maxLeftExtent = maxLeft.toFloat();
                } else if (segmentTextSticker != null) {
                    val duration = segmentTextSticker.duration / 1000;
                    resourceDuration = duration;
                    maxRightExtent = Float.MAX_VALUE;

                    val maxLeft = (resourceDuration - 0) * trackGroup.timelineScale;
                    maxLeftExtent = maxLeft.toFloat();
                }
            }

            // Limits are reset before the neighbours are applied, so a previous selection's bounds
            // do not carry over.
            minX = scrollOffset.toFloat()
            maxX = Float.MAX_VALUE

            // 1. 找到同一个NLETrack上的所有trackItem, 并排序
            val trackSlotList = trackMap.filterValues { it.trackIndex == trackParams.trackIndex }.map { it.key }.sortedWith(
                StartTimeComparator<NLETrackSlot>()
            )

            // 2. 找到当前选中的trackItem, 及其左右的trackItem
            val selection = trackSlotList.indexOfFirst { it == nleTrackSlot }
            if (selection >= 0) {

                // 3. 更新左右绝对边界
                if (selection > 0) {
                    val leftTrackItem = trackSlotList[selection - 1]
                    // The left neighbour's measured end raises the floor, which never drops below
                    // the track start.
                    minX = max((leftTrackItem.measuredEndTime / 1000) *
                            trackGroup.timelineScale + scrollOffset,
                        minX)
                }
                if (selection < trackSlotList.size - 1) {
                    val rightTrackItem = trackSlotList[selection + 1]
                    // The right neighbour's start caps how far the right handle can go.
                    maxX = min((rightTrackItem.startTime / 1000) *
                            trackGroup.timelineScale + scrollOffset,
                        maxX)
                }
            }

            // With no right neighbour, the limit is the main video length when slots must stay
            // inside it. When they may leave all videos it stays unlimited, and otherwise it is
            // the total length of the videos.
            if (maxX == Float.MAX_VALUE) {
                maxX = if (!trackGroup.canMoveOutOfMainVideo) {
                    trackGroup.mainVideoLength + scrollOffset.toFloat()
                } else if (trackGroup.canMoveOutOfVideos) {
                    return
                } else {
                    trackGroup.videosLength + scrollOffset.toFloat()
                }
            }
        }
    }

}
