package app.track.touch

import android.graphics.Color

/** A slot's item on the track group. */
interface TrackItem {
    /** True while one of its trim handles is held. */
    var isClipping: Boolean

    companion object {
        fun selectedColor(): Int = Color.parseColor("#33FFFFFF")
    }
}
