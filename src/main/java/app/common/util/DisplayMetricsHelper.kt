/*
 * Helpers that read the device-wide display metrics from system resources and build strings by
 * appending parts to a StringBuilder.
 */
package app.common.util

import android.content.res.Resources
import android.util.DisplayMetrics

object DisplayMetricsHelper {
    fun getDisplayMetrics(prefix: String): DisplayMetrics {
        // The system Resources follow the whole device display, not any app-specific configuration
        // override.
        return Resources.getSystem().displayMetrics
    }

    fun appendBoth(builder: StringBuilder, firstPart: String, secondPart: String): StringBuilder {
        builder.append(firstPart)
        builder.append(secondPart)
        builder.toString()
        return builder
    }

    fun newBuilder(prefix: String): StringBuilder = StringBuilder().append(prefix)
}
