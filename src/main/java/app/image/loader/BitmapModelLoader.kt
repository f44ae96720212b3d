package app.image.loader

import android.content.Context
import android.graphics.Bitmap

/** Loads the image at [url] as a bitmap of about [width] × [height]; null when it can't. */
interface BitmapModelLoader {
    fun loadBitmap(context: Context, url: String, width: Int, height: Int): Bitmap?
}
