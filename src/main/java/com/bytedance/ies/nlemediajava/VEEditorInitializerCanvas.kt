/*
 * Builds canvas-mode start-up arguments from the model's first enabled main track and passes them
 * to initWithCanvas. The editor is switched to canvas scale mode first. Then the track's sorted
 * slots are walked once, and each index fills the same position in parallel arrays of paths, trim
 * points, speeds and canvas parameters. The editor's return value is passed back, or -1 when there
 * is no main track or no sorted slots.
 */
package com.bytedance.ies.nlemediajava

import android.graphics.Color
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nlemediajava.utils.microsToMillis
import com.ss.android.dalrivio.VEEditor
import com.ss.android.dalrivio.filterparam.VECanvasFilterParam
import kotlin.math.absoluteValue

class VEEditorInitializerCanvas: IVEEditorInitializer {

  override fun initVEEditor(veEditor: VEEditor, nleModel: NLEModel): Int {
    veEditor.setScaleMode(VEEditor.SCALE_MODE.SCALE_MODE_CANVAS)
    val mainTrack = nleModel.tracks.firstOrNull { it.mainTrack && it.enable }
    if (mainTrack != null) {
      val slots = mainTrack.sortedSlots
      if (slots != null) {
        val TAG = "VEEditorInitializerCanvas"
        val size = slots.size
        Log.d(TAG, "slots.size=$size")
        // Parallel arrays are indexed by slot position. A slot whose main segment is not a video
        // keeps an empty path, zero trims and speed, and a null canvas entry.
        val videoPaths: Array<String?> = Array(size) { "" }
        val trimIn: IntArray = IntArray(size)
        val trimOut: IntArray = IntArray(size)
        val speeds: FloatArray = FloatArray(size)
        // The canvas size is computed once and shared by every slot.
        val (canvasWidth, canvasHeight) = calculateCanvasSize(nleModel.canvasRatio)
        val canvasSizes = Array<VECanvasFilterParam?>(size) { null }
        // Throws when slots and sortedSlots differ in count, so arrays sized from sortedSlots also
        // cover the track's full slot list.
        if (mainTrack.slots.size != mainTrack.sortedSlots.size) {
          throw RuntimeException("FuckY")
        }
        slots.withIndex().forEach { (index, slot) ->
          Log.d(TAG, "sortedSlots.size=${mainTrack.sortedSlots.size}")
          val videoSegment = NLESegmentVideo.dynamicCast(slot.mainSegment)
          if (videoSegment != null) {
            Log.d(TAG, "videoPaths.size=${videoPaths.size}, slots.size=${mainTrack.sortedSlots.size}, index=$index")
            // A rewound segment takes its path from getReverseVideoPath instead of the resource
            // file. A missing avFile gives an empty resourcePath.
            videoPaths[index] = (videoSegment.avFile?.resourceFile ?: "").let { resourcePath ->
              if (videoSegment.rewind) {
                getReverseVideoPath(videoSegment)
              } else {
                resourcePath
              }
            }
            trimIn[index] = microsToMillis(videoSegment.timeClipStart)
            trimOut[index] = microsToMillis(videoSegment.timeClipEnd)
            // Negative speeds are made positive, e.g. -2.0 becomes 2.0.
            speeds[index] = videoSegment.speed.absoluteValue
            // Each video slot gets a solid-colour background source with radius 10, sized to the
            // shared canvas.
            canvasSizes[index] = VECanvasFilterParam().apply {
              sourceType = VECanvasFilterParam.SourceType.COLOR.ordinal
              color = Color.parseColor("#181718")
              radius = 10
              width = canvasWidth
              height = canvasHeight
            }
          }
        }
        return veEditor.initWithCanvas(
          videoPaths,
          trimIn,
          trimOut,
          null,
          null,
          null,
          null,
          speeds,
          canvasSizes,
          VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL,
          VEEditor.VIDEO_GRAVITY.CENTER_IN_PARENT,
          VEEditor.VIDEO_SCALETYPE.CENTER
        )
      } else {
        return -1
      }
    } else {
      return -1
    }
  }

  /**
   * Width is fixed at 1280, and height is width divided by the ratio, truncated. A ratio of 16/9
   * gives 1280 / 1.777… = 720, and a ratio of 1.0 gives 1280x1280.
   */
  private fun calculateCanvasSize(canvasRatio: Float): Pair<Int, Int> {
    val canvasWidth = 1280
    val canvasHeight = (canvasWidth / canvasRatio).toInt()
    return canvasWidth to canvasHeight
  }
}
