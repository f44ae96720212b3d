package app.track.timeline

import com.ss.ugc.android.calsalor.TrackState

/** What the track group works on: the kind of track the editor has open (others are dimmed). */
class TrackGroupState(var uiState: TrackState = TrackState.NORMAL)
