/*
 * Builds VEMVParams for an MV template from the model's first enabled main track and hands them to
 * VEEditor.initMV. The track must cast to NLETrackMV. Slot data is read once in sorted order into
 * several parallel arrays, then the editor is initialized. Only after that is an optional external
 * mask algorithm result passed to the editor. The method returns -1 when no usable track exists
 * and otherwise returns the initMV result.
 */
package com.bytedance.ies.nlemediajava

import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLESegmentMV
import com.bytedance.ies.nle.editor_jni.NLESegmentMVResolution
import com.bytedance.ies.nle.editor_jni.NLESegmentMVResultInType
import com.bytedance.ies.nle.editor_jni.NLETrackMV
import com.ss.android.ttve.model.MVResourceBean
import com.ss.android.dalrivio.VEEditor
import com.ss.android.dalrivio.VEMVAlgorithmConfig
import com.ss.android.dalrivio.VEMVParams
import com.ss.android.dalrivio.VESize

class VEEditorInitializerMV : IVEEditorInitializer {
    override fun initVEEditor(veEditor: VEEditor, nleModel: NLEModel): Int {
        // Only the first track that is both main and enabled is used; if there is none, the method
        // returns -1 before the editor is touched.
        val mVTrack = nleModel.tracks.firstOrNull { it.mainTrack && it.enable } ?: return -1
        val mv = NLETrackMV.dynamicCast(mVTrack) ?: return -1
        val initMVParams = VEMVParams()
        mv.hasOriginalVolume()
        if (mv.hasSingleVideo()) {
            initMVParams.isSingleVideo = mv.singleVideo
        }
        mv.mv?.let { initMVParams.mvPath = it.resourceFile }
        if (mv.hasMVResolution()) {
            // Resolution codes are compared with the NLE enum's swigValue, and any code not listed
            // here falls back to RES_RANDOM.
            initMVParams.resMV = when (mv.mvResolution) {
                NLESegmentMVResolution.RES_720P.swigValue() -> VEMVParams.MVResolution.RES_720P
                NLESegmentMVResolution.RES_1080P.swigValue() -> VEMVParams.MVResolution.RES_1080P
                NLESegmentMVResolution.RES_2K.swigValue() -> VEMVParams.MVResolution.RES_2K
                NLESegmentMVResolution.RES_RANDOM.swigValue() -> VEMVParams.MVResolution.RES_RANDOM
                else -> VEMVParams.MVResolution.RES_RANDOM
            }
        }
        // The next four maps all walk this same list, so index i of mvDuration,
        // resourcesFilePaths, imgSizes and resourcesTypes describes the same slot. Each slot's
        // main segment must cast to NLESegmentMV.
        val sortedSlots = mv.sortedSlots
        sortedSlots.map { it.duration.toInt() }.apply {
            initMVParams.mvDuration = toIntArray()
        }
        sortedSlots.map { NLESegmentMV.dynamicCast(it.mainSegment).sourceFile.resourceFile }.apply {
            initMVParams.resourcesFilePaths = toTypedArray()
        }
        sortedSlots.map {
            VESize(
                NLESegmentMV.dynamicCast(it.mainSegment).width.toInt(),
                NLESegmentMV.dynamicCast(it.mainSegment).height.toInt()
            )
        }.apply {
            initMVParams.imgSizes = this
        }
        sortedSlots.map { NLESegmentMV.dynamicCast(it.mainSegment).sourceFileType }.apply {
            initMVParams.resourcesTypes = toTypedArray()
        }
        // The mask below is applied after initMV, so it has no effect on the value this method
        // returns.
        val ret = veEditor.initMV(initMVParams)
        val resources = veEditor.mvInfo.resources
        sortedSlots.forEachIndexed { index, targetSlot ->
            val mvResourceBean: MVResourceBean = resources[index]
        }
        val maskExternalAlgorithmResult = mv.mask
        maskExternalAlgorithmResult?.let {
            veEditor.setExternalAlgorithmResult(
                it.photo.resourceFile,
                it.algorithmType,
                it.mask.resourceFile,
                it.resultInType.run {
                    // Uses the same fallback as the resolution mapping: an unrecognized result
                    // type is sent as IMAGE.
                    when (this) {
                        NLESegmentMVResultInType.MV_REESULT_IN_TYPE_IMAGE.swigValue() -> VEMVAlgorithmConfig.MV_REESULT_IN_TYPE.MV_REESULT_IN_TYPE_IMAGE
                        NLESegmentMVResultInType.MV_REESULT_IN_TYPE_VIDEO.swigValue() -> VEMVAlgorithmConfig.MV_REESULT_IN_TYPE.MV_REESULT_IN_TYPE_VIDEO
                        NLESegmentMVResultInType.MV_REESULT_IN_TYPE_JSON.swigValue() -> VEMVAlgorithmConfig.MV_REESULT_IN_TYPE.MV_REESULT_IN_TYPE_JSON
                        else -> VEMVAlgorithmConfig.MV_REESULT_IN_TYPE.MV_REESULT_IN_TYPE_IMAGE
                    }
                }
            )
        }
        return ret
    }
    
}
