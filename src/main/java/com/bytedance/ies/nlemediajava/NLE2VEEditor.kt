/*
 * Turns an NLE editing model into the state of a VEEditor and keeps the two in step as the model
 * changes. Setting dataSource or calling update() takes the model's stage. When the scene is
 * unchanged and a previous stage exists, incrementVESequence diffs tracks and slots by name and
 * applies only the differences. Otherwise the old editor is destroyed, rebuildTrack recreates
 * every track, clip, filter, sticker and effect, and updataCanvas then sets the output size.
 * indexMapper is the shared state that ties each NLE slot id to its VE track, clip, filter and
 * sticker indices, and the helpers read and write it throughout. update() must run before
 * prepare(), recycleEngine() or any other use of veEditor; prepare() then either fully prepares
 * or, after an incremental update, only refreshes the current frame.
 */
package com.bytedance.ies.nlemediajava

import android.text.TextUtils
import android.view.SurfaceView

import com.bytedance.ies.nle.editor_jni.NLECanvasType
import com.bytedance.ies.nle.editor_jni.NLEFilterName
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLENode
import com.bytedance.ies.nle.editor_jni.NLEResTag
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLESegmentChromaChannel
import com.bytedance.ies.nle.editor_jni.NLESegmentComposerFilter
import com.bytedance.ies.nle.editor_jni.NLESegmentEffect
import com.bytedance.ies.nle.editor_jni.NLESegmentEmojiSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentFilter
import com.bytedance.ies.nle.editor_jni.NLESegmentImageSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentInfoSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentMask
import com.bytedance.ies.nle.editor_jni.NLESegmentSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentSubtitleSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentTextSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentTextTemplate
import com.bytedance.ies.nle.editor_jni.NLESegmentTransition
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLESegmentVideoAnimation
import com.bytedance.ies.nle.editor_jni.NLEStyText
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackMV
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.bytedance.ies.nle.editor_jni.NLEVideoAnimation
import com.bytedance.ies.nlemediajava.utils.microsToMillis
import com.bytedance.ies.nlemediajava.utils.microsToSeconds
import com.bytedance.ies.nlemediajava.utils.toVeX
import com.bytedance.ies.nlemediajava.utils.toVeY
import com.google.gson.Gson
import com.ss.android.dalrivio.VEAudioEffectBean
import com.ss.android.dalrivio.VEEditor
import com.ss.android.dalrivio.VEUtils
import com.ss.android.dalrivio.clipparam.VEClipSourceParam
import com.ss.android.dalrivio.clipparam.VEClipTimelineParam
import com.ss.android.dalrivio.filterparam.VEAmazingFilterParam
import com.ss.android.dalrivio.filterparam.VEAudioEffectFilterParam
import com.ss.android.dalrivio.filterparam.VEAudioFadeFilterParam
import com.ss.android.dalrivio.filterparam.VEAudioVolumeFilterParam
import com.ss.android.dalrivio.filterparam.VECanvasFilterParam
import com.ss.android.dalrivio.filterparam.VEEffectFilterParam
import com.ss.android.dalrivio.filterparam.VETransitionFilterParam
import com.ss.android.dalrivio.filterparam.VEVideoCropFilterParam
import com.ss.android.dalrivio.filterparam.VEVideoTransformFilterParam

import org.json.JSONArray
import org.json.JSONObject

import kotlin.math.abs

/**
 * workSpace and the optional surfaceView are passed only to VEEditorLifeCycle, which builds each
 * VEEditor; a null surfaceView is passed through as is.
 */
class NLE2VEEditor(workSpace: String, surfaceView: SurfaceView? = null) {

    companion object {
        const val TAG = "NLE2VEEditor"
    }

    /**
     * Created once per instance and reused across rebuilds: createAndInitVEEditor supplies each
     * new editor and destroyVEEditor ends it in destroy().
     */
    private val veEditorLifeCycle = VEEditorLifeCycle(workSpace, surfaceView)
    /**
     * Replaced on every full rebuild and on the needAction = false path of update(). Reading it
     * before either has run throws UninitializedPropertyAccessException, so prepare(),
     * recycleEngine() and the helpers assume update() or createVE() came first.
     */
    lateinit var veEditor : VEEditor
    /**
     * Notified through onVEInit only during a full rebuild, after initVE and before any track is
     * added; the needAction = false path and incremental updates do not call it.
     */
    private var veChangeListener: VEChangeListener? = null
    /**
     * Holds the slot-id-to-index tables that incremental updates depend on. It is cleared by
     * destroy() and at the start of every full rebuild, and its editor field is repointed whenever
     * veEditor changes so lookups refer to the live editor.
     */
    val indexMapper =
        DefaultNLEIdVEIndexMapper(
        )
    /**
     * Stage of the latest model given to update(); the !! reads in update() are only reached after
     * the null check there has passed.
     */
    private var currentStageModel: NLEModel? = null
    /**
     * The stage that the VE state was last built from or brought up to date with. Incremental
     * diffs compare against it, and a null value (after destroy or before the first update) forces
     * a full rebuild.
     */
    private var lastStageModel: NLEModel? = null
    /**
     * Shared Gson instance, used both to parse audio changer JSON and to format key-frame
     * properties.
     */
    private val gson = Gson()
    /**
     * Scene of the stage that the VE state reflects; update() forces a full rebuild whenever
     * getScene returns a value not equal to this one.
     */
    var currentScene: Scene? = null
    /**
     * True means the next prepare() must run a full veEditor.prepare(). Only a successful
     * incremental update sets it false; recycleEngine() and destroy() set it back to true.
     */
    private var needPrepare = true


    fun getVeEditorLifeCycle() = veEditorLifeCycle

    /**
     * The setter stores the value first and then runs update() with needAction = true, so
     * dataSource holds the new model even when applying it fails. Only NLEPlaybackException is
     * caught and logged. IllegalStateException, plain Exception and other throws from the helpers
     * still reach the caller, and VE changes made before a throw are not undone.
     */
    var dataSource: NLEModel? = null
        set(value) {
            field = value
            try {
                update(value)
            } catch (t: NLEPlaybackException) {
                Log.d(TAG, "setDataSource error : ${t.message}")
            }
        }

    /**
     * 准备
     */
    fun prepare() {
        // After a successful incremental update the editor is already prepared, so only the
        // current frame is redrawn. destroy() and recycleEngine() leave needPrepare true, and a
        // real prepare runs.
        if (needPrepare) {
            val result = veEditor.prepare()
            Log.d(TAG, "prepare: $result")
        } else {
            veEditor.refreshCurrentFrame()
            Log.d(TAG, "refreshCurrentFrame")
        }
    }

    /**
     * 回收NLE2VEEditor
     */
    fun recycleEngine() {
        Log.d(TAG, "recycleEngine")
        // The engine is released, but the veEditor reference and indexMapper are kept; resetting
        // needPrepare makes the next prepare() do a full prepare instead of a frame refresh.
        veEditor.releaseEngine()
        needPrepare = true
    }

    /**
     * 回收整个NLE2VEEditor对象
     */
    fun destroy() {
        Log.d(TAG, "destroy")
        // Clearing lastStageModel is what stops the next update() from diffing against VE state
        // that no longer exists. veEditor still refers to the destroyed editor until createVE() or
        // update() assigns a new one.
        indexMapper.clear()
        lastStageModel = null
        veEditorLifeCycle.destroyVEEditor()
        needPrepare = true
    }

    /**
     * 更新NLE2VEEditor
     */
    fun update(workingModel: com.bytedance.ies.nle.editor_jni.NLEModel?, needAction: Boolean = true) {
        // A null model, a stage that is not an NLEModel, or a stage with no tracks all tear
        // everything down through destroy() and leave currentScene untouched.
        workingModel ?: kotlin.run {
            destroy()
            return
        }
        currentStageModel = NLEModel.dynamicCast(workingModel.stage)
        if (currentStageModel == null) {
            destroy()
            return
        }
        if (currentStageModel!!.tracks.isNullOrEmpty()) {
            destroy()
            return
        }
        // Computed for every stage that passes the checks above; a change in its value is one of
        // the two conditions that rule out the incremental path below.
        val scene = getScene(currentStageModel!!)
        Log.d(TAG, "scene: $scene")
        // With needAction = false the model is recorded as already applied and a fresh editor is
        // created, but no tracks, clips or canvas are built, indexMapper is not cleared and the
        // listener is not notified. A later update() with the same scene will then diff against
        // this model.
        if (!needAction) {
            lastStageModel = currentStageModel
            currentScene = scene
            veEditor = veEditorLifeCycle.createAndInitVEEditor(null)
            indexMapper.editor = veEditor
            return
        }
        // && short-circuits, so incrementVESequence runs only when the scene is unchanged and a
        // previous stage exists. It applies changes to the editor as it goes, so a negative code
        // returned midway leaves the partial changes in place until destroy() and the full rebuild
        // below replace the editor. Example: a slot whose transition name changed returns -205,
        // and the whole model is rebuilt.
        if (currentScene == scene && lastStageModel != null
            && incrementVESequence(
                currentStageModel!!,
                lastStageModel!!
            ) >= 0
        ) {
            lastStageModel = currentStageModel
            // Marks the editor as already prepared so the next prepare() only refreshes the
            // current frame.
            needPrepare = false
            return
        }
        // destroy() runs only when a previous model was applied; on the first update there is
        // nothing to release, and needPrepare keeps whatever value it had.
        if (lastStageModel != null) {
            destroy()
        }
        lastStageModel = currentStageModel
        currentScene = scene
        // Cleared on every full rebuild, including the first build and builds after the needAction
        // = false path, so no index from an earlier editor carries over.
        indexMapper.clear()
        // createVE() itself assigns veEditor and indexMapper.editor. initVE then configures the
        // new editor from the stage model before any track is added.
        veEditor = createVE()
        // 建立NLEId与VEIndex的关系
        indexMapper.editor = veEditor
        // 初始化VE基本设置
        this.veEditorLifeCycle.initVE(currentStageModel!!)
        // The listener receives the editor after initVE but before any track, clip or filter
        // exists.
        veChangeListener?.onVEInit(veEditor)
        Log.d(TAG, "尝试增量更新失败，开始全量更新")
        // Tracks and per-slot settings are rebuilt first, and the canvas resolution is applied
        // last from the stage's width and canvasRatio.
        rebuildTrack(currentStageModel!!)
        updataCanvas(currentStageModel!!)
    }

    /**
     * 重建track
     */
    private fun rebuildTrack(model: NLEModel) {
        // First pass: only enabled, non-MV tracks create VE tracks and clips here. Video tracks
        // split on mainTrack, an audio track becomes one VE audio track per slot, and every other
        // track type creates nothing in this pass.
        model.tracks.forEach { nleTrack ->
            // 跳过未启用的track
            if (!nleTrack.enable) return@forEach
            // 不支持 VE 的 MV-track
            if (NLETrackMV.dynamicCast(nleTrack) != null) return@forEach

            // 增加TrackVideo和TrackAudio
            when (nleTrack.trackType) {
                // The main track becomes the clips of VE video track 0; every other video track is
                // turned into one external VE track per slot by addSubVideo.
                NLETrackType.VIDEO -> {
                    if (nleTrack.mainTrack) {
                        // 增加主轨Trackvideo
                        rebuildVideoMainTrack(nleTrack)
                    } else {
                        rebuildExternalVideoTrack(nleTrack)
                    }
                }
                NLETrackType.AUDIO -> {
                    rebuildAudioTrack(nleTrack)
                }
                else -> {
                }
            }
        }
        // Tracks and clips must exist, and be prepared and seeked to 0, before the slot pass. The
        // slot pass looks up the indices recorded in the first loop. The second loop skips
        // disabled tracks but still visits the MV tracks skipped above.
        Log.d(TAG, "rebuildTrack: prepare ${veEditor.prepare()}")
        veEditor.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek)
        // 增加片段
        model.tracks.forEach { track ->
            if (!track.enable) return@forEach
            rebuildTrackSlot(track)
        }
    }

    /**
     * 新建主视频
     */
    private fun rebuildVideoMainTrack(track: NLETrack) {
        // The three arrays are indexed by position in sortedSlots. A slot skipped for lacking a
        // resource file leaves its entries at the defaults: 0 in clipIndexs and null in both param
        // arrays.
        var clipIndexs = IntArray(track.slots.size)
        val clipSourceParams = arrayOfNulls<VEClipSourceParam>(track.slots.size)
        val clipTimelineParams = arrayOfNulls<VEClipTimelineParam>(track.slots.size)
        // Iterating sortedSlots in order means each addMainVideoClipAtLast call appends in
        // timeline order, the order that later clip-index lookups for track 0 use.
        track.sortedSlots.forEachIndexed { index, nleTrackSlot ->
            val nleSegmentVideo = NLESegmentVideo.dynamicCast(nleTrackSlot.mainSegment)
            nleSegmentVideo?.let {
                var resourceFile = it.avFile?.resourceFile
                // return@let returns Unit, which is non-null, so a video segment without a
                // resource file is skipped without reaching the throw below; the throw fires only
                // when the main segment is not a video at all. addOrUpdataVideoTone still runs for
                // a skipped slot.
                resourceFile ?: return@let

                // A negative clip start and a non-positive clip end fall back to the slot's own
                // start and end times. Example: timeClipStart = -1 with slot startTime = 2_000_000
                // gives trimIn = microsToMillis(2_000_000), and timeClipEnd = 0 takes the slot's
                // endTime instead.
                val trimIn = microsToMillis(if (nleSegmentVideo.timeClipStart < 0) nleTrackSlot.startTime else nleSegmentVideo.timeClipStart)
                val trimOut = microsToMillis(if (nleSegmentVideo.timeClipEnd <= 0) nleTrackSlot.endTime else nleSegmentVideo.timeClipEnd)
                // Only the magnitude of speed is used. Backward playback is expressed through
                // rewind, which swaps in the reversed file below, not through a negative speed.
                val speed = abs(nleSegmentVideo.speed)
                if (nleSegmentVideo.rewind) {
                    resourceFile = getReverseVideoPath(nleSegmentVideo)
                }
                val clipSourceParam = VEClipSourceParam().apply {
                    sourceType = 0
                    clipFilePath = resourceFile
                }
                val clipTimelineParam = VEClipTimelineParam().apply {
                    this.trimIn = trimIn
                    this.trimOut = trimOut
                    // A non-empty curve replaces the constant speed. speed is left unset, and the
                    // points are split into parallel x and y arrays of equal length; for example,
                    // points (0,1) and (0.5,2) give X = [0, 0.5] and Y = [1, 2].
                    if (nleSegmentVideo.curveSpeedPoints.isNullOrEmpty()) {
                        this.speed = speed
                    } else {
                        val pointsX = FloatArray(nleSegmentVideo.curveSpeedPoints.size)
                        val pointsY = FloatArray(nleSegmentVideo.curveSpeedPoints.size)
                        nleSegmentVideo.curveSpeedPoints.forEachIndexed { index, point ->
                            pointsX[index] = point.x
                            pointsY[index] = point.y
                        }
                        this.curveSpeedPointX = pointsX
                        this.curveSpeedPointY = pointsY
                    }
                }
                clipIndexs[index] = index
                clipSourceParams[index] = clipSourceParam
                clipTimelineParams[index] = clipTimelineParam

                // Every main-track slot is mapped to VE track 0, and its clip index is whatever
                // position addMainVideoClipAtLast assigns, so incremental updates can later find
                // the clip by slot id.
                indexMapper.setVideoTrackIndex(nleTrackSlot.getNleSlotId(), 0)
                indexMapper.addMainVideoClipAtLast(nleTrackSlot.getNleSlotId())

            } ?: throw NLEPlaybackException("[${nleTrackSlot.mainSegment.className}] illegal in main video track")
            addOrUpdataVideoTone(track, nleTrackSlot)
        }

        // Source and timeline parameters are pushed for every clip of track 0 in one call each. A
        // negative source result returns before timelines are sent, without throwing, and the
        // rebuild continues.
        val ret = veEditor.updateClipSourceParam(0, clipIndexs, clipSourceParams)
        Log.d(TAG, "rebuildTrackVideo: updateClipSourceParam: $ret")
        if (ret < 0) return

        val ret2 = veEditor.updateClipsTimelineParam(0, clipIndexs, clipTimelineParams)
        Log.d(TAG, "rebuildTrackVideo: updateClipsTimelineParam: $ret2")
    }

    /**
     * 新建视频轨道
     */
    private fun rebuildExternalVideoTrack(track: NLETrack) {
        // Each slot of a non-main video track becomes its own external VE track. A non-video
        // segment throws and ends the rebuild, and only a zero result from addSubVideo is logged.
        track.sortedSlots.forEach { nleTrackSlot ->
            val nleSegmentVideo = NLESegmentVideo.dynamicCast(nleTrackSlot.mainSegment)
            nleSegmentVideo?.let {

                val ret = addSubVideo(nleSegmentVideo, nleTrackSlot)

                if (ret == 0) {
                    Log.d(TAG, "add sub video success")
                }

            } ?: throw NLEPlaybackException("[${nleTrackSlot.mainSegment.className}] illegal in external video track")
        }
    }

    /**
     * 新建音频
     */
    private fun rebuildAudioTrack(track: NLETrack) {
        // Each audio slot becomes a separate VE audio track that spans the segment's clip range
        // and is placed from the slot's start to measuredEndTime. Because of this
        // one-slot-per-track layout, audio filters later address clip 0 of the mapped track.
        track.sortedSlots.forEach { nleTrackSlot ->
            val nleSegmentAudio = NLESegmentAudio.dynamicCast(nleTrackSlot.mainSegment)
            nleSegmentAudio?.let {
                val resourceFile = it.avFile?.resourceFile
                // A missing resource file skips the slot silently (return@let yields Unit, so the
                // throw below is not reached) and leaves it without an audio-track mapping.
                resourceFile ?: return@let
                val audiotrackIndex = veEditor.addAudioTrack(resourceFile,
                    microsToMillis(nleSegmentAudio.timeClipStart), microsToMillis(nleSegmentAudio.timeClipEnd),
                    microsToMillis(nleTrackSlot.startTime), microsToMillis(nleTrackSlot.measuredEndTime),
                    false

                )
                // The returned track index is stored as returned, with no sign check; later audio
                // lookups by slot id get that value.
                indexMapper.setAudioTrackIndex(nleTrackSlot.getNleSlotId(), audiotrackIndex)
                Log.d(TAG, "rebuildAudioTrack, TrackIndex:${audiotrackIndex}")

            } ?: throw NLEPlaybackException("[${nleTrackSlot.mainSegment.className}] illegal in audio track")
        }

    }

    /**
     * Slot按分类重建
     */
    private fun rebuildTrackSlot(track: NLETrack) {
        // VideoTransform和VideoVolume的更新
        track.sortedSlots.forEach { slot ->
            slot.mainSegment.let { segment ->
                when {
                    // Each when condition does its work inside let: when the cast succeeds, the
                    // handler runs during condition evaluation, let returns Unit (non-null), the
                    // branch matches and its body is empty. Order matters because NLESegmentVideo
                    // is also an NLESegmentAudio (see the is-check in addOrUpdateSlotAudioVolume),
                    // so video must be tried before audio. An unmatched segment throws and ends
                    // the rebuild.
                    NLESegmentVideo.dynamicCast(segment)?.let {
                        rebuildSlotVideo(track, slot, it)
                    } != null -> {}
                    NLESegmentAudio.dynamicCast(segment)?.let {
                        rebuildSlotAudio(track, slot, it)
                    } != null -> {}
                    // Stickers go through the same add-or-update path as incremental adds, with no
                    // original slot, so scale is sent as an absolute factor.
                    NLESegmentSticker.dynamicCast(segment)?.let {
                        addOrUpdateSticker(slot, null)
                        return@forEach
                    } != null -> {}
                    // Text templates are matched only so that they do not fall through to the
                    // throwing else branch.
                    NLESegmentTextTemplate.dynamicCast(segment)?.let {
                        //暂不处理
                        return@forEach
                    } != null -> {}
                    // Effect slots become global filters on track 0 keyed by slot id, and filter
                    // slots become track-0 filters keyed by filter name; see addOrUpdateSlotEffect
                    // and addOrUpdateSlotFilter.
                    NLESegmentEffect.dynamicCast(segment)?.let {
                        addOrUpdateSlotEffect(slot, it)
                    } != null -> {}
                    NLESegmentFilter.dynamicCast(segment)?.let {
                        addOrUpdateSlotFilter(slot, slot, it)// 构造一样的来重构
                    } != null -> {}
                    else -> throw NLEPlaybackException("[${segment.className}] unknown while rebuildTrackSlot")
                }
            }
        }
        // VideoCanvas，VideoMask，VideoFilter，VideoAnimation，VideoChroma，VideoTransitoin的更新
        track.sortedSlots.forEach { slot ->
            rebuildSlotKeyFrame(track, slot)
            // The second pass starts only after every slot of this track has gone through the
            // first, so the clip and sticker indices recorded there are available to the key-frame
            // step. They are likewise available to the video-only mask, filter, animation, chroma
            // and transition steps.
            if (track.trackType == NLETrackType.VIDEO) {
                rebuildSlotMask(slot)
                rebuildSlotFilter(slot)
                rebuildSlotVideoAnimation(slot)
                rebuildSlotChromaChannel(slot)
                rebuildSlotTransition(slot)
            }
        }
    }

    /**
     * VideoSlot按分类重建
     */
    private fun rebuildSlotVideo(track: NLETrack, slot: NLETrackSlot, segment: NLESegmentVideo) {
        // VideoTrans更新
        addOrUpdateSlotVideoTransform(track, slot, segment)
        // 主轨道背景更新
        if (track.mainTrack) {
            // VideoCanvas更新
            addOrUpdateSlotVideoCanvas(track, slot, segment)
        }
        // VideoVolume更新
        addOrUpdateSlotAudioVolume(track, slot, segment)
        // VideoChanger(变声特效)更新
        addOrUpdateSlotAudioType(track, slot, segment)
        // Filters attached to the slot are applied per clip. The same list is applied again by
        // rebuildSlotFilter in the second pass of rebuildTrackSlot.
        slot.filters?.forEach {
            // VideoFilter更新
            addOrUpdateSlotFilter(slot, slot, it.segment)
        }

    }

    /**
     * BaseAudioSlot按分类重建
     */
    private fun rebuildSlotAudio(
        track: NLETrack,
        slot: NLETrackSlot,
        segment: NLESegmentAudio
    ) {
        // BaseAudioVolume更新
        addOrUpdateSlotAudioVolume(track, slot, segment)
        // BaseAudioChanger更新
        addOrUpdateSlotAudioType(track, slot, segment)
        // BaseAudioFadeLength更新
        addOrUpdateSlotAudioFadeLength(track, slot, segment)
        // Audio slots get volume, changer and fade settings first, then each attached filter. The
        // filter path is chosen by the slot's main segment, not by the filter itself.
        slot.filters?.forEach {
            // AudioFilter更新
            addOrUpdateSlotFilter(slot, slot, it.segment)
        }
    }

    /**
     * 更新视频的位移、旋转、镜像、缩放及混合模式
     */
    private fun addOrUpdateSlotVideoTransform(track: NLETrack, slot: NLETrackSlot, segment: NLESegmentVideo) {
        // 镜像类型：0 无，1 水平，2 垂直；同时水平垂直镜像等价于旋转180度
        val mirrorType: Int
        // Both mirrors at once are sent as no mirror plus an extra 180 degrees. Example: mirror_X
        // and mirror_Y with rotation 30.7 give degree (30 + 180) % 360 = 210 and mirror 0;
        // mirror_X alone with rotation 370 gives mirror 1 and degree 10. Kotlin's % keeps the
        // sign, so rotation -90 stays -90.
        val rotateDegree: Int
        if (slot.mirror_X && !slot.mirror_Y) {
            mirrorType = 1
            rotateDegree = slot.rotation.toInt() % 360
        } else if (slot.mirror_Y && !slot.mirror_X) {
            mirrorType = 2
            rotateDegree = slot.rotation.toInt() % 360
        } else {
            rotateDegree = if (slot.mirror_X && slot.mirror_Y) {
                (slot.rotation.toInt() + 180) % 360
            } else {
                slot.rotation.toInt() % 360
            }
            mirrorType = 0
        }
        Log.d(
            TAG,
            "addOrUpdateSlotVideoTransform, transX: ${slot.transformX}, transY: ${slot.transformY}, degree: $rotateDegree, mirror: $mirrorType, scaleFactor: ${slot.scale}"
        )
        val param = VEVideoTransformFilterParam().apply {
            this.transX = slot.transformX
            this.transY = slot.transformY
            this.degree = rotateDegree
            this.mirror = mirrorType
            this.scaleFactor = slot.scale
            this.transformType = VEVideoTransformFilterParam.paramType.UPDATE_VIDEO_TRANSFORM.ordinal
        }
        // A blend path is attached only when it is non-empty, so a segment without a blend file
        // leaves blendModePath at its default.
        val blendPath = segment.blendFile?.resourceFile
        if (!TextUtils.isEmpty(blendPath)) {
            param.blendModePath = blendPath
        }
        // The filter is looked up under the "canvas blend" name on the slot's video track, the
        // same key the video-animation updates use. The !! requires the slot to be mapped to a
        // video track already, while an unmapped clip index falls back to 0.
        val filterIndex = indexMapper.filterIndex(0, "canvas blend", indexMapper.getVideoTrackIndex(slot.getNleSlotId())!!, param)
        val ret = veEditor.updateTrackClipFilter(indexMapper.getVideoClipIndex(slot.getNleSlotId()) ?: 0, filterIndex, param)
        Log.d(TAG, "addOrUpdateSlotVideoTransform, Ret: $ret")
        // Any nonzero result stops the current rebuild or incremental step with
        // NLEPlaybackException.
        if (ret != 0) {
            throw NLEPlaybackException("addOrUpdateSlotVideoTransform error from ve : $ret")
        }
    }

    /**
     * 更新视频裁剪
     */
    private fun addOrUpdateSlotVideoCrop(track: NLETrack, slot: NLETrackSlot, segment: NLESegmentVideo) {
        // cropNodesCoord is filled as four x,y corner pairs: xLeft/yUpper, xRight/yUpper,
        // xLeft/yLower, xRight/yLower. Example: xLeft 0.1, xRight 0.9, yUpper 0.2 and yLower 0.8
        // give [0.1,0.2, 0.9,0.2, 0.1,0.8, 0.9,0.8]. With no crop the array keeps its default.
        val param = VEVideoCropFilterParam()
        segment.crop?.let { crop ->
            param.cropNodesCoord = floatArrayOf(
                crop.xLeft, crop.yUpper, crop.xRight, crop.yUpper,
                crop.xLeft, crop.yLower, crop.xRight, crop.yLower
            )
        }
        Log.d(TAG, "addOrUpdateSlotVideoCrop: ${param.cropNodesCoord}")
        // Nothing is sent unless the slot has both a clip index and a video track index.
        val clipIndex = indexMapper.getVideoClipIndex(slot.getNleSlotId()) ?: return
        indexMapper.getVideoTrackIndex(slot.getNleSlotId())?.let {
            val filterIndex = indexMapper.filterIndex(0, " video_crop", it, param)
            val ret = veEditor.updateTrackClipFilter(clipIndex, filterIndex, param)
            Log.d(TAG, "addOrUpdateSlotVideoCrop Ret: $ret ${indexMapper.getVideoTrackIndex(slot.getNleSlotId())}")
            if (ret != 0) {
                throw NLEPlaybackException("addOrUpdateSlotVideoCrop error from ve : $ret")
            }
        }
    }

    /**
     * 更新主轨视频背景画布
     */
    private fun addOrUpdateSlotVideoCanvas(track: NLETrack, slot: NLETrackSlot, segment: NLESegmentVideo) {
        // Without a canvasStyle nothing happens; otherwise exactly one source kind is set on a
        // canvas filter with filterDurationType 1. An unknown canvas type throws a plain
        // Exception, which the dataSource setter does not catch, unlike NLEPlaybackException.
        segment.canvasStyle?.let { canvasStyle ->
            val param = VECanvasFilterParam().apply {
                this.filterDurationType = 1
            }
            when (canvasStyle.type) {
                NLECanvasType.COLOR -> {
                    param.sourceType = VECanvasFilterParam.SourceType.COLOR.ordinal
                    param.color = canvasStyle.color.toInt()
                    Log.d(TAG, "addOrUpdateSlotVideoCanvas, CanvasColor: ${canvasStyle.color}")
                }
                NLECanvasType.IMAGE -> {
                    param.sourceType = VECanvasFilterParam.SourceType.IMAGE.ordinal
                    param.imagePath = canvasStyle.image.resourceFile
                    Log.d(TAG, "addOrUpdateSlotVideoCanvas, CanvasImage ${canvasStyle.image.resourceFile}")
                }
                NLECanvasType.VIDEO_FRAME -> {
                    param.sourceType = VECanvasFilterParam.SourceType.VIDEOFRAME.ordinal
                    // The blur radius is truncated toward zero by toInt, so for example 12.9 is
                    // sent as 12.
                    param.radius = canvasStyle.blurRadius.toInt()
                    Log.d(TAG, "addOrUpdateSlotVideoCanvas, CanvasBlur ${canvasStyle.blurRadius}")
                }
                else -> throw Exception("not support this canvas type")
            }
            // An unmapped slot returns silently; otherwise the filter is keyed as "video_canvas"
            // on the slot's video track.
            val clipIndex = indexMapper.getVideoClipIndex(slot.getNleSlotId()) ?: return
            indexMapper.getVideoTrackIndex(slot.getNleSlotId())?.let {
                val filterIndex = indexMapper.filterIndex(0, "video_canvas", it, param)
                val ret = veEditor.updateTrackClipFilter(clipIndex, filterIndex, param)
                Log.d(TAG, "addOrUpdateSlotVideoCanvas, Ret: $ret")
                if (ret != 0) {
                    throw NLEPlaybackException("addOrUpdateSlotVideoCanvas error from ve : $ret")
                }
            }
        }
    }

    /**
     * 更新音量，视频片段与音频片段分别走视频轨与音频轨
     */
    private fun addOrUpdateSlotAudioVolume(track: NLETrack, slot: NLETrackSlot, segment: NLESegmentAudio) {
        // The branch follows the runtime type. A video segment, a subtype of NLESegmentAudio, uses
        // the video clip and track indices with filter type 0; a plain audio segment uses the
        // audio indices with type 1. Any missing index returns without a change. Only the
        // segment's own volume is sent.
        val param = VEAudioVolumeFilterParam().apply {
            this.volume = segment.volume
        }
        Log.d(TAG, "addOrUpdateSlotAudioVolume, volume: ${segment.volume}")
        val ret = if (segment is NLESegmentVideo) {
            val clipIndex = indexMapper.getVideoClipIndex(slot.getNleSlotId()) ?: return
            val trackIndex = indexMapper.getVideoTrackIndex(slot.getNleSlotId()) ?: return
            val filterIndex = indexMapper.filterIndex(0, "audio volume filter", trackIndex, param)
            veEditor.updateTrackClipFilter(clipIndex, filterIndex, param)
        } else {
            val clipIndex = indexMapper.getAudioClipIndex(slot.getNleSlotId()) ?: return
            val trackIndex = indexMapper.getAudioTrackIndex(slot.getNleSlotId()) ?: return
            val filterIndex = indexMapper.filterIndex(1, "audio volume filter", trackIndex, param)
            veEditor.updateTrackClipFilter(clipIndex, filterIndex, param)
        }
        Log.d(TAG, "addOrUpdateSlotAudioVolume, Ret: $ret")
        if (ret != 0) {
            throw NLEPlaybackException("addOrUpdateSlotAudioVolume error from ve : $ret")
        }
    }

    /**
     * 更新变声效果
     */
    private fun addOrUpdateSlotAudioType(track: NLETrack, slot: NLETrackSlot, segment: NLESegmentAudio) {
        // The changer is converted to JSON and parsed with Gson. When parsing yields null, as Gson
        // does for a null or empty string, the method returns before touching the editor.
        val bean = gson.fromJson(segment.changerToEffectJson(), VEAudioEffectBean::class.java) ?: return
        val param = VEAudioEffectFilterParam().apply {
            this.audioEffectBean = bean
        }
        // The same video-versus-audio split as the volume filter, under the "audio effect" name.
        val ret = if (segment is NLESegmentVideo) {
            val clipIndex = indexMapper.getVideoClipIndex(slot.getNleSlotId()) ?: return
            val trackIndex = indexMapper.getVideoTrackIndex(slot.getNleSlotId()) ?: return
            val filterIndex = indexMapper.filterIndex(0, "audio effect", trackIndex, param)
            veEditor.updateTrackClipFilter(clipIndex, filterIndex, param)
        } else {
            val clipIndex = indexMapper.getAudioClipIndex(slot.getNleSlotId()) ?: return
            val trackIndex = indexMapper.getAudioTrackIndex(slot.getNleSlotId()) ?: return
            val filterIndex = indexMapper.filterIndex(1, "audio effect", trackIndex, param)
            veEditor.updateTrackClipFilter(clipIndex, filterIndex, param)
        }
        if (ret != 0) {
            throw NLEPlaybackException("addOrUpdateSlotAudioType error from ve : $ret")
        }
    }

    /**
     * 更新音频淡入淡出时长
     */
    private fun addOrUpdateSlotAudioFadeLength(track: NLETrack, slot: NLETrackSlot, segment: NLESegmentAudio) {
        // Unlike the volume and changer filters, the fade filter is created explicitly with
        // addTrackFilter on track type 1 the first time the slot is seen (on audio track 0 when
        // the slot is unmapped) and is cached by slot id and param. Later calls reuse that index.
        // The clip index is 0 because each audio slot has its own VE track.
        val param = VEAudioFadeFilterParam().apply {
            this.fadeInLength = microsToMillis(segment.fadeInLength)
            this.fadeOutLength = microsToMillis(segment.fadeOutLength)
        }
        if (indexMapper.getAudioFilterIndex(slot.getNleSlotId(), param) == null) {
            indexMapper.setAudioFilterIndex(
                slot.getNleSlotId(),
                param,
                veEditor.addTrackFilter(1, indexMapper.getAudioTrackIndex(slot.getNleSlotId()) ?: 0, param)
            )
        }
        val ret = veEditor.updateTrackClipFilter(0, indexMapper.getAudioFilterIndex(slot.getNleSlotId(), param) ?: 0, param)
        if (ret != 0) {
            throw NLEPlaybackException("addOrUpdateSlotAudioFadeLength error from ve : $ret")
        }
    }

    /**
     * Sticker按分类重建
     */
    private fun addOrUpdateSticker(slot: NLETrackSlot, oriSlot: NLETrackSlot?) {
        // Casts are tried in a fixed order and the first match wins; a sticker of none of the
        // listed kinds is left untouched. oriSlot is used only to scale relative to the previous
        // state.
        val segment = slot.mainSegment

        // 兼容ImageSticker
        NLESegmentImageSticker.dynamicCast(segment)?.let {
            addOrUpdateImageSticker(slot, oriSlot, it)
            return
        }
        // InfoSticker
        NLESegmentInfoSticker.dynamicCast(segment)?.let {
            addOrUpdateSlotInfoSticker(slot, oriSlot, it)
            return
        }
        // TextSticker
        NLESegmentTextSticker.dynamicCast(segment)?.let {
            addOrUpdateSlotTextSticker(slot, oriSlot, it)
            return
        }
        // EmojiSticker
        NLESegmentEmojiSticker.dynamicCast(segment)?.let {
            addOrUpdateEmojiSticker(slot, oriSlot, it)
            return
        }
        // SubTitle
        NLESegmentSubtitleSticker.dynamicCast(segment)?.let {
            // Subtitles are never created here: without a sticker index already recorded for the
            // slot the method returns, and every srt call addresses that existing index.
            val index = indexMapper.getStickerIndex(slot.getNleSlotId()) ?: -1
            if (index < 0) return
            veEditor.setSrtInitialPosition(index, slot.transformX, slot.transformY)
            it.srtFile?.resourceFile?.let { src ->
                veEditor.setSrtInfo(index, microsToMillis(slot.startTime), src)
            }
            it.style?.font?.resourceFile?.let { font ->
                veEditor.setSrtFont(index, font)
            }
            it.style?.textColor?.let { textColor ->
                veEditor.setSrtColor(index, textColor.toInt())
            }
            // Audio sync is set only when getVeAudioSlotId yields a slot id. An unmapped audio
            // slot sends track index -1, and the times come from the slot start and the subtitle
            // segment's clip range.
            getVeAudioSlotId(it)?.let { audioSlotId->
                val trackIndex = indexMapper.getAudioTrackIndex(audioSlotId) ?: -1
                val insertTime = microsToMillis(slot.startTime)
                val timelineStartTime = microsToMillis(it.timeClipStart)
                val timelineEndTime = microsToMillis(it.timeClipEnd)
                val loop = it.animation.loop
                veEditor.setSrtAudioInfo(
                    index,
                    trackIndex,
                    insertTime, timelineStartTime, timelineEndTime,
                    loop
                )
            }
            return
        }
    }

    /**
     * ImageStickerSlot按分类重建
     */
    private fun addOrUpdateImageSticker(
        slot: NLETrackSlot,
        oriSlot: NLETrackSlot?,
        segment: NLESegmentImageSticker
    ) {
        // The sticker is created only when the slot has no recorded index, at the slot's transform
        // position with unit scale, and its enter/exit animation is set only at that creation.
        // Every call then reapplies all placement properties through setStickerInfo.
        val resourceFile = segment.imageFile.resourceFile
        resourceFile?.let { resource ->
            val filterIndex = indexMapper.getStickerIndex(slot.getNleSlotId()) ?: -1
            val newFilterIndex = if (filterIndex < 0) {
                val index=veEditor.addImageSticker(resource,slot.transformX,slot.transformY,1.0f,1.0f)
                Log.d(TAG, "addOrUpdateImageSticker,addImageSticker Ret: $index")
                addOrUpdateStickerAnimation(segment,index)
                index
            }else{
                filterIndex
            }
            setStickerInfo(newFilterIndex, slot, oriSlot, segment)
        }
    }

    /**
     * BaseSticker入口
     */
    private fun addOrUpdateSlotInfoSticker(
        slot: NLETrackSlot,
        oriSlot: NLETrackSlot?,
        segment: NLESegmentInfoSticker
    ) {
        val resourceFile = segment.effectSDKFile.resourceFile
        resourceFile?.let { resource ->
            val infoStickerTextList = segment.infoStringList.toTypedArray()
            // A recorded index means update; otherwise the sticker is added with its text list, or
            // with null when the list is empty.
            val infoStickersIndex = indexMapper.getStickerIndex(slot.getNleSlotId()) ?: -1
            val newInfoStickersIndex = if (infoStickersIndex < 0) {
                val index = if (infoStickerTextList.isEmpty()) {
                    veEditor.addInfoSticker(resource, null)
                } else {
                    veEditor.addInfoSticker(resource, infoStickerTextList)
                }
                // The initial layer equals the new index; setStickerInfo below overwrites it with
                // slot.layer.
                veEditor.setInfoStickerLayer(index, index)
                addOrUpdateStickerAnimation(segment,index)
                index
            } else {
                infoStickersIndex
            }
            Log.d(TAG, "addOrUpdateSlotInfoSticker Ret: $newInfoStickersIndex")
            // A missing mapping takes the add path, so a negative index here can come only from
            // addInfoSticker; it stops the step with NLEPlaybackException.
            if(newInfoStickersIndex < 0){
                throw NLEPlaybackException("addOrUpdateSlotInfoSticker error from ve : $newInfoStickersIndex")
            }
            setStickerInfo(newInfoStickersIndex, slot, oriSlot, segment)
        }
    }

    /**
     * BaseSticker入口
     */
    private fun addOrUpdateSlotTextSticker(
        slot: NLETrackSlot,
        oriSlot: NLETrackSlot?,
        segment: NLESegmentTextSticker
    ) {
        val effectJson = segment.toEffectJson()
        // Without effect JSON there is nothing to add or update, so the slot stays as it was.
        effectJson ?: return
        val textStickerIndex = indexMapper.getStickerIndex(slot.getNleSlotId()) ?: -1
        val newTextStickerIndex =
            if (textStickerIndex >= 0) {
                Log.d(TAG, "addOrUpdateSlotTextSticker update StickerIndex: $textStickerIndex")
                // An existing text sticker is updated in place with the full effect JSON;
                // animation is set only when the sticker is first added.
                veEditor.updateTextSticker(textStickerIndex, effectJson)
                textStickerIndex
            } else {
                Log.d(
                    TAG,
                    "addOrUpdateSlotTextSticker add StickerIndex: ${indexMapper.getStickerIndex(
                        slot.getNleSlotId()
                    )}"
                )
                val index = veEditor.addTextSticker(effectJson)
                addOrUpdateStickerAnimation(segment,index)
                index
            }
        setStickerInfo(newTextStickerIndex, slot, oriSlot, segment)
    }

    /**
     * emoji类型sticker入口
     */
    private fun addOrUpdateEmojiSticker(
        slot: NLETrackSlot,
        oriSlot: NLETrackSlot?,
        segment: NLESegmentEmojiSticker
    ) {
        // getutf8Code's result is passed to addEmojiSticker unchanged. An existing index is reused
        // without sending it again, so on update only the placement properties change.
        val ttFile = segment.getutf8Code()
        val textStickerIndex = indexMapper.getStickerIndex(slot.getNleSlotId()) ?: -1
        val newStickerIndex = if (textStickerIndex < 0) {
            val index = veEditor.addEmojiSticker(ttFile)
            addOrUpdateStickerAnimation(segment,index)
            index
        } else {
            textStickerIndex
        }
        Log.d(TAG, "addOrUpdateEmojiSticker Ret: $newStickerIndex")
        setStickerInfo(newStickerIndex, slot, oriSlot, segment)
    }

    /**
     * 设置贴纸入场退场动画
     */
    private fun addOrUpdateStickerAnimation(segment:NLESegmentSticker,filterIndex:Int){
        // A missing animation file becomes an empty string, and when both are empty no call is
        // made. This is reached only from sticker creation paths, so animation edits on an
        // existing sticker are not sent from here.
        segment.animation?.let { it ->
            val inAnim = it.inAnim?.resourceFile ?: ""
            val outAnim = it.outAnim?.resourceFile ?: ""
            if(inAnim.isEmpty() && outAnim.isEmpty()){
                return
            }
            val ret = veEditor.setStickerAnimation(filterIndex,it.loop,inAnim,microsToMillis(it.inDuration),outAnim,
                microsToMillis(it.outDuration)
            )
            Log.d(TAG, "addOrUpdateStickerAnimation Ret: $ret")
        }
    }

    /**
     * 设置贴纸info信息
     */
    private fun setStickerInfo(index: Int, slot: NLETrackSlot, oriSlot: NLETrackSlot?, segment: NLESegmentSticker) {
        // A negative index (a failed add) leaves the mapper and the editor untouched. Otherwise
        // the index is recorded for the slot before any property is set, so later updates and
        // deletes can find it.
        if (index < 0) return
        indexMapper.setStickerIndex(slot.getNleSlotId(), index)
        // Flip and time are sent only when the slot has those fields set; alpha, position,
        // rotation and layer are always sent. Rotation is negated, so a slot rotation of 30 is
        // sent as -30, and position goes through toVeX and toVeY.
        if (slot.hasMirror_X() || slot.hasMirror_Y()) {
            veEditor.setInfoStickerFlip(index, slot.mirror_X, slot.mirror_Y)
        }

        if (slot.hasStartTime() || slot.hasEndTime()) {
            veEditor.setInfoStickerTime(index, microsToMillis(slot.startTime), microsToMillis(slot.endTime))
        }

        handleStickerScale(index, slot, oriSlot)
        veEditor.setInfoStickerAlpha(index, segment.alpha)
        veEditor.setInfoStickerPosition(index, toVeX(slot.transformX), toVeY(slot.transformY))
        veEditor.setInfoStickerRotation(index, -slot.rotation)
        // 很重要，当具有相同特征时，该参数用于区分层次
        veEditor.setInfoStickerLayer(index, slot.layer)
    }

    private fun handleStickerScale(index: Int, slot: NLETrackSlot, oriSlot: NLETrackSlot?) {
        // The value sent is relative to the previous slot's scale, or absolute when there is no
        // previous slot. Example: an old scale of 2.0 and a new scale of 3.0 send 1.5, and a new
        // sticker with scale 3.0 sends 3.0. A previous scale of 0 gives a float division result of
        // Infinity or NaN, not an exception.
        val oriScale = oriSlot?.scale ?: 1f
        val curScale = slot.scale

        veEditor.setInfoStickerScale(index, curScale / oriScale)
    }

    private fun getTextTemplateDependResParamJson(segment:NLESegmentTextTemplate):String{
        // Builds {"depend_resource_list":[{"resource_id":...,"path":...},...]} with one entry per
        // font; with no fonts the list is an empty array.
        val depend = JSONArray()
        for (font in segment.fonts){
            depend.put(JSONObject().apply {
                put("resource_id",font.resourceId)
                put("path",font.resourceFile)
            })
        }
        return "{\"depend_resource_list\":${depend}}"
    }

    /**
     * Times are written in seconds via microsToSeconds, position as [transformX, transformY] and
     * scale as the same value twice. Each text_list entry pairs the clip's list position with its
     * content, for example [{"index":0,"value":"Hi"}].
     */
    private fun getTextTemplateParamJson(slot: NLETrackSlot,segment: NLESegmentTextTemplate):String{
        val textClips = JSONArray()
        for ((i,textclip) in segment.textClips.withIndex()){
            textClips.put(JSONObject().apply {
                put("index",i)
                put("value",textclip.content)
            })
        }
        val json = JSONObject()
        json.put("duration", microsToSeconds(slot.duration))
        json.put("position", JSONArray().apply {
            put(slot.transformX)
            put(slot.transformY)
        })
        json.put("rotation", slot.rotation)
        json.put("scale", JSONArray().apply {
            put(slot.scale)
            put(slot.scale)
        })
        json.put("start_time", microsToSeconds(slot.startTime))
        json.put("text_list", textClips)
        return json.toString()
    }

    /**
     * BaseEffect按分类重建
     */
    private fun addOrUpdateSlotEffect(slot: NLETrackSlot, segment: NLESegmentEffect) {
        // An AMAZING-tagged effect is created once per slot id on track type 0, index 0, for the
        // slot's time range. Every call then sends the path again, with fixed intensity 1.0 and
        // order = transformZ. The time range is set only at creation, and this branch does not
        // send later time changes.
        val effectSDKEffect = segment.effectSDKEffect
        val resourceFile = effectSDKEffect.resourceFile

        resourceFile?.let { resource ->

            if (effectSDKEffect.resourceTag === NLEResTag.AMAZING) {
                val amazingParam = VEAmazingFilterParam().apply {
                    this.path = resource
                    this.param = "{\"intensity\":1.0}"
                    this.amazingEngineType = 0
                    this.order = slot.transformZ
                    this.filterDurationType = 0
                }
                Log.d(TAG, "addOrUpdateSlotEffect, Path: ${resource}, Order: ${slot.transformZ}")

                if(indexMapper.getGlobalFilterIndex(slot.getNleSlotId())==null){
                    indexMapper.setGlobalFilterIndex(
                        slot.getNleSlotId(),
                        veEditor.addTrackFilter(
                            0, 0, amazingParam, microsToMillis(slot.startTime),
                            microsToMillis(slot.endTime)
                        )
                    )
                }
                val ret = veEditor.updateTrackFilterParam(indexMapper.getGlobalFilterIndex(slot.getNleSlotId())?: 0, amazingParam)
                Log.d(TAG, "addOrUpdateSlotEffect Ret: ${ret}")
                if(ret!=0){
                    throw NLEPlaybackException("addOrUpdateSlotEffect VEAmazingFilterParam error from ve : $ret")
                }
            } else {
                // Other effects only move the time range of the global filter already recorded for
                // the slot (index -1 when none), and only when the end time converts to a positive
                // value.
                val effectParam = VEEffectFilterParam().apply {
                    this.effectPath = resource
                }
                if (segment.effectTag.isNotEmpty()) {
                    effectParam.composerTags = arrayOf(segment.effectTag)
                }
                if (microsToMillis(slot.endTime) > 0) {
                    val ret = veEditor.updateTrackFilterTime(indexMapper.getGlobalFilterIndex(slot.getNleSlotId())?: -1,microsToMillis(slot.startTime),microsToMillis(slot.endTime))
                    Log.d(TAG, "addOrUpdateGlobalEffect Ret: ${ret}")
                    if(ret!=0){
                        throw NLEPlaybackException("addOrUpdateSlotEffect VEEffectFilterParam error from ve : $ret")
                    }
                }
            }
        }
    }

    /**
     * BaseFilter入口
     */
    private fun addOrUpdateSlotFilter(slot: NLETrackSlot, oldSlot: NLETrackSlot, segment: NLESegmentFilter) {
        // 兼容composerfilter
        NLESegmentComposerFilter.dynamicCast(slot.mainSegment)?.let {
            val sdkFilter = it.effectSDKFilter?.resourceFile
            val nodes = if(it.effectTags.isNullOrEmpty()) {
                arrayOf("")
            }else{
                it.effectTags.toTypedArray()
            }
            val pros = arrayOf("")
            val values = FloatArray(1)
            it.effectNodeKeyValuePairs.forEachIndexed{ index,pair->
                if(index<1){
                    pros[index] = pair.first
                    values[index] = pair.second
                }
            }
            return
        }

        // The path is chosen by slot.mainSegment, not by the segment argument. A slot whose main
        // segment is a filter is a global filter on track 0, keyed by the main segment's
        // filterName, with intensity sent as JSON; intensity 0.8 gives {"intensity":0.8}. HDR and
        // LENS_HDR make no call, and a missing resource file is sent as an empty path.
        NLESegmentFilter.dynamicCast(slot.mainSegment)?.let {
            val resourceFile = segment.effectSDKFilter.resourceFile ?: ""
            if (segment.filterName == NLEFilterName.getHDR() || segment.filterName == NLEFilterName.getLENS_HDR()) {
                // HDR与LENS_HDR滤镜此处不处理
            } else {
                val param = VEAmazingFilterParam().apply {
                    this.path = resourceFile
                    this.param = "{\"intensity\":${segment.intensity}}"
                    this.filterDurationType = 1
                }
                val filterIndex = indexMapper.filterIndex(0, it.filterName, 0, param)
                val ret = veEditor.updateTrackFilterParam(filterIndex, param)
                Log.d(TAG, "addOrUpdateSlotFilter, filterIndex =$filterIndex Path: ${resourceFile}")
                Log.d(TAG, "addOrUpdateSlotFilter Ret: ${ret}")
                if(ret != 0){
                    throw NLEPlaybackException("addOrUpdateSlotFilter VEAmazingFilterParam error from ve : $ret")
                }

            }
            return

        }
        // 兼容amazingfilter
        segment.effectSDKFilter.resourceFile?.let { resource ->
            val param = VEAmazingFilterParam().apply {
                this.path = resource
                this.param = "{\"intensity\":${segment.intensity}}"
                this.filterDurationType = 1
            }
            Log.d(TAG, "addOrUpdateSlotFilter, Path: ${resource}")
            // Here the main segment is something else, such as a video carrying attached filters,
            // so the filter goes on that slot's own clip, keyed by filterName on its video track.
            // A missing clip index throws, a missing track index does nothing, and a missing
            // resource file skips the whole step.
            val clipIndex = indexMapper.getVideoClipIndex(slot.getNleSlotId()) ?: throw NLEPlaybackException("addOrUpdateSlotFilter clipIndex  error is null : ${'$'}")
            indexMapper.getVideoTrackIndex(slot.getNleSlotId())?.let {
                val filterIndex = indexMapper.filterIndex(0, segment.filterName, it, param)
                val ret = veEditor.updateTrackClipFilter(clipIndex, filterIndex, param)
                Log.d(TAG, "addOrUpdateSlotFilter Ret: $ret")
                if(ret!=0){
                    throw NLEPlaybackException("addOrUpdateSlotFilter VEAmazingFilterParam error from ve : $ret")
                }
            }
        }
    }

    /**
     * BaseSlotFilter入口
     */
    private fun rebuildSlotFilter(slot: NLETrackSlot) {
        // Applies each attached filter again through the same path as rebuildSlotVideo; it is
        // called only for video tracks.
        slot.filters?.forEach {
            // BaseFilter更新
            addOrUpdateSlotFilter(slot, slot, it.segment)
        }
    }


    /**
     * BaseSlotVideoAnimation入口
     */
    private fun rebuildSlotVideoAnimation(slot: NLETrackSlot) {
        // A missing SDK animation or an empty resource path returns from the whole method, not
        // just from this animation, so the slot's later animations are skipped. Valid animations
        // share the "canvas blend" filter with the video transform and carry their own start and
        // end times.
        slot.videoAnims?.forEach { anim ->
            Log.d(TAG, "rebuildSlotVideoAnimation VideoAnim: $anim")
            val segmenAnimation = NLESegmentVideoAnimation.dynamicCast(anim.segment)
            segmenAnimation?.let {
                val sdkVideoAnimation =
                    it.effectSDKVideoAnimation ?: return
                val resourcePath = sdkVideoAnimation.resourceFile?.takeIf {
                    it.isNotEmpty()
                } ?: return
                val param = VEVideoTransformFilterParam().apply {
                    this.animPath = resourcePath
                    this.animStartTime = microsToMillis(anim.startTime)
                    this.animEndTime = microsToMillis(anim.endTime)
                    this.transformType =
                        VEVideoTransformFilterParam.paramType.UPDATE_VIDEO_ANIMATION.ordinal
                }
                val clipIndex = indexMapper.getVideoClipIndex(slot.getNleSlotId()) ?: return
                indexMapper.getVideoTrackIndex(slot.getNleSlotId())?.let {
                    val filterIndex = indexMapper.filterIndex(0, "canvas blend", it, param)
                    val ret = veEditor.updateTrackClipFilter(clipIndex, filterIndex, param)
                    Log.d(TAG, "rebuildSlotVideoAnimation VEResult: $ret")
                    if(ret!=0){
                        throw NLEPlaybackException("rebuildSlotVideoAnimation VEVideoTransformFilterParam error from ve : $ret")
                    }
                } ?: return

            }
        }

    }

    /**
     * BaseSlotTransition入口
     */
    private fun rebuildSlotTransition(slot: NLETrackSlot) {
        // Only a slot with an end transition is touched. overlap selects the variable-time type,
        // otherwise the single type is used; a missing SDK transition sends an empty name. The
        // clip index falls back to 0 when the slot is unmapped.
        slot.endTransition?.let {
            val param = VETransitionFilterParam().apply {
                this.transName = it.effectSDKTransition?.resourceFile ?: ""
                this.tranDuration = microsToMillis(it.transitionDuration)
                this.tranType = if (it.overlap) {
                    VETransitionFilterParam.TransitionType.TransitionType_VARIABLE_TIME.ordinal
                } else {
                    VETransitionFilterParam.TransitionType.TransitionType_SINGLE.ordinal
                }
            }
            val clipIndex = indexMapper.getVideoClipIndex(slot.getNleSlotId()) ?: 0
            val ret = veEditor.changeTransitionAt(clipIndex, param)
            Log.d(TAG, "rebuildSlotTransition VEResult: $ret")
            if(ret!=0){
                throw NLEPlaybackException("rebuildSlotTransition VETransitionFilterParam error from ve : $ret")
            }
        }
    }

    /**
     * BaseSlotMask入口
     */
    private fun rebuildSlotMask(slot: NLETrackSlot) {
        // Each mask with a resource file gets its own amazing filter at order 1200 on the slot's
        // video track. The filter is created once, cached by slot id and param, and then updated
        // with the mask's effect JSON. A mask without a resource file is skipped and the loop
        // continues.
        slot.masks?.forEach {
            val mask = NLESegmentMask.dynamicCast(it.segment)
            mask?.let {
                val sdkMask = it.effectSDKMask
                val resourcePath = sdkMask.resourceFile?: return@forEach
                val param = it.toEffectJson()
                Log.d(TAG, "rebuildSlotMask resourceFile: ${resourcePath} param: ${param}")
                val amParam: VEAmazingFilterParam = VEAmazingFilterParam().apply {
                    this.order = 1200
                    this.path = resourcePath
                    this.param = param
                    this.filterDurationType = 1
                }
                val maskIndex = indexMapper.getVideoFilterIndex(slot.getNleSlotId(), amParam)
                if (maskIndex == null) {
                    indexMapper.setVideoFilterIndex(slot.getNleSlotId(), amParam, veEditor.addTrackFilter(0, indexMapper.getVideoTrackIndex(slot.getNleSlotId())?: 0, amParam))
                }
                val ret: Int = veEditor.updateTrackClipFilter(indexMapper.getVideoClipIndex(slot.getNleSlotId()) ?: 0, indexMapper.getVideoFilterIndex(slot.getNleSlotId(), amParam) ?: 0,amParam)
                Log.d(TAG, "rebuildSlotMask VEResult: $ret")
                if(ret!=0){
                    throw NLEPlaybackException("rebuildSlotMask VEAmazingFilterParam error from ve : $ret")
                }
            }
        }
    }

    /**
     * BaseSlotChromaChannel入口
     */
    private fun rebuildSlotChromaChannel(slot: NLETrackSlot) {
        // A chroma key becomes an amazing filter at order 5500 keyed as "chroma". The color is
        // converted by ARGB2RGBA, and intensity and shadow are written unquoted; intensity 0.5 and
        // shadow 0.2 give {"color":C,"intensity":0.5,"shadow":0.2}. A missing resource file skips
        // the entry, and a missing clip or track index returns from the whole method.
        slot.chromaChannels?.forEach {
            val chromaChannel = NLESegmentChromaChannel.dynamicCast(it.segment)
            chromaChannel?.let {
                val sdkChroma = it.effectSDKChroma
                val resourcePath = sdkChroma.resourceFile ?: return@forEach
                Log.d(TAG, "rebuildSlotChromaChannel resourceFile: ${resourcePath}")
                val param = "{\"color\":${NLEStyText.ARGB2RGBA(it.color)},\"intensity\":${it.intensity},\"shadow\":${it.shadow}}"
                val amParam: VEAmazingFilterParam = VEAmazingFilterParam().apply {
                    this.path = resourcePath
                    this.param = param
                    this.order = 5500
                    this.filterDurationType = 1
                }
                Log.d(TAG, "rebuildSlotChromaChannel param: ${param}")
                val clipIndex = indexMapper.getVideoClipIndex(slot.getNleSlotId()) ?: return
                indexMapper.getVideoTrackIndex(slot.getNleSlotId())?.let {
                    val filterIndex = indexMapper.filterIndex(0, "chroma", it, amParam)
                    val ret = veEditor.updateTrackClipFilter(clipIndex, filterIndex, amParam)
                    Log.d(TAG, "rebuildSlotChromaChannel VEResult: $ret")
                    if(ret!=0){
                        throw NLEPlaybackException("rebuildSlotChromaChannel VEAmazingFilterParam error from ve : $ret")
                    }
                } ?: return

            }
        }
    }

    /**
     * 关键帧参数
     */
    private fun rebuildSlotKeyFrame(
        track: NLETrack,
        slot: NLETrackSlot,
    ) {
        // Each key frame is dispatched on the slot's main segment type and placed at the key-frame
        // slot's own start time. Video slots send two property sets, canvas blend and audio
        // volume, but only the second result is checked. Audio slots send volume. Sticker slots
        // send sticker_info, addressed by the sticker index, with a video clip index of -1 when
        // unmapped.
        if (slot.keyFrames.isNullOrEmpty()) {
            return
        } else {
            slot.keyFrames?.forEach { keyFrameSlot ->
                Log.d(TAG, "SetKeyFrameParam $keyFrameSlot")
                NLESegmentVideo.dynamicCast(slot.mainSegment)?.let {
                    val clipIndex = indexMapper.getVideoClipIndex(slot.getNleSlotId()) ?: -1
                    val setKeyFrameStartTime = microsToMillis(keyFrameSlot.startTime)
                    val keyFrameSegment = NLESegmentVideo.dynamicCast(keyFrameSlot.mainSegment)
                    // The key-frame JSON comes from KeyframePropertiesFormatter, built from the
                    // key-frame segment and slot; each property set is formatted separately for
                    // the named filter.
                    val videoJson = KeyframePropertiesFormatter.format(keyFrameSegment,keyFrameSlot,"canvas blend",gson)
                    // Filter indices come from lookups keyed by fresh param instances and fall
                    // back to 0 when nothing is recorded; the clip index falls back to -1.
                    val videoFilterIndex = indexMapper.getVideoFilterIndex(slot.getNleSlotId(),VECanvasFilterParam()) ?: 0
                    veEditor.setKeyFrameParam(videoFilterIndex, clipIndex, setKeyFrameStartTime, videoJson)
                    Log.d(TAG, "videoJson ${videoJson}")
                    val videoVolumeJson = KeyframePropertiesFormatter.format(keyFrameSegment,keyFrameSlot,"audio volume filter",gson)
                    val videoVolumeFilterIndex = indexMapper.getVideoFilterIndex(slot.getNleSlotId(),VEAudioVolumeFilterParam()) ?: 0
                    val ret = veEditor.setKeyFrameParam(videoVolumeFilterIndex, clipIndex, setKeyFrameStartTime, videoVolumeJson)
                    Log.d(TAG, "videoVolumeJson ${videoVolumeJson}")
                    if(ret!=0){
                        throw NLEPlaybackException("rebuildSlotKeyFrame NLESegmentVideo error from ve : $ret")
                    }
                    return@forEach

                }
                NLESegmentAudio.dynamicCast(slot.mainSegment)?.let {
                    val audioClipIndex = indexMapper.getAudioClipIndex(slot.getNleSlotId()) ?: -1
                    val audioKeyFrameStartTime = microsToMillis(keyFrameSlot.startTime)
                    val keyFrameSegment = NLESegmentAudio.dynamicCast(keyFrameSlot.mainSegment)
                    val audioJson = KeyframePropertiesFormatter.format(keyFrameSegment,keyFrameSlot,"audio volume filter",gson)
                    val audioFilterIndex =
                        indexMapper.getAudioFilterIndex(slot.getNleSlotId(), VEAudioVolumeFilterParam()) ?: 0
                    val ret = veEditor.setKeyFrameParam(
                            audioFilterIndex,
                            audioClipIndex,
                            audioKeyFrameStartTime,
                            audioJson
                        )
                    Log.d(TAG, "audioJson ${audioJson}")
                    if(ret!=0){
                        throw NLEPlaybackException("rebuildSlotKeyFrame NLESegmentAudio error from ve : $ret")
                    }
                    return@forEach
                }
                NLESegmentSticker.dynamicCast(slot.mainSegment)?.let {
                    val stickerClipIndex = indexMapper.getStickerIndex(slot.getNleSlotId()) ?: 0
                    val clipIndex =  indexMapper.getVideoClipIndex(slot.getNleSlotId()) ?: -1
                    val stickerKeyFrameStartTime = microsToMillis(keyFrameSlot.startTime)
                    val videoJson = KeyframePropertiesFormatter.format(it,keyFrameSlot,"sticker_info",gson)
                    val ret = veEditor.setKeyFrameParam(stickerClipIndex, clipIndex, stickerKeyFrameStartTime, videoJson)
                    if(ret!=0){
                        throw NLEPlaybackException("rebuildSlotKeyFrame NLESegmentSticker error from ve : $ret")
                    }
                }

            }
        }
    }

    /**
     * 比较变化的节点
     */
    private fun <T: NLENode> diffNodes(newNodes: List<T>, oriNodes: List<T>): List<NodeChangeInfo<T>> {
        // Nodes are matched by name and compared by stringId. A new node with no old node of that
        // name is ADD; the same name with a different stringId is UPDATE, paired with the old node
        // found by that id; the same name and id produce nothing. Any old name not consumed is
        // DELETE. Example: old {a:1, b:2} and new {a:1, b:3, c:4} give UPDATE b and ADD c. For ADD
        // and DELETE, both node fields hold the same node.
        val nodeChangeInfos = mutableListOf<NodeChangeInfo<T>>()
        // Duplicate old names keep only the last node's id. Once a name is consumed, a second new
        // node with that name counts as ADD.
        val oldNodeIdMap = mutableMapOf<String, String>()
        oriNodes.forEach { node ->
            oldNodeIdMap[node.name] = node.stringId
        }

        // Results list ADD and UPDATE entries in new-node order, followed by every DELETE.
        newNodes.forEach { node ->
            if (oldNodeIdMap[node.name].isNullOrEmpty() || !oldNodeIdMap.containsValue(oldNodeIdMap[node.name])) {
                nodeChangeInfos.add(NodeChangeInfo(NodeChangeType.CHANGE_TYPE_ADD, node, node))
            } else {
                if (oldNodeIdMap[node.name] != node.stringId) {
                    nodeChangeInfos.add(
                        NodeChangeInfo(
                            NodeChangeType.CHANGE_TYPE_UPDATE,
                            oriNodes.find { it.stringId == oldNodeIdMap[node.name] }?: throw Exception("ori node not found"), node
                        )
                    )
                }
                oldNodeIdMap.remove(node.name)
            }
        }

        // An UPDATE or DELETE whose old node cannot be found by id throws a plain Exception, which
        // the dataSource setter does not catch.
        oldNodeIdMap.entries.forEach { entry ->
            val oriNode = oriNodes.find { it.stringId == entry.value } ?: throw Exception("ori node not found")
            nodeChangeInfos.add(
                NodeChangeInfo(
                    NodeChangeType.CHANGE_TYPE_DELETE,
                    oriNode, oriNode
                )
            )
        }

        return nodeChangeInfos
    }

    /**
     * 增量更新
     */
    private fun incrementVESequence(currentStageModel: NLEModel, lastStageModel: NLEModel): Int {
        // The same model id means nothing changed, and 0 is returned at once. Otherwise tracks go
        // through three passes, deletes, updates and then adds, and the first negative code from
        // any helper is returned immediately. Helpers report success as 0 or 200, so only a
        // negative value makes update() fall back to a full rebuild.
        if (currentStageModel.id == lastStageModel.id) {
            Log.d(TAG, "model未变更")
            return 0
        }
        val newTracks = currentStageModel.tracks
        val oriTracks = lastStageModel.tracks.toMutableList()
        // 比较新旧track的变化
        val trackChanges = diffNodes(newTracks, oriTracks)

        //找出被删除的Track
        trackChanges.filter {
            it.changeType == NodeChangeType.CHANGE_TYPE_DELETE
        }.forEach {
            val oriTrack = NLETrack.dynamicCast(it.oriNode)
            oriTrack?.let {
                Log.d(TAG, "NLETrack删除, oriTrack: $it")
                val ret = incrementTrackDelete(it)
                if( ret< 0) return ret
            }

        }

        //找出被更新的Track
        trackChanges.filter {
            // Tracks that lose slots are processed first, so their clips and tracks are removed
            // before any other track's slots are inserted. The comparator puts arg0 first whenever
            // it has a deletion, and sortedWith is stable. hasDeleteSlot diffs the slots again on
            // every comparison.
            it.changeType == NodeChangeType.CHANGE_TYPE_UPDATE
        }.sortedWith { arg0, arg1 -> //有删除Slot的Track优先更新
            if (hasDeleteSlot(arg0))
             -1
            else if (hasDeleteSlot(arg1)) 1
            else 0
        }.forEach {
            val oriTrack = NLETrack.dynamicCast(it.oriNode)
            oriTrack?.let { _ ->
                val newTrack = NLETrack.dynamicCast(it.newNode)
                newTrack?.let {
                    Log.d(TAG, "NLETrack更新, oriTrack: $oriTrack")
                    Log.d(TAG, "NLETrack更新, newTrack: $newTrack")
                    val ret = incrementTrackUpdate(oriTrack, newTrack)
                    if(ret < 0) return ret
                }
            }
        }
        //找出新增的Track
        trackChanges.filter {
            it.changeType == NodeChangeType.CHANGE_TYPE_ADD
        }.forEach {
            val newTrack = NLETrack.dynamicCast(it.newNode)
            newTrack?.let {
                Log.d(TAG, "NLETrack增加, newTrack: $it")
                val ret = incrementTrackAdd(it)
                if( ret< 0) return ret
            }
        }
        //处理视频高宽变化
        if (currentStageModel.canvasRatio != lastStageModel.canvasRatio) {
            updataCanvas(currentStageModel)
        }
        return 0
    }

    /**
     * 判断是否删除Slot
     */
    private fun hasDeleteSlot(changeInfo: NodeChangeInfo<NLETrack>): Boolean {
        // Copies both tracks' sortedSlots into lists, diffs them and answers true at the first
        // DELETE; a failed cast or an empty diff gives false.
        val oriTrack = NLETrack.dynamicCast(changeInfo.oriNode)
        oriTrack?.let {
            val newTrack = NLETrack.dynamicCast(changeInfo.newNode)
            newTrack?.let {
                val oriSlots: MutableList<NLETrackSlot> = mutableListOf<NLETrackSlot>().apply {
                    for (s in oriTrack.sortedSlots) {
                        add(s)
                    }
                }
                val newSlots: MutableList<NLETrackSlot> = mutableListOf<NLETrackSlot>().apply {
                    for (s in newTrack.sortedSlots) {
                        add(s)
                    }
                }
                // 找出oriSlot中已经不存在的slot
                val slotChanges = diffNodes(newSlots, oriSlots)
                if (slotChanges.isEmpty()) {
                    return false
                }
                slotChanges.forEach {
                    if (it.changeType == NodeChangeType.CHANGE_TYPE_DELETE) return true
                }

            }
        }
        return false
    }

    /**
     * 增量更新-新增轨道
     */
    private fun incrementTrackAdd(track: NLETrack): Int {
        // Adds every slot of a new track in order and stops at the first negative code; 200 means
        // all were added. Video slot adds return 0, which also counts as success here.
        track.sortedSlots.forEach { slot ->
            val ret = incrementSlotAdd(track, slot)
            if( ret< 0) return ret
        }
        return 200
    }

    /**
     * 添加子轨道视频
     * @param nleSegmentVideo NLESegmentVideo
     * @param nleTrackSlot NLETrackSlot
     * @return Int
     */
    private fun addSubVideo(
        nleSegmentVideo: NLESegmentVideo,
        nleTrackSlot: NLETrackSlot
    ): Int {
        // Builds one external VE track for the slot. Times are divided by 1_000 and truncated to
        // Int, so 1_500_999 becomes 1500. A rewound segment uses the reversed-file path instead of
        // its resource.
        val resourceFile = nleSegmentVideo.avFile.resourceFile
        val realResFile =
            if (nleSegmentVideo.rewind) getReverseVideoPath(nleSegmentVideo) else resourceFile
        val trackindex = veEditor.addExternalVideoTrack(
            realResFile,
            (nleSegmentVideo.timeClipStart / 1_000).toInt(),
            (nleSegmentVideo.timeClipEnd / 1_000).toInt(),
            (nleTrackSlot.startTime / 1_000).toInt(),
            (nleTrackSlot.measuredEndTime / 1_000).toInt(),
            nleTrackSlot.layer
        )
        // The stage's stored track layer is raised to at least this slot's layer; a stored 2 and a
        // slot layer of 5 store 5. The !! requires getTrackLayer to return non-null for the stage.
        currentStageModel?.let {
            nleTrackSlot.layer.let { layer ->
                val maxVEIndex = getTrackLayer(it)!!
                val baseVEIndex = Math.max(layer, maxVEIndex)
                setTrackLayer(it, baseVEIndex)
            }
        }
        val scaleFactor = nleTrackSlot.scale
        val params = VEVideoTransformFilterParam().apply {
            this.transformType =
                VEVideoTransformFilterParam.paramType.UPDATE_VIDEO_ANIMATION_AND_ANIMATION.ordinal
            this.scaleFactor = scaleFactor
        }
        // The slot's scale is applied through a "canvas blend" transform filter on the new track,
        // addressed as clip 0. Clip 0's trim and absolute speed are then set on that track, and
        // the timeline result is not checked.
        val filterIndex: Int = indexMapper.filterIndex(
            0,
            "canvas blend",
            trackindex,
            params
        )
        val ret1 = veEditor.updateTrackClipFilter(0, filterIndex, params)
        veEditor.updateClipsTimelineParam(0, trackindex, intArrayOf(0), arrayOf(VEClipTimelineParam().apply {
            this.trimIn = microsToMillis(nleSegmentVideo.timeClipStart)
            this.trimOut = microsToMillis(nleSegmentVideo.timeClipEnd)
            this.speed = nleSegmentVideo.absSpeed
        }))
        Log.d("subVideo", "add subvideo $trackindex && updateResult = $ret1")
        // 子视频轨道与NLETrackSlot绑定
        indexMapper.setVideoTrackIndex(nleTrackSlot.getNleSlotId(), trackindex)
        // Only the transform-filter result is returned, and callers treat 0 as success. The
        // slot-to-track mapping is recorded whatever that result is.
        return ret1
    }

    /**
     * 增量更新-删除轨道
     */
    private fun incrementTrackDelete(track: NLETrack): Int {
        // Deletes every slot of the removed track, using the old track to tell main from external
        // video, and stops at the first negative code.
        track.sortedSlots.forEach { slot ->
            val ret = incrementSlotDelete(slot, track)
            if( ret < 0) return ret
        }
        return 200
    }

    /**
     * 删除子轨道
     * @param oriSlot NLETrackSlot
     */
    private fun deleteSubVideoSlot(oriSlot: NLETrackSlot) {
        // An unmapped slot is ignored. Otherwise the external track is deleted, the slot's track
        // mapping is cleared, and every type-0 filter index recorded for that track is dropped.
        indexMapper.getVideoTrackIndex(oriSlot.getNleSlotId())?.let {
            Log.d("subVideo", "delete subvideo $it")
            val deleteRet = veEditor.deleteExternalVideoTrack(it)
            Log.d("subVideo", "delete ret $deleteRet")
            indexMapper.setVideoTrackIndex(oriSlot.getNleSlotId(), null)
            indexMapper.removeFilterIndex(0, it)
        }

    }

    /**
     * 增量更新-更新轨道
     */
    private fun incrementTrackUpdate(oriTrack: NLETrack, newTrack: NLETrack): Int {

        // A track volume change larger than 0.00001 resends the volume of each audio or video
        // slot, using each segment's own volume value.
        if (abs(oriTrack.volume - newTrack.volume) > 0.00001) {
            newTrack.sortedSlots.forEach { slot ->
                NLESegmentAudio.dynamicCast(slot.mainSegment)?.let {
                    addOrUpdateSlotAudioVolume(newTrack, slot, it)
                }
            }

        }
        val oriSlots: MutableList<NLETrackSlot> = mutableListOf<NLETrackSlot>().apply {
            for (s in oriTrack.sortedSlots) {
                add(s)
            }
        }
        val newSlots: MutableList<NLETrackSlot> = mutableListOf<NLETrackSlot>().apply {
            for (s in newTrack.sortedSlots) {
                add(s)
            }
        }
        // After an optional main-track reorder, slot changes run in the order delete, add, update;
        // the first negative code stops the track, and 200 means every change went through.
        val slotChanges = diffNodes(newSlots, oriSlots)
        if (slotChanges.isEmpty()) {
            Log.d(TAG, "no slot change ")
        }
        //找出发生变换的Slot
        if (newTrack.mainTrack && isMainVideoPosition(oriTrack, newTrack, slotChanges)) {
            // A main-track reorder rebuilds the clip list, and the delete, add and update passes
            // below still run afterwards.
            updateMainVideoSlotPos(oriTrack, newTrack)
        }
        //找出被删除的Slot
        slotChanges.filter { it.changeType == NodeChangeType.CHANGE_TYPE_DELETE }
            .forEach {
                Log.d(TAG, "NLETrackSlot变更类型: ${it.changeType}")
                val oriSlot = NLETrackSlot.dynamicCast(it.oriNode)
                oriSlot?.let {
                    Log.d(TAG, "NLETrackSlot删除, oriSlot: $oriSlot")
                    val ret = incrementSlotDelete(oriSlot, oriTrack)
                    if( ret < 0) return ret
                }

            }
        //找出新增的Slot
        slotChanges.filter { it.changeType == NodeChangeType.CHANGE_TYPE_ADD }
            .forEach {
                Log.d(TAG, "NLETrackSlot变更类型: ${it.changeType}")

                val newSlot = NLETrackSlot.dynamicCast(it.newNode)
                newSlot?.let {
                    Log.d(TAG, "NLETrackSlot增加, newSlot: $newSlot")
                    val ret = incrementSlotAdd(newTrack, newSlot)
                    if( ret < 0) return ret
                }

            }
        //找出被更新的Slot
        slotChanges.filter { it.changeType == NodeChangeType.CHANGE_TYPE_UPDATE }
            .forEach {
                Log.d(TAG, "NLETrackSlot变更类型: ${it.changeType}")

                val oriSlot = NLETrackSlot.dynamicCast(it.oriNode)
                oriSlot?.let { _ ->
                    val newSlot = NLETrackSlot.dynamicCast(it.newNode)
                    newSlot?.let {
                        Log.d(TAG, "NLETrackSlot更新, oriSlot: $oriSlot")
                        Log.d(TAG, "NLETrackSlot更新, newSlot: $newSlot")
                        val ret = incrementSlotUpdate(oriSlot, newSlot, newTrack)
                        if( ret < 0) return ret
                    }
                }

            }

        return 200
    }

    /**
     * 立即更新主轨slot的位置
     */
    private fun updateMainVideoSlotPos(oriTrack: NLETrack,newTrack: NLETrack) {
        // 保留第0个clip，依次删除原主轨其余clip
        oriTrack.sortedSlots.forEachIndexed { index, slot ->
            if (index > 0) {
                // Every old clip except the first is removed, always at position 1, since
                // positions shift down after each delete. Example: 4 old slots give three
                // deleteClip(0, 1) calls, leaving the old first clip alone on track 0, and the
                // other three slots lose their track mapping.
                veEditor.deleteClip(0, 1)
                indexMapper.removeMainVideoClipIndex(1)
                indexMapper.setVideoTrackIndex(slot.getNleSlotId(), null)
            }
        }
        newTrack.sortedSlots.forEachIndexed { index, slot ->

            val videoSegment = NLESegmentVideo.dynamicCast(slot.mainSegment)
            val clipSourceParam = VEClipSourceParam().apply {
                this@apply.sourceType = 0
                val avFile = videoSegment.resource
                this@apply.clipFilePath = avFile.resourceFile
            }
            val clipTimelineParam = VEClipTimelineParam().apply {
                this.trimIn = microsToMillis(videoSegment.timeClipStart)
                this.trimOut = microsToMillis(videoSegment.timeClipEnd)
                this.speed = videoSegment.absSpeed

            }
            // Each new slot is inserted at its own position, which pushes the kept old clip to the
            // end; only successful inserts are recorded in the mapper.
            val ret = veEditor.insertClip(0, index, clipSourceParam, clipTimelineParam)
            if (ret == 0) {
                indexMapper.addMainVideoClipIndex(index, slot.getNleSlotId())
                indexMapper.setVideoTrackIndex(slot.getNleSlotId(), 0)
            }
        }

        // 插入后原先保留的clip位于最后一位，将其删除
        veEditor.deleteClip(0, indexMapper.videoClipIndexList.size - 1)
        // The position removed is the mapper's list size minus one, which matches the VE's last
        // clip only when every insert above succeeded. Example: 3 new slots plus the kept clip
        // give size 4, so position 3 is removed from both.
        indexMapper.removeMainVideoClipIndex(indexMapper.videoClipIndexList.size - 1)
    }


    /**
     * 是否触发重新刷新主轨道的条件
     */
    private fun isMainVideoPosition(oriTrack: NLETrack, newTrack: NLETrack, changeSlots: List<NodeChangeInfo<NLETrackSlot>>): Boolean {
        // Returns false on any slot add or delete and leaves those to the later passes; otherwise
        // returns true when at least one UPDATE slot sits at a different index than before. A slot
        // whose stringId is unchanged produces no UPDATE entry, so it is not counted even if it
        // moved. Example: [a,b,c] to [b,a,c] with a and b updated counts 2 and returns true.
        var moveSlot = 0

        for (it in changeSlots) {
            val oriSlot = NLETrackSlot.dynamicCast(it.oriNode) ?: continue
            val newSlot = NLETrackSlot.dynamicCast(it.newNode) ?: continue
            when (it.changeType) {
                NodeChangeType.CHANGE_TYPE_UPDATE -> {
                    if (newTrack.getSlotIndex(newSlot) != oriTrack.getSlotIndex(oriSlot)) {
                        moveSlot++
                    }
                }
                NodeChangeType.CHANGE_TYPE_DELETE -> {
                    return false
                }
                NodeChangeType.CHANGE_TYPE_ADD -> {
                    return false
                }
                else -> {
                }
            }
        }
        return moveSlot > 0

    }

    /**
     * 增量更新-新增slot
     */
    private fun incrementSlotAdd(track: NLETrack, slot: NLETrackSlot ): Int {
        // The same ordering applies here. A video add that returns nonzero gives -203, which sends
        // update() into a full rebuild. Success is 0 for video, 200 for the other types and
        // -203 when no type matches.
        NLESegmentVideo.dynamicCast(slot.mainSegment)?.let { videoSegment ->
            if (track.mainTrack) {
                // A main-track video is inserted at its slot position and then gets transform,
                // canvas, volume, changer and attached filters through rebuildSlotVideo. Masks,
                // animations, chroma, transitions and key frames are not applied on this path.
                val ret = increaseAddMainVideoSlot(track, slot, videoSegment)
                if( ret == 0 ) {
                    rebuildSlotVideo(track, slot, videoSegment)
                    return 0
                }
            } else {
                // External video goes through addSubVideo, and its transform-filter result decides
                // success.
                val ret = addSubVideo(videoSegment, slot)
                if( ret == 0 ) {
                    rebuildSlotVideo(track, slot, videoSegment)
                    return 0
                }
            }
            return -203

        }

        // Sticker, effect and filter adds reuse the rebuild helpers. Audio is checked after video,
        // so video segments, which are also NLESegmentAudio, never reach incrementAddAudioSlot.
        NLESegmentSticker.dynamicCast(slot.mainSegment)?.let {
            addOrUpdateSticker(slot, null)
            return 200
        }
        NLESegmentTextTemplate.dynamicCast(slot.mainSegment)?.let {
            //暂不处理
            return 200
        }
        NLESegmentEffect.dynamicCast(slot.mainSegment)?.let {
            addOrUpdateSlotEffect(slot, it)
            return 200
        }
        NLESegmentFilter.dynamicCast(slot.mainSegment)?.let {
            addOrUpdateSlotFilter(slot, slot, it)
            return 200
        }
        NLESegmentAudio.dynamicCast(slot.mainSegment)?.let {
            incrementAddAudioSlot(it, slot)
            return 200
        }
        return -203
    }

    /**
     * 添加音频轨道
     */
    private fun incrementAddAudioSlot(it: NLESegmentAudio, slot: NLETrackSlot) {
        // Same placement as rebuildAudioTrack, plus an extra true argument. A negative track index
        // is not recorded, which leaves the slot unmapped.
        val resourceFile = it.resource.resourceFile
        val audiotrackIndex: Int = veEditor.addAudioTrack(
            resourceFile,
            microsToMillis(it.timeClipStart), microsToMillis(it.timeClipEnd),
            microsToMillis(slot.startTime), microsToMillis(slot.measuredEndTime),
            false, true
        )
        if (audiotrackIndex >= 0) {
            Log.d(TAG, "add audio track success  $audiotrackIndex")
            indexMapper.setAudioTrackIndex(slot.getNleSlotId(), audiotrackIndex)
        }
    }

    /**
     * 增量更新--添加主轨道视频
     */
    private fun increaseAddMainVideoSlot(
        track: NLETrack,
        slot: NLETrackSlot,
        videoSegment: NLESegmentVideo
    ): Int {
        // Only the source path, absolute speed and trim are sent, and the clip is inserted at the
        // slot's index in the new track.
        val clipSourceParam = VEClipSourceParam().apply {
            sourceType = 0
            val avFile = videoSegment.avFile
            clipFilePath = avFile.resourceFile
        }
        val clipTimelineParam = VEClipTimelineParam().apply {
            speed = videoSegment.absSpeed
            trimIn = microsToMillis(videoSegment.timeClipStart)
            trimOut = microsToMillis(videoSegment.timeClipEnd)
        }
        val index = track.getSlotIndex(slot)
        val ret = veEditor.insertClip(0, index, clipSourceParam, clipTimelineParam)
        // The mapper is updated whatever insertClip returns, and the caller decides what a nonzero
        // ret means; keepTone is applied to the clip at the same index.
        indexMapper.addMainVideoClipIndex(index, slot.getNleSlotId())
        indexMapper.setVideoTrackIndex(slot.getNleSlotId(), 0)
        veEditor.setClipReservePitch(0,0,index,videoSegment.keepTone)
        return ret
    }

    /**
     * 增量更新-删除slot
     */
    private fun incrementSlotDelete(slot: NLETrackSlot, oriTrack: NLETrack): Int {
        // An external video slot returns after deleteSubVideoSlot.
        NLESegmentVideo.dynamicCast(slot.mainSegment)?.let {
            // A main-track slot must have a clip index, or IllegalStateException is thrown. The
            // clip and its mapper entry are removed, the type-0 filter indices of track 0 are
            // dropped, and the slot's track mapping is cleared.
            if (oriTrack.mainTrack) {
                val index = indexMapper.getVideoClipIndex(slot.getNleSlotId())
                    ?: throw IllegalStateException("clip index should not be null ")
                veEditor.deleteClip(0, index)
                indexMapper.removeMainVideoClipIndex(index)
                indexMapper.removeFilterIndex(0, 0)
                // 移除与轨道的关系
                indexMapper.setVideoTrackIndex(slot.getNleSlotId(), null)
                return 200
            } else {
                // 删除子轨道
                deleteSubVideoSlot(slot)
                return 200
            }

        }
        // Audio deletes the slot's own VE audio track, using index 0 when unmapped.
        NLESegmentAudio.dynamicCast(slot.mainSegment)?.let {
            veEditor.deleteAudioTrack(indexMapper.getAudioTrackIndex(slot.getNleSlotId()) ?: 0)
            return 200
        }
        // Stickers are removed by their recorded index (0 when unmapped), and the slot's sticker
        // mapping is then cleared.
        NLESegmentSticker.dynamicCast(slot.mainSegment)?.let {
            veEditor.removeInfoSticker(indexMapper.getStickerIndex(slot.getNleSlotId())?:0)
            indexMapper.setStickerIndex(slot.getNleSlotId(), null)
            return 200
        }
        // Effects delete the slot's global filter by its recorded index, using 0 when unmapped.
        NLESegmentEffect.dynamicCast(slot.mainSegment)?.let {
            veEditor.deleteFilterEffects(intArrayOf(indexMapper.getGlobalFilterIndex(slot.getNleSlotId()) ?: 0))
            return 200
        }
        NLESegmentFilter.dynamicCast(slot.mainSegment)?.let {
            return deleteTrackFilter(it)
        }
        // -204 marks a segment type with no delete handling, which makes update() rebuild
        // everything.
        return -204
    }

    /**
     * 增量删除-删除全局Filter
     * @param segmentFilter NLESegmentFilter
     */
    private fun deleteTrackFilter(segmentFilter: NLESegmentFilter): Int {
        // No filter is removed: the named filter on track 0 is overwritten with a default
        // VEAmazingFilterParam. A nonzero result throws; otherwise 200 is returned.
        val param = VEAmazingFilterParam()
        val filterIndex = indexMapper.filterIndex(0, segmentFilter.filterName, 0, param)
        val ret = veEditor.updateTrackFilterParam(filterIndex, param)
        Log.d(TAG, "deleteGlobloFilter filterIndex = $filterIndex Ret: ${ret}")
        if(ret!=0){
            throw NLEPlaybackException("addOrUpdateSlotFilter VEAmazingFilterParam error from ve : $ret")
        }
        return 200
    }

    /**
     * 增量更新-更新slot
     */
    private fun incrementSlotUpdate(oriSlot: NLETrackSlot, newSlot: NLETrackSlot, newTrack: NLETrack): Int {
        // 转场名称不一致时不做增量更新
        if (NLESegmentTransition.dynamicCast(oriSlot.mainSegment)?.name != NLESegmentTransition.dynamicCast(newSlot.mainSegment)?.name) {
            // Reached when the transition names of the two main segments differ; for
            // non-transition slots both casts give null, which compare equal. -205 makes update()
            // rebuild everything.
            return -205
        }
        NLESegmentVideo.dynamicCast(newSlot.mainSegment)?.let { newVideo ->
            val oriVideo = NLESegmentVideo.dynamicCast(oriSlot.mainSegment)
            // A video slot with unchanged start, end and absolute speed is updated in place only
            // if its trim range and resource file are also unchanged; otherwise -205 is returned.
            // A change of start, end or speed goes to updateVideoSegTimeLine instead.
            if (oriSlot.startTime == newSlot.startTime && oriSlot.endTime == newSlot.endTime && oriVideo != null && newVideo.absSpeed == oriVideo.absSpeed) {
                if (newVideo.timeClipStart == NLESegmentVideo.dynamicCast(oriSlot.mainSegment)?.timeClipStart
                    && newVideo.timeClipEnd == NLESegmentVideo.dynamicCast(oriSlot.mainSegment)?.timeClipEnd) {

                    if(newVideo.resource.resourceFile !=  NLESegmentVideo.dynamicCast(oriSlot.mainSegment)?.resource?.resourceFile){
                        return -205
                    }
                    val oriVideo = NLESegmentVideo.dynamicCast(oriSlot.mainSegment)
                    // A change in the reversed path or in the rewind flag sends source and trim
                    // again for the clip, and the combined result is not checked.
                    if ((getReverseVideoPath(newVideo) != getReverseVideoPath(oriVideo)) || newVideo.rewind != oriVideo.rewind) {
                        incrementReverseVideoSlot(oriSlot, newSlot, newTrack)
                    }
                    // An in-place update resends transform, volume, changer, transition,
                    // animations, filters and tone; canvas, masks, chroma and key frames are not
                    // resent here.
                    addOrUpdateSlotVideoTransform(newTrack, newSlot, newVideo)
                    // VideoVolume更新
                    addOrUpdateSlotAudioVolume(newTrack, newSlot, newVideo)
                    // VideoChanger更新
                    addOrUpdateSlotAudioType(newTrack, newSlot, newVideo)
                    // VideoTransition更新
                    addOrUpdateSlotVideoTransition(newTrack, newSlot, newVideo)
                    //VideoAnimation更新
                    incrementUpdataVideoAnimation(oriSlot, newSlot, newVideo)
                    incrementUpdataSlotFilters(oriSlot, newSlot)
                    addOrUpdataVideoTone(newTrack, newSlot)
                    return 200

                } else {
                    return -205
                }
            } else {
                return updateVideoSegTimeLine(newTrack, oriSlot, newSlot, newVideo)
            }
        }

        NLESegmentAudio.dynamicCast(newSlot.mainSegment)?.let { newAudio ->
            if (oriSlot.startTime == newSlot.startTime && oriSlot.endTime == newSlot.endTime) {
                addOrUpdateSlotAudioVolume(newTrack, newSlot, newAudio)
                addOrUpdateSlotAudioType(newTrack, newSlot, newAudio)
                addOrUpdateSlotAudioFadeLength(newTrack, newSlot, newAudio)
                if (!newSlot.filters.isNullOrEmpty()) {
                    newSlot.filters.forEach{
                        addOrUpdateSlotFilter(newSlot, newSlot, it.segment)
                    }
                }
                return 200
            } else {
                return -205
            }
        }
        // Sticker updates pass the old slot, so scale is sent relative to its previous value.
        NLESegmentSticker.dynamicCast(newSlot.mainSegment)?.let {
            addOrUpdateSticker(newSlot, oriSlot)
            return 200
        }
        NLESegmentTextTemplate.dynamicCast(newSlot.mainSegment)?.let {
            return 200
        }
        NLESegmentEffect.dynamicCast(newSlot.mainSegment)?.let {
            addOrUpdateSlotEffect(newSlot, it)
            return 200
        }
        NLESegmentFilter.dynamicCast(newSlot.mainSegment)?.let {
            addOrUpdateSlotFilter(newSlot, oriSlot, it)
            return 200
        }
        return -205

    }

    /**
     * 倒播视频增量更新
     * @param oriSlot NLETrackSlot
     * @param newSlot NLETrackSlot
     * @param newTrack NLETrack
     * @return Int
     */
    private fun incrementReverseVideoSlot(
        oriSlot: NLETrackSlot,
        newSlot: NLETrackSlot,
        newTrack: NLETrack
    ): Int {
        // g_clipIdx is the slot's mapped video track index (0 when unmapped), and clipIdx is the
        // clip within it: the slot's position on the main track, or 0 on an external track.
        val g_clipIdx = indexMapper.getVideoTrackIndex(newSlot.getNleSlotId()) ?: 0
        val clipIdx = if (newTrack.mainTrack) {
            newTrack.getSlotIndex(newSlot).let { slotIndex ->
                slotIndex
            }
        } else {
            0
        }
        val clipSourceParam = VEClipSourceParam().apply {
            sourceType = 0
            val videoSegment = NLESegmentVideo.dynamicCast(newSlot.mainSegment)
            // The reversed file is used only when rewind is set and a non-empty reverse path
            // exists; otherwise the original resource is used.
            val reverSeFile = if (videoSegment.rewind && !TextUtils.isEmpty(getReverseVideoPath(videoSegment))) getReverseVideoPath(videoSegment) else videoSegment.avFile.resourceFile
            clipFilePath = reverSeFile
        }

        val clipTimelineParam = VEClipTimelineParam()
        val videoSegment = NLESegmentVideo.dynamicCast(newSlot.mainSegment)
        // Video resources take their real file duration from VEUtils.getVideoFileInfo, and other
        // resource types use the old slot's duration.
        val totalDuration: Int = if (videoSegment.type == NLEResType.VIDEO) {
            VEUtils.getVideoFileInfo(clipSourceParam.clipFilePath).duration
        } else {
            microsToMillis(oriSlot.duration)
        }
        clipTimelineParam.apply {
            // When rewound, trim is mirrored against the total duration. Example: a total of
            // 10_000 with clip start and end converting to 2000 and 5000 gives trimIn 5000 and
            // trimOut 8000.
            trimIn = if (videoSegment.rewind) totalDuration - microsToMillis(videoSegment.timeClipEnd) else microsToMillis(videoSegment.timeClipStart)
            trimOut = if (videoSegment.rewind) totalDuration - microsToMillis(videoSegment.timeClipStart) else microsToMillis(videoSegment.timeClipEnd)
            speed = videoSegment.absSpeed
        }

        // The two results are combined with a bitwise or: 0 only when both are 0, and negative
        // whenever either is negative; for example, 0 or -3 gives -3.
        return veEditor.updateClipSourceParam(0, g_clipIdx, intArrayOf(clipIdx), arrayOf(clipSourceParam)) or
                veEditor.updateClipsTimelineParam(0, g_clipIdx, intArrayOf(clipIdx), arrayOf(clipTimelineParam))
    }

    /**
     *变声
     */
    private fun addOrUpdataVideoTone(
        newTrack: NLETrack,
        newSlot: NLETrackSlot
    ){
        // Non-video slots do nothing. The main track addresses track 0 at the slot's position, and
        // an external track addresses its mapped track at clip 0; the result is not checked.
        val newVideo = NLESegmentVideo.dynamicCast(newSlot.mainSegment)
        newVideo?.let {
            val audioTrack = if (newTrack.mainTrack) {
                0
            } else {
                indexMapper.getVideoTrackIndex(newSlot.getNleSlotId()) ?: 0
            }
            val audioClipIndex = if (newTrack.mainTrack) {
                newTrack.getSlotIndex(newSlot)
            } else {
                0
            }
            val ret = veEditor.setClipReservePitch(0,audioTrack,audioClipIndex,newVideo.keepTone)
        }
    }

    /**
     * 重新生成filters
     */
    private fun incrementUpdataSlotFilters(oriSlot: NLETrackSlot, newSlot: NLETrackSlot) {
        //删除原片段filter
        if (!oriSlot.filters.isNullOrEmpty()) {
            // Old filters are first reset through deleteSlotFilter and then each new filter is
            // applied, so a filter kept under the same name is reset and applied again.
            deleteSlotFilter(oriSlot)
        }
        //新建filter
        if (!newSlot.filters.isNullOrEmpty()) {
            newSlot.filters.forEach {
                addOrUpdateSlotFilter(newSlot, newSlot, it.segment)
            }
        }

    }

    /**
     * 添加VideoTransition
     * @param newTrack NLETrack
     * @param newSlot NLETrackSlot
     * @param nleSegmentVideo NLESegmentVideo
     */
    private fun addOrUpdateSlotVideoTransition(
        newTrack: NLETrack,
        newSlot: NLETrackSlot,
        nleSegmentVideo: NLESegmentVideo
    ) {
        // Without an end transition the call is still made, with an empty name, zero duration and
        // the single type.
        val baseVideoTransition = newSlot.endTransition
        val param = VETransitionFilterParam().apply {
            this.transName = baseVideoTransition?.effectSDKTransition?.resourceFile ?: ""
            this.tranDuration = baseVideoTransition?.let { microsToMillis(it.transitionDuration) } ?: 0
            this.tranType = if (baseVideoTransition?.overlap == true) {
                VETransitionFilterParam.TransitionType.TransitionType_VARIABLE_TIME.ordinal
            } else {
                VETransitionFilterParam.TransitionType.TransitionType_SINGLE.ordinal
            }
        }
        val clipIndex = indexMapper.getVideoClipIndex(newSlot.getNleSlotId()) ?: 0
        val ret = veEditor.changeTransitionAt(clipIndex, param)
        Log.d(TAG, "rebuildSlotTransition VEResult: $ret")
        if(ret!=0){
            throw NLEPlaybackException("rebuildSlotTransition VETransitionFilterParam error from ve : $ret")
        }

    }

    /**
     * 增量更新VideoAnimation
     * @param newSlot NLETrackSlot
     * @param nleSegmentVideo NLESegmentVideo
     */
    private fun incrementUpdataVideoAnimation(
        oriSlot: NLETrackSlot,
        newSlot: NLETrackSlot,
        nleSegmentVideo: NLESegmentVideo
    ) {
        // Animations are diffed by name. For DELETE entries newNode holds the old node, so the
        // cast succeeds and null is passed, which sends an empty path with zero times; ADD and
        // UPDATE pass the new animation. Index lookups use oriSlot.
        val changeVideoAnims = diffNodes(newSlot.videoAnims, oriSlot.videoAnims)
        if (changeVideoAnims.isNullOrEmpty()) {
            Log.d(TAG, "no changeVideoAnims change ")
        }

        changeVideoAnims.forEach { info ->
            NLEVideoAnimation.dynamicCast(info.newNode)?.let {
                addOrUpdateSlotVideoAnimation(
                        if (info.changeType == NodeChangeType.CHANGE_TYPE_DELETE) null
                        else NLEVideoAnimation.dynamicCast(info.newNode), oriSlot,
                )


            }
        }
    }
    /**
     * 添加VideoAnimation轨
     */
    private fun addOrUpdateSlotVideoAnimation(
        anim: NLEVideoAnimation?,
        newSlot: NLETrackSlot
    ){
        // A null animation yields path "" and start/end 0 on the shared "canvas blend" filter. The
        // result is logged but not checked, and an unmapped slot returns silently.
        val anims = anim?.segment
        val camera = anims?.effectSDKVideoAnimation
        val path = camera?.resourceFile ?: ""
        val param = VEVideoTransformFilterParam().apply {
            this.animPath = path
            this.animStartTime = anim?.let { microsToMillis(it.startTime) } ?: 0
            this.animEndTime = anim?.let { microsToMillis(it.endTime) } ?: 0
            this.transformType =
                VEVideoTransformFilterParam.paramType.UPDATE_VIDEO_ANIMATION.ordinal
        }
        val clipIndex = indexMapper.getVideoClipIndex(newSlot.getNleSlotId()) ?: return
        indexMapper.getVideoTrackIndex(newSlot.getNleSlotId())?.let {
            val filterIndex = indexMapper.filterIndex(0, "canvas blend", it, param)
            Log.d(TAG, "addOrUpdateSlotVideoAnimation  clipIndex = $clipIndex  trackIndex = $it filterIndex=$filterIndex")
            val ret = veEditor.updateTrackClipFilter(clipIndex, filterIndex, param)
            Log.d(TAG, " addOrUpdateSlotVideoAnimation ret = $ret")
        }
    }

    private fun updateVideoSegTimeLine(
        newTrack: NLETrack,
        oriSlot: NLETrackSlot,
        newSlot: NLETrackSlot,
        videoSegment: NLESegmentVideo
    ): Int {
        // Main-track timing changes resend only trim and absolute speed for the mapped clip, on
        // the slot's mapped track (0 when unmapped); a missing clip index throws
        // IllegalStateException. keepTone is applied whatever the result, and only the timeline
        // result decides between 0 and -205.
        if (newTrack.mainTrack) {
            val clipIdx = indexMapper.getVideoClipIndex(oriSlot.getNleSlotId())
                    ?: throw IllegalStateException("clip index should not be null ")
            val clipTimelineParam = VEClipTimelineParam()
            clipTimelineParam.apply {
                trimIn = microsToMillis(videoSegment.timeClipStart)
                trimOut = microsToMillis(videoSegment.timeClipEnd)
                speed = videoSegment.absSpeed
            }

            val oriTrackIndex = indexMapper.getVideoTrackIndex(oriSlot.getNleSlotId())?: 0
            val ret = veEditor.updateClipsTimelineParam(oriTrackIndex, intArrayOf(clipIdx), arrayOf(clipTimelineParam))
            veEditor.setClipReservePitch(0,oriTrackIndex,clipIdx,videoSegment.keepTone)
            if (ret == 0) {
                Log.d(TAG, "update main video track slot time success ")
                return 0
            } else {
                Log.d(TAG, "update main video track slot time fail ")
                return -205
            }
        } else {
            //辅轨道
            val seqInTime = microsToMillis(newSlot.startTime)
            // External tracks update clip 0's trim and speed and then move the track's sequence
            // start to the new slot start. Both !! require an existing track mapping, and only the
            // timeline result decides between 0 and -205.
            val timeline = VEClipTimelineParam().apply{
                this.trimIn = microsToMillis(videoSegment.timeClipStart)
                this.trimOut = microsToMillis(videoSegment.timeClipEnd)
                this.speed = videoSegment.absSpeed
            }
            val ret2 = veEditor.updateClipsTimelineParam(0, indexMapper.getVideoTrackIndex(oriSlot.getNleSlotId())!!, intArrayOf(0), arrayOf(timeline))
            veEditor.setExtVideoTrackSeqIn(indexMapper.getVideoTrackIndex(oriSlot.getNleSlotId())!!, seqInTime)
            if (ret2 == 0) {
                Log.d(TAG, "update sub video track slot time success ")
                return 0

            }
            return -205
        }

    }

    /**
     * 删除单个slot的所有filter
     */
    private fun deleteSlotFilter(oriSlot: NLETrackSlot) {
        Log.d(TAG, "删除单个slot的filter")
        // Only video slots are handled. Each filter is reset by sending a default
        // VEAmazingFilterParam under its name; a missing clip index throws, and a missing track
        // index returns from the whole method.
        NLESegmentVideo.dynamicCast(oriSlot.mainSegment)?.let {
            val filters = oriSlot.filters
            filters?.forEach { filter ->
                val param = VEAmazingFilterParam()
                val clipIndex = indexMapper.getVideoClipIndex(oriSlot.getNleSlotId()) ?: throw NLEPlaybackException("addOrUpdateSlotFilter clipIndex  error is null : ${'$'}")
                indexMapper.getVideoTrackIndex(oriSlot.getNleSlotId())?.let { trackIndex ->
                    val filterIndex = indexMapper.filterIndex(0, filter.segment.filterName, trackIndex, param)
                    veEditor.updateTrackClipFilter(clipIndex, filterIndex, param)
                } ?: return
            }
        }
    }

    /**
     * 更新画布参数
     * @param currentStageModel NLEModel
     */
    private fun updataCanvas(currentStageModel: NLEModel) {
        // Height is width divided by canvasRatio and truncated, with width 720 when getWidth
        // yields null. Example: ratio 0.5625 gives 1280, and ratio 0.75 gives 960.
        val ratio = currentStageModel.canvasRatio
        val targetwidth = currentStageModel.getWidth() ?: 720
        val targetHeight = (targetwidth / ratio).toInt()
        val albfEnable = VECanvasFilterParam().apply {
            this.width = targetwidth
            this.height = targetHeight
        }
        veEditor.updateCanvasResolutionParam(albfEnable)
    }

    /**
     * 创建VE
     */
    fun createVE(): VEEditor {
        // Creates and initialises a new editor through the lifecycle and points both veEditor and
        // indexMapper at it. It neither clears the mapper nor calls the listener; update() does
        // both around its own call.
        return veEditorLifeCycle.createAndInitVEEditor(null).also {
            veEditor = it
            indexMapper.editor = it

        }
    }

    /**
     * Callback for code that needs each editor built by a full rebuild, delivered before any track
     * is added.
     */
    interface VEChangeListener {
        fun onVEInit(veEditor: VEEditor)
    }

    fun getVeChangeListener(): VEChangeListener? {
        return veChangeListener
    }

    fun setVeChangeListener(veChangeListener: VEChangeListener?) {
        this.veChangeListener = veChangeListener
    }
}
