/*
 * Renders one sticker segment as a row of an editing timeline: a background color chosen by the
 * segment's kind, an optional preview icon, trim markers or loop handles, a text label, and then
 * whatever the sticker drawer and base class draw on top. setSegment binds a track slot and picks
 * the color and label, while drawContent reads that slot and the public fields inPoint, outPoint,
 * duration, loopLength and showTrimHandles. Preview icons are decoded through the view's own
 * coroutine scope and posted back to the main thread. isLoadingPreview and the slot's preview path
 * decide whether a finished decode is kept.
 */
package calsalor.sticker

import app.editor.track.ui.timeline.config.TimelineConfig
import app.editor.track.ui.timeline.view.base.BaseTrackView
import app.editor.track.ui.timeline.view.drawer.TrackStickerDrawer
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import com.bytedance.ies.nle.editor_jni.NLESegmentImageSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentTextSticker
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.ss.ugc.android.calsalor.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// dp to pixels, rounded to the nearest pixel
private val Int.dp: Int
    get() = (Resources.getSystem().displayMetrics.density * this + 0.5f).toInt()

/**
 * Implements CoroutineScope itself, so the launch in drawContent runs on this view's
 * coroutineContext.
 */
class StickerTrackView(context: Context, attrs: AttributeSet? =  null, defStyleAttr: Int = 0) :
        BaseTrackView(context, attrs, defStyleAttr), CoroutineScope {

    // setSegment applies the first two colors as bgColor.
    companion object {
        val IMAGE_STICKER_COLOR = Color.parseColor("#5E76EE")
        val TEXT_STICKER_COLOR = Color.parseColor("#ECC66B")
        private val VIDEO_SLIDE_COLOR = Color.parseColor("#AB6D36")
        private val FILTER_COLOR = Color.parseColor("#C4425B")
    }

    private val bgPaint = Paint().apply {
        isAntiAlias = true
    }

    // Called near the end of drawContent with the current clip bounds, so its output lies over the
    // background, the preview and the label.
    private val stickerDrawer = TrackStickerDrawer(this)

    // One paint serves the label, the trim markers and the handles, so drawTrimMarker and the
    // handle branch put back the style or color they change.
    private val textPaint = TextPaint().apply {
        color = Color.WHITE
        isAntiAlias = true
        textSize = StickerTrackConstants.TEXT_SIZE
        strokeWidth = 1.dp.toFloat()
        style = Paint.Style.FILL
    }
    // inPoint/duration and outPoint/duration give the fraction of the inner width a marker spans,
    // and a value of 0 for inPoint or outPoint draws no marker.
    var duration : Long = 0
    var inPoint : Long = 0
    var outPoint : Long = 0

    // Only compared with zero: handles are drawn when it is positive and showTrimHandles is set.
    var loopLength: Long = 0

    // Draws a line from one inner edge that ends in a triangle whose tip lies at the given
    // fraction of the inner width.
    fun drawTrimMarker(canvas: Canvas, proportion: Float, leftOrRight: Boolean) {
        val marginLen = 5.dp
        // Clamped at zero only, so a proportion above 1 reaches past the far padding.
        var span = (measuredWidth - (paddingEnd + paddingStart)) * proportion
        if (span < 0f) {
            span = 0f
        }
        // With width 300 px, padding 8 px and proportion 0.25, span is 71, so a left marker has
        // its tip at 79 and a right marker has its tip at 292 - 71 = 221.
        val startX = if (leftOrRight) {
            paddingStart.toFloat()
        } else {
            measuredWidth.toFloat() - paddingStart
        }
        val marginX = if (leftOrRight) {
            startX + span
        } else {
            startX - span
        }
        val markY = measuredHeight.toFloat() - 7.dp
        val color = textPaint.color
        val style  = textPaint.style
        textPaint.color = Color.WHITE
        val saveCount = canvas.save()
        val markerLen = 3.dp
        // The triangle's base sits marginLen behind the tip, and the line is drawn twice one pixel
        // apart to make it two pixels thick.
        if (leftOrRight) {
            path.reset()
            path.moveTo(marginX, markY)
            path.lineTo(marginX - marginLen, markY - markerLen)
            path.lineTo(marginX - marginLen, markY + markerLen)
            canvas.drawPath(path, textPaint)
            canvas.drawLine(startX, markY, marginX - marginLen, markY, textPaint)
            canvas.drawLine(startX, markY + 1, marginX - marginLen, markY + 1, textPaint)
        } else {
            path.reset()
            path.moveTo(marginX, markY)
            path.lineTo(marginX + marginLen, markY - markerLen)
            path.lineTo(marginX + marginLen, markY + markerLen)
            canvas.drawPath(path, textPaint)
            canvas.drawLine(startX, markY, marginX + marginLen, markY, textPaint)
            canvas.drawLine(startX, markY + 1, marginX + marginLen, markY + 1, textPaint)
        }
        // Color and style go back to their saved values so later label drawing is unaffected.
        canvas.restoreToCount(saveCount)
        textPaint.color = color
        textPaint.style = style
    }

    // Replaces the paint's initial text size with 10 dp and sets equal 8 dp padding on both sides,
    // which the marker and handle geometry reads.
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        textPaint.textSize = 10.dp.toFloat()
        val paddingSize = 8.dp
        setPadding(paddingSize, 0, paddingSize, 0)
    }

    override var clipLength = 0f

    private val path = Path()

    private val handleRadius = 2.dp.toFloat()

    // Filled in place by getClipBounds on each draw, then used for the background and passed to
    // stickerDrawer.
    private val clipBounds = Rect()

    // When true, loop handles replace the in and out markers.
    var showTrimHandles = false

    override fun drawContent(canvas: Canvas) {
        canvas.getClipBounds(clipBounds)
        bgPaint.color = bgColor
        canvas.drawRect(clipBounds, bgPaint)


        var previewPath = nleTrackSlot?.getExtra("previewIconPath")
        if (!TextUtils.isEmpty(previewPath)) {
            // A non-null but recycled bitmap matches neither branch, so nothing is drawn and no
            // reload starts.
            if (previewBitmap != null && previewBitmap?.isRecycled?.not() == true) {
                val savedCount = canvas.save()
                canvas.drawBitmap(previewBitmap!!, StickerTrackConstants.PREVIEW_ICON_OFFSET,
                        StickerTrackConstants.PREVIEW_ICON_OFFSET / 2f, bgPaint)
                canvas.restoreToCount(savedCount)
            } else if (!isLoadingPreview && previewBitmap == null) {
                // Set before launching so that later frames do not start a second decode. If
                // decodeFile returns null, the flag stays true, so there is no retry until
                // setSegment with another slot or a detach clears it.
                isLoadingPreview = true
                val imagePath: String = previewPath!!
                // decode the preview off the main thread
                launch {
                    // This runs on Dispatchers.IO, the coroutineContext of this view, so the
                    // result is handed to the main thread with post before it is stored.
                    val bitmap = BitmapFactory.decodeFile(imagePath)
                    post {
                        // A reset flag or a changed path means the slot moved on, so the decoded
                        // bitmap is dropped.
                        if (isLoadingPreview && nleTrackSlot?.getExtra("previewIconPath") == imagePath) {
                            previewBitmap = bitmap
                            invalidate()
                        }
                    }
                }
            }
        }

        if (!isTrimMarkerHidden() && measuredWidth > paddingStart + paddingEnd) {

            // The handle circle is centered at paddingStart + r, so paddingStart + 2r is its outer
            // edge, and the line starts there.
            var innerStartX = paddingStart.toFloat() + handleRadius * 2
            val markY = measuredHeight.toFloat() - 7.dp

            if (showTrimHandles) {
                if (loopLength > 0) {
                    val oldStyle = textPaint.style
                    // The line is skipped when the two handle edges would meet or cross.
                    if (measuredWidth > 2 * innerStartX) {
                        canvas.drawLine(innerStartX, markY, measuredWidth - innerStartX, markY, textPaint)
                        canvas.drawLine(innerStartX, markY + 1, measuredWidth - innerStartX, markY + 1, textPaint)
                    }

                    // Two rings of radius r and r + 1 give the stroke extra thickness.
                    textPaint.style = Paint.Style.STROKE
                    canvas.drawCircle(paddingStart + handleRadius, markY, handleRadius, textPaint)
                    canvas.drawCircle(paddingStart + handleRadius, markY, handleRadius + 1, textPaint)
                    canvas.drawCircle(measuredWidth - paddingEnd - handleRadius, markY, handleRadius, textPaint)
                    canvas.drawCircle(measuredWidth - paddingEnd - handleRadius, markY, handleRadius + 1, textPaint)

                    textPaint.style  = oldStyle
                }
            } else {
                if (inPoint > 0) {
                    // For example, inPoint 2000 and duration 8000 give a fraction of 0.25.
                    drawTrimMarker(canvas, inPoint/ duration.toFloat(), true)
                }
                if (outPoint > 0) {
                    drawTrimMarker(canvas, outPoint/ duration.toFloat(), false)
                }
            }
        }


        textPaint.color = Color.WHITE
        // The 19 dp shift makes room for the flag bitmap, which is drawn at (4 dp, 4 dp).
        canvas.drawText(text,
                StickerTrackConstants.TEXT_START_X + if (shouldDrawTextFlag) 19.dp else 0, baseLine, textPaint)
        if (shouldDrawTextFlag) {
            // Decoded once on first use and kept for later frames.
            if (textFlagBitmap == null) {
                textFlagBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.sticker_item_text_flag)
            }
            textFlagBitmap?.let { textFlagBitmap ->
                canvas.drawBitmap(textFlagBitmap, 4.dp.toFloat(), 4.dp.toFloat(), bgPaint)
            }
        }

        stickerDrawer.draw(canvas, clipBounds)

        // Runs last, so the base class draws above everything here.
        super.drawContent(canvas)

    }

    override fun isItemSelected(): Boolean {
        return itemSelected
    }

    var isLoadingPreview = false
    var previewBitmap: Bitmap? = null

    // Clearing the flag makes any decode result still being posted fail its check, and a null
    // bitmap lets a later draw load the icon again.
    override fun onDetachedFromWindow() {
        previewBitmap?.let {
            previewBitmap = null
        }
        isLoadingPreview = false
        super.onDetachedFromWindow()
    }


    override fun setSegment(slot: NLETrackSlot) {
        // A different slot drops the old icon and any pending load, and rebinding the same slot
        // keeps them.
        if (slot != nleTrackSlot) {
            previewBitmap = null
            isLoadingPreview = false
        }
        nleTrackSlot = slot
        val segment = slot?.mainSegment
        if (NLESegmentImageSticker.dynamicCast(segment) != null) {
            bgColor = IMAGE_STICKER_COLOR
            text = ""
        } else {
            val nleTextSticker = NLESegmentTextSticker.dynamicCast(segment)
            if (nleTextSticker != null) {
                text = nleTextSticker.content
                bgColor = TEXT_STICKER_COLOR
            }
        }
    }


    // The context holds only a dispatcher and no Job, so the posted checks are what discard late
    // results.
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    // Only the private setter changes this value, and it redraws only on a real change.
    var shouldDrawTextFlag = false
        private set(value) {
            if (value != field) {
                field = value
                invalidate()
            }
        }

    var textFlagBitmap: Bitmap? = null

    // Redraws only when the value actually changes.
    override var drawDivider = true
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    override var timelineScale: Float = TimelineConfig.defaultTimelineScale()

    override var itemSelected = false

    override var bgColor: Int = Color.parseColor("#51c7b1")

    // A null canvas draws nothing.
    override fun onDraw(canvas: Canvas?) {
        canvas?.apply {
            if (!isItemSelected()) { //选中的item的内容不在这里绘制
                drawContent(this)
            }
            if (nleTrackSlot != null) {
            }
        }
    }

    // Redraws only when the value actually changes.
    var text : String = ""
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    // Computed on each read from the current measuredHeight, so it follows size changes.
    private var baseLine = 0f
    get() {
        return measuredHeight * 0.44117647f
    }

}
