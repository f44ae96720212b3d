/*
 * Extends the reader with mutators, so one object both records indices as the timeline changes and
 * answers lookups. Clip methods work on list positions, the set methods take a nullable index, and
 * the two removeFilterIndex overloads drop cached filter indices by type and track.
 */
package com.bytedance.ies.nlemediajava

import com.ss.android.dalrivio.filterparam.VEBaseFilterParam

interface NLEIdVEIndexMapper : NLEIdVEIndexMapReader {

    fun clear()

    fun addMainVideoClipAtLast(nleSlotId: Int)

    fun addMainVideoClipIndex(index: Int, nleSlotId: Int)

    fun removeMainVideoClipIndex(index: Int)

    fun addAudioClipAtLast(nleSlotId: Int)

    fun setAudioTrackIndex(nleSlotId: Int, trackIndex: Int?)

    fun setVideoTrackIndex(nleSlotId: Int, trackIndex: Int?)

    fun setStickerIndex(nleSlotId: Int, stickerIndex: Int?)

    fun setAudioFilterIndex(nleSlotId: Int, param: VEBaseFilterParam, filterIndex: Int?)

    fun setVideoFilterIndex(nleSlotId: Int, param: VEBaseFilterParam, filterIndex: Int?)

    fun setGlobalFilterIndex(nleSlotId: Int, filterIndex: Int?)

    fun removeFilterIndex(type: Int, trackIndex: Int)

    fun removeFilterIndex(type: Int, filterType: String, trackIndex: Int)
}
