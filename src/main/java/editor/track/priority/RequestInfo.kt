/*
 * Holds one computeChanges result: the frames to drop, the frames to request, and every frame
 * currently wanted. Equality compares the three lists, including their order.
 */
package editor.track.priority

class RequestInfo(val removed: List<PriorityFrame>, val add: List<PriorityFrame>, val all: List<PriorityFrame>) {
    override fun equals(other: Any?): Boolean {
        return this === other || (other is RequestInfo && removed == other.removed && add == other.add && all == other.all)
    }

    override fun hashCode(): Int {
        var result = removed.hashCode()
        result = 31 * result + add.hashCode()
        result = 31 * result + all.hashCode()
        return result
    }

    override fun toString(): String {
        return "RequestInfo(removed=$removed, add=$add, all=$all)"
    }


}
