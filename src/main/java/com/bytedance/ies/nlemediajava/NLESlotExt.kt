package com.bytedance.ies.nlemediajava

import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLESegmentSubtitleSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrackSlot

fun NLETrackSlot.getNleSlotId(): Int = nleSlotId

/** 工程宽度，未设置时为 null */
fun NLEModel.getWidth(): Int? = width

/**
 * The reversed file of a rewound clip; falls back to the clip's own file when none was stored.
 */
fun getReverseVideoPath(segment: NLESegmentVideo): String {
    return segment.getReverseVideoPath().ifEmpty { segment.avFile?.resourceFile ?: "" }
}

/** The model's layer counter (see [NLEModel.getTrackLayer]). */
fun getTrackLayer(model: NLEModel): Int? = model.getTrackLayer()

fun setTrackLayer(model: NLEModel, value: Int) = model.setTrackLayer(value)

fun getVeAudioSlotId(segment: NLESegmentSubtitleSticker): Int? = segment.veAudioSlotId
