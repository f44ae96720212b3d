/*
 * Wraps a TrackAttachedContainer as a track view that is also a LifecycleOwner, backed by a lazily
 * created registry, and calls refresh each time the container attaches to a window. Its companion
 * holds shared pixel sizes converted from dp and two track colors.
 */
package app.track.touch.view

import app.common.util.DisplayMetricsHelper
import app.track.config.DisplayFlags
import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.track.touch.BaseTrackView

class TrackAttachedView(activity: AppCompatActivity): BaseTrackView(activity), LifecycleOwner {
    override val view: TrackAttachedContainer = TrackAttachedContainer(activity)

    enum class ClipType { MUSIC, RECORD, SOUND_EFFECT }
    protected val registry by lazy { LifecycleRegistry(this) }

    fun refresh() {
        // noop
    }

    init {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                refresh()
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        })
    }

    override fun getLifecycle(): Lifecycle = registry

    companion object {
        /**
         * Each size is density times dp plus 0.5, then truncated, which rounds to the nearest
         * pixel: at density 2.75, 4 dp gives 11.5 and is stored as 11.
         */
        val ONE_DP = DisplayMetricsHelper.getDisplayMetrics("Resources.getSystem()").density.times(1).plus(0.5f).toInt()

        val FOUR_DP = DisplayMetricsHelper.getDisplayMetrics("Resources.getSystem()").density.times(4).plus(0.5f).toInt().toFloat()

        val TWO_DP = DisplayMetricsHelper.getDisplayMetrics("Resources.getSystem()").density.times(2).plus(0.5f).toInt().toFloat()

        /**
         * The header is 10 dp in large mode and 8 dp otherwise, rounded the same way.
         */
        val HEADER_HEIGHT = (if (DisplayFlags.largeMode) 10f else 8f).times(DisplayMetricsHelper.getDisplayMetrics("Resources.getSystem()").density).plus(0.5f).toInt().toFloat()

        val TWELVE_DP = DisplayMetricsHelper.getDisplayMetrics("Resources.getSystem()").density.times(12).plus(0.5f).toInt().toFloat()

        val PRIMARY_COLOR: Int = Color.parseColor("#ECC66B")

        val SECONDARY_COLOR = Color.parseColor("#ECC66B")


    }

}
