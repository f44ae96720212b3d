package app.track

import com.ss.ugc.android.calsalor.TrackPanel

/** Gives the track group's slot handler its panel. */
class TrackPanelHolder(val panel: TrackPanel)
