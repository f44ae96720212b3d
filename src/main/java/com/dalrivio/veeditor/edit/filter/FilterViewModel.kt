/*
 * Applies a color filter either to every video track at once or to the single selected clip.
 * setFilter registers the filter with indexMapper to get an id, then pushes it to the preview
 * through editorWrapper and refreshes the frame. It then writes the same path and intensity into
 * the NLE model as an NLESegmentFilter named "global_color_filter" or "color_filter", and commits.
 * The chosen list position and intensity are also stored under "filter_position" and
 * "filter_intensity", on nleModel for global mode or on the selected slot otherwise.
 * getSavePosition and getSaveIntensity read those keys back.
 */
package com.dalrivio.veeditor.edit.filter

import com.bytedance.ies.nle.editor_jni.NLEFilter
import com.bytedance.ies.nle.editor_jni.NLEResourceNode
import com.bytedance.ies.nle.editor_jni.NLESegmentFilter
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nlemediajava.getNleSlotId
import com.ss.android.dalrivio.filterparam.VEAmazingFilterParam
import com.dalrivio.vebase.LogUtils
import com.dalrivio.veeditor.edit.EditorTobActivity
import com.dalrivio.veeditor.edit.base.BaseEditorViewModel
import com.dalrivio.veeditor.edit.model.commitDone
import com.dalrivio.veeditor.edit.utils.getFilterByName
import com.dalrivio.veeditor.edit.utils.getFilterIntensity
import com.dalrivio.veeditor.edit.utils.getFilterPosition
import com.dalrivio.veeditor.edit.utils.getVETrackType
import com.dalrivio.veeditor.edit.utils.setFilterIntensity
import com.dalrivio.veeditor.edit.utils.setFilterPosition

import java.util.concurrent.TimeUnit

class FilterViewModel(activity: EditorTobActivity) : BaseEditorViewModel(activity) {

    fun setFilter(
        filterPath:String,
        isFromFunctionView: Boolean,
        intensity: Float,
        position: Int
    ): Int {
        // The intensity is written straight into the JSON, e.g. 0.5f gives {"intensity":0.5}. This
        // single param object is reused for every track updated below.
        var veColorFilterParam = VEAmazingFilterParam().apply {
            path = filterPath
            param = "{\"intensity\":$intensity}"
            LogUtils.d("veColorFilterParam.param:$param")
            filterDurationType = 1
        }

        // 更新滤镜到timeline
        var uuid = -1
        // uuid stays -1 if no track is updated or nothing is selected, and that -1 is what the
        // caller gets back.
        if (isFromFunctionView) {
            // 全局
            for (track in nleModel.tracks) {
                // The main track always uses track index 0. Other tracks are only touched when
                // their type is "video", and each of their slots is given its own mapped track
                // index.
                if (track.mainTrack) {
                    uuid =
                        indexMapper.filterIndex(
                            0,
                            "global_color_filter",
                            0,
                            veColorFilterParam
                        )
                    editorWrapper.updateTrackFilterParam(
                        uuid,
                        veColorFilterParam
                    )
                } else {
                    if (track.getVETrackType() == "video") {
                        track.slots.forEach { slot ->
                            val trackIndex =
                                indexMapper.getVideoTrackIndex(slot.getNleSlotId())!!
                            LogUtils.d("slot中的trackIndex：$trackIndex")
                            uuid = indexMapper.filterIndex(
                                0,
                                "global_color_filter",
                                indexMapper.getVideoTrackIndex(slot.getNleSlotId())!!,
                                veColorFilterParam
                            )
                            editorWrapper.updateTrackFilterParam(
                                uuid,
                                veColorFilterParam
                            )
                        }
                    }
                }
            }
            // 刷新显示
            editorWrapper.refreshCurrentFrame()

            // 检查timeline是否已经有该滤镜,如果没有需要新建
            val nleSegmentFilter = nleModel.getFilterByName("global_color_filter")
            // An existing global filter is updated in place, so repeated calls do not pile up
            // tracks. Otherwise a new track with one slot holding the filter segment is added to
            // the model.
            if (nleSegmentFilter != null) {
                nleSegmentFilter.intensity = intensity
                nleSegmentFilter.effectSDKFilter.resourceFile = filterPath
            } else {
                val nleTrack = NLETrack()
                val nleTrackSlot = NLETrackSlot()
                val nleSegmentFilter = NLESegmentFilter()
                val nleResourceNode = NLEResourceNode()
                nleResourceNode.resourceFile = filterPath
                nleSegmentFilter.effectSDKFilter = nleResourceNode
                nleSegmentFilter.intensity = intensity
                nleSegmentFilter.filterName = "global_color_filter"
                nleTrackSlot.mainSegment = nleSegmentFilter

                nleTrack.addSlot(nleTrackSlot)
                nleModel.addTrack(nleTrack)
            }
            // Saved so that getSavePosition and getSaveIntensity can restore the selection in
            // global mode.
            nleModel.setFilterPosition("filter_position", position)
            nleModel.setFilterIntensity("filter_intensity", intensity)

            // 触发timeline变更
            nleEditor.commit()
        } else {
            // Without both a selected track and a selected slot, nothing is applied and -1 is
            // returned.
            val nleTrack = selectedNleTrack ?: return uuid
            val nleTrackSlot = selectedNleTrackSlot ?: return uuid

            // On the main track the clip is addressed as track 0 at its slot index, e.g. the third
            // slot gives clipIndex 2. On any other track it is addressed by its mapped track index
            // with clipIndex 0.
            val trackIndex =
                if (nleTrack.mainTrack) 0 else indexMapper.getVideoTrackIndex(selectedNleTrackSlot!!.getNleSlotId())!!
            val clipIndex = if (nleTrack.mainTrack) nleTrack.getSlotIndex(nleTrackSlot) else 0
            LogUtils.d("start:${TimeUnit.MICROSECONDS.toMillis(nleTrackSlot.startTime).toInt()}")
            LogUtils.d("end:${TimeUnit.MICROSECONDS.toMillis(nleTrackSlot.measuredEndTime).toInt()}")
            LogUtils.d("trackId:$trackIndex  clipId:$clipIndex")
            uuid = indexMapper.filterIndex(
                0,
                "color_filter",
                trackIndex,
                veColorFilterParam
            )
            // 更新滤镜到预览Editor
            val result =
                editorWrapper.updateTrackClipFilter(
                    clipIndex,
                    uuid,
                    veColorFilterParam
                )
            editorWrapper.refreshCurrentFrame()
            // The model is only changed when the preview update returned 0. On any other result
            // the model is left untouched and no commit happens, although the id from indexMapper
            // is still returned.
            if (result == 0) {
                // Each slot keeps at most one "color_filter" via this lookup. A found one is
                // overwritten, and otherwise a new NLEFilter is attached to the slot.
                val nleFilter = nleTrackSlot.getFilterByName("color_filter")
                if (nleFilter != null) {
                    nleFilter.segment.intensity = intensity
                    nleFilter.segment.effectSDKFilter.resourceFile = filterPath
                } else {
                    val nleFilter = NLEFilter()
                    val nleSegmentFilter = NLESegmentFilter()
                    val nleResourceNode = NLEResourceNode()
                    nleResourceNode.resourceFile = filterPath
                    nleSegmentFilter.effectSDKFilter = nleResourceNode
                    nleSegmentFilter.intensity = intensity
                    nleSegmentFilter.filterName = "color_filter"

                    nleFilter.segment = nleSegmentFilter
                    nleTrackSlot.addFilter(nleFilter)
                }
                // Per-slot versions of the keys stored on nleModel in global mode.
                nleTrackSlot.setFilterPosition("filter_position", position)
                nleTrackSlot.setFilterIntensity("filter_intensity", intensity)
                nleEditor.commit()
            } else return uuid
        }
        return uuid
    }

    // 获取当前是第几个滤镜
    fun getSavePosition(mFromFunctionView: Boolean): Int {
        // Defaults to 0 when nothing was saved, and also in clip mode when no slot is selected.
        var selFilterPosition = 0
        if (mFromFunctionView) {
            selFilterPosition =
                nleModel.getFilterPosition("filter_position", 0)
        } else {
            selectedNleTrackSlot?.let {
                selFilterPosition =
                    it.getFilterPosition("filter_position", 0)
            }
        }
        return selFilterPosition
    }

    // 获取滤镜强度
    fun getSaveIntensity(mFromFunctionView: Boolean): Float {
        // 0.8 is both the fallback for a missing saved value and the result when no slot is
        // selected.
        var selectedIntensity = 0.8f
        if (mFromFunctionView) {
            selectedIntensity =
                nleModel.getFilterIntensity(
                    "filter_intensity",
                    0.8f
                )
        } else {
            selectedNleTrackSlot?.let {
                selectedIntensity =
                    it.getFilterIntensity(
                        "filter_intensity",
                        0.8f
                    )
            }

        }
        return selectedIntensity
    }

    fun onDone() {
        // Uses the commitDone extension instead of the plain commit that setFilter calls on each
        // change.
        nleEditor.commitDone()
    }
    fun getIfHasFilter(mFromFunctionView: Boolean):Boolean {
        return false
    }

}
