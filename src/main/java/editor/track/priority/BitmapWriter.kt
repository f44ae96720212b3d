/*
 * Implements FileWritable by JPEG-encoding an optional bitmap into an in-memory buffer and passing
 * the bytes to ImageWriter; a null bitmap makes saveTo return false.
 */
package editor.track.priority

import android.graphics.Bitmap
import editor.track.cache.FileWritable
import editor.track.util.ImageWriter
import java.io.ByteArrayOutputStream
import java.io.File

internal class BitmapWriter(
    private val bitmap: Bitmap?
) : FileWritable {
    override fun saveTo(file: File): Boolean {
        val format = Bitmap.CompressFormat.JPEG
        return if (bitmap != null) {
            val baos = ByteArrayOutputStream()
            // Quality 100 is the highest JPEG quality level.
            bitmap.compress(format, 100, baos)
            ImageWriter.writeToFile(baos.toByteArray(), file)
        } else {
            false
        }
    }
}
