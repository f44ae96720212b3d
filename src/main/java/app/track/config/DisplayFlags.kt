package app.track.config

/** Display options of the track views; large mode uses taller headers. */
object DisplayFlags {
    var largeMode = false
}
