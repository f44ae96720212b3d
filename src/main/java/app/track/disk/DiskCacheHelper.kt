/*
 * Wraps one Glide disk LRU cache capped at 500 MiB, and wraps each string key in an ImageCacheKey.
 */
package app.track.disk

import app.cache.key.ImageCacheKey
import app.track.storage.CacheDirectories
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper
import java.io.File

object DiskCacheHelper {
    /**
     * Built on first access to the object, so the cache directory must resolve by then.
     */
    private val diskCache: DiskCache =
        DiskLruCacheWrapper.get(File(CacheDirectories.instance.diskCacheDir()), 524_288_000L)

    fun getFile(key: String) = diskCache.get(ImageCacheKey(key))

    fun putWriter(key: String, writer: FileWritable) {
        diskCache.put(ImageCacheKey(key), WriterAdapter(writer))
    }
}
