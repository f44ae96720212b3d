/*
 * Applies cut-panel edits (delete, split, rotate, mirror, volume, speed and reverse) to the
 * selected slot of the selected track. Each edit first calls the VE engine through editorWrapper,
 * using indexMapper to turn an NLE slot id into VE track and clip indices. Main-track slots are
 * addressed as VE track 0 with their position as the clip index; sub-track slots use their own VE
 * track index with clip index 0. The NLE model is usually changed and committed with commitDone
 * only after the engine returns 0. The speed and changeTone LiveData mirror the selected segment
 * and are refreshed after undo and redo.
 */
package com.dalrivio.veeditor.edit.cut

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nlemediajava.getNleSlotId
import com.bytedance.ies.nlemediajava.setReverseVideoPath
import com.ss.android.dalrivio.VEEditor
import com.ss.android.dalrivio.VEListener
import com.ss.android.dalrivio.clipparam.VEClipParam
import com.ss.android.dalrivio.clipparam.VEClipSourceParam
import com.ss.android.dalrivio.clipparam.VEClipTimelineParam
import com.ss.android.dalrivio.filterparam.VEAudioVolumeFilterParam
import com.ss.android.dalrivio.filterparam.VEVideoTransformFilterParam
import com.dalrivio.vebase.LiveDataBus
import com.dalrivio.vebase.LogUtils
import com.dalrivio.vebase.ToastUtils
import com.dalrivio.vebase.old.util.FileUtil
import com.dalrivio.veeditor.edit.EditorTobActivity
import com.dalrivio.veeditor.edit.base.BaseEditorViewModel
import com.dalrivio.veeditor.edit.main.listener.Operation
import com.dalrivio.veeditor.edit.main.listener.SimpleUndoRedoListener
import com.dalrivio.veeditor.edit.model.commitDone
import com.dalrivio.veeditor.edit.utils.fileInfo
import com.dalrivio.veeditor.edit.utils.getVETrackType
import com.dalrivio.veeditor.edit.utils.getVolume
import com.dalrivio.veeditor.edit.utils.setTrackLayer
import com.dalrivio.veeditor.edit.utils.setVolume
import com.dalrivio.veeditor.edit.utils.toMicro
import com.dalrivio.veeditor.edit.utils.toMilli
import com.dalrivio.veeditor.edit.utils.toVETrackType
import com.dalrivio.veeditor.edit.utils.trackMaxLayer
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import com.dalrivio.veeditor.edit.main.EditorMainViewModel

class CutViewModel(activity: EditorTobActivity) : BaseEditorViewModel(activity) {

    /**
     * This is the same LiveData object the main view model holds, so observers on either side see
     * the same updates.
     */
    val volumeUpdate = mainViewModel.volumeUpdate
    /**
     * Holds the selected video segment's absolute speed. It is written by changeSpeed,
     * checkAbsSpeedAndTone and the undo/redo listener.
     */
    val speed by lazy { MutableLiveData<Float>() }
    /**
     * Holds the selected segment's keepTone flag, published alongside speed.
     */
    val changeTone by lazy { MutableLiveData<Boolean>() }
    /**
     * Engine instance returned by genReverseVideo while a reversed file is being generated.
     * cancelReverse destroys it and clears the reference.
     */
    private var reverseEditor: VEEditor? = null
    /**
     * Used to run the reverse-done callback on the main looper, where the listener, LiveData and
     * NLE model are touched.
     */
    val mainHanlder = Handler(Looper.getMainLooper())

    /**
     * After any undo or redo, copies the selected slot's video speed into speed so the panel
     * matches the restored model. Nothing is written when no slot is selected or the segment is
     * not video.
     */
    private val undoRedoListener by lazy {
        object : SimpleUndoRedoListener() {
            override fun after(op: Operation, succeed: Boolean) {
                super.after(op, succeed)
                selectedNleTrackSlot?.mainSegment?.let { NLESegmentVideo.dynamicCast(it) }?.absSpeed?.also {
                    speed.value = it
                }
            }
        }
    }

    /**
     * trackType is a VE track type and trackIndex a VE track index. reversePlay indexes the
     * returned list by clip position.
     */
    fun allClips(trackType: Int, trackIndex: Int): List<VEClipParam> {
        return editorWrapper.allClips(trackType, trackIndex)
    }

    /**
     * Registered once per instance and removed again in onDestroy.
     */
    init {
        addUndoRedoListener(undoRedoListener)
    }

    /**
     * 能否删除轨道
     */
    fun canDeleteClip(): Boolean {
        // A sub-track slot can always be deleted. A main-track slot can be deleted only while
        // another slot remains, so the main track never ends up empty. With no selected track the
        // answer is false.
        return selectedNleTrack?.run {
            !mainTrack || slots.size > 1
        } ?: false
    }

    /**
     * 删除轨道
     */
    fun deleteClip() {
        if (!canDeleteClip()) {
            ToastUtils.show("主轨至少保留一个素材")
            return
        }
        selectedNleTrack?.run {
            val slot = selectedNleTrackSlot ?: return
            // The slot's position on the main track doubles as its VE clip index.
            val index = getSlotIndex(slot)
            if (mainTrack) {
                // The engine deletes first, and the model is touched only when it returns 0, so
                // the two stay in step.
                val ret = editorWrapper.deleteClip(index, trackType.toVETrackType())
                if (ret == 0) {
                    this.removeSlot(slot)
                    mainViewModel.nLE2VEEditor.indexMapper.removeMainVideoClipIndex(index)
                    // After re-sorting, the last slot has no following clip, so its end transition
                    // is cleared.
                    timeSort()
                    getSlotByIndex(slots.size - 1).setEndTransition(null)
                    nleEditor.commitDone()
                } else {
                    ToastUtils.show("删除失败!")
                }
                // Runs whether or not the engine delete succeeded.
                mainViewModel.updateTransition()
            } else {
                LogUtils.d("删除trackId为${indexMapper.getVideoTrackIndex(slot.getNleSlotId())}的副轨")
                // A sub-track slot is removed as a whole VE sub video track. The `!!` throws if
                // the slot id has no VE track mapping.
                val ret = mainViewModel.removeSubVideo(indexMapper.getVideoTrackIndex(slot.getNleSlotId())!!)
                if (ret == 0) {
                    // When the track holds other slots, only this slot is removed; otherwise the
                    // now-empty track is removed from the model.
                    if (sortedSlots.size > 1) {
                        removeSlot(slot)
                    } else {
                        nleModel.removeTrack(this)
                    }
                    timeSort()
                    nleEditor.commitDone()
                } else {
                    ToastUtils.show("删除失败!")
                }
            }

            // Posts DELETE_CLIP to the main view model over the bus under the key_mainViewModel
            // key.
            LiveDataBus.getInstance().with("key_mainViewModel", Int::class.java).postValue(EditorMainViewModel.DELETE_CLIP)
        }
    }

    fun splitClip() {
        selectedNleTrack?.run {
            val slot = selectedNleTrackSlot ?: return
            editorWrapper.pause()
            // curPosition is in milliseconds while slot times are microseconds, so the comparisons
            // below convert it with toMicro.
            val splitTime = editorWrapper.curPosition()//ms
            // Refuses a split within 100_000 µs of either slot edge. For example, with a slot
            // spanning 0–5_000_000 µs, a split at 4950 ms gives 4_950_000 µs; the remaining gap is
            // 50_000 ≤ 100_000, so a toast is shown and nothing changes.
            if (slot.measuredEndTime - splitTime.toLong().toMicro() <= 100_000L
                || splitTime.toLong().toMicro() - slot.startTime <= 100_000L
            ) {
                ToastUtils.show("当前位置不可拆分")
                return
            }
            // Returns silently when the slot has no VE clip index mapping.
            val index = indexMapper.getVideoClipIndex(slot.getNleSlotId()) ?: return
            val selectedSegmentVideo = NLESegmentVideo.dynamicCast(slot.mainSegment)
            val newIndex: Int
            if (mainTrack) {
                // Main track: the engine splits the clip in place on VE track 0 at splitTime in
                // milliseconds.
                val ret = editorWrapper.splitClip(
                    trackType.toVETrackType(),
                    0,
                    index,
                    splitTime
                )
                if (ret != 0) {
                    ToastUtils.show("拆分失败！")
                    return
                }
                // Both halves stay on VE track 0, so the new slot's VE track index is 0.
                newIndex = 0
            } else {
                // Source offset of the split point is trimIn plus the time elapsed in the slot,
                // scaled by the clip speed. With timeClipStart 1_000_000 µs, slot start 2000 ms,
                // speed 1.0 and a split at 2500 ms, trimOut = 1000 + 2500 − 2000 = 1500 ms.
                val trimIn = TimeUnit.MICROSECONDS.toMillis(selectedSegmentVideo.timeClipStart)
                val trimOut =
                    trimIn + ((splitTime - TimeUnit.MICROSECONDS.toMillis(slot.startTime)) * selectedSegmentVideo.absSpeed).toLong()
                val seqIn = splitTime.toLong()
                // Sub track: the existing sub video is trimmed to keep only source range
                // timeClipStart..trimOut as the first half. The second half is then added below as
                // a separate sub video.
                editorWrapper.splitSubVideoClip(
                    0,
                    indexMapper.getVideoTrackIndex(slot.getNleSlotId())!!,
                    0,
                    TimeUnit.MICROSECONDS.toMillis(selectedSegmentVideo.timeClipStart).toInt(),
                    trimOut.toInt()
                )
                // addSubVideo returns the new VE track index. The second half covers source
                // trimOut..timeClipEnd and sequence seqIn..slot end, all in milliseconds. parseInt
                // throws NumberFormatException if the track_layer extra is not numeric.
                newIndex = mainViewModel.addSubVideo(
                    selectedSegmentVideo.getAVFile().getResourceFile(),
                    trimOut,
                    TimeUnit.MICROSECONDS.toMillis(selectedSegmentVideo.timeClipEnd),
                    seqIn,
                    TimeUnit.MICROSECONDS.toMillis(slot.endTime),
                    trackMaxLayer(nleModel) + 1,
                    Integer.parseInt(
                        getExtra("track_layer")
                    ) + 1
                )
                // Records the layer just used as the model's new maximum.
                setTrackLayer(nleModel, trackMaxLayer(nleModel) + 1)
                LogUtils.d("选中段trimIn：${TimeUnit.MICROSECONDS.toMillis(selectedSegmentVideo.timeClipStart).toInt()}  trimOut:${trimOut}")
                LogUtils.d("下一段trimIn：${trimOut}  trimOut:${TimeUnit.MICROSECONDS.toMillis(selectedSegmentVideo.timeClipEnd)}\nseqIn:${seqIn} seqOut:${TimeUnit.MICROSECONDS.toMillis(slot.endTime)}")
            }
            LogUtils.d("slot.startTime:${slot.startTime}  measuredEndTime:${slot.measuredEndTime} splitTime:${splitTime.toLong().toMicro()}")

            // clip index of the new slot on the main track, 0 for sub tracks
            val newClipIndex: Int
            val splitSlot = if (mainTrack) {
                // splitInSpecificSlot yields the first and second halves. The second half is
                // mapped to VE track 0 and registered as main clip index + 1, right after the
                // original.
                val pair = splitInSpecificSlot(splitTime.toLong().toMicro(), slot)
                indexMapper.setVideoTrackIndex(pair.second.getNleSlotId(), newIndex)
                newClipIndex = index + 1
                indexMapper.addMainVideoClipIndex(newClipIndex, pair.second.getNleSlotId())
                val firstSlot = pair.first
                // The first half now ends at the split point, so its end transition is cleared.
                firstSlot.setEndTransition(null)
                pair.second
            } else {
                // Splits the sub track's slot at the microsecond split time; the returned slot is
                // the second half, mapped to the new VE track.
                val splitSlot = split(splitTime.toLong().toMicro())
                indexMapper.setVideoTrackIndex(splitSlot.getNleSlotId(), newIndex)
                newClipIndex = 0
                splitSlot
            }
            // The model is committed before the filters of the new slot are applied to the engine.
            nleEditor.commitDone()

            // Passes the VE track (0 on the main track, else the new sub track) and the new clip
            // index.
            mainViewModel.setGlobalFilter(
                if (mainTrack) 0 else newIndex,
                splitSlot, newClipIndex
            )
            // Copies the slot's translation, rotation, horizontal mirror and scale into a canvas
            // blend filter on the new clip, so it renders with the same transform.
            splitSlot?.also {
                val filterParam = VEVideoTransformFilterParam()
                filterParam.also { param ->
                    param.transX = it.transformX
                    param.transY = it.transformY
                    param.degree = it.rotation.toInt()
                    param.mirror = if (it.mirror_X) 1 else 0
                    param.scaleFactor = it.scale
                    val filterIndex = indexMapper.filterIndex(
                        0,
                        "canvas blend",
                        if (mainTrack) 0 else newIndex,
                        param
                    )
                    editorWrapper.updateTrackClipFilter(newClipIndex, filterIndex, param)
                    editorWrapper.refreshCurrentFrame()
                }
            }
            if (mainTrack)
                mainViewModel.updateTransition()

            // Moves the playhead to the start of the second half, converted from µs to ms.
            editorWrapper.seek(splitSlot.startTime.toMilli().toInt())
            LiveDataBus.getInstance().with("key_mainViewModel", Int::class.java)
                .postValue(EditorMainViewModel.SPLIT_CLIP)
        }
    }

    /**
     * Keeps mirror, translation and scale from the slot so that rewriting the transform filter
     * changes only the rotation. The model is updated only when the engine returns 0.
     */
    fun rotate() {
        selectedNleTrack?.run {
            val slot = selectedNleTrackSlot ?: return@run
            val filterParam = VEVideoTransformFilterParam()
            filterParam.also {
                // Steps clockwise in 90° increments. An angle outside 0/90/180 falls back to 0.
                it.degree = getNextRotation(slot.rotation.toInt())
                it.mirror = if (slot.mirror_X) 1 else 0
                it.transX = slot.transformX
                it.transY = slot.transformY
                it.scaleFactor = slot.scale
                // This is a clip index, despite its name: the position on the main track, or 0 on
                // a sub track.
                val index: Int = if (mainTrack) {
                    getSlotIndex(slot)
                } else {
                    0
                }
                // The filter slot is looked up by the slot's VE track index, while the clip is
                // addressed by the clip index above. The `!!` throws without a mapping.
                val filterIndex = indexMapper.filterIndex(
                    0, "canvas blend",
                    indexMapper.getVideoTrackIndex(slot.getNleSlotId())!!,
                    it
                )
                val updateClipFilter =
                    editorWrapper.updateTrackClipFilter(index, filterIndex, it)
                editorWrapper.refreshCurrentFrame()
                if (updateClipFilter == 0) {
                    slot.rotation = it.degree.toFloat()
                    nleEditor.commitDone()
                }
            }
        }
    }

    /**
     * Rewrites the whole transform filter with the horizontal mirror toggled and the other values
     * unchanged.
     */
    fun mirror() {
        selectedNleTrack?.run {
            val slot = selectedNleTrackSlot ?: return@run
            val filterParam = VEVideoTransformFilterParam()
            filterParam.also {
                // abs(m − 1) toggles 0 and 1: a mirrored slot (1) becomes 0, and an unmirrored one
                // (0) becomes 1.
                it.mirror = abs((if (slot.mirror_X) 1 else 0) - 1)
                it.degree = slot.rotation.toInt()
                it.transX = slot.transformX
                it.transY = slot.transformY
                it.scaleFactor = slot.scale
                val index: Int = if (mainTrack) {
                    getSlotIndex(slot)
                } else {
                    0
                }
                val filterIndex = indexMapper.filterIndex(
                    0, "canvas blend",
                    indexMapper.getVideoTrackIndex(slot.getNleSlotId())!!,
                    it
                )
                val updateClipFilter =
                    editorWrapper.updateTrackClipFilter(index, filterIndex, it)
                editorWrapper.refreshCurrentFrame()
                if (updateClipFilter == 0) {
                    // Here mirror is only ever 0 or 1, so mirror_Y is set false.
                    slot.mirror_X = it.mirror == 1
                    slot.mirror_Y = it.mirror == 2
                    nleEditor.commitDone()
                }
            }
        }
    }

    /**
     * 修改音量
     */
    fun changeVolume(volume: Float) {
        // The VE track index is read from the video or the audio mapping, depending on the track's
        // VE type. A missing mapping logs a message and returns without any change.
        selectedNleTrack?.run {
            val slot = selectedNleTrackSlot ?: return
            val slotVideoIndex = if (getVETrackType(this) == "video") {
                indexMapper.getVideoTrackIndex(slot.getNleSlotId())
            } else {
                indexMapper.getAudioTrackIndex(slot.getNleSlotId())
            } ?: run {
                LogUtils.d("changeVolume:: trackId return null")
                return
            }
            // Clip index: the slot's position on the main track, or 0 on a sub track.
            val trackIndex: Int = if (mainTrack) {
                getSlotIndex(slot)
            } else {
                0
            }
            VEAudioVolumeFilterParam().let {
                it.volume = volume
                // Filter category 0 is used for video tracks and 1 for audio tracks.
                val filterIndex = indexMapper.filterIndex(
                    if (getVETrackType(this) == "video") 0 else 1,
                    "audio volume filter", slotVideoIndex, it)
                val ret = editorWrapper.updateTrackClipFilter(trackIndex, filterIndex, it)
                if (ret == 0) {
                    editorWrapper.refreshCurrentFrame()
                    // Caches the filter index under the slot id, and only then writes the volume
                    // into the segment.
                    indexMapper.setVideoFilterIndex(slot.getNleSlotId(), it, filterIndex)
                    val mainSegment = slot.mainSegment
                    mainSegment.setVolume(volume)
                    nleEditor.commitDone()
                }
            }
        }
    }

    fun getSaveIntensity(): Float {
        // Falls back to full volume 1.0 when no slot is selected or no volume is stored.
        return selectedNleTrackSlot?.mainSegment?.getVolume() ?: 1.0f
    }

    /**
     * 变速面板调用传入null就行，取的当前的
     */
    fun changeSpeed(
        speed: Float? = null,
        keepTone: Boolean? = null,
        keepPlay: Boolean = false
    ) {
        // Null speed or keepTone means keeping the segment's current value. With keepPlay true,
        // the engine and model are left alone and only the LiveData are published.
        selectedNleTrack?.run {
            val slot = selectedNleTrackSlot ?: return@run
            // Sets the preview to 30 fps on every call, including keepPlay calls.
            editorWrapper.editor.setPreviewFps(30)
            val segmentVideo = NLESegmentVideo.dynamicCast(slot.mainSegment)
            if (null != segmentVideo) {
                val curSpeed = segmentVideo.absSpeed
                val nextSpeed = speed ?: segmentVideo.absSpeed
                val nextKeepTone = keepTone ?: segmentVideo.keepTone
                if (!keepPlay) {
                    val param = VEClipTimelineParam()
                    param.speed = nextSpeed
                    param.trimIn =
                        TimeUnit.MICROSECONDS.toMillis(segmentVideo.timeClipStart).toInt()
                    param.trimOut = TimeUnit.MICROSECONDS.toMillis(segmentVideo.timeClipEnd).toInt()
                    pause()
                    val currentPos = editorWrapper.curPosition()
                    val trackId: Int = if (mainTrack) {
                        0
                    } else {
                        indexMapper.getVideoTrackIndex(slot.getNleSlotId())!!
                    }
                    val slotIndex = if (mainTrack) getSlotIndex(slot) else 0
                    // Both engine calls always run, and their results are OR-ed. Any non-zero bit
                    // from either call blocks the commit.
                    val ret = editorWrapper.updateClipsTimelineParam(
                        0,
                        trackId,
                        intArrayOf(slotIndex),
                        arrayOf(param)
                    ) or editorWrapper.setClipReservePitch(
                        0, trackId, slotIndex,
                        nextKeepTone
                    )
                    if (ret == 0) {
                        segmentVideo.absSpeed = nextSpeed
                        segmentVideo.keepTone = nextKeepTone
                        nleEditor.commitDone()
                        //更新指示器时间
                        val newPos = (currentPos * (curSpeed / nextSpeed)).coerceAtMost(
                            editorWrapper.totalDuration().toFloat()
                        ).toInt()
                        editorWrapper.seek(newPos)
                    } else {
                        // On failure, the LiveData are reset to the segment's unchanged values so
                        // the panel snaps back.
                        this@CutViewModel.speed.value = curSpeed
                        changeTone.value = segmentVideo.keepTone
                        return@run
                    }
                }
                this@CutViewModel.speed.value = nextSpeed
                changeTone.value = nextKeepTone
            }
        }
    }

    /**
     * 逆播放
     */
    fun reversePlay(listener: ReverseListener) {
        selectedNleTrack?.run {
            val slot = selectedNleTrackSlot ?: return@run
            // The VE track is 0 on the main track, or the slot's own sub track otherwise.
            val index = if (mainTrack) {
                0
            } else {
                indexMapper.getVideoTrackIndex(slot.getNleSlotId())!!
            }
            val slotIndex = if (mainTrack) getSlotIndex(slot) else 0
            // The engine's current parameters for this clip. get throws if slotIndex is outside
            // the list.
            val oldPram = allClips(trackType.toVETrackType(), index)[slotIndex]
            val mainSegmentVideo = NLESegmentVideo.dynamicCast(slot.mainSegment)
            if (null != mainSegmentVideo) {
                val resourceVideo = mainSegmentVideo.getResource()
                // Only video resources can be reversed; images and other types show a toast.
                if (resourceVideo.resourceType != NLEResType.VIDEO) {
                    ToastUtils.show("只支持视频")
                    return
                }
                pause()
                val currentPos = curPosition()

                // The segment is already reversed: the segment's resource file is passed with
                // isReverse false, which restores forward playback with re-mirrored trims.
                if (mainSegmentVideo.rewind) {
                    this@CutViewModel.reverseClip(
                        slot.mainSegment.resource.resourceFile,
                        oldPram,
                        this,
                        slot,
                        false
                    )
                } else {
                    // The track extra keyed by the source file path holds a previously generated
                    // reversed file, written by reverseClip. It is reused when it still exists on
                    // disk.
                    val reverseFilePath = getExtra(
                        resourceVideo.getResourceFile()
                    )
                    if (TextUtils.isEmpty(reverseFilePath) || !FileUtil.isFileExist(
                            reverseFilePath
                        )
                    ) {
                        listener.onGenReverseStart()
                        // Starts engine generation. Progress is forwarded as it comes, and
                        // completion is handled on the main thread.
                        reverseEditor = editorWrapper.genReverseVideo(
                            slot.mainSegment.resource.resourceFile,
                            object : VEListener.VEEditorGenReverseListener {
                                override fun onReverseProgress(value: Double) {
                                    listener.onReverseProgress(value)
                                }

                                override fun onReverseDone(errorCode: Int) {
                                    mainHanlder.post(object : Runnable {
                                        override fun run() {
                                            if (errorCode == 0) {
                                                listener.onReverseDone(errorCode)
                                                val tempName =
                                                    editorWrapper.getReverseVideoPaths()[0]
                                                // Appends the current epoch millis before a new .mp4
                                                // suffix, so each generation gets its own name. For
                                                // example, /d/r.mp4 at 42 becomes /d/r42.mp4. If
                                                // tempName has no dot, lastIndexOf returns −1 and
                                                // subSequence throws.
                                                val reverseVideoPath =
                                                    StringBuilder(tempName.subSequence(
                                                            0,
                                                            tempName.lastIndexOf(".")
                                                        ))
                                                        .append(System.currentTimeMillis())
                                                        .append(
                                                            ".mp4"
                                                        )
                                                        .toString()
                                                val oldFile = File(tempName)
                                                if (oldFile.renameTo(File(reverseVideoPath))) {
                                                    // The track is looked up from the model again when
                                                    // the callback fires. The `!!` throws if the slot is
                                                    // no longer in any track.
                                                    reverseClip(
                                                        reverseVideoPath,
                                                        oldPram,
                                                        nleModel.getTrackBySlot(slot)!!,
                                                        slot
                                                    )
                                                } else {
                                                    listener.onGenReverseFailed(
                                                        ReverseListener.ERROR_RENAME_FAIL,
                                                        "rename ve reverse file failed"
                                                    )
                                                }

                                            } else {
                                                listener.onGenReverseFailed(
                                                    ReverseListener.ERROR_GEN_FAIL,
                                                    "gen reverse failed"
                                                )
                                            }
                                        }
                                    })
                                }
                            }
                        )
                    } else {
                        reverseClip(reverseFilePath, oldPram, this, slot)
                    }
                }
                // Runs immediately after generation starts, not after it completes.
                seek(currentPos)
            }

        }

    }

    /**
     * Swaps the clip's source file and mirrors the trim range, because a source range [s, e] sits
     * at [d − e, d − s] in a file reversed over duration d. For example, with d = 10000 ms and a
     * trim of 2000–5000 ms, the new trim is 5000–8000 ms. The same mapping turns a reversed clip
     * forward again. Returns the OR of both engine results.
     */
    private fun reverseClip(
        replaceVideoPath: String,
        clip: VEClipParam,
        track: NLETrack,
        slot: NLETrackSlot,
        isReverse: Boolean = true
    ): Int {
        val clipSourceParam = VEClipSourceParam()
        clipSourceParam.sourceType = 0
        clipSourceParam.clipFilePath = replaceVideoPath
        val segmentVideo = NLESegmentVideo.dynamicCast(slot.mainSegment)
            ?: throw IllegalStateException("video segment is null, invalid data")
        val timelineParam = VEClipTimelineParam()
        var ret: Int
        // d is read from the segment's resource file. If its info cannot be read, the method
        // throws before the engine is touched.
        fileInfo(
            segmentVideo.resource.resourceFile,
            segmentVideo.type
        )?.also {
            val duration = it.duration
            timelineParam.trimIn = duration - segmentVideo.timeClipEnd.toMilli().toInt()
            timelineParam.trimOut = duration - segmentVideo.timeClipStart.toMilli().toInt()
            timelineParam.speed = segmentVideo.absSpeed
        } ?: throw IllegalArgumentException("obtain file duration failed!,check file is valid video file")
        // Main track: VE track 0, with the slot's position as the clip index; sub track: its own
        // VE track and clip 0.
        val id = if (track.mainTrack) 0 else indexMapper.getVideoTrackIndex(slot.getNleSlotId())!!
        val index = if (track.mainTrack) track.getSlotIndex(slot) else 0
        ret = editorWrapper.updateClipSourceParam(
            0,
            id,
            intArrayOf(index),
            arrayOf(clipSourceParam)
        )
        ret = ret or editorWrapper.updateClipsTimelineParam(
            0,
            id,
            intArrayOf(index),
            arrayOf(timelineParam)
        )
        if (ret == 0) {
            if (isReverse) {
                // Caches the reversed file under the source path so a later reversePlay can reuse
                // it without regenerating.
                track.setExtra(segmentVideo.resource.resourceFile, replaceVideoPath)
                segmentVideo.setReverseVideoPath(replaceVideoPath)
            }
            // The rewind flag follows isReverse, and the new trims are written back to the segment
            // in µs.
            segmentVideo.rewind = isReverse
            segmentVideo.absSpeed = timelineParam.speed.toFloat()
            segmentVideo.timeClipStart = timelineParam.trimIn.toLong().toMicro()
            segmentVideo.timeClipEnd = timelineParam.trimOut.toLong().toMicro()
            nleEditor.commitDone()
        }
        return ret
    }


    /**
     * Extends the engine's reverse listener with start and failure callbacks. The error codes tell
     * apart a failed generation (−1) and a failed rename of the output file (−2).
     */
    interface ReverseListener : VEListener.VEEditorGenReverseListener {
        fun onGenReverseStart()
        fun onGenReverseFailed(errorCode: Int, errorMsg: String?)

        companion object {
            const val ERROR_GEN_FAIL = -1
            const val ERROR_RENAME_FAIL = -2
        }
    }

    /**
     * Writes each LiveData only when its value differs from the segment, so observers are not
     * notified needlessly. Nothing is written when no slot is selected.
     */
    fun checkAbsSpeedAndTone() {
        if (null != selectedNleTrackSlot) {
            val mainSegmentVideo = getAbsSpeed()
            if (speed.value != mainSegmentVideo) {
                speed.value = mainSegmentVideo
            }
            val keepTone = keepTone()
            if (changeTone.value != keepTone) {
                changeTone.value = keepTone
            }
        }
    }

    /**
     * 获取变速的速度值
     */
    fun getAbsSpeed(): Float {
        // Falls back to 1.0 when no slot is selected or the segment is not video.
        return selectedNleTrackSlot?.let { NLESegmentVideo.dynamicCast(it.mainSegment) }?.absSpeed ?: 1.0f
    }

    fun keepTone(): Boolean {
        // Falls back to false when no slot is selected or the segment is not video.
        return selectedNleTrackSlot?.let { NLESegmentVideo.dynamicCast(it.mainSegment) }?.keepTone
            ?: false
    }

    /**
     * 获取当前时间
     */
    fun getCurrentPos() = editorWrapper.curPosition()

    fun cancelReverse() {
        // Destroys the generating engine instance, if any, and clears the reference so a later
        // call does nothing.
        reverseEditor?.destroy()
        reverseEditor = null
    }

    private fun getNextRotation(currentRotation: Int): Int {
        return when (currentRotation) {
            0 -> 90
            90 -> 180
            180 -> 270
            else -> 0
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the undo/redo listener added in init.
        removeUndoRedoListener(undoRedoListener)
    }
}
