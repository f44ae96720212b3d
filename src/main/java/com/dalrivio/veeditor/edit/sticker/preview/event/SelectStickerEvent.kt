/*
 * Event carrying a non-null NLETrackSlot and extending no base class.
 */
package com.dalrivio.veeditor.edit.sticker.preview.event

import com.bytedance.ies.nle.editor_jni.NLETrackSlot

class SelectStickerEvent(
    val slot: NLETrackSlot
)
