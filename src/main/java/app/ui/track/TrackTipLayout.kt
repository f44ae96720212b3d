package app.ui.track

import app.ui.track.editor.widget.util.DisplayFlags
import app.ui.track.editor.widget.util.MainThreadPoster
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ss.ugc.android.calsalor.R

/**
 * Keeps a horizontal row of small badges (tip, icon, label) in the container, left-aligned with
 * the anchor; the ALIGN_LEFT rule only takes effect when the container is a RelativeLayout.
 */
class TrackTipLayout(private val container: ViewGroup, anchor: ViewGroup) {
    private var tipView: TextView? = null
    private var labelView: TextView? = null
    private var iconView: TextView? = null
    private val rowLayout = LinearLayout(container.context)
    /**
     * A value of -2 is WRAP_CONTENT, so the row starts sized to its children.
     */
    private val rowParams = RelativeLayout.LayoutParams(-2,-2)
    /**
     * The three MarginLayoutParams are reused each time their view is re-added, so margins set in
     * init persist; the tip's params keep zero margins.
     */
    private var textParams = ViewGroup.MarginLayoutParams(-2,-2)
    private var iconParams = ViewGroup.MarginLayoutParams(-2,-2)
    private var tipParams = ViewGroup.MarginLayoutParams(-2,-2)
    private var totalWidth = 0
    /**
     * Each show or hide resets the row width to this wrap value before the posted pass replaces it
     * with an exact pixel sum.
     */
    private var layoutWidth = ViewGroup.LayoutParams.WRAP_CONTENT

    fun relayoutChildren() {
        // Posting defers the width pass to a later main-thread turn, so it reads children's
        // measuredWidth as it stands then, not at call time.
        MainThreadPoster.post(runnable = RelayoutAction())
    }

    init {
        rowLayout.orientation = LinearLayout.HORIZONTAL
        rowParams.topMargin = 5f.dpToPx()
        rowParams.addRule(RelativeLayout.ALIGN_LEFT, anchor.id)
        rowLayout.layoutParams = rowParams
        container.addView(rowLayout, rowParams)
        rowLayout.setPadding(3f.dpToPx(), 0, 0, 0)
        iconParams.leftMargin = 3f.dpToPx()
        textParams.leftMargin = 3f.dpToPx()

    }


    fun Float.dpToPx(): Int {
        // Rounds to the nearest pixel using system density; at density 2.75, 3dp gives 8.25 + 0.5
        // = 8.75, which truncates to 8.
        return (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    fun showTip(text: String) {
        // The tip view is built once and reused; later calls only move it and change its text.
        if (tipView == null) {
            tipView = TextView(container.context)
            tipView?.apply {
                setTextColor(Color.WHITE)
                background = getDrawable2(R.drawable.bg_track_icon_tip)
                // Text is 10dip when DisplayFlags.useLargeText is set, otherwise 8dip.
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (DisplayFlags.useLargeText) 10f else 8f)
                gravity = Gravity.CENTER
                setPadding(4f.dpToPx(), 0, 4f.dpToPx(), 0)
                maxLines = 1
                paint.isFakeBoldText = true
            }
        }
        tipView?.apply {
            rowParams.width = layoutWidth
            // Removing first lets the view be re-added without a duplicate-parent error; removing
            // a view that is not a child does nothing.
            rowLayout.removeView(this)
            // Index 0 keeps the tip as the row's first badge.
            rowLayout.addView(this, 0, tipParams)
            relayoutChildren()
        }
        tipView?.text = text
    }

    fun getDrawable2(id: Int): Drawable {
        return container.context.resources.getDrawable(id)
    }

    fun showIcon(text: String, iconRes: Int) {
        if (iconView == null) {
            iconView = TextView(container.context)
            iconView?.apply {
                setTextColor(Color.WHITE)
                background = getDrawable2(R.drawable.bg_track_icon_tip)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f)
                gravity = Gravity.CENTER
                setPadding(3f.dpToPx(), 0, 4f.dpToPx(), 0)
                compoundDrawablePadding = 2f.dpToPx()
                minWidth = 39f.dpToPx()
                maxLines = 1
            }
        }
        iconView?.apply {
            rowParams.width = layoutWidth
            rowLayout.removeView(this)
            // Places the icon just before the label when one is set, otherwise at the end of the
            // row.
            val insertIndex = labelView?.let { rowLayout.indexOfChild(labelView!!) } ?: rowLayout.childCount
            rowLayout.addView(this, insertIndex, iconParams)
            relayoutChildren()
        }
        // An empty text or a zero iconRes leaves the previous text or drawable in place.
        if (!TextUtils.isEmpty(text)) {
            iconView?.text = text
        }
        if (iconRes != 0) {
            iconView?.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
        }
    }

    /**
     * The view is only detached, not cleared, so a later showIcon reuses it with its old text and
     * drawable.
     */
    fun hideIcon() {
        iconView?.apply {
            rowParams.width = layoutWidth
            rowLayout.removeView(this)
            relayoutChildren()
        }
    }

    fun hideLabel() {
        labelView?.apply {
            rowParams.width = layoutWidth
            rowLayout.removeView(this)
            relayoutChildren()
        }
    }

    // Sums the row's left padding with each child's measured width and left margin.
    private inner class RelayoutAction : (() -> Unit) {
        override fun invoke() {
            // For example, at density 2 with a tip 40px wide and an icon 78px wide plus 6px
            // margin, the sum is 6 + 40 + 78 + 6 = 130.
            totalWidth = rowLayout.paddingLeft
            val childCount = rowLayout.childCount
            repeat(childCount) { index ->
                val resizeView: View? = rowLayout.getChildAt(index)
                totalWidth += resizeView?.measuredWidth ?: 0
                // The cast relies on every child having been added with MarginLayoutParams.
                totalWidth += (resizeView?.layoutParams as ViewGroup.MarginLayoutParams).leftMargin
            }
            rowParams.width = totalWidth
            // Reassigning layoutParams makes the row request a new layout at the computed width.
            rowLayout.layoutParams = rowParams
        }
    }
}
