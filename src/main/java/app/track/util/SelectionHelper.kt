package app.track.util

/** Trimming state shared by the track views: while a handle auto-scrolls the timeline, its scrolling is no seek by the user. */
object SelectionHelper {
    @Volatile
    var autoScrolling = false

    fun onAutoScrollStart() {
        autoScrolling = true
    }

    fun onAutoScrollEnd() {
        autoScrolling = false
    }
}
