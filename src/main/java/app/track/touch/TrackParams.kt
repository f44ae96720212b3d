package app.track.touch

/** Where a slot is shown: its row on the track group and its item. */
class TrackParams(val trackIndex: Int, val trackItem: TrackItem)
