/*
 * Hands out a single lazily created NativeDecoder as the shared FrameDecoder.
 */
package editor.track.priority

internal object CacheProvider {
    private val cache by lazy { NativeDecoder() }

    fun getCache(): FrameDecoder {
        return cache
    }
}
