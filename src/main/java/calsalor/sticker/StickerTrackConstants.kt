package calsalor.sticker

import android.content.res.Resources

object StickerTrackConstants {
    private val density = Resources.getSystem().displayMetrics.density

    val TEXT_SIZE = 10 * density

    /** Left inset of the preview icon (its top inset is half of it). */
    val PREVIEW_ICON_OFFSET = 8 * density

    val TEXT_START_X = 8 * density
}
