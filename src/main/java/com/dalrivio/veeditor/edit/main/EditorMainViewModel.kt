/*
 * Keeps one editing project in two forms. The NLE model (nleModel, with its main video track
 * nleMainTrack) holds slots, transitions and filters and supports undo, redo and drafts. The VE
 * editor behind editorWrapper renders the preview and the export. Most edit methods first call the
 * VE editor with millisecond values, then write the same change into microsecond NLE fields and
 * call nleEditor.commitDone(); nLE2VEEditor.indexMapper translates NLE slot ids into VE track,
 * clip and filter indexes. init(NLE2VEEditor) must run before anything that touches nLE2VEEditor,
 * and initInfoStickerViewModel must run before the selection, move and clip handlers that reach
 * previewStickerViewModel. Playback state is shared through isPlaying, which a polling loop reads
 * on a pool thread, and through STATE_* values posted on the key_mainViewModel LiveDataBus
 * channel.
 */
package com.dalrivio.veeditor.edit.main

import android.app.Application
import android.graphics.Color
import android.os.Environment
import android.view.SurfaceView

import androidx.lifecycle.MutableLiveData

import com.bytedance.ies.nle.editor_jni.NLECanvasType
import com.bytedance.ies.nle.editor_jni.NLEEditor
import com.bytedance.ies.nle.editor_jni.NLEError
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLEResourceAV
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLEStyCanvas
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.bytedance.ies.nle.editor_jni.NLEVideoAnimation
import com.bytedance.ies.nlemediajava.Log
import com.bytedance.ies.nlemediajava.NLE2VEEditor
import com.bytedance.ies.nlemediajava.nleSlotId
import com.dmcbig.mediapicker.entity.Media
import com.ss.android.dalrivio.VEAudioEncodeSettings
import com.ss.android.dalrivio.VEEditor
import com.ss.android.dalrivio.VEFrameAvailableListener
import com.ss.android.dalrivio.VEListener
import com.ss.android.dalrivio.VEUtils
import com.ss.android.dalrivio.VEVideoEncodeSettings
import com.ss.android.dalrivio.VEWaterMarkPosition
import com.ss.android.dalrivio.VEWatermarkParam
import com.ss.android.dalrivio.clipparam.VEClipSourceParam
import com.ss.android.dalrivio.clipparam.VEClipTimelineParam
import com.ss.android.dalrivio.filterparam.VEAmazingFilterParam
import com.ss.android.dalrivio.filterparam.VETransitionFilterParam
import com.ss.android.dalrivio.filterparam.VETransitionFilterParam.TransitionType.TransitionType_SINGLE
import com.ss.android.dalrivio.filterparam.VETransitionFilterParam.TransitionType.TransitionType_VARIABLE_TIME
import com.ss.android.dalrivio.filterparam.VEVideoTransformFilterParam
import com.ss.ugc.android.calsalor.TrackLog
import com.dalrivio.vebase.LiveDataBus
import com.dalrivio.vebase.LogUtils
import com.dalrivio.vebase.ToastUtils
import com.dalrivio.vebase.resource.ResourceHelper
import com.dalrivio.vebase.util.ThreadManager
import com.dalrivio.veeditor.edit.EditorTobActivity
import com.dalrivio.veeditor.edit.base.EditViewModelFactory
import com.dalrivio.veeditor.edit.base.LifecycleViewModel
import com.dalrivio.veeditor.edit.editor.DefaultInfoListener
import com.dalrivio.veeditor.edit.editor.VeEditorWrapper
import com.dalrivio.veeditor.edit.main.listener.OnUndoRedoListener
import com.dalrivio.veeditor.edit.main.listener.Operation
import com.dalrivio.veeditor.edit.model.commitDone
import com.dalrivio.veeditor.edit.model.Resolution
import com.dalrivio.veeditor.edit.sticker.preview.OnVideoPositionChangeListener
import com.dalrivio.veeditor.edit.sticker.preview.PreviewStickerViewModel
import com.dalrivio.veeditor.edit.sticker.preview.event.EmptyEvent
import com.dalrivio.veeditor.edit.sticker.preview.event.PanelEvent
import com.dalrivio.veeditor.edit.sticker.preview.event.SelectSlotEvent
import com.dalrivio.veeditor.edit.sticker.preview.event.SelectStickerEvent
import com.dalrivio.veeditor.edit.utils.fileInfo
import com.dalrivio.veeditor.edit.utils.getFilters
import com.dalrivio.veeditor.edit.utils.getMaxLayer
import com.dalrivio.veeditor.edit.utils.getShouldAddTrack
import com.dalrivio.veeditor.edit.utils.index
import com.dalrivio.veeditor.edit.utils.setTrackLayer
import com.dalrivio.veeditor.edit.utils.toMilli
import com.dalrivio.veeditor.edit.utils.trackMaxLayer
import com.dalrivio.veeditor.edit.utils.vETrackType

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * As an OnVideoPositionChangeListener it forwards preview positions to the sticker preview and to
 * playPosition. As a LifecycleViewModel it pauses playback in onPause and destroys the VE editor
 * in onDestroy.
 */
class EditorMainViewModel(application: Application) : LifecycleViewModel(application),
    OnVideoPositionChangeListener {

    /**
     * Default end-of-playback listener that playRange and playRange1 register; it pauses when
     * playback reaches the end. setSeekListener can swap it, and only the instance held in this
     * field is removed before being re-added.
     */
    private var seekListener: DefaultInfoListener = object : DefaultInfoListener() {
        override fun onPlayToEnd() {
            pause()
        }
    }

    val selectStickerEvent = MutableLiveData<SelectStickerEvent>()
    val selectSlotEvent = MutableLiveData<SelectSlotEvent>()
    val slotSelectChangeEvent = MutableLiveData<SelectSlotEvent>()
    val panelEvent = MutableLiveData<PanelEvent>()
    /**
     * Fired with an empty payload on every updateSelectedTrackSlot call.
     */
    val volumeUpdate = LiveDataBus.BusMutableLiveData<EmptyEvent>()
    /**
     * Set from onVideoPositionChange with the position it receives.
     */
    val playPosition = MutableLiveData<Long>()

    private val TAG = "EditorMainViewModel"

    //编辑器的刷帧率
    private var curFps = 30

    /**
     * Base resolution that compile combines with curRatio through Resolution. Like curFps, it is
     * read only when compiling and not by the preview.
     */
    private var curRes = 720

    /**
     * Output aspect ratio for compile, defaulting to 9:16 like the canvasRatio set in init.
     * compile dereferences it with !!, so it must not hold null.
     */
    val curRatio: MutableLiveData<Float> by lazy { MutableLiveData(Resolution.RATIO_9_16) }

    /**
     * Each listener gets before and after, in list order, around every undo or redo call that
     * actually runs.
     */
    val undoRedoListeners by lazy { arrayListOf<OnUndoRedoListener>() }

    val animation=MutableLiveData<NLEVideoAnimation>()

    /**
     * editorWrapper.editor is reassigned by init(NLE2VEEditor) and by its onVEInit callback, so
     * getVeEditor returns whichever instance is current at the time of the call.
     */
    val editorWrapper by lazy { VeEditorWrapper() }
    fun getVeEditor() = editorWrapper.editor

    val nleEditor by lazy { NLEEditor() }
    val nleModel by lazy { nleEditor.model }
    /**
     * Set only by init(NLE2VEEditor). Its indexMapper and dataSource are used by most edit, undo
     * and redo methods, which throw UninitializedPropertyAccessException if called before init.
     */
    lateinit var nLE2VEEditor: NLE2VEEditor
    /**
     * Current selection, written by updateSelectedTrackSlot; updateClipRange does nothing while
     * either value is null.
     */
    var selectedNleTrackSlot: NLETrackSlot? = null
    var selectedNleTrack: NLETrack? = null
    /**
     * Adjacent pair chosen for transition editing, stored by updateTransitionTrackSlot.
     */
    var preTransitionNleSlot: NLETrackSlot? = null
    var nextTransitionNleSlot: NLETrackSlot? = null
    lateinit var previewStickerViewModel: PreviewStickerViewModel

    /**
     * Reassigned on every compile with a fresh timestamped path, even when compile writes to a
     * caller-supplied outVideo.
     */
    lateinit var exportFilePath: String

    private var listener: OnPositionListener? = null

    /**
     * Range end recorded by playRange and playRange1 once their seek completes.
     */
    var mSeqOut = 0

    /**
     * Edited by init, insertClips, onMainTrackMoveSlot and onMainTrackClip. Its slot order must
     * match the VE main-track clip order, because slot indexes are passed to the VE editor as clip
     * indexes.
     */
    var nleMainTrack: NLETrack = NLETrack().apply { mainTrack = true }
    /**
     * Length in milliseconds given to image media, which have no duration of their own. 4000 ms
     * becomes 4,000,000 µs in NLE fields and stays 4000 in VE trim and sequence values.
     */
    private var DEFAULT_PICTURETIME = 4000
    var currentAudioSlot: NLETrackSlot? = null
    /**
     * Volatile because the polling runnable reads it on a pool thread while pause, play, moveTrack
     * and stopTrack write it on the caller's thread. Starting as true does not start polling; only
     * moveTrack submits the loop.
     */
    @Volatile
    var isPlaying = true
    /**
     * Reports position and total duration to listener about every 20 ms until isPlaying turns
     * false. The flag is checked only between sleeps, so the loop ends up to one interval after
     * pause or stopTrack. The callback runs on the pool thread, not the main thread.
     */
    private var runnable = Runnable {
        while (true) {
            if (isPlaying) {
                listener?.getCurrentPosition(currentPosition, totalDuration)
                Thread.sleep(20)
            } else {
                break
            }
        }
    }

    /**
     * Creates the VE editor from the NLE bridge and registers a listener whose onVEInit swaps a
     * newly created VE instance into editorWrapper and re-attaches callbacks through initCallBack.
     * Without this, the wrapper would keep pointing at the old instance.
     */
    fun init(nLE2VEEditor: NLE2VEEditor) {
        this.nLE2VEEditor = nLE2VEEditor
        editorWrapper.editor = nLE2VEEditor.createVE()
        nLE2VEEditor.setVeChangeListener(object : NLE2VEEditor.VEChangeListener {
            override fun onVEInit(veEditor: VEEditor) {
                editorWrapper.editor = veEditor
                initCallBack()
            }
        })
    }

    /**
     * Attaches the wrapper's callbacks plus an end-of-playback listener that pauses; each call
     * adds a new listener object.
     */
    fun initCallBack() {
        editorWrapper.setCallback()
        editorWrapper.addInfoListener(object : DefaultInfoListener() {
            override fun onPlayToEnd() {
                pause()
            }
        })
    }

    /**
     * Creates a fresh editor on surfaceView without loading media or touching the NLE model.
     */
    fun init(surfaceView: SurfaceView) {
        editorWrapper.newEditor(surfaceView)
        editorWrapper.addInfoListener(object : DefaultInfoListener() {
            override fun onPlayToEnd() {
                pause()
            }
        })
    }

    /**
     * Loads the picked media into a new VE editor, or into the current one when needCreate is
     * false, and rewinds to 0. Only if initEditor returns 0 does it rebuild the NLE main track in
     * the same order, so that slot i matches VE clip i.
     */
    fun init(select: List<Media>, surfaceView: SurfaceView, needCreate: Boolean = true) {
        if (needCreate)
            editorWrapper.newEditor(surfaceView)
        val result = editorWrapper.initEditor(select.map { it.path }.toTypedArray())
        editorWrapper.seek(0)
        editorWrapper.addInfoListener(object : DefaultInfoListener() {
            override fun onPlayToEnd() {
                pause()
            }
        })
        if (result == 0) {

            nleMainTrack.vETrackType = "video"
            nleMainTrack.extraTrackType = NLETrackType.VIDEO
            // Running timeline position in µs: each slot starts at the sum of the durations of the
            // slots placed before it.
            var currentTimeline = 0L
            select.forEach { media ->
                val info = fileInfo(media.path, media.mediaType)
                // If fileInfo returns null for any media, the ?: return exits init entirely.
                // nleModel is then left untouched, although earlier slots are already in
                // nleMainTrack and in the index mapper.
                info?.also {
                    val nleSegmentVideo = NLETrackSlot().apply {
                        mainSegment = NLESegmentVideo().apply {
                            avFile = NLEResourceAV().apply {
                                // mediaType 为 3 时是视频
                                resourceType =
                                    if (media.mediaType == 3) NLEResType.VIDEO else NLEResType.IMAGE
                                // fileInfo durations are milliseconds and NLE stores microseconds,
                                // so a 7,500 ms video becomes 7,500,000; images get
                                // DEFAULT_PICTURETIME instead.
                                duration = if (media.mediaType == 3) TimeUnit.MILLISECONDS.toMicros(it.duration.toLong()) else TimeUnit.MILLISECONDS.toMicros(DEFAULT_PICTURETIME.toLong())
                                height = it.height
                                width = it.width
                                resourceFile = media.path
                            }
                            // The clip range covers the whole source, matching the untrimmed clip
                            // handed to initEditor.
                            timeClipStart = 0
                            timeClipEnd =
                                if (media.mediaType == 3) TimeUnit.MILLISECONDS.toMicros(it.duration.toLong()) else TimeUnit.MILLISECONDS.toMicros(DEFAULT_PICTURETIME.toLong())
                            keepTone = true
                            setCanvasStyle(this)
                        }
                        startTime = currentTimeline
                        currentTimeline += duration
                    }
                    // Maps the new slot id to VE track 0 and appends it to the main clip order, so
                    // later lookups by slot id find the matching VE clip.
                    nLE2VEEditor.indexMapper.setVideoTrackIndex(
                        nleSegmentVideo.nleSlotId,
                        0
                    )
                    nLE2VEEditor.indexMapper.addMainVideoClipAtLast(nleSegmentVideo.nleSlotId)
                    nleMainTrack.addSlot(nleSegmentVideo)
                } ?: return
            }

            // Replaces every track in the model with the main track alone. The canvas ratio 9/16
            // matches curRatio's default, and commitDone records the resulting state.
            nleModel.clearTrack()
            nleModel.addTrack(nleMainTrack)
            nleModel.canvasRatio = 9f / 16f

            nleEditor.commitDone()
        }
    }

    /**
     * Gives a main-track clip a solid-colour canvas of one fixed colour; init and insertClips call
     * it, addSubVideo does not.
     */
    private fun setCanvasStyle(clip: NLESegmentVideo) {
        val nleStyCanvas = NLEStyCanvas()
        nleStyCanvas.setType(NLECanvasType.COLOR)
        nleStyCanvas.setColor(Color.parseColor("#181718"))
        clip.canvasStyle = nleStyCanvas

    }

    /**
     * Inserts the picked media into the VE main track at insertIndex and mirrors them into
     * nleMainTrack at consecutive indexes starting there. It then resyncs all transitions and
     * seeks into the first inserted clip. VE trim values here are milliseconds, and a video whose
     * fileInfo is null gets trimOut 0.
     */
    fun insertClips(select: List<Media>, insertIndex: Int) {

        val sources = arrayListOf<VEClipSourceParam>()
        val timelines = arrayListOf<VEClipTimelineParam>()
        select.forEach {
            sources.add(VEClipSourceParam().apply {
                sourceType = 0
                clipFilePath = it.path
            })
            timelines.add(VEClipTimelineParam().apply {
                trimOut = if (it.mediaType == 3) {
                    fileInfo(it.path, it.mediaType)?.duration ?: 0
                } else {
                    DEFAULT_PICTURETIME
                }
            })

        }
        // The NLE side and the index mapper change only when the VE insert returns 0;
        // updateTransition and the seek below run either way.
        if (editorWrapper.insertClip(0, insertIndex, sources, timelines) == 0) {
            var index = insertIndex
            select.forEach {
                // A null fileInfo returns from insertClips itself, skipping the sort, the commit,
                // the transition resync and the seek.
                val info = fileInfo(it.path, it.mediaType) ?: return
                val nleSegmentVideo = NLETrackSlot().apply {
                    mainSegment = NLESegmentVideo().apply {
                        avFile = NLEResourceAV().apply {
                            resourceType =
                                if (it.mediaType == 3) NLEResType.VIDEO else NLEResType.IMAGE
                            duration = if (it.mediaType == 3) TimeUnit.MILLISECONDS.toMicros(info.duration.toLong()) else TimeUnit.MILLISECONDS.toMicros(DEFAULT_PICTURETIME.toLong())
                            height = info.height
                            width = info.width
                            resourceFile = it.path
                        }
                        timeClipStart = 0
                        timeClipEnd =
                            if (it.mediaType == 3) TimeUnit.MILLISECONDS.toMicros(info.duration.toLong()) else TimeUnit.MILLISECONDS.toMicros(DEFAULT_PICTURETIME.toLong())
                        keepTone = true
                        setCanvasStyle(this)
                    }
                }
                nLE2VEEditor.indexMapper.setVideoTrackIndex(
                    nleSegmentVideo.nleSlotId,
                    0
                )
                // Registers each slot at its own main-track position, so the mapper's clip order
                // stays aligned with the VE insert, which placed the media consecutively from
                // insertIndex.
                nLE2VEEditor.indexMapper.addMainVideoClipIndex(
                    index,
                    nleSegmentVideo.nleSlotId
                )

                nleMainTrack.addSlotAtIndex(nleSegmentVideo, index).let {
                    index++
                }
            }
            nleMainTrack.timeSort()
            nleEditor.commitDone()
        }
        updateTransition()

        // Slot start is in µs; converting and adding 1 turns, for example, 12,000,000 into 12001
        // ms, one millisecond past the first inserted slot's start.
        val curTime = TimeUnit.MICROSECONDS.toMillis(nleMainTrack.getSlotByIndex(insertIndex).startTime) + 1
        seekToPosition(curTime.toInt(), ifMoveTrack = true)
    }

    /**
     * Pushes the end transition of the main-track slot at index to the VE clip at the same index
     * and returns index unchanged. A slot without a transition is left alone, so unlike
     * updateTransition() this never clears a VE transition.
     */
    fun updateTransition(index: Int): Int {
        nleMainTrack.getSlotByIndex(index)?.let { slot ->
            slot.endTransition?.also {
                // Overlapping transitions use variable-time mode and the rest use single mode.
                // Durations go from µs to ms, for example 500,000 to 500, and the !! on
                // resourceFile throws if the transition has no effect file.
                val type =
                    if (it.overlap) TransitionType_VARIABLE_TIME else TransitionType_SINGLE
                VETransitionFilterParam().let { tran ->
                    tran.transName = it.effectSDKTransition!!.resourceFile!!
                    tran.tranDuration = TimeUnit.MICROSECONDS.toMillis(it.transitionDuration).toInt()
                    tran.tranType = type.ordinal
                    editorWrapper.changeTransitionAt(index, tran)
                }
            }
        }
        return index
    }


    /**
     * Resyncs every main-track transition with VE by slot index. Slots with an end transition send
     * its file, type and duration. Slots without one send an empty name and duration 0, which
     * clears any VE transition left at that index. It is called after inserts and moves, because
     * those shift clip indexes.
     */
    fun updateTransition() {
        nleMainTrack.slots.forEach { nleTrackSlot ->
            val index = nleMainTrack.getSlotIndex(nleTrackSlot)
            nleTrackSlot.endTransition?.also {
                val type =
                    if (it.overlap) TransitionType_VARIABLE_TIME else TransitionType_SINGLE
                VETransitionFilterParam().let { tran ->
                    tran.transName = it.effectSDKTransition!!.resourceFile!!
                    tran.tranDuration = TimeUnit.MICROSECONDS.toMillis(it.transitionDuration).toInt()
                    tran.tranType = type.ordinal
                    editorWrapper.changeTransitionAt(index, tran)
                }
            }
            // The ?: runs this block only when endTransition is null, so exactly one of the two
            // branches fires for each slot.
            nleTrackSlot.endTransition ?: VETransitionFilterParam().let {
                it.transName = ""
                it.tranDuration = 0
                it.tranType = TransitionType_SINGLE.ordinal
                editorWrapper.changeTransitionAt(index, it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Stops the preview and the polling loop whenever the lifecycle pauses.
     */
    override fun onPause() {
        super.onPause()
        pause()
    }

    /**
     * Releases the VE editor after the base class has handled onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        editorWrapper.destroy()
    }


    /**
     * Clearing isPlaying also ends the polling loop started by moveTrack; STATE_PAUSE is then
     * posted on the key_mainViewModel channel.
     */
    fun pause() {
        isPlaying = false
        editorWrapper.pause()
        LiveDataBus.getInstance().with("key_mainViewModel", Int::class.java).postValue(STATE_PAUSE)
    }

    fun play() {
        isPlaying = true
        // Rewinds to 0 when fewer than 50 ms remain, for example at 9970 of 10000, so play
        // restarts from the beginning instead of ending at once. play does not start position
        // polling; only moveTrack does.
        if (totalDuration - currentPosition < 50)
            seek(0)
        editorWrapper.play()
        LiveDataBus.getInstance().with("key_mainViewModel", Int::class.java).postValue(STATE_PLAY)
    }

    /**
     * Seeks to seqIn and starts playback only in the seek-done callback, so playback begins at the
     * new position. The end listener is removed before it is added, so repeated calls do not
     * register it twice; the callback's errorCode is not checked.
     */
    fun playRange(seqIn: Int, seqOut: Int) {
        editorWrapper.seek(
            seqIn,
            VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek,
            object : VEListener.VEEditorSeekListener {
                override fun onSeekDone(errorCode: Int) {
                    removeInfoListener(seekListener)
                    mSeqOut = seqOut
                    addInfoListener(seekListener)
                    editorWrapper.play()
                }
            }
        )
    }

    /**
     * Same as playRange, but also passes the range to editorWrapper.selectRange before playing.
     */
    fun playRange1(seqIn: Int, seqOut: Int) {
        editorWrapper.seek(
            seqIn,
            VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek,
            object : VEListener.VEEditorSeekListener {
                override fun onSeekDone(errorCode: Int) {
                    removeInfoListener(seekListener)
                    mSeqOut = seqOut
                    LogUtils.d("VeEditorWrapper seek selectRange---- $seqIn  $seqOut")
                    editorWrapper.selectRange(seqIn, seqOut)
                    addInfoListener(seekListener)
                    editorWrapper.play()


                }

            })
    }

    fun getSeekListener(): DefaultInfoListener {
        return seekListener
    }

    /**
     * Replaces the listener used by later playRange calls. The previously stored instance is not
     * unregistered here, and playRange only removes the one currently stored.
     */
    fun setSeekListener(seekListener: DefaultInfoListener) {
        this.seekListener = seekListener
    }


    /**
     * Plays one clip's sequence range, found by its position in the wrapper's clip list for that
     * track type and track index.
     */
    fun playClip(trackType: Int, trackIndex: Int, clipIndex: Int) {
        val vec = editorWrapper.allClips(trackType, trackIndex)
        val clip = vec[clipIndex]
        playRange(clip.seqIn, clip.seqOut)
    }

    fun prepare() {
        editorWrapper.prepare()
    }

    /**
     * Records the selection, asks the sticker preview to refresh and notifies observers.
     * slotSelectChangeEvent is set through value, which LiveData only allows on the main thread.
     * initInfoStickerViewModel must have run first.
     */
    fun updateSelectedTrackSlot(nleTrack: NLETrack?, nleTrackSlot: NLETrackSlot?) {
        this.selectedNleTrack = nleTrack
        this.selectedNleTrackSlot = nleTrackSlot

        tryUpdateInfoSticker()
        volumeUpdate.value = EmptyEvent()
        slotSelectChangeEvent.value = SelectSlotEvent(nleTrackSlot)
    }


    private fun tryUpdateInfoSticker() {
        previewStickerViewModel.tryUpdateInfoSticker()
    }

    /**
     * Moves the selected slot to newStart while keeping its duration, telling the sticker preview
     * first. For example, duration 3,000,000 with newStart 5,000,000 gives the range 5,000,000 to
     * 8,000,000. Does nothing when there is no selected track or slot.
     */
    private fun updateClipRange(
        newStart: Long
    ) {
        if (this.selectedNleTrack == null) return
        val nleTrackSlot = this.selectedNleTrackSlot ?: return
        previewStickerViewModel.updateClipRange(
            newStart,
            nleTrackSlot.duration + newStart
        )
        nleTrackSlot.startTime = newStart
        nleTrackSlot.endTime = nleTrackSlot.startTime + nleTrackSlot.duration
    }


    fun updateTransitionTrackSlot(
        nleTrackSlot: NLETrackSlot?,
        nextSegment: NLETrackSlot?
    ) {
        this.preTransitionNleSlot = nleTrackSlot
        this.nextTransitionNleSlot = nextSegment
    }

    /**
     * Seeks without posting STATE_SEEK, so track views are not told to move.
     */
    fun seek(position: Int) {
        editorWrapper.seek(position, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek)
    }

    fun seekToPosition(
        position: Int,
        model: VEEditor.SEEK_MODE = VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek,
        ifMoveTrack: Boolean = true
    ) {
        editorWrapper.seek(position, model)
        if (ifMoveTrack) {
            // Listeners use STATE_SEEK to move the track view.
            LiveDataBus.getInstance().with("key_mainViewModel", Int::class.java).postValue(STATE_SEEK)
        }
    }

    /**
     * Read from the VE editor on every access, in the same units that seek takes; the polling loop
     * reads both from a pool thread.
     */
    val currentPosition: Int
        get() = editorWrapper.curPosition()
    val totalDuration: Int
        get() = editorWrapper.totalDuration()

    fun addInfoListener(defaultInfoListener: DefaultInfoListener) {
        editorWrapper.addInfoListener(defaultInfoListener)
    }

    fun removeInfoListener(defaultInfoListener: DefaultInfoListener) {
        editorWrapper.removeInfoListener(defaultInfoListener)
    }

    /**
     * Starts reporting the position to listener from a pool thread. Each call submits another
     * loop, so a second call while one is running leaves two loops that share the newest listener.
     */
    fun moveTrack(listener: OnPositionListener) {
        isPlaying = true
        this.listener = listener
        ThreadManager.getTheadPool().execute(runnable)

    }

    /**
     * Ends the polling loop without pausing the editor.
     */
    fun stopTrack() {
        isPlaying = false
    }

    /**
     * Exports using curFps and a resolution built from curRes and curRatio; these override fps and
     * size even when videoSetting is given. Missing audio settings default to AAC and a missing
     * listener to a no-op one, and the result of editorWrapper.compile is returned. exportFilePath
     * is always refreshed but used only when outVideo is null.
     */
    @JvmOverloads
    fun compile(
        listener: VEListener.VEEditorCompileListener? = null,
        outVideo: String? = null,
        outWav: String? = null,
        videoSetting: VEVideoEncodeSettings? = null,
        audioSetting: VEAudioEncodeSettings? = null
    ): Boolean {
        exportFilePath = confirmExportFilePath()
        val outFilePath = outVideo ?: exportFilePath
        val videoSettings: VEVideoEncodeSettings
        // Resolution derives width and height from the base resolution and the ratio;
        // curRatio.value!! throws if the ratio LiveData holds null.
        val resolution = Resolution(curRes, curRatio.value!!.toFloat())
        if (videoSetting != null) {
            videoSettings =
                VEVideoEncodeSettings.Builder(2, videoSetting)
                    .setFps(curFps).setVideoRes(resolution.width, resolution.height).build()
        } else {
            videoSettings =
                VEVideoEncodeSettings.Builder(2)
                    .setResizeMode(4)
                    .setFps(curFps).setVideoRes(resolution.width, resolution.height).build()
        }

        LogUtils.d(
            "compile  curFps:" + curFps + "  width:" + resolution.width + "   height:" + resolution.height + "  outFilePath:$outFilePath"
        )

        val audioSettings = audioSetting
            ?: VEAudioEncodeSettings.Builder().setCodec(VEAudioEncodeSettings.ENCODE_STANDARD.ENCODE_STANDARD_AAC)
                .Build()

        val innerListener = listener ?: object : VEListener.VEEditorCompileListener {
            override fun onCompileDone() {
            }

            override fun onCompileError(error: Int, ext: Int, f: Float, msg: String?) {
            }

            override fun onCompileProgress(progress: Float) {
            }
        }

        return editorWrapper.compile(
            outFilePath,
            null,
            videoSettings,
            audioSettings,
            MainCompileListenerWrapper(innerListener)
        )
    }

    /**
     * Builds DCIM/Camera/vedemo_<yyyyMMdd_HHmmss>.mp4 from the current local time, so two exports
     * within the same second get the same path.
     */
    private fun confirmExportFilePath(): String {
        val formatter = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            .toString() + "/Camera/" +
                "vedemo_" + formatter.format(Date()) + ".mp4"
        return path
    }

    /**
     * Adds picture-in-picture media as a new VE external video track starting at playTime (µs) and
     * scales it to 0.8 through the canvas blend filter. It then adds a matching NLE track and slot
     * with the same scale and layer, seeks there and applies the existing global filters. Returns
     * the new slot, or null when the VE track or filter step fails. select must be non-empty, and
     * path and type come from its first entry.
     */
    fun addSubVideo(
        select: List<Media>,
        playTime: Long
    ): NLETrackSlot? {
        val path = select[0].path
        val type = select[0].mediaType


        val info = fileInfo(path, select[0].mediaType)
        // One above the highest layer in the model; it is used as both the VE layer and the slot
        // layer, which keeps the two in step.
        val maxLayer = nleModel.trackMaxLayer() + 1

        // VE times are ms: playTime 2,500,000 µs becomes sequence-in 2500, and an image ends at
        // 2500 + 4000 = 6500. For videos, info!! throws if fileInfo returned null.
        val videoTrackIndex = editorWrapper.addExternalVideoTrack(
            path, 0, -1, TimeUnit.MICROSECONDS.toMillis(playTime).toInt(),
            TimeUnit.MICROSECONDS.toMillis(playTime).toInt() + if (type == 3) info!!.duration else DEFAULT_PICTURETIME, maxLayer
        )
        if (videoTrackIndex < 0) return null
        val editorParam = VEVideoTransformFilterParam()
        editorParam.transformType = VEVideoTransformFilterParam.paramType.UPDATE_VIDEO_ANIMATION_AND_ANIMATION.ordinal
        editorParam.scaleFactor = 0.8f

        // The mapper resolves the canvas blend filter index for this VE track; the same 0.8 scale
        // is stored on the NLE slot below, so both sides agree.
        val animIndex = nLE2VEEditor.indexMapper.filterIndex(0, "canvas blend", videoTrackIndex, editorParam)
        val ret =
            editorWrapper.updateTrackClipFilter(0, animIndex, editorParam)
        if (ret < 0) return null
        if (videoTrackIndex < 0) {
            ToastUtils.show("新增轨道失败")
            return null
        }

        var nleTrackSlot: NLETrackSlot? = null

        select.forEach { media ->
            val nleTrack = NLETrack().apply {
                index = videoTrackIndex
                // getAddTrackLayer may remove an empty track of this type from the model and reuse
                // its layer.
                layer = getAddTrackLayer("video")
                vETrackType = "video"
                extraTrackType = NLETrackType.VIDEO
                mainTrack = false
            }
            val trackSlot = NLETrackSlot().apply {
                scale = 0.8f
                layer = maxLayer

                mainSegment = NLESegmentVideo().apply {
                    avFile = NLEResourceAV().apply {
                        resourceType =
                            if (media.mediaType == 3) NLEResType.VIDEO else NLEResType.IMAGE
                        duration = if (media.mediaType == 3) TimeUnit.MILLISECONDS.toMicros(info!!.duration.toLong()) else TimeUnit.MILLISECONDS.toMicros(DEFAULT_PICTURETIME.toLong())

                        height = info!!.height
                        width = info.width
                        resourceFile = path
                    }
                    timeClipStart = 0
                    timeClipEnd =
                        if (media.mediaType == 3) TimeUnit.MILLISECONDS.toMicros(info!!.duration.toLong()) else TimeUnit.MILLISECONDS.toMicros(DEFAULT_PICTURETIME.toLong())
                    keepTone = true
                }
                startTime = playTime

                // Maps the slot id to the new VE track, so onClip and onMove can find that track
                // later.
                nLE2VEEditor.indexMapper.setVideoTrackIndex(
                    nleSlotId,
                    videoTrackIndex
                )
            }
            nleTrackSlot = trackSlot

            nleTrack.addSlot(trackSlot)
            // The track_layer extra and setTrackLayer both receive the current max layer plus one.
            // onMoveNle later copies this extra onto a newly created target track.
            nleTrack.setExtra(
                "track_layer",
                (nleModel.trackMaxLayer() + 1).toString()
            )
            nleModel.setTrackLayer(nleModel.trackMaxLayer() + 1)
            nleModel.addTrack(nleTrack)
            nleMainTrack.timeSort()
            nleEditor.commitDone()
        }

        // Seeks to the overlay's start in ms, posting STATE_SEEK.
        seekToPosition(playTime.toMilli().toInt())

        // Applies the model-level filters to the new track, with no slot filters passed.
        setGlobalFilter(videoTrackIndex, null, 0)
        return nleTrackSlot
    }

    /**
     * Re-applies filters to a VE track. When trackIndex is not 0, every model-level filter is set
     * on that track with its intensity as JSON, so 0.8 gives {"intensity":0.8}. Then any filters
     * on newSlot are set on clip clipIndex of that track. The frame is refreshed after each
     * filter.
     */
    fun setGlobalFilter(trackIndex: Int, newSlot: NLETrackSlot? = null, clipIndex: Int) {
        //获取已经添加的全局滤镜
        if (trackIndex != 0) {
            // Track 0 holds the main clips, as init maps them, and is skipped here, so global
            // filters are copied only onto other tracks.
            val filters = nleModel.getFilters()
            if (filters != null) {
                for (it in filters) {
                    val veColorFilterParam = VEAmazingFilterParam()
                    veColorFilterParam.path = it.effectSDKFilter.resourceFile
                    veColorFilterParam.param =
                        "{\"intensity\":" + it.intensity + "}"
                    veColorFilterParam.filterDurationType = 1
                    val filterIndex = nLE2VEEditor.indexMapper.filterIndex(
                        0,
                        it.filterName,
                        trackIndex,
                        veColorFilterParam
                    )
                    LogUtils.d("已添加的滤镜：filterName:" + it.filterName + " filterIndex:" + filterIndex)

                    editorWrapper.updateTrackFilterParam(
                        filterIndex,
                        veColorFilterParam
                    )
                    editorWrapper.refreshCurrentFrame()

                }
            }
        }


        newSlot?.let { slot ->
            slot.filters.forEach {
                val veColorFilterParam = VEAmazingFilterParam()
                veColorFilterParam.path = it.segment.effectSDKFilter.resourceFile
                veColorFilterParam.param =
                    "{\"intensity\":" + it.segment.intensity + "}"

                LogUtils.d("veColorFilterParam.param222:" + veColorFilterParam.param)

                veColorFilterParam.filterDurationType = 1
                val filterIndex = nLE2VEEditor.indexMapper.filterIndex(
                    0,
                    it.segment.filterName,
                    trackIndex,
                    veColorFilterParam
                )

                editorWrapper.updateTrackClipFilter(
                    clipIndex,
                    filterIndex,
                    veColorFilterParam
                )
                editorWrapper.refreshCurrentFrame()
            }


        }

    }

    /**
     * VE-only overlay add: it builds the external track with the 0.8 scale like the other
     * addSubVideo, but writes nothing to the NLE model. Returns the new track index, or the
     * negative code from the add or the filter update. The Long arguments are truncated to Int.
     */
    fun addSubVideo(
        path: String,
        trimIn: Long, trimOut: Long, sequenceIn: Long, sequenceOut: Long,
        layer: Int, showLayer: Int
    ): Int {
        LogUtils.d("vega addSubVideo....")
        val editorParam = VEVideoTransformFilterParam()
        editorParam.scaleFactor = 0.8f
        editorParam.transformType = VEVideoTransformFilterParam.paramType.UPDATE_VIDEO_ANIMATION_AND_ANIMATION.ordinal
        val videoTrackIndex = editorWrapper.addExternalVideoTrack(
            path, trimIn.toInt(), trimOut.toInt(),
            sequenceIn.toInt(), sequenceOut.toInt(), layer
        )
        if (videoTrackIndex < 0) return videoTrackIndex
        val animIndex = nLE2VEEditor.indexMapper.filterIndex(0, "canvas blend", videoTrackIndex, editorParam)
        val ret = editorWrapper.updateTrackClipFilter(0, animIndex, editorParam)
        if (ret < 0) return ret
        val mainFixRatio = nleModel.canvasRatio
        return videoTrackIndex
    }

    /**
     * Deletes the VE external track and drops the mapper's filter indexes for it. The mapper
     * cleanup runs even when deletion fails, and the deletion's code is returned.
     */
    fun removeSubVideo(trackIndex: Int): Int {
        LogUtils.d("removeSubVideo..... ")
        val ret = editorWrapper.deleteExternalVideoTrack(trackIndex)
        nLE2VEEditor.indexMapper.removeFilterIndex(0, trackIndex)
        nLE2VEEditor.indexMapper.removeFilterIndex(0, trackIndex)
        return ret
    }

    /**
     * Fetches the PreviewStickerViewModel shared through the activity's provider; this must run
     * before any member that reaches previewStickerViewModel.
     */
    fun initInfoStickerViewModel(editorTobActivity: EditorTobActivity) {
        previewStickerViewModel = EditViewModelFactory.viewModelProvider(editorTobActivity)
            .get(PreviewStickerViewModel::class.java)

    }

    fun setVolume(trackIndex: Int, trackType: Int, volume: Float) {
        editorWrapper.setVolume(trackIndex, trackType, volume)
    }

    fun adjustClipRange(slot: NLETrackSlot, startDiff: Long, duration: Long, commit: Boolean = false) {
        previewStickerViewModel.adjustClipRange(slot, startDiff, duration, commit)
    }

    /**
     * Applies a trim of a non-main slot according to its track type. Stickers go to the sticker
     * preview with commit; video and audio update the VE track first and the NLE slot after.
     * startDiff and duration are µs on the timeline, and other track types are ignored.
     */
    fun onClip(slot: NLETrackSlot, startDiff: Long, duration: Long) {
        if (nleModel.getTrackBySlot(slot)?.vETrackType == "sticker") {
            //调用sticker update
            adjustClipRange(
                slot,
                startDiff,
                duration,
                true
            )
        } else if (nleModel.getTrackBySlot(slot)?.vETrackType == "video") {
            val video = NLESegmentVideo.dynamicCast(slot.mainSegment)
            LogUtils.d("onClip 调整video slot的时间")
            val position = TimeUnit.MICROSECONDS.toMillis(slot.startTime + startDiff).toInt()

            val timelineParam = VEClipTimelineParam()
            // Source offsets scale with speed. With speed 2, timeClipStart 0, startDiff 1,000,000
            // and duration 3,000,000, trimIn is 2000 ms and trimOut is 8000 ms, while the slot
            // start moves by only 1 s.
            timelineParam.trimIn = TimeUnit.MICROSECONDS.toMillis((video.timeClipStart + startDiff * video.absSpeed).toLong()).toInt()
            timelineParam.trimOut =
                (timelineParam.trimIn + TimeUnit.MICROSECONDS.toMillis((duration * video.absSpeed).toLong())).toInt()

            timelineParam.speed = video.absSpeed
            // The !! throws if the slot was never mapped to a VE track; clip 0 of that track is
            // the one updated.
            val index = nLE2VEEditor.indexMapper.getVideoTrackIndex(slot.nleSlotId)!!
            editorWrapper.updateClipsTimelineParam(
                0,
                index,
                intArrayOf(0),
                arrayOf(timelineParam)
            )

            // The trim changes where the clip begins on the timeline, so the track's sequence-in
            // is moved to the new start.
            moveSubVideo(index, position)

            // NLE fields mirror the VE values in µs; in the example above, timeClipStart becomes
            // 2,000,000 and timeClipEnd 8,000,000.
            slot.startTime += startDiff
            video.timeClipStart += (startDiff * video.absSpeed).toLong()
            video.timeClipEnd = video.timeClipStart + (duration * video.absSpeed).toLong()

            nleEditor.commitDone()
        } else if (nleModel.getTrackBySlot(slot)?.vETrackType == "audio") {
            LogUtils.d("onClip 调整audio slot的时间")
            val audio = NLESegmentAudio.dynamicCast(slot.mainSegment)
            // Audio has no speed scaling. Start 4,000,000, startDiff 500,000, duration 2,000,000
            // and timeClipStart 0 give a sequence of 4500 to 6500 ms and a trim of 500 to 2500 ms.
            val startFrame = TimeUnit.MICROSECONDS.toMillis(slot.startTime + startDiff).toInt()
            val endFrame = startFrame + TimeUnit.MICROSECONDS.toMillis(duration).toInt()

            val veAudioTrackIndex = nLE2VEEditor.indexMapper.getAudioTrackIndex(slot.nleSlotId)!!
            editorWrapper.updateAudioTrack(
                veAudioTrackIndex,
                TimeUnit.MICROSECONDS.toMillis(audio.timeClipStart + startDiff).toInt(),
                TimeUnit.MICROSECONDS.toMillis(audio.timeClipStart + startDiff).toInt() + TimeUnit.MICROSECONDS.toMillis(duration).toInt(),
                startFrame,
                endFrame
            )
            slot.startTime += startDiff
            audio.timeClipStart += startDiff
            audio.timeClipEnd = audio.timeClipStart + duration

            nleEditor.commitDone()
        }
    }

    /**
     * Moves an external VE video track so it starts at sequenceIn (ms) and returns the VE result
     * code.
     */
    fun moveSubVideo(trackIndex: Int, sequenceIn: Int): Int {
        LogUtils.d("moveSubVideo....")
        return editorWrapper.setExtVideoTrackSeqIn(trackIndex, sequenceIn)
    }

    /**
     * Adds a background audio track at playTime (µs) that covers the whole file. With playTime
     * 3,000,000 and a 15000 ms file, the VE sequence is 3000 to 18000, and a missing file info
     * gives duration 0. On a negative index a toast is shown and the index is returned; otherwise
     * the NLE track and slot are added, mapped and committed.
     */
    fun addAudioTrack(audioName: String, bgmPath: String, playTime: Long): Int {
        val duration = VEUtils.getAudioFileInfo(bgmPath)?.duration ?: 0
        val audioTrackIndex = editorWrapper.addAudioTrack(
            bgmPath,
            0,
            duration,
            TimeUnit.MICROSECONDS.toMillis(playTime).toInt(),
            TimeUnit.MICROSECONDS.toMillis(playTime).toInt() + duration
        )
        if (audioTrackIndex < 0) {
            ToastUtils.show("新增音轨失败：$audioTrackIndex")
            return audioTrackIndex
        }
        val nleTrack = NLETrack().apply {
            mainTrack = false
            layer = getAddTrackLayer("audio")
            index = audioTrackIndex
            vETrackType = "audio"
            extraTrackType = NLETrackType.AUDIO
            setExtra("music_name", audioName)
        }


        val nleTrackSlot = NLETrackSlot().apply {
            mainSegment = NLESegmentAudio().apply {
                avFile = NLEResourceAV().apply {
                    resourceName = audioName
                    resourceType = NLEResType.AUDIO
                    // The file duration is in ms and NLE stores µs, so the slot's clip range runs
                    // from 0 to duration × 1000.
                    this.duration = TimeUnit.MILLISECONDS.toMicros(duration.toLong())
                    resourceFile = bgmPath
                }
                timeClipStart = 0
                timeClipEnd =
                    TimeUnit.MILLISECONDS.toMicros(duration.toLong())
                keepTone = true
            }
            startTime = playTime

            // Also remembered as currentAudioSlot, and mapped to the VE audio track index so
            // onClip and onMove can update it.
            currentAudioSlot = this
            nLE2VEEditor.indexMapper.setAudioTrackIndex(
                nleSlotId,
                audioTrackIndex
            )
        }


        nleTrack.addSlot(nleTrackSlot)
        nleModel.addTrack(nleTrack)
        nleMainTrack.timeSort()
        nleEditor.commitDone()

        // Seeks to the audio start without posting STATE_SEEK.
        seekToPosition(TimeUnit.MICROSECONDS.toMillis(playTime).toInt(), ifMoveTrack = false)

        ToastUtils.show(audioTrackIndex.toString())
        return audioTrackIndex
    }

    /**
     * Position callback from the preview. playPosition is set through value, so this call has to
     * arrive on the main thread.
     */
    override fun onVideoPositionChange(position: Long) {
        previewStickerViewModel.onVideoPositionChange(position)
        playPosition.value = position
    }


    /**
     * Handles dragging a slot to newStart (µs) and possibly to another track layer. The slot is
     * selected first because the sticker branch's updateClipRange works on the selected slot.
     */
    fun onMove(
        fromTrackIndex: Int,
        toTrackIndex: Int,
        slot: NLETrackSlot,
        newStart: Long,
        curPosition: Long
    ) {
        updateSelectedTrackSlot(nleModel.getTrackBySlot(slot), slot)
        if (nleModel.getTrackBySlot(slot)?.vETrackType == "sticker") {
            updateClipRange(newStart)
            onMoveNle("sticker", slot, newStart, fromTrackIndex, toTrackIndex)
        } else if (nleModel.getTrackBySlot(slot)?.vETrackType == "video") {
            //调用先调用veeditor再调用nleEditor的update
            LogUtils.d("onMove 调整video slot的时间")
            // VE goes first: the external track moves to the new start in ms, then the NLE slot
            // and layer are updated and the preview seeks there.
            val position = newStart.toMilli().toInt()
            val index = nLE2VEEditor.indexMapper.getVideoTrackIndex(slot.nleSlotId)!!
            moveSubVideo(index, position)
            onMoveNle("video", slot, newStart, fromTrackIndex, toTrackIndex)
            seekToPosition(newStart.toMilli().toInt())

        } else if (nleModel.getTrackBySlot(slot)?.vETrackType == "audio") {

            LogUtils.d("onMove 调整audio slot的时间")
            val mainSegment = NLESegmentAudio.dynamicCast(slot.mainSegment)

            // The audio trim window is kept and only its sequence shifts: a clip of 1000 to 5000
            // ms with newStart 8,000,000 µs gets the sequence 8000 to 12000.
            val startFrame = TimeUnit.MICROSECONDS.toMillis(mainSegment.timeClipStart).toInt()
            val endFrame = TimeUnit.MICROSECONDS.toMillis(mainSegment.timeClipEnd).toInt()

            val startTime = newStart.toMilli().toInt()
            val endTime = startTime + (endFrame - startFrame)

            val audioTrackIndex = nLE2VEEditor.indexMapper.getAudioTrackIndex(slot.nleSlotId)!!
            val code = editorWrapper.updateAudioTrack(
                audioTrackIndex, startFrame, endFrame, startTime, endTime
            )
            // A failed VE update is only logged; the seek and the NLE move still happen.
            if (code != 0) {
                Log.d(TAG, "move audio failed ")
            }

            seekToPosition(startTime)
            // The VE audio track index is passed on, so a newly created audio track receives it as
            // its index.
            onMoveNle("audio", slot, newStart, fromTrackIndex, toTrackIndex, audioTrackIndex)
        }
    }

    //主轨道slot在track中移动，nle移动clip并update所有后面tansition涉及到的clip所在的track
    fun onMainTrackMoveSlot(nleTrackSlot: NLETrackSlot, fromIndex: Int, toIndex: Int) {
        // Moves a main-track clip in VE by inserting a copy and deleting the original, then
        // re-applies its transform and animations. The NLE move and the mapper update happen only
        // when every VE step returned 0. Equal indexes return at once.
        if (fromIndex == toIndex)
            return
        val video = NLESegmentVideo.dynamicCast(nleTrackSlot.mainSegment)
        video?.also {
            val sourceParam = VEClipSourceParam().apply {
                sourceType = 0
                clipFilePath = it.resource.resourceFile
            }
            val timelines = VEClipTimelineParam().apply {
                trimIn = it.timeClipStart.toMilli().toInt()
                trimOut = it.timeClipEnd.toMilli().toInt()
                speed = video.absSpeed
            }

            // The original is still in place during the insert. Moving 1 to 3 inserts at 4 and
            // deletes index 1, leaving the copy at 3. Moving 3 to 1 inserts at 1, which pushes the
            // original to 4, so index 4 is deleted.
            val insertIndex = if (fromIndex < toIndex) toIndex + 1 else toIndex
            val oriIndex = if (fromIndex < toIndex) fromIndex else fromIndex + 1

            // Results are combined with bitwise or, which stays 0 only if every call returned 0.
            // The timeline update targets insertIndex, where the copy sits before the original is
            // deleted.
            var ret =
                editorWrapper.insertClip(0, insertIndex, sourceParam, timelines)or
                editorWrapper.updateClipsTimelineParam(0, 0, intArrayOf(insertIndex),  arrayOf(timelines))or
                editorWrapper.deleteClip(oriIndex)

            // The copy is a new VE clip, so the rotation, mirror, scale and translation from the
            // NLE slot are applied again at toIndex, the copy's index after the delete.
            val param = VEVideoTransformFilterParam()
            param.degree = nleTrackSlot.rotation.toInt()
            param.mirror = if (nleTrackSlot.mirror_X) 1 else 0
            param.scaleFactor = nleTrackSlot.scale
            param.transX = nleTrackSlot.transformX
            param.transY = nleTrackSlot.transformY

            val filterIndex = nLE2VEEditor.indexMapper.filterIndex(0, "canvas blend", 0, param)
            ret = ret or editorWrapper.updateTrackClipFilter(toIndex, filterIndex, param)
            editorWrapper.refreshCurrentFrame()

            // Each video animation is re-applied by reusing param with its transform type switched
            // to animation-only updates.
            nleTrackSlot.videoAnims?.forEach {
                param.animPath = it.segment.effectSDKVideoAnimation.resourceFile
                param.animStartTime = it.startTime.toMilli().toInt()
                param.animEndTime = it.endTime.toMilli().toInt()
                param.transformType =
                    VEVideoTransformFilterParam.paramType.UPDATE_VIDEO_ANIMATION.ordinal

                val animIndex: Int = nLE2VEEditor.indexMapper.filterIndex(
                    0,
                    "canvas blend",
                    0,
                    param
                )
                ret = ret or editorWrapper.updateTrackClipFilter(
                    toIndex,
                    animIndex,
                    param
                )
                editorWrapper.refreshCurrentFrame()
            }

            if (ret == 0) {
                nleMainTrack.removeSlot(nleTrackSlot)
                nleMainTrack.addSlotAtIndex(nleTrackSlot, toIndex)

                // Mapper updates follow the VE order, insert first and delete second, so the same
                // index arithmetic holds.
                nLE2VEEditor.indexMapper.addMainVideoClipIndex(insertIndex, nleTrackSlot.nleSlotId)
                nLE2VEEditor.indexMapper.removeMainVideoClipIndex(oriIndex)

                // A slot moved to the end has no following clip, so its end transition is dropped.
                if (toIndex == nleMainTrack.slots.size - 1)
                    nleTrackSlot.endTransition = null

                nleEditor.commitDone()
            }
            // Runs even when a VE step failed and resyncs all transitions, since every clip
            // between the two indexes changed position.
            updateTransition()

            val curTime = nleMainTrack.getSlotByIndex(toIndex).startTime.toMilli()
            seekToPosition(curTime.toInt())
        }
    }

    /**
     * Updates the NLE side of a move. It sets the new start and, when the layer changes, takes the
     * slot out of its track and walks the layers toward toTrackIndex. On the way it creates a
     * missing track of the same type for each layer and adds the slot at toTrackIndex. It always
     * ends with commitDone unless the slot's track is not found.
     */
    fun onMoveNle(
        trackType: String,
        slot: NLETrackSlot,
        newStart: Long,
        fromTrackIndex: Int,
        toTrackIndex: Int,
        trackIndex: Int = 0
    ) {
        slot.startTime = newStart
        if (fromTrackIndex != toTrackIndex) {
            val track = nleModel.getTrackBySlot(slot) ?: return
            track.removeSlot(slot)
            val trackLayerStr = track.getExtra("track_layer")
            // Layers walked: from 1 to 3 covers 2 and 3, and from 3 to 1 covers 1 and 2; the
            // source layer is never included.
            val startIndex = if (fromTrackIndex < toTrackIndex) fromTrackIndex + 1 else toTrackIndex
            val endIndex = if (fromTrackIndex < toTrackIndex) toTrackIndex else fromTrackIndex - 1
            var layer = startIndex
            while (startIndex <= endIndex) {
                // 查找nleModel中此类型track layer为指定layer的track
                val tracks = nleModel.tracks.filter { !it.mainTrack && it.vETrackType == trackType && it.layer == layer}
                if (tracks.isNullOrEmpty()) {
                    // nle 未找到此类型track layer为指定层级的track
                    val nleTrack = NLETrack().apply {
                        mainTrack = false
                        vETrackType = trackType
                        this.layer = layer
                        when (trackType) {
                            "video" -> {
                                extraTrackType = NLETrackType.VIDEO
                            }
                            "audio" -> {
                                extraTrackType = NLETrackType.AUDIO
                                // Only audio tracks take trackIndex, which onMove passes as the VE
                                // audio track index; other callers leave it at 0.
                                index = trackIndex
                            }
                            "sticker" -> {
                                extraTrackType = NLETrackType.STICKER
                            }
                        }
                    }
                    if (toTrackIndex == layer) {
                        LogUtils.d("onMove 不存在layer为$layer" + "的track---- 新建track，并且是目标track 把此slot添加进此track")
                        nleTrack.addSlot(slot)
                        // A newly created target track inherits the source track's track_layer
                        // extra; an existing target keeps its own.
                        nleTrack.setExtra("track_layer", trackLayerStr)
                        updateSelectedTrackSlot(nleTrack, slot)
                    } else {
                        LogUtils.d("onMove 不存在layer为$layer" + "的track---- 新建track，不是目标track---- 无需操作")
                    }
                    nleModel.addTrack(nleTrack)
                } else {
                    // 存在此类型track layer为指定层级的track
                    tracks.forEach { track ->
                        //是否是目标track
                        if (toTrackIndex == layer) {
                            LogUtils.d("onMove 存在layer为$layer" + "的track,并且是目标track---- " + "把此slot添加进此track")

                            track.addSlot(slot)
                            updateSelectedTrackSlot(track, slot)
                        } else {
                            LogUtils.d("onMove 存在layer为$layer" + "的track,不是目标track---- 无需操作")
                        }
                    }
                }

                layer++
                if (layer > endIndex)break
            }
        }

        nleEditor.commitDone()
    }

    /**
     * Picks the layer for a new track of trackType: normally one above that type's highest layer,
     * so a max of 2 gives 3. If getShouldAddTrack returns a track, that track is removed from the
     * model and its layer is reused, so calling this changes the model.
     */
    fun getAddTrackLayer(trackType: String): Int {
        var layer = nleModel.getMaxLayer(trackType) + 1
        val emptyTrack = nleModel.getShouldAddTrack(trackType)
        if (emptyTrack != null) {
            nleModel.removeTrack(emptyTrack)
            layer = emptyTrack.layer
        }
        return layer
    }

    fun getMaxTrackLayer() = nleModel.trackMaxLayer()

    fun getMainTrackSlotSize() = nleMainTrack.slots.size

    /**
     * Watermark that spans the whole current duration, with a fixed size of 120 by 50 and offsets
     * of 20, using the same image for both halves and for the mask.
     */
    private fun genWatermarkParam(): VEWatermarkParam {
        return VEWatermarkParam().let {
            it.needExtFile = false
            it.duration = totalDuration
            it.interval = 2
            it.height = 50
            it.width = 120
            it.position = VEWaterMarkPosition.TL_BR

            it.rotation = 0

            it.xOffset = 20
            it.yOffset = 20
            it.images = arrayOf(ResourceHelper.getInstance().waterMarkPath)
            it.secondHalfImages = arrayOf(ResourceHelper.getInstance().waterMarkPath)

            it.mask = VEWatermarkParam.VEWatermarkMask().let { mask ->
                mask.height = 50
                mask.width = 120
                mask.xOffset = 20
                mask.yOffset = 20
                mask.maskImage = ResourceHelper.getInstance().waterMarkPath
                return@let mask
            }
            return@let it
        }
    }

    /**
     * Serialises the NLE model to a string. restoreDraft loads such a string and returns the
     * error, without reassigning nLE2VEEditor.dataSource as undo and redo do.
     */
    fun saveDraft(): String {
        return nleEditor.store()
    }

    fun restoreDraft(data: String): NLEError {
        return nleEditor.restore(data)
    }

    /**
     * Grabs a frame from the editor's timeline at timeStamp; the overload below reads directly
     * from a file through VEUtils instead.
     */
    fun genThumb(listener: VEListener.VEGetImageListener, timeStamp: Int = 0) {
        editorWrapper.getImages(intArrayOf(timeStamp), listener)
    }

    fun genThumb(listener: VEFrameAvailableListener, path: String, timeStamp: Int = 0) {
        VEUtils.getVideoFrames2(path, intArrayOf(timeStamp), 0, 0, false, listener)
    }

    fun allClips() = editorWrapper.allClips()

    /**
     * Undoes the last committed NLE change after pausing playback. It reassigns
     * nLE2VEEditor.dataSource to the reverted model, refreshes the frame and seeks back to the old
     * position. Returns true whenever an undo was possible, even if nleEditor.undo reported
     * failure; listeners receive that result in after.
     */
    fun undo(): Boolean {
        var ret = false
        if (nleEditor.canUndo()) {
            pause()
            val pos = editorWrapper.curPosition()
            undoRedoListeners.forEach { it.before(Operation.UNDO) }
            val success = nleEditor.undo()
            nLE2VEEditor.dataSource = nleModel
            editorWrapper.refreshCurrentFrame()
            undoRedoListeners.forEach { it.after(Operation.UNDO, success) }
            seekToPosition(pos)
            LogUtils.d("NleModel: " + nleModel.toJsonString())
            ret = true
        }
        return ret
    }

    fun redo(): Boolean {
        var ret = false
        // Unlike undo, the model reassignment, the after callbacks and the seek happen only on
        // success, so listeners get before without after when redo fails. The return value is
        // still true.
        if (nleEditor.canRedo()) {
            pause()
            val pos = editorWrapper.curPosition()
            undoRedoListeners.forEach { it.before(Operation.REDO) }
            val success = nleEditor.redo()
            if (success) {
                nLE2VEEditor.dataSource = nleModel
                editorWrapper.refreshCurrentFrame()
                undoRedoListeners.forEach { it.after(Operation.REDO, success) }
                seekToPosition(pos)
                LogUtils.d("NleModel: " + nleModel.toJsonString())
            }
            ret = true
        }
        return ret
    }

    /**
     * Applies a main-track trim given in ms. Start 1500 and duration 3000 set timeClipStart to
     * 1,500,000 and timeClipEnd to 4,500,000 µs, and set the VE trim to 1500 to 4500 for the clip
     * at the slot's index on track 0. The NLE fields change before VE is called, and commitDone
     * records the result at the end.
     */
    fun onMainTrackClip(slot: NLETrackSlot, start: Int, duration: Int, side: Int) {
        val video = NLESegmentVideo.dynamicCast(slot.mainSegment)

        video.timeClipStart = start * 1000L
        video.timeClipEnd = start * 1000L + duration * 1000L
        nleMainTrack.timeSort()
        // The index is looked up after timeSort, so VE receives the slot's sorted position.
        val trackSlotIndex = nleMainTrack.getSlotIndex(slot)


        val timelineParam = VEClipTimelineParam()
        timelineParam.trimIn = (video.timeClipStart / 1000).toInt()
        timelineParam.trimOut = (video.timeClipEnd / 1000).toInt()
        timelineParam.speed = video.absSpeed

        // trackIndex 0: 主轨道
        TrackLog.d(TAG, "clip video 0 $trackSlotIndex $timelineParam")
        editorWrapper.updateClipsTimelineParam(
            0,
            0,
            intArrayOf(trackSlotIndex),
            arrayOf(timelineParam)
        )

        editorWrapper.setClipReservePitch(
            0,
            0,
            trackSlotIndex,
            true
        )


        nleEditor.commitDone()
    }


    /**
     * Receives position and duration from the polling loop, on a pool thread.
     */
    interface OnPositionListener {
        fun getCurrentPosition(position: Int, duration: Int)
    }

    companion object {
        init {
            // The native library must be loaded before the first NLE object, nleMainTrack among
            // the fields, is created.
            System.loadLibrary("NLEEditorJni")
        }

        /**
         * STATE_PAUSE, STATE_PLAY and STATE_SEEK are posted on the key_mainViewModel channel by
         * pause, play and seekToPosition.
         */
        const val STATE_PAUSE = 0
        const val STATE_PLAY = 1
        const val STATE_BACK = 2
        const val STATE_SEEK = 3
        const val DELETE_CLIP = 4
        const val SPLIT_CLIP = 5
    }

    fun getTAG(): String {
        return TAG
    }

    fun getCurFps(): Int {
        return curFps
    }

    /**
     * Stored for the next compile; the preview does not read it.
     */
    fun setCurFps(curFps: Int) {
        this.curFps = curFps
    }

    fun getCurRes(): Int {
        return curRes
    }

    /**
     * Stored for the next compile, where it is combined with curRatio; the preview does not read
     * it.
     */
    fun setCurRes(curRes: Int) {
        this.curRes = curRes
    }
}
