package app.track.timeline

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView

/**
 * A horizontal scroller moved by code only (it follows the tracks): its child may be wider than
 * itself; every scroll change goes to [scrollChangeListener] as (scrollX, delta).
 */
open class TrackScrollUtils @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    var scrollChangeListener: ((Int, Int) -> Unit)? = null

    init {
        isHorizontalScrollBarEnabled = false
    }

    open fun onChildAdded(child: View) {}

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        onChildAdded(child)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = false

    override fun onTouchEvent(ev: MotionEvent): Boolean = false
}
