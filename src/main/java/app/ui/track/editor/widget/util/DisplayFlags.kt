package app.ui.track.editor.widget.util

/** Display options of the track tips; large text for large fonts. */
object DisplayFlags {
    var useLargeText = false
}
