package app.track.touch

import android.content.Context
import android.graphics.RectF
import android.view.View

/** A track item backed by a view laid out on the track group (content coordinates). */
abstract class BaseTrackView(val context: Context) : TrackItem {
    abstract val view: View

    /** The area the trim handler draws this item's content in. */
    val clipRect = RectF()

    override var isClipping = false

    /** Selected: its content is drawn by the trim handler, not by the view. */
    open fun setSelectedState(selected: Boolean) {
        view.isSelected = selected
        view.invalidate()
    }

    /** Default style (true) or the highlighted style of the item just tapped (false). */
    open fun setDefaultStyle(default: Boolean) {
        view.isActivated = !default
        view.invalidate()
    }
}

fun BaseTrackView.getView(): View = view
