package com.bytedance.ies.nlemediajava

import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrackMV

/**
 * How a model is played: the initializer chosen for the VE editor (VEEditorLifeCycle.initVEEditor).
 */
enum class Scene {
    DEFAULT, CANVAS, MV, ALGORITHM
}

/**
 * MV and algorithm tracks decide first; a main track whose clips carry a canvas style plays on a
 * canvas. No model gives DEFAULT.
 */
fun getScene(nleModel: NLEModel?): Scene {
    val tracks = nleModel?.tracks ?: return Scene.DEFAULT
    return when {
        tracks.any { it.isMV() || NLETrackMV.dynamicCast(it) != null } -> Scene.MV
        tracks.any { it.isAlgorithm() } -> Scene.ALGORITHM
        tracks.any { track ->
            track.mainTrack && track.slots.any { NLESegmentVideo.dynamicCast(it.mainSegment)?.canvasStyle != null }
        } -> Scene.CANVAS
        else -> Scene.DEFAULT
    }
}
