package com.dalrivio.veeditor.edit.utils

import android.graphics.BitmapFactory
import com.bytedance.ies.nle.editor_jni.NLEFilter
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLENode
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLESegment
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLESegmentFilter
import com.bytedance.ies.nle.editor_jni.NLESegmentTextSticker
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.ss.android.dalrivio.VEUtils
import java.io.File
import java.util.concurrent.TimeUnit

/** NLE ↔ VE helpers of the editor: track kinds and layers, filters kept in the model, units. */

fun NLEModel.getMainTrack(): NLETrack? = tracks.firstOrNull { it.mainTrack }

/**
 * Size and length (ms) of a picked file; mediaType 3 is a video. null when the file can't be read
 * (a video without a duration, an image that doesn't decode).
 */
fun fileInfo(path: String?, mediaType: Int): VEUtils.VideoFileInfo? {
    if (path == null || !File(path).isFile) return null
    if (mediaType == 3) {
        return VEUtils.getVideoFileInfo(path).takeIf { it.duration > 0 }
    }
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(path, options)
    if (options.outWidth <= 0 || options.outHeight <= 0) return null
    return VEUtils.VideoFileInfo().apply {
        width = options.outWidth
        height = options.outHeight
    }
}

fun fileInfo(path: String?, type: NLEResType): VEUtils.VideoFileInfo? =
    fileInfo(path, if (type == NLEResType.VIDEO) 3 else 1)

/** VE track kind of a track: "video", "audio" or "sticker"; set on the tracks the editor adds. */
@get:JvmName("vETrackTypeOf")
@set:JvmName("setVETrackTypeOf")
var NLETrack.vETrackType: String
    get() = getExtra("ve_track_type").ifEmpty {
        when (trackType) {
            NLETrackType.VIDEO -> "video"
            NLETrackType.AUDIO -> "audio"
            NLETrackType.STICKER -> "sticker"
            else -> ""
        }
    }
    set(value) = setExtra("ve_track_type", value)

fun NLETrack.getVETrackType(): String = vETrackType

@JvmName("trackVETrackType")
fun getVETrackType(track: NLETrack): String = track.vETrackType

/** VE track type of an NLE track type: 0 video, 1 audio. */
fun NLETrackType.toVETrackType(): Int = if (this == NLETrackType.AUDIO) 1 else 0

/** The VE track index an added track was given (extra video / audio track). */
var NLETrack.index: Int
    get() = getExtra("track_index").toIntOrNull() ?: 0
    set(value) = setExtra("track_index", value.toString())

fun NLETrack.index(): Int = index

fun NLETrackSlot.isTextSticker(): Boolean = NLESegmentTextSticker.dynamicCast(mainSegment) != null

fun inMainTrack(slot: NLETrackSlot, model: NLEModel): Boolean = model.getTrackBySlot(slot)?.mainTrack == true

/** Highest layer of the model's tracks (the main track is 0). */
fun NLEModel.trackMaxLayer(): Int = tracks.maxOfOrNull { it.layer } ?: 0

@JvmName("modelTrackMaxLayer")
fun trackMaxLayer(model: NLEModel): Int = model.trackMaxLayer()

/** Layer counter kept on the model, read back by the player when it rebuilds extra tracks. */
fun NLEModel.setTrackLayer(value: Int) = setExtra("track_layer", value.toString())

@JvmName("modelSetTrackLayer")
fun setTrackLayer(model: NLEModel, value: Int) = model.setTrackLayer(value)

/** Highest layer of the side tracks of this kind, 0 when there is none. */
fun NLEModel.getMaxLayer(trackType: String): Int =
    tracks.filter { !it.mainTrack && it.vETrackType == trackType }.maxOfOrNull { it.layer } ?: 0

/** A side track of this kind left without slots, which a new one can take the place of. */
fun NLEModel.getShouldAddTrack(trackType: String): NLETrack? =
    tracks.firstOrNull { !it.mainTrack && it.vETrackType == trackType && it.slots.isEmpty() }

/** The filters applied to the whole timeline (slots of their own holding a filter segment). */
fun NLEModel.getFilters(): List<NLESegmentFilter> =
    tracks.flatMap { track -> track.slots.mapNotNull { NLESegmentFilter.dynamicCast(it.mainSegment) } }

fun NLEModel.getFilterByName(name: String): NLESegmentFilter? = getFilters().firstOrNull { it.filterName == name }

fun NLETrackSlot.getFilterByName(name: String): NLEFilter? = filters?.firstOrNull { it.segment?.filterName == name }

fun NLENode.getFilterPosition(key: String, default: Int): Int = getExtra(key).toIntOrNull() ?: default

fun NLENode.setFilterPosition(key: String, position: Int) = setExtra(key, position.toString())

fun NLENode.getFilterIntensity(key: String, default: Float): Float = getExtra(key).toFloatOrNull() ?: default

fun NLENode.setFilterIntensity(key: String, intensity: Float) = setExtra(key, intensity.toString())

/** Volume of an audio or video segment (1 when the segment has no sound of its own). */
fun NLESegment.getVolume(): Float = NLESegmentAudio.dynamicCast(this)?.volume ?: 1f

fun NLESegment.setVolume(volume: Float) {
    NLESegmentAudio.dynamicCast(this)?.volume = volume
}

fun Long.toMilli(): Long = TimeUnit.MICROSECONDS.toMillis(this)

fun Long.toMicro(): Long = TimeUnit.MILLISECONDS.toMicros(this)

fun Int.toMicro(): Long = TimeUnit.MILLISECONDS.toMicros(toLong())
