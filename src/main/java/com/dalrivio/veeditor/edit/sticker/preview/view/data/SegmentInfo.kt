package com.dalrivio.veeditor.edit.sticker.preview.view.data

import com.bytedance.ies.nle.editor_jni.NLETrackSlot

/** The text of a text sticker. */
class TextInfo(val text: String?)

/**
 * A sticker on the preview: its slot, and for a text sticker its text; type is true for text.
 */
class SegmentInfo(val infoSticker: NLETrackSlot?, val textInfo: TextInfo?) {
    val id: String
        get() = infoSticker?.stringId ?: ""
    val type: Boolean
        get() = textInfo != null
}
