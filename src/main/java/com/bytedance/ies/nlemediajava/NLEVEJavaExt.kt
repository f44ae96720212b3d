/*
 * Extension members that keep flags, numbers and index lists as string extras on the editor model
 * objects, and find tracks and slots by slot name or by the name's absolute hash. Boolean flags
 * are set by writing the key itself as the value and cleared by writing an empty string. Nullable
 * integers are stored as decimal text, with an empty string read back as null. Each lookup walks
 * tracks and then slots in order and returns the first match.
 */
package com.bytedance.ies.nlemediajava

import android.text.TextUtils
import android.util.Log
import com.bytedance.ies.nle.editor_jni.NLECherEffect
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLESegmentComposerFilter
import com.bytedance.ies.nle.editor_jni.NLESegmentSubtitleSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import java.io.IOException

const val TAG = "NLEVEJavaExt"

// NLETrack ------------------------------------------------------------------------------------------------------------
fun NLETrack.isDefault(): Boolean {
    // True only when the stored value equals the key string, so an empty or any other value reads
    // as false.
    return getExtra("__DEFAULT__") == "__DEFAULT__"
}

fun NLETrack.setDefault(value: Boolean) {
    if (value) {
        setExtra("__DEFAULT__", "__DEFAULT__")
    } else {
        // Clearing writes an empty string instead of removing the key, which the getter treats as
        // false.
        setExtra("__DEFAULT__", "")
    }
}

fun NLETrack.isMV(): Boolean {
    return getExtra("__MV__") == "__MV__"
}

fun NLETrack.setMV(value: Boolean) {
    if (value) {
        setExtra("__MV__", "__MV__")
    } else {
        setExtra("__MV__", "")
    }
}

fun NLETrack.isAlgorithm(): Boolean {
    return getExtra("__Algorithm__") == "__Algorithm__"
}

fun NLETrack.setAlgorithm(value: Boolean) {
    if (value) {
        setExtra("__Algorithm__", "__Algorithm__")
    } else {
        setExtra("__Algorithm__", "")
    }
}

/**
 * When several tracks hold a slot with this name, the earliest track in the list is returned.
 */
fun NLEModel.findNLETrack(slotName: String): NLETrack? {
    tracks.forEach { t ->
        t.slots.forEach { s ->
            if (s.name == slotName) {
                return t
            }
        }
    }
    return null
}

/**
 * Matching is by absHashCode, so a different name with the same hash also matches, and the first
 * one found wins.
 */
fun NLEModel.findNLETrack(slotNameHash: Int): NLETrack? {
    tracks.forEach { t ->
        t.slots.forEach { s ->
            if (s.name.absHashCode() == slotNameHash) {
                return t
            }
        }
    }
    return null
}

fun NLEModel.findNLETrackSlot(slotName: String): NLETrackSlot? {
    tracks.forEach { t ->
        t.slots.forEach { s ->
            if (s.name == slotName) {
                return s
            }
        }
    }
    return null
}

fun NLEModel.findNLETrackSlot(slotNameHash: Int): NLETrackSlot? {
    tracks.forEach { t ->
        t.slots.forEach { s ->
            if (s.name.absHashCode() == slotNameHash) {
                return s
            }
        }
    }
    return null
}

/**
 * Same value the hash-based lookups compare against, so passing it back finds this slot or an
 * earlier slot with an equal hash.
 */
val NLETrackSlot.nleSlotId: Int
    get() = name.absHashCode()

fun NLESegmentVideo.getReverseVideoPath(): String {
    return getExtra("REVERSE_VIDEO_PATH")
}

fun NLESegmentVideo.setReverseVideoPath(value: String) {
    setExtra("REVERSE_VIDEO_PATH", value)
}

/** 裁剪滤镜在VE中的索引，存于临时extra，空串表示无 */
var NLESegmentVideo.veFilterIndexCrop: Int?
    get() {
        return getTransientExtra("VE_FILTER_INDEX_CROP").let {
            // Non-numeric text makes parseInt throw out of the getter, because nothing here
            // catches it.
            if (it.isEmpty()) null else Integer.parseInt(it)
        }
    }
    set(value) {
        setTransientExtra("VE_FILTER_INDEX_CROP", value?.toString() ?: "")
    }

/** 抠图滤镜在VE中的索引列表，以逗号分隔存于临时extra，解析失败返回null */
var NLECherEffect.veCherFilterIndexes: IntArray?
    get() {
        return getTransientExtra("VE_CHER_FILTER_INDEXES").let {
            if (it.isEmpty()) {
                null
            } else {
                // A parse failure, such as the empty element in "3,,5", is logged and returns
                // null, the same as having no value.
                var indexes: IntArray? = null
                try {
                    indexes = it.split(',').map { index -> Integer.parseInt(index) }.toIntArray()
                } catch (e: Throwable) {
                    Log.e(TAG, "get veCherFilterIndexes error", e)
                }
                indexes
            }
        }
    }
    @Throws(IOException::class)
    set(value) {
        // [2, 7] is stored as "2,7", which the getter splits back. A null array and an empty array
        // both store "" and read back as null.
        setTransientExtra("VE_CHER_FILTER_INDEXES", value?.joinToString(",") ?: "")
    }

fun NLEModel.findNLESegmentVideoByCropFilterIndex(filterIndex: Int): NLESegmentVideo? {
    tracks.forEach { t ->
        if (t.trackType != NLETrackType.VIDEO) {
            // Skips only this non-video track, and the outer loop moves on to the next track.
            return@forEach
        }
        t.slots.forEach { s ->
            s.mainSegment.let {
                if (it !is NLESegmentVideo) {
                    // Leaves only the inner slot loop's lambda, skipping a slot whose main segment
                    // is not a video.
                    return@forEach
                }
                if (it.veFilterIndexCrop == filterIndex) {
                    // Non-local return that ends the whole search with the first matching segment.
                    return it
                }
            }
        }
    }
    return null
}

fun String.absHashCode(): Int {
    // Math.abs(Integer.MIN_VALUE) is still negative, so a name hashing to that value yields a
    // negative id.
    return Math.abs(hashCode())
}

/** 特效在VE中的action索引，存于临时extra，空串表示无 */
var NLESegmentComposerFilter.veActionIndex: Int?
    get() {
        return getTransientExtra("VE_ACTION_INDEX").let {
            if (it.isEmpty()) null else Integer.parseInt(it)
        }
    }
    set(value) {
        setTransientExtra("VE_ACTION_INDEX", value?.toString() ?: "")
    }

/** 字幕关联的音频slot id，存于临时extra，空串表示无 */
var NLESegmentSubtitleSticker.veAudioSlotId: Int?
    get() {
        return getTransientExtra("VE_AUDIO_SLOT_ID").let {
            if (it.isEmpty()) null else Integer.parseInt(it)
        }
    }
    set(value) {
        setTransientExtra("VE_AUDIO_SLOT_ID", value?.toString() ?: "")
    }

/**工程宽度**/
var NLEModel.width: Int?
    get() {
        return getExtra("Canvas_Width").let {
            // Same empty-means-null encoding, but in a regular extra rather than a transient one.
            if (it.isEmpty()) null else Integer.parseInt(it)
        }
    }
    set(value) {
        setExtra("Canvas_Width", value?.toString() ?: "")
    }

fun NLEModel.getTrackLayer(): Int {
    // A missing or empty value reads as 0, while the setter always writes digits.
    return if (TextUtils.isEmpty(getExtra("track_layer"))) {
        0
    } else {
        Integer.parseInt(getExtra("track_layer"))
    }
}

fun NLEModel.setTrackLayer(value: Int) {
    setExtra("track_layer", value.toString())
}
