/*
 * Sets up a VEEditor from an NLEModel whose enabled main track is an algorithm track, returning -1
 * when there is none. It collects each slot's main-segment resource file in sorted slot order,
 * maps the track's ratio to a VEEditor ratio constant, and returns the code from
 * initWithAlgorithm.
 */
package com.bytedance.ies.nlemediajava

import android.util.Log
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLESegmentAlgorithm
import com.bytedance.ies.nle.editor_jni.NLETrackAlgorithm
import com.ss.android.dalrivio.VEEditor

class VEEditorInitializerAlgorithm : IVEEditorInitializer {

    override fun initVEEditor(
        veEditor: VEEditor,
        nleModel: NLEModel
    ): Int {
        // Only an enabled main track of algorithm type can drive the editor
        val algorithm = NLETrackAlgorithm.dynamicCast(
            nleModel.tracks.find { it.mainTrack && it.enable }
        ) ?: return -1
        val veRatio = toVEVideoRatio(algorithm.videoRatio)
        val videoList = algorithm.sortedSlots.map {
            (NLESegmentAlgorithm.dynamicCast(it.mainSegment).videoFile).resourceFile
        }.toTypedArray()

        val ret = veEditor.initWithAlgorithm(videoList, veRatio)
        Log.i("AlgorithmVEEditorInit", "init: $ret")
        return ret
    }

    /**
     * Compares exact floats, so 1.78f does not equal 16f/9f and falls back to
     * VIDEO_OUT_RATIO_ORIGINAL; only values computed the same way match a preset.
     */
    private fun toVEVideoRatio(ratio: Float): VEEditor.VIDEO_RATIO {
        return when {
            ratio == (4f / 3f) -> {
                VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_4_3
            }
            ratio == (3f / 4f) -> {
                VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_3_4
            }
            ratio == (16f / 9f) -> {
                VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_16_9
            }
            ratio == (9f / 16f) -> {
                VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_9_16
            }
            ratio == (1f) -> {
                VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_1_1
            }
            else -> {
                VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL
            }
        }
    }
}
