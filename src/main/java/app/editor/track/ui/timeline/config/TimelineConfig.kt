package app.editor.track.ui.timeline.config

object TimelineConfig {
    /** Pixels per millisecond the track views start with (the track group's scale). */
    fun defaultTimelineScale(): Float = app.track.timeline.TimelineConfig.pixelsPerMillisecond()
}
