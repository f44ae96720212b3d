/*
 * A scroll container for the time ruler that does nothing when children are added. After each
 * scroll, it passes the current scrollX and the change from the previous offset to
 * scrollChangeListener, which TrackFlexibleRuler sets so that it redraws.
 */
package com.ss.ugc.android.calsalor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.track.timeline.TrackScrollUtils

class TimeRulerScroller @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TrackScrollUtils(context, attrs, defStyleAttr) {

    override fun onChildAdded(child: View) {
        // 无需处理
    }

    public override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollChangeListener?.invoke(scrollX,l - oldl)
    }
}
