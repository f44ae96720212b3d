/*
 * Turns a FileWritable into Glide's DiskCache.Writer, and the writer must be a BitmapWriter.
 */
package app.track.disk

import editor.track.priority.BitmapWriter
import com.bumptech.glide.load.engine.cache.DiskCache
import java.io.File

class WriterAdapter(val writer: FileWritable) : DiskCache.Writer {
    override fun write(file: File): Boolean {
        return (writer as BitmapWriter).saveTo(file)
    }
}
