/*
 * Groups a PriorityFrameKey with a path and an index.
 */
package editor.track.priority

internal class FrameKey(
    val key: PriorityFrameKey,
    val path: String,
    val index: Int
)
