package com.dalrivio.veeditor.edit.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DataFormatUtil {
    /** A time in ms as text in the given SimpleDateFormat pattern. */
    fun formatTime(time: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
}
