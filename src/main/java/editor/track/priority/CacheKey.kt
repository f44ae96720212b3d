/*
 * Key made of a path and a timestamp, and equality compares both.
 */
package editor.track.priority

internal data class CacheKey(
    val path: String,
    val timestamp: Int
)
