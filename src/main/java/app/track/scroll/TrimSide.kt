package app.track.scroll

/** The trim handle held or active: LEFT (0), RIGHT (1) or none. */
enum class TrimSide { LEFT, RIGHT, NULL }
