/*
 * Keeps the bookkeeping that links editor slot ids to engine-side indices. It records the
 * positions of main-track video clips, the track, sticker and filter indices for each slot, and a
 * cache of track filter indices. Writers call the set, add and remove methods as the timeline
 * changes, and readers then look indices up. Per-slot filter lookups resolve the slot's track
 * first, so they work only after that track index is set. filterIndex fills its cache by asking
 * the assigned editor to add a track filter, and clear resets every structure together.
 */
package com.bytedance.ies.nlemediajava

import android.util.SparseArray
import android.util.SparseIntArray
import com.ss.android.medialib.common.LogUtil
import com.ss.android.dalrivio.VEEditor
import com.ss.android.dalrivio.filterparam.VEBaseFilterParam
import com.ss.android.dalrivio.filterparam.VECanvasFilterParam
import com.ss.android.dalrivio.filterparam.VEVideoTransformFilterParam
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

class DefaultNLEIdVEIndexMapper : NLEIdVEIndexMapper {

    val TAG = "indexMapper"

    /**
     * Slot ids of main-track video clips in timeline order; a slot's position in this list is its
     * clip index.
     */
    val videoClipIndexList = LinkedList<Int>()
    val audioClipIndexList = LinkedList<Int>()
    /**
     * These sparse maps are keyed by slot id, and their getters use -1 as the missing marker, so a
     * stored -1 reads back as null.
     */
    val stickerIndexMap = SparseIntArray()
    val videoTrackIndexMap = SparseIntArray()
    val audioTrackIndexMap = SparseIntArray()
    /**
     * Maps each track index to an inner map from the concatFilterTypeAndName key to the filter
     * index; an inner map is dropped once its last entry is removed.
     */
    val videoFilterIndexMap = SparseArray<HashMap<String, Int>>()
    val audioFilterIndexMap = SparseArray<HashMap<String, Int>>()
    val globalFilterIndexMap = SparseIntArray()

    /**
     * Cache of editor-returned indices keyed by the string from key(); it is a ConcurrentHashMap,
     * whose key-set iterator supports the remove calls in removeFilterIndex.
     */
    val filterIndexMap = ConcurrentHashMap<String, Int>()

    override fun clear() {
        videoClipIndexList.clear()
        audioClipIndexList.clear()
        stickerIndexMap.clear()
        videoTrackIndexMap.clear()
        audioTrackIndexMap.clear()
        videoFilterIndexMap.clear()
        audioFilterIndexMap.clear()
        globalFilterIndexMap.clear()
        filterIndexMap.clear()
    }

    override fun addMainVideoClipAtLast(nleSlotId: Int) {
        // Log here is this package's Log object, which also forwards the message to NLE.logger.
        Log.d(TAG, "addMainVideoClipAtLast   $nleSlotId")
        videoClipIndexList.add(nleSlotId)
    }

    /**
     * Removes by list position, not by slot id; later clips shift down by one.
     */
    override fun removeMainVideoClipIndex(index: Int) {
        Log.d(TAG, "removeVideoClipIndex $index")
        videoClipIndexList.removeAt(index)
    }

    /**
     * Inserts at a list position and shifts the clip there and later ones back; index must lie in
     * 0..size, or LinkedList throws.
     */
    override fun addMainVideoClipIndex(index: Int, nleSlotId: Int) {
        Log.d(TAG, "addMainVideoClipIndex $index  $nleSlotId")
        videoClipIndexList.add(index, nleSlotId)
    }

    override fun addAudioClipAtLast(nleSlotId: Int) {
        audioClipIndexList.add(nleSlotId)
    }

    /**
     * Example: with list [7, 3, 9] and slot 3 mapped to track 0, the result is 1; slot 4 on track
     * 0 but absent from the list gives null. A slot with no track mapping also lands in the else
     * branch and gets 0.
     */
    override fun getVideoClipIndex(nleSlotId: Int): Int? {
        val trackIndex = getVideoTrackIndex(nleSlotId)
        if (trackIndex != null && trackIndex == 0) {
            val index = videoClipIndexList.indexOf(nleSlotId)
            return if (index == -1) {
                null
            } else {
                index
            }
        } else {
            // 画中画, 目前mapper里没有维护，先直接返回0
            return 0
        }
    }

    override fun getAudioClipIndex(nleSlotId: Int): Int? {
        return 0
    }

    override fun getAudioTrackIndex(nleSlotId: Int): Int? {
        val index = audioTrackIndexMap.get(nleSlotId, -1)
        return if (index == -1) {
            null
        } else {
            index
        }
    }

    override fun getVideoTrackIndex(nleSlotId: Int): Int? {
        val index = videoTrackIndexMap.get(nleSlotId, -1)
        Log.d(TAG, "getVideoTrackIndex $nleSlotId  $index")
        return if (index == -1) {
            null
        } else {
            index
        }
    }

    /**
     * Passing null deletes the mapping, so getAudioTrackIndex then returns null for that slot.
     */
    override fun setAudioTrackIndex(nleSlotId: Int, trackIndex: Int?) {
        if (trackIndex == null) {
            audioTrackIndexMap.delete(nleSlotId)
        } else {
            audioTrackIndexMap.put(nleSlotId, trackIndex)
        }
    }

    override fun setVideoTrackIndex(nleSlotId: Int, trackIndex: Int?) {
        Log.d(TAG, "setVideoTrackIndex $nleSlotId  $trackIndex")
        if (trackIndex == null) {
            videoTrackIndexMap.delete(nleSlotId)
        } else {
            videoTrackIndexMap.put(nleSlotId, trackIndex)
        }
    }

    override fun setStickerIndex(nleSlotId: Int, stickerIndex: Int?) {
        if (stickerIndex == null) {
            stickerIndexMap.delete(nleSlotId)
        } else {
            stickerIndexMap.put(nleSlotId, stickerIndex)
        }
    }

    override fun setAudioFilterIndex(nleSlotId: Int, param: VEBaseFilterParam, filterIndex: Int?) {
        // If the slot has no audio track index, the call does nothing, so setAudioTrackIndex must
        // run first.
        val trackIndex = getAudioTrackIndex(nleSlotId) ?: return
        if (filterIndex == null) {
            // 删除
            audioFilterIndexMap[trackIndex]?.remove(concatFilterTypeAndName(param))

            // Drops the emptied inner map so the track no longer holds an entry.
            if (audioFilterIndexMap[trackIndex]?.isEmpty() == true) {
                audioFilterIndexMap.remove(trackIndex)
            }
        } else {
            // Creates the track's inner map on the first insert; an existing key is overwritten.
            val filterMap = audioFilterIndexMap.get(trackIndex) ?: run {
                val tmp = hashMapOf<String, Int>()
                audioFilterIndexMap.put(trackIndex, tmp)
                tmp
            }
            filterMap[concatFilterTypeAndName(param)] = filterIndex
        }

    }

    override fun getStickerIndex(nleSlotId: Int): Int? {
        val index = stickerIndexMap.get(nleSlotId, -1)
        return if (index == -1) {
            null
        } else {
            index
        }
    }

    override fun getAudioFilterIndex(nleSlotId: Int, param: VEBaseFilterParam): Int? {
        val trackIndex = getAudioTrackIndex(nleSlotId) ?: return null
        return audioFilterIndexMap[trackIndex]?.get(concatFilterTypeAndName(param))
    }

    // transform and canvas filters share the key of a fresh transform param
    private fun concatFilterTypeAndName(param: VEBaseFilterParam): String {
        // As a result, a transform filter and a canvas filter on the same track map to one key,
        // and setting one replaces the other's index.
        val filterParam = param.takeUnless { it is VEVideoTransformFilterParam || it is VECanvasFilterParam }
                ?: VEVideoTransformFilterParam()
        return "key_" + filterParam.filterType + "_" + filterParam.filterName
    }

    @Deprecated("not using in veDemo")
    override fun setVideoFilterIndex(nleSlotId: Int, param: VEBaseFilterParam, filterIndex: Int?) {
        val trackIndex = getVideoTrackIndex(nleSlotId) ?: return
        if (filterIndex == null) {
            // 删除
            videoFilterIndexMap[trackIndex]?.remove(concatFilterTypeAndName(param))

            if (videoFilterIndexMap[trackIndex]?.isEmpty() == true) {
                videoFilterIndexMap.remove(trackIndex)
            }
        } else {
            val filterMap = videoFilterIndexMap.get(trackIndex) ?: run {
                val tmp = hashMapOf<String, Int>()
                videoFilterIndexMap.put(trackIndex, tmp)
                tmp
            }
            filterMap[concatFilterTypeAndName(param)] = filterIndex
        }

    }

    @Deprecated("not using in veDemo")
    override fun getVideoFilterIndex(nleSlotId: Int, param: VEBaseFilterParam): Int? {
        val trackIndex = getVideoTrackIndex(nleSlotId) ?: return null
        return videoFilterIndexMap[trackIndex]?.get(concatFilterTypeAndName(param))
    }

    @Deprecated("not using in veDemo")
    override fun setGlobalFilterIndex(nleSlotId: Int, filterIndex: Int?) {
        if (filterIndex == null) {
            globalFilterIndexMap.delete(nleSlotId)
        } else {
            globalFilterIndexMap.put(nleSlotId, filterIndex)
        }
    }

    @Deprecated("not using in veDemo")
    override fun getGlobalFilterIndex(nleSlotId: Int): Int? {
        val index = globalFilterIndexMap.get(nleSlotId, -1)
        return if (index == -1) {
            null
        } else {
            index
        }
    }

    /**
     * Builds prefix + trackIndex + "&" + filterType + optional param key, and any type other than
     * audio or sticker gets the video prefix. Example: TYPE_AUDIO, track 2, filterType "eq" and a
     * null param give "audio_filter_key2&eq".
     */
    fun key(type: Int, filterType: String, trackIndex: Int, param: VEBaseFilterParam?): String {
        return (if (type == TYPE_AUDIO) {
            AUDIO_KEY
        } else if (type == TYPE_STICKER) {
            STICKER_KEY
        } else {
            VIDEO_KEY
        }) + trackIndex + "&" + filterType + if (param != null) concatFilterTypeAndName(param) else ""
    }


    override fun filterIndex(type: Int, filterType: String, trackIndex: Int, param: VEBaseFilterParam): Int {
        // add extra compatibility
        val index = if (trackIndex >= 0) {
            trackIndex
        } else {
            0
        }
        val key = key(type, filterType, trackIndex, param)
        return filterIndexMap[key] ?: run {
            // On a cache miss the editor adds the filter; the first argument is 0 for TYPE_VIDEO
            // and 1 for every other type, sticker included.
            val result = editor.addTrackFilter(
                if (type == TYPE_VIDEO) 0 else 1,
                index, param, 0, -1
            )

            // A negative result is returned without caching, so the next call with the same key
            // asks the editor again.
            if (result < 0) {
                return result
            }

            filterIndexMap[key] = result
            LogUtil.d("getFilterIndex", "put filterIndex:" + result + "filterType:" + filterType + ",segmentId:")
            result
        }
    }

    /**
     * With an empty filterType and a null param, the key is only prefix, track and "&", so every
     * cached filter of that type on that track is removed. For example, video track 1 gives
     * "video_filter_key1&", which matches track 1 keys but not track 11 keys.
     */
    override fun removeFilterIndex(type: Int, trackIndex: Int) {
        val key: String = key(type, "", trackIndex, null)
        val iterator = filterIndexMap.keys.iterator()
        while (iterator.hasNext()) {
            val currentKey = iterator.next()
            if (currentKey.contains(key)) {
                iterator.remove()
            }
        }
    }

    /**
     * Removes every cached key that contains prefix, track, "&" and filterType, including entries
     * created under that filterType with any param.
     */
    override fun removeFilterIndex(type: Int, filterType: String, trackIndex: Int) {
        val key: String = key(type, filterType, trackIndex, null)
        val iterator = filterIndexMap.keys.iterator()
        while (iterator.hasNext()) {
            val currentKey = iterator.next()
            if (currentKey.contains(key)) {
                iterator.remove()
            }
        }
    }

    /**
     * Must be assigned before filterIndex misses its cache; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editor: VEEditor


    companion object {
        /**
         * Type codes read by key() and filterIndex.
         */
        const val TYPE_VIDEO = 0
        const val TYPE_AUDIO = 1
        const val TYPE_STICKER = 2
        const val VIDEO_KEY = "video_filter_key"
        const val AUDIO_KEY = "audio_filter_key"
        const val STICKER_KEY = "sticker_filter_key"
    }
}
