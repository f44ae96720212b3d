/*
 * Reads the device's music tracks from MediaStore, sorted by title, into MusicItem objects for the
 * picker.
 */
package com.dalrivio.veeditor.edit.cut.audio

import android.content.Context
import android.provider.MediaStore

object MusicUtils {
    /** The device's music (MediaStore), as picker items; empty without a context or on failure. */
    fun getMusicData(context: Context?): List<MusicItem> {
        val list = ArrayList<MusicItem>()
        // A null context gives no resolver, so the empty list is returned at once.
        val resolver = context?.contentResolver ?: return list
        val columns = arrayOf(MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA)
        try {
            resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE)?.use { c ->
                while (c.moveToNext()) {
                    // Indices follow the columns array: 0 is the title, 2 the file path and 1 the
                    // artist; the second argument is always empty.
                    list.add(MusicItem(c.getString(0), "", c.getString(2), c.getString(1)))
                }
            }
        } catch (e: SecurityException) {
            // A query refused for lack of permission returns what was collected so far.
            return list
        }
        return list
    }
}
