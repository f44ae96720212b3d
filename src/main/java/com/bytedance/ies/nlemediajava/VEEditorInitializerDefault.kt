/*
 * Builds start-up arguments from the model's first enabled main track and the first audio track,
 * then starts the editor with init2 or init. Video paths, trims, speeds, rotations and
 * end-transition files are collected per sorted slot into parallel arrays. Music paths and trims
 * come from the audio track's slots. Trimmed start-up is chosen only when every trim end is
 * positive, and the editor's result is returned, or -2 when no main track exists.
 */
package com.bytedance.ies.nlemediajava

import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.bytedance.ies.nlemediajava.utils.microsToMillis
import com.ss.android.dalrivio.ROTATE_DEGREE
import com.ss.android.dalrivio.VEEditor

class VEEditorInitializerDefault: IVEEditorInitializer {

  override fun initVEEditor(veEditor: VEEditor, nleModel: NLEModel): Int {
    val mainTrack = nleModel.tracks.firstOrNull { it.mainTrack && it.enable }
    if (mainTrack != null) {
      // 入参
      val videoPaths: Array<String?>
      val trimIn: IntArray
      val trimOut: IntArray
      val bitrateOverrides: Array<String?>
      val speeds: FloatArray
      val rotations: Array<ROTATE_DEGREE>
      val videoRatio: VEEditor.VIDEO_RATIO
      // Arrays are sized from slots but filled by index from sortedSlots, so sortedSlots must not
      // hold more entries than slots.
      mainTrack.slots.size.let { size ->
        videoPaths = Array(size) { "" }
        trimIn = IntArray(size)
        trimOut = IntArray(size)
        bitrateOverrides = Array(size) { "" }
        speeds = FloatArray(size)
        rotations = Array(size) { ROTATE_DEGREE.ROTATE_NONE }
        videoRatio = VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL
      }
      // Every slot's main segment is taken as a video segment with an avFile. Speed keeps its sign
      // here, and the slot rotation is mapped through toVERotate.
      mainTrack.sortedSlots.forEachIndexed { index, slot ->
        val videoSegment = NLESegmentVideo.dynamicCast(slot.mainSegment)
        videoPaths[index] = videoSegment.avFile.resourceFile
        trimIn[index] = microsToMillis(videoSegment.timeClipStart)
        trimOut[index] = microsToMillis(videoSegment.timeClipEnd)
        speeds[index] = videoSegment.speed
        rotations[index] = toVERotate(slot.rotation)
        // A slot without an end transition contributes an empty string.
        val filePath = slot.endTransition?.resource?.resourceFile ?: ""
        bitrateOverrides[index] = filePath  // 转场参数
      }
      // Only the first audio track counts. With none, all three music arrays are empty.
      val audioSegments = nleModel.tracks.
        firstOrNull { it.trackType == NLETrackType.AUDIO }?.
        slots?.
        size
        ?: 0
      // 背景音参数
      val musicPaths = Array(audioSegments) { "" }
      val musicStartTimes = IntArray(audioSegments)
      val musicEndTimes = IntArray(audioSegments)
      val musicTracks = nleModel.tracks.firstOrNull { it.trackType == NLETrackType.AUDIO }
      musicTracks?.slots?.forEachIndexed { index, s ->
        val segment = NLESegmentAudio.dynamicCast(s.mainSegment)
        musicPaths[index] = segment.avFile.resourceFile
        musicStartTimes[index] = microsToMillis(segment.timeClipStart)
        musicEndTimes[index] = microsToMillis(segment.timeClipEnd)
      }
      // init2 is used only when every trimOut value is above zero. Otherwise the plain init call
      // gets the paths, transition strings and music paths, but no trims, speeds or rotations.
      return  if(isTrimValid(trimOut)) {
        // The same speeds array fills two consecutive arguments of init2.
        veEditor.init2(
          videoPaths,
          trimIn,
          trimOut,
          bitrateOverrides,
          musicPaths,
          musicStartTimes,
          musicEndTimes,
          speeds,
          speeds,
          rotations,
          videoRatio
        )
      }
      else{
        veEditor.init(
          videoPaths,
          bitrateOverrides,
          musicPaths,
          videoRatio
        )
      }
    }
    // -2 is returned when no enabled main track was found.
    return -2
  }

  /**
   * Only the exact values 90, 180 and 270 map to a rotation. Anything else, such as -90 or 450,
   * gives ROTATE_NONE.
   */
  private fun toVERotate(rotate: Float): ROTATE_DEGREE {
    return when (rotate) {
      90f -> ROTATE_DEGREE.ROTATE_90
      180f -> ROTATE_DEGREE.ROTATE_180
      270f -> ROTATE_DEGREE.ROTATE_270
      else -> ROTATE_DEGREE.ROTATE_NONE
    }
  }

  /**
   * Returns false at the first value of zero or below; for example, [3000, 0] fails on its second
   * entry. An empty array returns true.
   */
  private fun isTrimValid(trim:IntArray):Boolean {
    trim.forEach {
      // 防止剪辑出现为0的情况，或者素材出现为 0 的情况
      if(it <= 0 ) {
        return false
      }
    }
    return true
  }
}
