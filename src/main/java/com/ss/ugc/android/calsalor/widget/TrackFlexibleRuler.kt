/*
 * Draws a horizontal time ruler for durationTime milliseconds, with labels on even ticks and dots
 * on odd ticks. The view is as wide as the duration in pixels plus half a screen on each side, so
 * both time zero and the end can sit at the screen centre. updateScale picks the finest
 * seconds-per-tick level whose spacing exceeds the minimum, and it reruns when the duration or the
 * measured width changes. onDraw reads scrollX from the TrackScrollUtils parent found on attach
 * and draws only the ticks in the visible span, while that parent's scroll listener triggers the
 * redraws.
 */
package com.ss.ugc.android.calsalor.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.track.timeline.TimelineConfig
import app.track.timeline.TrackScrollUtils
import app.track.util.DisplayUtils
import kotlin.math.roundToInt

/**
 * 时间轴刻度线
 */
class TrackFlexibleRuler  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    private var tickSpacing = 0f // 刻度间的距离
    private var centerY = 0f
    private var tickX = 0f
    private var tickIndex = 0
    private var scrollOffset = 0 // 距离 0 刻度，已经滚动的距离
    private var drawEndX = 0 // 绘制结束的界限
    /**
     * One density-independent pixel converted to pixels and rounded, used as the radius of the
     * odd-tick dots.
     */
    private val dotRadius =  (Resources.getSystem().displayMetrics.density * 1.0f + 0.5f).toInt().toFloat()

    private var durationWidth = 0 // 时长尺的总宽度

    /**
     * Non-positive or unchanged values are ignored, so the duration cannot be cleared back to 0. A
     * new value rescales at once using the current durationWidth; the resulting requestLayout then
     * makes onMeasure recompute the width and rescale again if that width changed.
     */
    var durationTime: Long = 0
        set(value) {
            if(field != value && value>0) {
                field = value
                updateScale()
            }
        }
    private var secondsPerTick // 每个刻度代表的秒数
            : Float
    private val scaleLevels // 不同尺度的标尺刻度，表示每个刻度的秒数
            : List<Float>
    private val textPaint: Paint // 画笔
    private val textSize // 绘制文字大小
            : Float
    private val textColor: Int // 文字颜色
    private val textAlpha: Int // 文字透明度
    private var textBaselineOffset // 文字基线 y 轴偏移量，以达成上下居中
            : Float
    private var editScroller // 时间线编辑区域
            : TrackScrollUtils? = null

    private val minTickSpacing: Int // 刻度间最小间距
    private val screenWidth: Int // 屏幕的宽度

    init {
        // Levels run from fine to coarse, and updateScale stops at the first level that spaces the
        // ticks widely enough.
        scaleLevels = listOf(0.033334f, 0.05f, 0.083334f, 0.166667f,
            0.25f, 0.5f, 1f, 1.5f, 2.5f, 5f, 10f, 15f, 30f, 60f,
            90f, 150f, 300f, 600f, 900f
        )
        textColor = Color.WHITE
        textAlpha = 128
        // 默认文字大小
        textSize = (Resources.getSystem().displayMetrics.density * 9F + 0.5f).toInt().toFloat()
        // updateScale skips every level whose spacing is not above this value, and onDraw draws
        // nothing while tickSpacing is still below it.
        minTickSpacing = TimelineConfig.unitWidth() / 2
        screenWidth = DisplayUtils.getScreenWidth(context)
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        secondsPerTick = scaleLevels.first()
        textPaint.color = textColor
        textPaint.textSize = textSize
        // Alpha is set after the colour because setting a Paint's colour also overwrites its
        // alpha.
        textPaint.alpha = textAlpha
        val ascent = textPaint.ascent()
        // The ascent is negative, so this offset is negative. The labels subtract it from centerY,
        // which moves the baseline down and centres the text vertically.
        textBaselineOffset = (textPaint.descent() + ascent) / 2
    }

    /**
     * Called from onMeasure. Like durationTime, it ignores zero, negative and unchanged widths.
     */
    private fun setDurationWidth(width: Int) {
        if(durationWidth != width && width>0) {
            durationWidth = width
            updateScale()
        }
    }

    /**
     * For example, take 10000 ms over 1000 px with a minimum spacing of 50 px. Level 0.5 gives 20
     * ticks at exactly 50 px, which is not greater, so level 1 with 10 ticks at 100 px is chosen.
     * If no level qualifies, secondsPerTick keeps its old value while tickSpacing holds the last
     * level's spacing.
     */
    fun updateScale() {
        // 计算一个合理的刻度细度，让刻度宽度保持一个合理的间距
        var i = 0
        val n = scaleLevels.size
        while (i < n) {
            val scale = scaleLevels[i] // 当前尺度
            // durationTime is in milliseconds and the levels are in seconds, hence the division by
            // 1000. A zero duration makes tickNum 0 and the float spacing infinite, which onDraw's
            // duration check covers.
            val tickNum = durationTime / scale / 1000 // 刻度总数
            tickSpacing = durationWidth / tickNum
            if (tickSpacing > minTickSpacing) {
                secondsPerTick = scale
                break
            }
            i++
        }
        requestLayout()
    }


    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The cast throws if the ruler sits in any other parent, and assigning
        // scrollChangeListener replaces any listener the scroller already had.
        val parent = parent as TrackScrollUtils
        editScroller = parent
        // 监听滚动做出对应的刷新
        editScroller?.scrollChangeListener = { _, _ -> invalidate() }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerY = (h / 2).toFloat()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 根据时长计算标尺的宽度
        setDurationWidth((durationTime * TimelineConfig.pixelsPerMillisecond()).toInt())
        // Adds half a screen on each side, so with a 1080 px screen a 2000 px duration is measured
        // 3080 px wide.
        val measuredWidth = durationWidth + (screenWidth / 2) * 2
        setMeasuredDimension(measuredWidth, MeasureSpec.getSize(heightMeasureSpec))
    }

    public override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas == null) {
            return
        } else {
            if (durationWidth <= 0) return
            if (durationTime <= 0) return
            if (tickSpacing < minTickSpacing) return

            // 一个屏幕一半的宽度，画布向左偏移这么多，使起始刻度居中显示
            val offset = screenWidth / 2
            // 画第一个刻度使用 tickX,它相对于左上角 (offset, 0)
            scrollOffset =
                if (editScroller != null) editScroller!!.scrollX else 0
            // 画布的右边界，比真实的宽要宽一点，免得边缘刻度显示不完全
            drawEndX = (scrollOffset + screenWidth * 1.5).toInt()
            val maxEndX: Int = durationWidth + offset
            // 不超过时长线的末端
            if (drawEndX >= maxEndX) {
                drawEndX = maxEndX
            }
            // 首条线的位置，向左移动半个屏幕的距离，免得不是居中对齐显示
            tickIndex = 0
            // For example, with a 1080 px screen (offset 540), scrollX 1540 and spacing 100,
            // drawing starts at tick 10 with tickX 1540, the left edge of the visible area, and
            // ends at 3160 or at the end of the duration. Before the scroll passes the offset,
            // drawing starts at tick 0.
            if (scrollOffset > offset) {
                tickIndex = ((scrollOffset - offset) / tickSpacing).toInt()
            }
            tickX = offset + tickIndex * tickSpacing
            // Tick i sits at offset + i * tickSpacing. That is i * secondsPerTick seconds into the
            // clip, because tickSpacing is durationWidth divided by the tick count.
            while (tickX < drawEndX) {
                // 更新坐标，并绘制文字和刻度线
                if (tickIndex % 2 == 0) {
                    drawTickLabel(canvas, tickX, tickIndex)
                } else {
                    // 时间轴上的小点
                    canvas.drawCircle(tickX, centerY, dotRadius, textPaint)
                }
                // 更新坐标
                tickX += tickSpacing
                tickIndex += 1
            }

        }
    }

    // 绘制刻度上的文字
    fun drawTickLabel(canvas: Canvas?, tickX: Float, tickIndex: Int) {
        // Only even ticks reach this method. For levels under a second, ticksPerSecond counts the
        // ticks in each second and frames are counted out of 30 per second. For example, at 0.25 s
        // per tick, tick 6 prints 15f and tick 8 prints 00:02. At 1.5 s per tick, tick 2 is 3.0 s
        // and prints 00:03.
        val seconds = tickIndex * secondsPerTick
        val ticksPerSecond = if (secondsPerTick < 1f) (1f / secondsPerTick).roundToInt() else 0
        val totalSeconds = if (ticksPerSecond > 0) tickIndex / ticksPerSecond else seconds.toInt()
        var text: String
        val frames = if (ticksPerSecond > 0) {
            (tickIndex % ticksPerSecond * 30f / ticksPerSecond).roundToInt()
        } else {
            ((seconds - totalSeconds) / (1f / 30)).roundToInt()
        }
        // Whole seconds print as zero-padded minutes and seconds, so 75 seconds gives 01:15, and
        // minutes never roll over into hours.
        if (frames == 0) {
            val minutes = totalSeconds / 60
            val remainingSeconds = totalSeconds % 60
            text = if (minutes < 10) "0$minutes" else minutes.toString()
            text += ":"
            text += if (remainingSeconds < 10) "0$remainingSeconds" else remainingSeconds.toString()
            if(canvas==null) return else {
                val tw = textPaint.measureText(text)
                canvas.drawText(
                    text ,
                    (tickX - tw / 2).toFloat(),
                    centerY - textBaselineOffset + 0,
                    textPaint
                )
                return
            }
        }
        // A tick between whole seconds prints only its frame number within that second, centred on
        // tickX like the time labels.
        text = "$frames" + "f"
        if(canvas==null) return else {
            // 绘制文字
            val tw = textPaint.measureText(text)
            canvas.drawText(
                text ,
                (tickX - tw / 2).toFloat(),
                centerY - textBaselineOffset + 0,
                textPaint
            )
        }
    }
}
