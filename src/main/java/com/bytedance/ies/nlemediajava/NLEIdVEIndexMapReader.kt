/*
 * Lookups from a slot id to engine indices, or for filterIndex from a type, filter type and track.
 * Every lookup except filterIndex returns a nullable Int.
 */
package com.bytedance.ies.nlemediajava

import com.ss.android.dalrivio.filterparam.VEBaseFilterParam

interface NLEIdVEIndexMapReader {

    fun getVideoClipIndex(nleSlotId: Int): Int?

    fun getAudioClipIndex(nleSlotId: Int): Int?

    fun getStickerIndex(nleSlotId: Int): Int?

    fun getVideoTrackIndex(nleSlotId: Int): Int?

    fun getAudioTrackIndex(nleSlotId: Int): Int?

    fun getAudioFilterIndex(nleSlotId: Int, param: VEBaseFilterParam): Int?

    fun getVideoFilterIndex(nleSlotId: Int, param: VEBaseFilterParam): Int?

    fun getGlobalFilterIndex(nleSlotId: Int): Int?

    fun filterIndex(type: Int, filterType: String, trackIndex: Int, param: VEBaseFilterParam): Int
}
