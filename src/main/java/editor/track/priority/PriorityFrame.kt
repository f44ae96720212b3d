/*
 * Describes one thumbnail request as a media path, a source timestamp, a priority and an image
 * flag.
 */
package editor.track.priority

const val PRIORITY_MORE = 3
const val PRIORITY_LEAST = 2

class PriorityFrame(
        val path: String,
        val timestamp: Int,
        val priority: Int,
        val isImage: Boolean

) {

    /**
     * The key holds only path and timestamp, so frames that differ only in priority or image flag
     * share one key.
     */
    val key = PriorityFrameKey(path, timestamp)
    /**
     * Priority takes part in equality, so in set differences a frame whose priority changed counts
     * as a different frame.
     */
    override fun equals(other: Any?): Boolean {
        return this === other
                || (other is PriorityFrame &&
                path == other.path && timestamp == other.timestamp && priority == other.priority && isImage == other.isImage)
    }

    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + timestamp
        result = 31 * result + priority
        result = 31 * result + if (isImage) 1 else 0
        return result
    }

    override fun toString(): String {
        return "PriorityFrame(path=$path, timestamp=$timestamp, priority=$priority, isImage=$isImage)"
    }


}
