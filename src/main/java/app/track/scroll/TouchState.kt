/*
 * Whether a touch on the tracks is idle or dragging.
 */
package app.track.scroll

enum class TouchState { IDLE, DRAGGING }
