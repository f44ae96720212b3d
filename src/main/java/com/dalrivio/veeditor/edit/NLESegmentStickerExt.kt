/*
 * Adds a nullable thumbnailPath to sticker segments, stored in their extras under THUMBNAIL_PATH,
 * where an empty stored value reads back as null.
 */
package com.dalrivio.veeditor.edit

import com.bytedance.ies.nle.editor_jni.NLESegmentSticker

var NLESegmentSticker.thumbnailPath: String?
    get() = getExtra("THUMBNAIL_PATH").takeIf { it.isNotEmpty() }
    set(value) = setExtra("THUMBNAIL_PATH", value)
