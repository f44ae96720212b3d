/*
 * Finds the track holding a slot whose name's hash equals a given id, with the track type given
 * either as a VE integer code or as an NLE track type. Both lookups walk the editor model's tracks
 * in order and return the first match, or null if none matches.
 */
package com.dalrivio.veeditor.edit.asve

import com.bytedance.ies.nle.editor_jni.NLEEditor
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackType

object ASNLETrackHelper {

    /**
     * 判断Track是否属于目标类型（0 视频，1 音频）
     */
    fun isTrackTypeEquals(veTrackType: Int, nleTrackType: NLETrackType): Boolean {
        // Only codes 0 and 1 map to a type; any other code never matches, so findTrack called with
        // it returns null.
        return (veTrackType == 0 && nleTrackType == NLETrackType.VIDEO)
                || (veTrackType == 1 && nleTrackType == NLETrackType.AUDIO)
    }

    /**
     * 查找track，需要通过Slot名称的hashCode 匹配查找
     * [trackType] VE的Track类型
     * [nleTrackId] Slot名称的hashCode
     */
    fun findTrack(nleEditor: NLEEditor, trackType: Int, nleTrackId: Int): NLETrack? {
        // A null model or null track list is treated as no match and ends in the null return.
        nleEditor.model?.tracks?.forEach { track ->
            if (isTrackTypeEquals(trackType, track.trackType)) {
                track.slots.forEach { slot ->
                    if (slot.name.hashCode() == nleTrackId) {
                        // This returns from findTrack itself at the first matching slot, so later
                        // tracks with a slot of the same hash are never reached.
                        return track
                    }
                }
            }
        }
        return null
    }

    /**
     * 查找track，需要通过Slot名称的hashCode 匹配查找
     * [trackType] NLE的Track类型
     * [nleTrackId] Slot名称的hashCode
     */
    fun findTrack(nleEditor: NLEEditor, trackType: NLETrackType, nleTrackId: Int): NLETrack? {
        nleEditor.model?.tracks?.forEach { track ->
            if (track.trackType == trackType) {
                track.slots.forEach { slot ->
                    if (slot.name.hashCode() == nleTrackId) {
                        return track
                    }
                }
            }
        }
        return null
    }
}
