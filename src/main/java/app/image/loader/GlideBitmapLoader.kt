/*
 * Loads a URL into a Bitmap through Glide, scaled to fit within width by height, and blocks the
 * calling thread until it is ready; any thrown error yields null.
 */
package app.image.loader

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class GlideBitmapLoader: BitmapModelLoader {
    override fun loadBitmap(
        context: Context,
        url: String,
        width: Int,
        height: Int
    ): Bitmap? {
        return try {
            Glide.with(context)
                .asBitmap()
                .apply(RequestOptions().optionalCenterInside())
                .load(url).submit(width, height).get()
        } catch (e: Throwable) {
            null
        }
    }
}
