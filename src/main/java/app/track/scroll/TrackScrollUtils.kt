package app.track.scroll

import com.ss.ugc.android.calsalor.fuctiontrack.TrackGroup

object TrackScrollUtils {
    /** Scrolls the track group by (dx, dy) within its content; bufferMode lets it pass the ends (unused by the group). */
    fun scrollBy(trackGroup: TrackGroup, dx: Int, dy: Int, bufferMode: Boolean) {
        val x = (trackGroup.scrollX + dx).coerceIn(0, if (bufferMode) Int.MAX_VALUE else trackGroup.maxScrollX)
        val y = (trackGroup.scrollY + dy).coerceIn(0, trackGroup.maxScrollY)
        trackGroup.scrollTo(x, y)
    }
}
