/*
 * Decodes requested frames of a media path into bitmaps, stores each one in DiskCache under
 * "path#timestamp" and reports it through the callback. Images go through one Glide request with
 * caching disabled and a 500 ms timeout. Videos go to the shared native decoder, which reports
 * frames through a listener. The video overload suspends until every requested timestamp has
 * arrived, cancelled is set, or decode returns a non-zero code. isRough comes from InfoReader and
 * goes both to the decoder and to progress.
 */
package editor.track.priority

import android.graphics.Bitmap
import android.util.Log
import android.util.Size
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ss.ugc.android.calsalor.TrackLog
import editor.track.cache.disk.DiskCache
import editor.track.sdk.AppContextHolder
import editor.track.util.media.InfoReader
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal object FrameLoader {
    // Checked after each decoded frame; when set, decoding stops early
    @Volatile
    var cancelled = false

    suspend fun loadFrames(
        path: String,
        frames: List<PriorityFrame>,
        size : Size,
        callback: FrameCallbackBase,
        progress: ((Boolean, Float) -> Unit)?
    ) {
        if (frames.isEmpty()) {
            return
        }

        val sceneInfo = InfoReader.read(path)
        // For example, a frameCount of 30 and a totalFrames of 300 give true.
        val isRough = sceneInfo.frameCount < sceneInfo.totalFrames

        val firstFrame = frames.first()
        // Only the first frame decides the path. For an image, one bitmap is loaded and reported
        // under timestamp 0, while its disk key uses the first frame's path and timestamp.
        if (firstFrame.isImage) {
            frames.forEach { frame ->
                Log.d("FrameLoader", "load image frame ${path} ${frame.timestamp} ${size.width} ${size.height}")
            }
            val future = Glide.with(AppContextHolder.getContext())
                .asBitmap()
                .load(path)
                .apply(
                    RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .centerCrop()
                )
                .submit(size.width, size.height)
            try {
                // Blocks for up to 500 ms. A timeout or failure throws into the catch, which
                // cancels the request, while a null result returns without any callback.
                val bitmap = future.get(500, TimeUnit.MILLISECONDS) ?: return
                val cacheKey = "${firstFrame.path}#${firstFrame.timestamp}"
                DiskCache.put(cacheKey, BitmapWriter(bitmap))
                callback.onResult(PriorityFrameKey(path, 0), bitmap)
            } catch (e: Exception) {
                TrackLog.e("FrameLoader", "catch exception $e")
                future.cancel(true)
            }
        } else {
            frames.forEach { frame ->
                Log.d("FrameLoader", "load video frame ${path} ${frame.timestamp} ${size.width} ${size.height}")
            }
            val times = mutableListOf<Int>()
            frames.mapTo(times) { frame -> frame.timestamp }
            // Wraps progress so that the caller also learns whether decoding was rough.
            loadFrames(path, times, size, callback, { progress?.invoke(isRough, it) }, isRough)
        }
    }

    suspend fun loadFrames(
        path: String,
        frames: List<Int>,
        size: Size,
        callback: FrameCallbackBase,
        progress: (Float) -> Unit,
        isRough: Boolean
    ) : Any? = suspendCoroutine { cont ->
        val decodeFrames = frames.toMutableList()
        val info = InfoReader.read(path, size.width)
        // Timing state for the per-frame average cost, which is logged and passed to progress.
        var totalTime = 0L
        var lastTime = System.currentTimeMillis()
        var count = 0L
        val ret = CacheProvider.getCache().decode(
            path,
            IntArray(frames.size) { frames[it] },
            info.width,
            info.height,
            size.width,
            size.height,
            isRough,
            object : FrameListener {
                override fun onFrame(bitmap: Bitmap?, timestamp: Int): Boolean {
                    val time = System.currentTimeMillis()
                    totalTime += time - lastTime
                    count++
                    val average = totalTime / count.toFloat()
                    TrackLog.i("FrameLoader", " isRough: $isRough cost: ${time - lastTime} average: $average ${frames.size}")
                    // Progress fires only once count reaches the requested size, for example on
                    // the third frame of three, and it carries the average milliseconds per frame.
                    if (count >= frames.size) {
                        progress(average)
                    }
                    lastTime = System.currentTimeMillis()
                    if (bitmap != null) {
                        try {
                            TrackLog.d("FrameLoader", "success to obtain bitmap with ${path} in ${timestamp} ")
                            val cacheKey = path + "#" + timestamp
                            DiskCache.put(cacheKey, BitmapWriter(bitmap))
                        } catch (e: Exception) {
                            TrackLog.e("FrameLoader", "Disk cache exception ${e.message}")
                        }
                        callback.onResult(PriorityFrameKey(path, timestamp), bitmap)
                    } else {
                        TrackLog.e("FrameLoader", "failed to obtain bitmap with ${path} in ${timestamp} ")
                    }

                    // Removes the first matching timestamp, so each duplicate in the request needs
                    // its own callback before the list empties.
                    decodeFrames.remove(timestamp)
                    val order = !decodeFrames.isEmpty() && !cancelled
                    if (!order) {
                        cont.resume(null)
                    }
                    // returning false tells the decoder to stop
                    return order
                }
            }
        )
        // A non-zero return counts as a failure and resumes the waiting coroutine at once.
        if (ret != 0) {
            TrackLog.e("FrameLoader", " ret is $ret path is $path")
            cont.resume(null)
        }
    }
}
