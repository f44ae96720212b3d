/*
 * Applies one named adjustment filter at a given intensity, either to every video track or to the
 * selected clip, and then records it in the NLE model so it can be restored. setFilter first
 * pushes the effect to the live editor through editorWrapper, using indexMapper to turn tracks and
 * slots into indices, and refreshes the frame. It then adds or updates a filter segment in the
 * model and commits. The saved position and per-type intensity are written by setFilter and read
 * back by getSavePosition and getSaveIntensity from the same store: the model in function-view
 * mode, the selected slot otherwise.
 */
package com.dalrivio.veeditor.edit.adjust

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

class AdjustViewModel (activity: EditorTobActivity):BaseEditorViewModel(activity){

    /**
     * Returns the filter index from the last indexMapper call, or -1 when nothing was applied, for
     * example in clip mode with no selected track or slot. The intensity goes both into the effect
     * JSON and into the model, while position is only saved for later reading.
     */
    fun setFilter(filterPath: String, isFromFunctionView: Boolean, intensity:Float, mAdjustType:String, position:Int): Int {
        var type = -1
        LogUtils.d("intensity:"+intensity)
        val veAmazingFilterParam = VEAmazingFilterParam()
        veAmazingFilterParam.path = filterPath
        // Effect parameters are a JSON string, so an intensity of 0.5 becomes {"intensity":0.5}.
        veAmazingFilterParam.param = """{"intensity":""" +intensity + "}"
        veAmazingFilterParam.filterDurationType = 1
        if (isFromFunctionView) {
            // Every track is visited. The main track uses index 0, and each slot of a video track
            // uses its mapped index. Slots with no mapped index are skipped, and type ends up
            // holding the index from the last call.
            nleModel.getTracks().forEach {
                if (it.mainTrack ) {
                    // 主轨道输入标识 0，其他视频轨道输入各自的 trackIndex 来区别处理
                    type = indexMapper.filterIndex(0, mAdjustType, 0, veAmazingFilterParam)
                    editorWrapper.updateTrackFilterParam(type, veAmazingFilterParam)
                }else if (it.getVETrackType() == "video") {
                    for (slot in it.slots) {
                        indexMapper.getVideoTrackIndex(slot.getNleSlotId())?.let { it1 ->
                            val trackIndex = it1.toInt()
                            LogUtils.d("slot中的trackIndex：" + trackIndex)
                            type = indexMapper.filterIndex(0, mAdjustType, trackIndex, veAmazingFilterParam)
                            editorWrapper.updateTrackFilterParam(type, veAmazingFilterParam)
                        }
                    }
                }
            }
            // Redraws once after all track updates rather than once per track.
            editorWrapper.refreshCurrentFrame()
            // When the lookup by mAdjustType finds nothing, a new track holding a single slot with
            // the filter segment is added. Otherwise only the found segment's intensity and
            // resource file change.
            val filterByName = nleModel.getFilterByName(mAdjustType)
            if (filterByName == null) {
                // 如果没调过就新增一条轨道
                val nleTrack = NLETrack()
                val nleTrackSlot = NLETrackSlot()
                val filterParam = NLESegmentFilter().apply {

                    val effect  = NLEResourceNode().apply{
                        this.resourceFile = filterPath
                    }
                    this.effectSDKFilter = effect
                    this.setIntensity(intensity)
                    this.setFilterName(mAdjustType)
                }
                nleTrackSlot.setMainSegment(filterParam)
                nleTrack.addSlot(nleTrackSlot)
                nleModel.addTrack(nleTrack)
            } else {
                filterByName.setIntensity(intensity)
                filterByName.getEffectSDKFilter().apply {
                    this.setResourceFile(filterPath)
                }
            }
            // Position is stored under one key shared by all adjustment types, while intensity is
            // keyed by mAdjustType; getSavePosition and getSaveIntensity read these same keys.
            nleModel.setFilterPosition("adjust_position",position)
            nleModel.setFilterIntensity(mAdjustType,intensity)
            nleEditor.commit()
        } else {
            // 选中的轨道段
            selectedNleTrack?.let { selectedTrack ->
                selectedNleTrackSlot?.let { selectedSlot ->
                    val trackId = if (selectedTrack.mainTrack) 0 else indexMapper.getVideoTrackIndex(selectedSlot.getNleSlotId())!!
                    // clipId is the slot's position within the main track. For other video tracks,
                    // clipId is 0 and the track index identifies the clip. The trackId above uses
                    // !!, so it throws when a selected non-main slot has no mapped index.
                    val clipId = if (selectedTrack.mainTrack) { selectedTrack.getSlotIndex(selectedSlot) } else 0
                    LogUtils.d ("start:${TimeUnit.MICROSECONDS.toMillis(selectedSlot.startTime).toInt()}")
                    LogUtils.d ("end:${TimeUnit.MICROSECONDS.toMillis(selectedSlot.measuredEndTime).toInt()}")
                    LogUtils.d ("trackId:$trackId" + "  clipId:$clipId")
                    type = indexMapper.filterIndex(0, mAdjustType, trackId, veAmazingFilterParam)
                    val result = editorWrapper.updateTrackClipFilter( clipId, type, veAmazingFilterParam)
                    editorWrapper.refreshCurrentFrame()
                    // Only a result of 0 lets the slot's filter, position and intensity change and
                    // be committed; any other result leaves the model as it was.
                    if (result == 0) {
                        // Clip filters live on the selected slot itself, and a missing one is
                        // added as a new NLEFilter wrapping the segment.
                        val filterByName = selectedSlot.getFilterByName(mAdjustType)
                        if (filterByName == null) {
                            // 如果没调过就新增一个滤镜
                            val track = NLEFilter()
                            val filterParam = NLESegmentFilter().apply {
                                val effect  = NLEResourceNode().apply{
                                    this.resourceFile = filterPath
                                }
                                this.effectSDKFilter = effect
                                this.setIntensity(intensity)
                                this.setFilterName(mAdjustType)
                            }
                            track.segment = filterParam
                            selectedSlot.addFilter(track)
                        } else {
                            filterByName.segment.setIntensity(intensity)
                            filterByName.segment.effectSDKFilter.apply {
                                this.setResourceFile(filterPath)
                            }
                        }
                        // Same keys as in track mode, but stored on the slot, so each clip keeps
                        // its own values.
                        selectedSlot.setFilterPosition("adjust_position",position)
                        selectedSlot.setFilterIntensity(mAdjustType,intensity)
                        nleEditor.commit()
                    }
                }
            }
        }
        return type
    }

    /**
     * Reads the position setFilter saved in the matching store. A result of -1 means nothing was
     * saved or, in clip mode, that no slot is selected.
     */
    fun getSavePosition(mFromFunctionView:Boolean):Int{
        var uId = -1
        if (mFromFunctionView) {
            uId = nleModel.getFilterPosition("adjust_position",-1)
        } else {
            selectedNleTrackSlot?.let {
                uId = it.getFilterPosition("adjust_position",-1)
            }
        }
        return uId
    }

    /**
     * Same lookup as getSavePosition, for the intensity saved under adjustType, with 0f as the
     * default.
     */
    fun getSaveIntensity(mFromFunctionView:Boolean,adjustType:String):Float{
        var mIntensity = 0f
        if (mFromFunctionView) {
            mIntensity = nleModel.getFilterIntensity(adjustType,0.0f)
        } else {
            selectedNleTrackSlot?.let {
                mIntensity = it.getFilterIntensity(adjustType,0.0f)
            }
        }
        return mIntensity
    }

    /**
     * Delegates to the commitDone extension, whereas setFilter itself only calls commit.
     */
    fun done(){
        nleEditor.commitDone()
    }

}
