/*
 * Wraps one VEEditor so the rest of the app can build, play, edit and export a timeline through a
 * single object with default arguments. The editor is lateinit, so newEditor must run first.
 * initEditor then loads the clips, installs the play-to-end callback and prepares playback. Every
 * other method forwards to that same editor and mostly returns the engine's result code unchanged,
 * addressing clips, tracks, filters and stickers by track type, track index and clip or sticker
 * index. Play-to-end events pass from the engine's info callback to the DefaultInfoListener
 * objects kept in infoListeners.
 */
package com.dalrivio.veeditor.edit.editor

import android.graphics.Color
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.SurfaceView
import com.ss.android.dalrivio.ROTATE_DEGREE
import com.ss.android.dalrivio.VEAudioEncodeSettings
import com.ss.android.dalrivio.VECommonCallback
import com.ss.android.dalrivio.VEEditor
import com.ss.android.dalrivio.VEListener
import com.ss.android.dalrivio.DALRIVIO
import com.ss.android.dalrivio.VETimelineParams
import com.ss.android.dalrivio.VEVideoEncodeSettings
import com.ss.android.dalrivio.clipparam.VEClipParam
import com.ss.android.dalrivio.clipparam.VEClipSourceParam
import com.ss.android.dalrivio.clipparam.VEClipTimelineParam
import com.ss.android.dalrivio.filterparam.VEBaseFilterParam
import com.ss.android.dalrivio.filterparam.VECanvasFilterParam
import com.ss.android.dalrivio.filterparam.VETransitionFilterParam
import com.dalrivio.vebase.LogUtils
import java.util.concurrent.CopyOnWriteArrayList

class VeEditorWrapper {
    val TAG = "VeEditorWrapper"
    /**
     * Assigned only by newEditor, and reading it before then throws
     * UninitializedPropertyAccessException. A second newEditor call assigns a new editor, and
     * destroy and every other method act only on the current one.
     */
    lateinit var editor: VEEditor

    /**
     * These are static DALRIVIO and VEEditor settings. They are applied again each time a wrapper is
     * constructed, before any editor exists.
     */
    init {
        DALRIVIO.setLogLevel(15.toByte())
        DALRIVIO.setEffectLogLevel(3)
        DALRIVIO.registerLogger(null, true)
        DALRIVIO.setEnableStickerAmazing(true)
        VEEditor.setMaxImageBufferCount(10)
        VEEditor.setOptConfig(0xc748a0)
        VEEditor.setEnableEffectTransition(true)
        VEEditor.setEnableEffectCanvas(true)
        VEEditor.enableHighSpeed(true)
    }

    /**
     * Builds the editor on the external storage root path and the given SurfaceView, then sets two
     * flags on it. This must come before initEditor and every other call here.
     */
    fun newEditor(
        surfaceView: SurfaceView,
    ) {
        editor = VEEditor(
            Environment.getExternalStorageDirectory().absolutePath, surfaceView
        )
        editor.setDestroyVersion(false)
        editor.enableEffectAmazing(true)
    }

    fun initEditor(
        videoPaths: Array<String>, audioPaths: Array<String> = emptyArray(),
        canvasParams: Array<VECanvasFilterParam> = emptyArray()
    ): Int {
        // Each video gets one entry: trim in 0, trim out -1 and volume 1. The audio trim arrays
        // are zero-filled, so two audio paths give [0, 0] for both the in and out arrays.
        val videoTrimIns = IntArray(videoPaths.size) { 0 }
        val videoTrimOuts = IntArray(videoPaths.size) { -1 }
        val videoVolumes = FloatArray(videoPaths.size) { 1f }
        val audioTrimIns = IntArray(audioPaths.size)
        val audioTrimOuts = IntArray(audioPaths.size)
        // With no canvas parameters, one fixed-colour 720x1280 canvas with radius 10 is built, and
        // that same instance fills every slot. Three videos therefore get three references to one
        // object. A passed array is used as it is, with no check that its length matches
        // videoPaths.
        val mCanvasParams = if (canvasParams.isEmpty()) {
            val canvasParam = VECanvasFilterParam()
            canvasParam.sourceType = VECanvasFilterParam.SourceType.COLOR.ordinal
            canvasParam.color = Color.parseColor("#181718")
            canvasParam.radius = 10
            canvasParam.width = 720
            canvasParam.height = 1280
            Array<VECanvasFilterParam>(videoPaths.size) {
                canvasParam
            }
        } else {
            canvasParams
        }
        // The info listener is installed before the engine is initialised, so it is already in
        // place when prepare runs.
        setCallback()
        // The engine's init code is returned to the caller, but prepare runs inside also whatever
        // that code is.
        return editor.initWithCanvas(
            videoPaths,
            videoTrimIns,
            videoTrimOuts,
            null,
            audioPaths,
            audioTrimIns,
            audioTrimOuts,
            videoVolumes,
            mCanvasParams,
            VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL,
            VEEditor.VIDEO_GRAVITY.CENTER_IN_PARENT,
            VEEditor.VIDEO_SCALETYPE.CENTER_CROP
        ).also {
            prepare()
        }

    }

    fun destroy() {
        editor.destroy()
    }

    /**
     * With no argument, looping is turned on; loopPlay(false) turns it off.
     */
    fun loopPlay(loop: Boolean = true) {
        editor.setLoopPlay(loop)
    }

    /**
     * The engine's prepare result is only logged, so callers cannot see whether it worked.
     */
    fun prepare() {
        LogUtils.d("prepare:" + editor.prepare())
    }

    fun play() {
        LogUtils.d("play:" + editor.play())
    }

    fun pause() {
        LogUtils.d("pause:" + editor.pause())
    }

    fun curPosition(): Int {
        return editor.curPosition
    }

    fun totalDuration(): Int {
        return editor.duration
    }

    /**
     * Defaults to the LastSeek mode with no listener, and returns the engine's seek code.
     */
    fun seek(
        timestamp: Int,
        mode: VEEditor.SEEK_MODE = VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek,
        listener: VEListener.VEEditorSeekListener? = null
    ): Int {
        LogUtils.d("VeEditorWrapper seek---- $timestamp")
        return editor.seek(timestamp, mode, listener)
    }

    /**
     * Only callback type 4098 is acted on; every other type and the int, float and string
     * arguments are ignored. CopyOnWriteArrayList iterates over a snapshot, so a listener may
     * remove itself inside onPlayToEnd.
     */
    fun setCallback() {
        editor.setOnInfoListener(object : VECommonCallback {
            override fun onCallback(type: Int, arg1: Int, arg2: Float, obj: String?) {
                if (type == 4098) {
                    infoListeners.forEach { it.onPlayToEnd() }
                }
            }
        })
    }

    fun selectRange(seqIn: Int, seqOut: Int) {
        editor.setInOut(seqIn, seqOut)
    }

    /**
     * outWav has a default but comes before required parameters, so to leave it out a caller must
     * name the later arguments.
     */
    fun compile(
        outFilePath: String,
        outWav: String? = null,
        videoSettings: VEVideoEncodeSettings,
        audioSettings: VEAudioEncodeSettings,
        listener: VEListener.VEEditorCompileListener
    ): Boolean {
        return editor.compile(outFilePath, outWav, videoSettings, audioSettings, listener)
    }

    fun insertClip(
        trackType: Int, clipIndex: Int,
        clipSourceParam: VEClipSourceParam,
        clipTimelineParam: VEClipTimelineParam
    ): Int {
        return editor.insertClip(trackType, clipIndex, clipSourceParam, clipTimelineParam)
    }

    /**
     * This overload takes lists and goes to the engine's insertClips rather than insertClip.
     */
    fun insertClip(
        trackType: Int,
        clipIndex: Int,
        clipSourceParams: ArrayList<VEClipSourceParam>,
        clipTimelineParams: ArrayList<VEClipTimelineParam>
    ): Int {
        return editor.insertClips(trackType, clipIndex, clipSourceParams, clipTimelineParams)
    }

    /**
     * The parameters here are clipIndex then trackType, but the engine call takes trackType first.
     * trackType defaults to 0.
     */
    fun deleteClip(clipIndex: Int, trackType: Int = 0): Int {
        return editor.deleteClip(trackType, clipIndex)
    }

    /**
     * Cuts a clip in two at a timeline position. The position defaults to curPosition(), read when
     * the call is made.
     */
    fun splitClip(
        trackType: Int = 0,
        trackIndex: Int = 0,
        clipIndex: Int,
        position: Int = curPosition()
    ): Int {
        Log.i(
            TAG,
            "trackType:$trackType trackIndex:$trackIndex clipIndex:$clipIndex position:$position"
        )
        val allClips = editor.getAllClips(trackType, trackIndex)
        // List indexing throws IndexOutOfBoundsException when clipIndex is outside the clips
        // returned for that track.
        val curClipParams = allClips[clipIndex]

        val updateClipParams = VEClipTimelineParam()
        updateClipParams.trimIn = curClipParams.trimIn
        // The first half keeps its trim in and ends where the position falls in source time. For
        // example, trimIn 1000, seqIn 2000 and position 5000 give trimOut 1000 + (5000 - 2000) =
        // 4000.
        updateClipParams.trimOut = updateClipParams.trimIn + (position - curClipParams.seqIn)
        // The trim goes to the track the clip was read from, as in splitSubVideoClip.
        editor.updateClipsTimelineParam(
            trackType,
            trackIndex,
            intArrayOf(clipIndex),
            arrayOf(updateClipParams)
        )


        // The second half runs from the first half's new end to the original trim out; in the
        // example above that is 4000 to 8000 when the clip's trimOut was 8000.
        val newClipTimelineParam = VEClipTimelineParam()
        newClipTimelineParam.trimIn = updateClipParams.trimOut
        newClipTimelineParam.trimOut = curClipParams.trimOut

        val newClipSourceParam = VEClipSourceParam()
        newClipSourceParam.clipFilePath=curClipParams.path
        // The new half is inserted directly after the original clip and reuses its file path. The
        // timeline call below then applies the same trim again to the inserted clip at clipIndex +
        // 1. The engine's insertClip takes no track index: the second half goes to the main track.
        val insertClip = editor.insertClip(
            trackType, clipIndex + 1,
            newClipSourceParam,
            newClipTimelineParam
        )
        editor.updateClipsTimelineParam(
            trackType,
            intArrayOf(clipIndex + 1),
            arrayOf(newClipTimelineParam)
        )
        // Only the insert's result is returned; the results of the two timeline updates are not
        // checked.
        return insertClip
    }

    /**
     * Whatever the name says, this only sets one clip's trim to the given trimIn and trimOut on
     * the given track and returns the engine's code. No second clip is created.
     */
    fun splitSubVideoClip(
        trackType: Int = 0,
        trackIndex: Int,
        clipIndex: Int = 0,
        trimIn: Int,
        trimOut: Int
    ): Int {
        Log.i(
            TAG,
            "splitSubVideoClip:  " +
                    " trackIndex:$trackIndex clipIndex:$clipIndex "
        )
        val allClips = editor.getAllClips(trackType, trackIndex)
        val curClipParams = allClips[clipIndex]

        val updateClipParams = VEClipTimelineParam()
        updateClipParams.trimIn = trimIn
        updateClipParams.trimOut = trimOut

        val retCode = editor.updateClipsTimelineParam(
            trackType,
            trackIndex,
            intArrayOf(clipIndex),
            arrayOf(updateClipParams)
        )
        return retCode
    }

    /**
     * trackIndex defaults to 0, and the index and parameter arrays are passed through unchanged.
     */
    fun updateClipSourceParam(
        trackType: Int,
        trackIndex: Int = 0,
        clipIndexs: IntArray,
        clipSourceParams: Array<VEClipSourceParam>
    ) = editor.updateClipSourceParam(trackType, trackIndex, clipIndexs, clipSourceParams)


    /**
     * Same shape as updateClipSourceParam, but it carries timeline trims instead of sources.
     * splitClip and splitSubVideoClip call the engine method directly.
     */
    fun updateClipsTimelineParam(
        trackType: Int,
        trackIndex: Int = 0,
        clipIndexs: IntArray,
        clipTimelineParams: Array<VEClipTimelineParam>
    ) = editor.updateClipsTimelineParam(trackType, trackIndex, clipIndexs, clipTimelineParams)

    fun setClipReservePitch(
        trackType: Int,
        trackIndex: Int = 0,
        clipIndex: Int,
        changeTone: Boolean
    ) =
        editor.setClipReservePitch(trackType, trackIndex, clipIndex, changeTone)

    fun moveClip(trackType: Int, from: Int, to: Int) = editor.moveClip(trackType, from, to)

    fun replaceClip(
        trackType: Int, clipIndex: Int,
        clipSourceParam: VEClipSourceParam,
        clipTimelineParam: VEClipTimelineParam
    ) = editor.replaceClip(trackType, clipIndex, clipSourceParam, clipTimelineParam)

    /**
     * Defaults to track type 0, track index 0, and returns the engine's list as it is.
     */
    fun allClips(trackType: Int = 0, trackIndex: Int = 0): List<VEClipParam> {
        return editor.getAllClips(trackType, trackIndex)
    }

    /**
     * By default the filter covers seqIn 0 to seqOut -1.
     */
    fun addTrackFilter(
        trackType: Int, trackIndex: Int, param: VEBaseFilterParam,
        seqIn: Int = 0,
        seqOut: Int = -1
    ): Int {
        return editor.addTrackFilter(trackType, trackIndex, param, seqIn, seqOut)
    }

    fun updateTrackFilterParam(
        filterIndex: Int,
        param: VEBaseFilterParam
    ): Int = editor.updateTrackFilterParam(filterIndex, param)

    fun updateTrackClipFilter(
        clipIndex: Int,
        filterIndex: Int,
        param: VEBaseFilterParam
    ): Int = editor.updateTrackClipFilter(clipIndex, filterIndex, param)

    fun refreshCurrentFrame() = editor.refreshCurrentFrame()

    /**
     * Unlike updateCanvasResolutionParam, this does not refresh the current frame afterwards.
     */
    fun updateCanvasResolution(canvasParam: VECanvasFilterParam) =
        editor.updateCanvasResolutionParam(canvasParam)

    fun updateSceneFileOrder(param: VETimelineParams) =
        editor.updateSceneFileOrder(param)

    /**
     * trackIndex comes before trackType here, matching the engine call, while deleteClip takes
     * them the other way round.
     */
    fun setVolume(trackIndex: Int, trackType: Int, volume: Float): Boolean {
        return editor.setVolume(trackIndex, trackType, volume)
    }

    /**
     * refreshFlag defaults to 0; the other values go straight to setDisplayState.
     */
    fun setDisPlayState(
        scaleW: Float,
        scaleH: Float,
        degree: Float,
        transX: Int,
        transY: Int,
        refreshFlag: Int = 0
    ) {
        editor.setDisplayState(
            scaleW,
            scaleH,
            degree,
            transX,
            transY,
            refreshFlag,
        )
    }

    fun updateFileRotate(trackIndex: Int, fileIndex: Int, degree: ROTATE_DEGREE): Int {
        return editor.setFileRotate(trackIndex, fileIndex, degree)
    }

    /**
     * Trims default to 0 and -1 and seqIn to 0, while seqOut and layer must be given.
     */
    fun addExternalVideoTrack(
        path: String,
        trimIn: Int = 0,
        trimOut: Int = -1,
        seqIn: Int = 0,
        seqOut: Int,
        layer: Int,
    ): Int {
        return editor.addExternalVideoTrack(
            path,
            trimIn,
            trimOut,
            seqIn,
            seqOut,
            layer
        )
    }

    fun deleteExternalVideoTrack(trackIndex: Int): Int {
        return editor.deleteExternalVideoTrack(trackIndex)
    }

    /**
     * trimOut and seqOut must be given; by default the track does not cycle and needPrepare is
     * true.
     */
    fun addAudioTrack(
        path: String,
        trimIn: Int = 0,
        trimOut: Int,
        seqIn: Int = 0,
        seqOut: Int,
        isCycle: Boolean = false,
        needPrepare: Boolean = true
    ): Int {
        return editor.addAudioTrack(
            path,
            trimIn,
            trimOut,
            seqIn,
            seqOut,
            isCycle,
            needPrepare
        )
    }

    /**
     * needPrepare defaults to true, matching addAudioTrack.
     */
    fun deleteAudioTrack(trackIndex: Int, needPrepare: Boolean = true): Int {
        return editor.deleteAudioTrack(trackIndex, needPrepare)
    }

    fun updateAudioTrack(
        trackIndex: Int, trimIn: Int = 0, trimOut: Int, seqIn: Int = 0, seqOut: Int,
        isCycle: Boolean = false, needPrepare: Boolean = true
    ): Int {
        return editor.updateAudioTrack(
            trackIndex,
            trimIn,
            trimOut,
            seqIn,
            seqOut,
            isCycle,
            needPrepare
        )
    }

    /**
     * Forwards to addAudioCommonFilter with resPath and optional preprocessResult bytes and
     * listener, over seqIn 0 to seqOut -1 by default.
     */
    fun whine(
        trackType: Int, trackIndex: Int, resPath: String,
        preprocessResult: ByteArray? = null, seqIn: Int = 0, seqOut: Int = -1,
        listener: VEListener.AudioCommonFilterListener? = null
    ): Int {
        return editor.addAudioCommonFilter(
            trackType,
            trackIndex,
            resPath,
            preprocessResult,
            seqIn,
            seqOut,
            listener
        )
    }

    /**
     * Both fades default to 300, and the engine's result is discarded.
     */
    fun addFadeInFadeOut(
        trackIndex: Int,
        trackType: Int,
        seqIn: Int = 0,
        seqOut: Int = -1,
        fadeInLength: Int = 300,
        fadeOutLength: Int = 300
    ) {
        editor.addFadeInFadeOut(
            trackIndex,
            trackType,
            seqIn,
            seqOut,
            fadeInLength,
            fadeOutLength
        )
    }

    fun removeSticker(stickerIndex: Int): Int {
        return editor.removeInfoSticker(stickerIndex)
    }

    /**
     * Only a null initJson picks the plain call. A zero-length initJson still goes to
     * addInfoStickerWithInitInfo, unlike addTextSticker.
     */
    fun addInfoSticker(resPath: String, param: Array<String>? = null, initJson: String? = null): Int {
        return if (initJson == null) {
            editor.addInfoSticker(resPath, param)
        } else {
            editor.addInfoStickerWithInitInfo(resPath, param, initJson)
        }
    }

    /**
     * 添加字幕贴纸
     */
    fun addTextSticker(resJson: String, initJson: String? = null): Int {
        // TextUtils.isEmpty is true for both null and zero-length text, so either one takes the
        // plain addTextSticker path.
        return if (TextUtils.isEmpty(initJson)) {
            editor.addTextSticker(resJson)
        } else {
            editor.addTextStickerWithInitInfo(resJson, initJson)
        }

    }

    fun updateTextSticker(index: Int, resJson: String): Int {
        return editor.updateTextSticker(index, resJson)
    }

    fun addImageSticker(
        resPath: String,
        width: Float,
        height: Float,
        offsetX: Float = 0.5f,
        offsetY: Float = 0.5f,
    ): Int {
        // offsetX and offsetY give the sticker's centre, and the engine receives its top-left
        // corner: width 0.4 at offsetX 0.5 becomes 0.5 - 0.2 = 0.3.
        return editor.addImageSticker(
            resPath, offsetX - width / 2,
            offsetY - height / 2, width, height
        )
    }

    fun addEmojiSticker(utf8Code: String): Int {
        return editor.addEmojiSticker(utf8Code)
    }

    fun setInfoStickerTime(stickerIndex: Int, startTime: Int, endTime: Int): Int {
        return editor.setInfoStickerTime(stickerIndex, startTime, endTime)
    }

    fun setInfoStickerPosition(stickerIndex: Int, offserX: Float, offsetY: Float): Int {
        return editor.setInfoStickerPosition(stickerIndex, offserX, offsetY)
    }

    fun setInfoStickerAlpha(stickerIndex: Int, alpha: Float): Int {
        return editor.setInfoStickerAlpha(stickerIndex, alpha)
    }

    fun setInfoStickerFlip(stickerIndex: Int, flipX: Boolean = true, flipY: Boolean = true): Int {
        return editor.setInfoStickerFlip(stickerIndex, flipX, flipY)
    }

    fun setInfoStickerRotation(stickerIndex: Int, degree: Float): Int {
        return editor.setInfoStickerRotation(stickerIndex, degree)
    }

    fun setInfoStickerScale(stickerIndex: Int, scale: Float): Int {
        return editor.setInfoStickerScale(stickerIndex, scale)
    }

    fun getInfoStickerScale(stickerIndex: Int): Float {
        return editor.getInfoStickerScale(stickerIndex)
    }

    fun setInfoStickerLayer(stickerIndex: Int, layer: Int): Int {
        return editor.setInfoStickerLayer(stickerIndex, layer)
    }

    /**
     * 获取贴纸的包围框
     * @param stickerIndex 索引
     */
    fun getInfoStickerBoundingBox(stickerIndex: Int): FloatArray {
        return editor.getInfoStickerBoundingBox(stickerIndex)
    }

    /**
     * 获取贴纸不含旋转的包围框
     * @param stickerIndex 索引
     */
    @Synchronized
    fun getInfoStickerBoundingBoxWithoutRotate(stickerIndex: Int): FloatArray {
        // The @Synchronized annotation holds this wrapper's monitor during the call. No other
        // method here takes that lock, so it orders only concurrent calls to this method.
        return editor.getInfoStickerBoundingBoxWithoutRotate(stickerIndex)
    }

    /**
     * The frame is refreshed only when the engine returns 0, and that code is returned either way.
     */
    fun updateCanvasResolutionParam(param: VECanvasFilterParam): Int {
        val result = editor.updateCanvasResolutionParam(param)
        if (result == 0) {
            editor.refreshCurrentFrame()
        }
        return result
    }

    /**
     * This overload passes the caller's callback to setOnInfoListener. Only the no-argument
     * setCallback forwards type 4098 to infoListeners.
     */
    fun setCallback(callback: VECommonCallback) {
        editor.setOnInfoListener(callback)
    }

    fun genReverseVideo(
        sourceVideoPath: String,
        listener: VEListener.VEEditorGenReverseListener
    ): VEEditor {
        // A static engine call that uses this editor's resManager, a timeline holding just the one
        // source path, and the values 0 and -1. It needs newEditor to have run and returns the
        // VEEditor the engine gives back.
        return VEEditor.genReverseVideo(
            editor.resManager,
            VETimelineParams(arrayOf(sourceVideoPath)),
            0,
            -1,
            listener
        )
    }

    fun getReverseVideoPaths(): Array<String> = editor.reverseVideoPaths

    /**
     * 添加转场
     */
    fun changeTransitionAt(clipIndex: Int, param: VETransitionFilterParam): Int {
        return editor.changeTransitionAt(clipIndex, param)
    }

    /**
     * Created on first use by setCallback's forwarder or by add/remove. The copy-on-write list
     * lets listeners be added or removed while the engine callback iterates.
     */
    val infoListeners: CopyOnWriteArrayList<DefaultInfoListener> by lazy { CopyOnWriteArrayList() }

    fun addInfoListener(defaultInfoListener: DefaultInfoListener) {
        infoListeners.add(defaultInfoListener)
    }

    fun removeInfoListener(defaultInfoListener: DefaultInfoListener) {
        infoListeners.remove(defaultInfoListener)
    }

    fun setExtVideoTrackSeqIn(trackIndex: Int, sequenceIn: Int): Int {
        return editor.setExtVideoTrackSeqIn(trackIndex, sequenceIn)
    }

    fun state(): VEEditor.VEState {
        return editor.state
    }

    /**
     * True only when the state is STARTED; every other state counts as not playing.
     */
    fun isPlaying() = state() == VEEditor.VEState.STARTED

    /**
     * width and height default to -1 and flags to normal mode. The listener is passed last to the
     * engine although it comes second here.
     */
    fun getImages(
        timeStamps: IntArray,
        listener: VEListener.VEGetImageListener,
        width: Int = -1,
        height: Int = -1,
        flags: VEEditor.GET_FRAMES_FLAGS = VEEditor.GET_FRAMES_FLAGS.GET_FRAMES_MODE_NORMAL,
    ) {
        editor.getImages(timeStamps, width, height, flags, listener)
    }
}
