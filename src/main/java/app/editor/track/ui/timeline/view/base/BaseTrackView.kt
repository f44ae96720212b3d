package app.editor.track.ui.timeline.view.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.bytedance.ies.nle.editor_jni.NLETrackSlot

/**
 * A slot's view on a side track: it draws its content ([drawContent]) unless it is selected,
 * when the trim handler draws it; the base draws the divider at its right end.
 */
abstract class BaseTrackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    var nleTrackSlot: NLETrackSlot? = null

    /** Length in px drawn while trimmed (the content is cut there). */
    abstract var clipLength: Float
    abstract var drawDivider: Boolean
    abstract var timelineScale: Float
    abstract var itemSelected: Boolean
    abstract var bgColor: Int

    private val dividerPaint = Paint().apply { color = Color.BLACK }

    abstract fun setSegment(slot: NLETrackSlot)

    abstract fun isItemSelected(): Boolean

    /** Trim markers show the source's trimmed ends; hidden while the item is trimmed by hand. */
    open fun isTrimMarkerHidden(): Boolean = clipLength > 0f

    open fun drawContent(canvas: Canvas) {
        if (drawDivider) canvas.drawRect(width - 1f, 0f, width.toFloat(), height.toFloat(), dividerPaint)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        itemSelected = selected
        invalidate()
    }
}
