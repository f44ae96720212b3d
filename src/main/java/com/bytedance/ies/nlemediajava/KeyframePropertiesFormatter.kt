package com.bytedance.ies.nlemediajava

import com.bytedance.ies.nle.editor_jni.NLESegment
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nlemediajava.utils.toVeX
import com.bytedance.ies.nlemediajava.utils.toVeY
import com.google.gson.Gson

/**
 * The properties a key frame sets on a VE filter, as JSON: the placement for "canvas blend", the
 * volume for "audio volume filter", the sticker's placement for "sticker_info".
 */
object KeyframePropertiesFormatter {
    fun format(segment: NLESegment?, keyFrame: NLETrackSlot, filterName: String, gson: Gson): String {
        val properties = when (filterName) {
            "canvas blend" -> mapOf(
                "scale" to keyFrame.scale, "rotation" to keyFrame.rotation,
                "transX" to keyFrame.transformX, "transY" to keyFrame.transformY
            )
            "audio volume filter" -> mapOf("volume" to (NLESegmentAudio.dynamicCast(segment)?.volume ?: 1f))
            else -> mapOf(
                "position" to listOf(toVeX(keyFrame.transformX), toVeY(keyFrame.transformY)),
                "scale" to keyFrame.scale, "rotation" to keyFrame.rotation
            )
        }
        return gson.toJson(properties)
    }
}
