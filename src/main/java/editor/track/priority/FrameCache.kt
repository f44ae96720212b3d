/*
 * Keeps reference-counted bitmap entries keyed by PriorityFrameKey and works out from batches of
 * request changes which frames still need decoding. Every change to entries happens inside
 * Main-dispatcher blocks, though getEntry reads without switching threads. update adjusts counts,
 * evicts keys that no request still lists, and returns the highest-priority frame for each entry
 * that has no bitmap yet. setBitmap later fills in the decoded result.
 */
package editor.track.priority

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FrameCache {
    private val entries = mutableMapOf<PriorityFrameKey, CacheEntry>()

    fun getEntry(key: PriorityFrameKey): CacheEntry? {
        return entries[key]
    }

    suspend fun setBitmap(key: PriorityFrameKey, bitmap: Bitmap) {
        withContext(Dispatchers.Main) {
            // A key evicted before its decode finishes has no entry, so the bitmap is dropped.
            getEntry(key)?.bitmap = bitmap
        }
    }

    suspend fun update(requests: List<RequestInfo>): List<PriorityFrame> {
        return withContext(Dispatchers.Main) {
            val waitToLoadCaches = mutableMapOf<PriorityFrameKey, PriorityFrame>()
            for (request in requests) {
                for (frame in request.added) {
                    val entry = entries[frame.key]
                    if (entry == null) {
                        entries[frame.key] = CacheEntry(1, null)
                    } else {
                        entry.refCount++
                    }
                }

                for (frame in request.removed) {
                    val entry = entries[frame.key]
                    if (entry != null) {
                        entry.refCount--
                        if (entry.refCount <= 0) {
                            entries.remove(frame.key)
                            entry.refCount = 0
                        }
                    }
                }

                // For each key this keeps the frame with the highest priority across all requests;
                // for example, priorities 2 then 5 for one key leave the priority-5 frame.
                for (frame in request.all) {
                    if (entries[frame.key] == null) {
                        entries[frame.key] = CacheEntry(1, null)
                    }
                    val waitToLoadCache = waitToLoadCaches[frame.key]
                    if (waitToLoadCache == null || waitToLoadCache.priority < frame.priority) {
                        waitToLoadCaches[frame.key] = frame
                    }
                }
            }

            // 清除没有引用的 cache
            val removeList = mutableListOf<PriorityFrameKey>()
            val loadList = mutableListOf<PriorityFrame>()
            for ((key, entry) in entries) {
                val waitToLoadCache = waitToLoadCaches[key]
                // Keys absent from every request's all list are evicted whatever their refCount
                // is; entries that already have a bitmap stay but are not reloaded.
                if (waitToLoadCache == null) {
                    removeList.add(key)
                } else if (entry.bitmap == null) {
                    loadList.add(waitToLoadCache)
                }
            }

            for (cacheKey in removeList) {
                entries.remove(cacheKey)
            }
            loadList
        }
    }
}
