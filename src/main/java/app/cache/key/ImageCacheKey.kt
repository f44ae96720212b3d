/*
 * Glide cache key whose equality, hash and disk-cache digest all come from the one wrapped string,
 * so equal strings share one cache entry.
 */
package app.cache.key

import com.bumptech.glide.load.Key
import java.security.MessageDigest

class ImageCacheKey(@JvmField val key: String): Key {

    override fun equals(other: Any?): Boolean {
        (other as? ImageCacheKey)?.also { cacheKey ->
            return key == cacheKey.key
        }
        return false
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(key.toByteArray(Key.CHARSET))
    }

}
