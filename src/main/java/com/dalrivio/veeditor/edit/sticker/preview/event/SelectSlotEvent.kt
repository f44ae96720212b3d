/*
 * Event carrying an NLETrackSlot that may be null; it extends EmptyEvent.
 */
package com.dalrivio.veeditor.edit.sticker.preview.event

import com.bytedance.ies.nle.editor_jni.NLETrackSlot

class SelectSlotEvent(val slot: NLETrackSlot?) : EmptyEvent()
