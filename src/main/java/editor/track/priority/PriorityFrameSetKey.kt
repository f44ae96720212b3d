/*
 * Pairs a media path with a priority as a value key. Equality and hash use both fields, so one
 * path gives a separate key for each priority.
 */
package editor.track.priority

class PriorityFrameSetKey(val path: String, val priority: Int) {

    override fun equals(other: Any?): Boolean {
        return this === other || (other is PriorityFrameSetKey && path == other.path && priority == other.priority)
    }

    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + priority
        return result
    }

    override fun toString(): String {
        return "PriorityFrameSetKey(path=$path, priority=$priority)"
    }


}
