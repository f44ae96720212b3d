/*
 * Immutable event value that holds only a segment id string.
 */
package com.dalrivio.veeditor.edit.sticker.preview.event

class CancelStickerPlaceholderEvent(
    val segmentId: String
)
