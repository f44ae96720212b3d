/*
 * Owns a single VEEditor for a workspace and an optional SurfaceView, and remembers settings and
 * listeners so they can be set before or after the editor exists. Each setter stores its value and
 * forwards it to the live editor if there is one. createAndInitVEEditor builds the editor once and
 * replays the stored values onto it. Callers must create the editor before initVE, which picks an
 * initializer by scene and runs it against the model. destroyVEEditor quits the async thread and
 * drops the editor.
 */
package com.bytedance.ies.nlemediajava

import android.os.HandlerThread
import android.util.Log
import android.view.SurfaceView
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.ss.android.dalrivio.VECommonCallback
import com.ss.android.dalrivio.VEEditor
import com.ss.android.dalrivio.VEListener
import java.util.concurrent.atomic.AtomicBoolean

class VEEditorLifeCycle(private val workSpace: String, private val surfaceView: SurfaceView? = null) {
    private var veEditor: VEEditor? = null
    private var destroyVersionOld = false
    private var previewFps = 30
    private var simpleProcess = false
    private var loopPlay = false
    private var pageMode = -1

    companion object {
        const val TAG = "NLE2VEEditor"
    }


    fun createAndInitVEEditor(nleModel: NLEModel?): VEEditor {
        val scene = getScene(nleModel)
        // An existing editor is returned as is, and stored settings are replayed only when the
        // editor is first built.
        if (veEditor == null) {
            // This local shadows the field, but createVEEditor also stores the new instance in the
            // field, which is why the non-null assertion at the end holds.
            val veEditor = createVEEditor(scene).apply {
                setPreviewFps(30)
            }

            veEditor.apply {
                setLoopPlay(loopPlay)
                setDestroyVersion(destroyVersionOld)
                // Editor messages are delivered on the looper of asyncHandlerThread, which is
                // started when this object is constructed.
                setMessageHandlerLooper(asyncHandlerThread.looper)
                setDestroyVersion(destroyVersionOld)
                setPreviewFps(previewFps)
                enableSimpleProcessor(simpleProcess)
                setPageMode(pageMode)
                setFirstFrameListener(innerFirstFrameListener)

                if (mVideoOutputListener != null) {
                    setVideoOutputListener(mVideoOutputListener)
                }
                if (mAsyncReleaseEngineListener != null) {
                    releaseEngineUnitResourceAsync(mAsyncReleaseEngineListener)
                }
                mUserCommonInfoCallback?.let { setOnInfoListener(it) }
                mUserCommonErrorCallback?.let { setOnErrorListener(it) }
                mMVInitListener?.let { setListenerForMV(it) }
            }
        }

        return veEditor!!
    }

    fun initVE(nleModel: NLEModel?) {
        val scene = getScene(nleModel)
        if (nleModel != null) {
            // The assertion throws if createAndInitVEEditor has not run or destroyVEEditor has
            // cleared the editor. A null model skips initialization, and a negative result is only
            // logged.
            val ret = initVEEditor(scene, veEditor!!, nleModel)
            if (ret < 0) {
                Log.e(TAG, "createAndInitVEEditor: init VE fail, scene $scene ret $ret")
            }
        }
    }

    fun destroyVEEditor() {
        asyncHandlerThread.quit()
        veEditor?.destroy()
        veEditor = null
    }

    /**
     * Volatile makes a listener stored from one thread visible to whichever thread later replays
     * it in createAndInitVEEditor.
     */
    @Volatile
    private var mVideoOutputListener: VEListener.VEVideoOutputListener? = null
    @Volatile
    private var mAsyncReleaseEngineListener: VEListener.VEEditorAsyncReleaseEngineUnitResourceListener? = null
    @Volatile
    private var mUserCommonInfoCallback: VECommonCallback? = null
    @Volatile
    private var mUserCommonErrorCallback: VECommonCallback? = null
    @Volatile
    private var mMVInitListener: VEListener.VEMVInitListener? = null

    /**
     * Nothing in this class resets the flag, so the outer listener hears at most one onRendered
     * per lifecycle object, even if the engine reports more.
     */
    private val hasNotifiedFirstFrame by lazy { AtomicBoolean(false) }
    private var outterFirstFrameListener: VEListener.VEFirstFrameListener? = null
    /**
     * The editor is given this inner listener, so replacing outterFirstFrameListener later takes
     * effect without re-registering anything.
     */
    private val innerFirstFrameListener = object : VEListener.VEFirstFrameListener {
        override fun onRendered() {
            if (hasNotifiedFirstFrame.compareAndSet(false, true)) {
                outterFirstFrameListener?.onRendered()
            }
        }
    }

    val asyncHandlerThread = HandlerThread("nle-ve-async").apply { start() }

    fun setFirstFrameListener(firstFrameListener: VEListener.VEFirstFrameListener) {
        outterFirstFrameListener = firstFrameListener
    }

    fun setVideoOutputListener(videoOutputListener: VEListener.VEVideoOutputListener) {
        this.mVideoOutputListener = videoOutputListener
        veEditor?.setVideoOutputListener(videoOutputListener)
    }

    fun releaseEngineUnitResourceAsync(asyncReleaseEngineListener: VEListener.VEEditorAsyncReleaseEngineUnitResourceListener) {
        this.mAsyncReleaseEngineListener = asyncReleaseEngineListener
        veEditor?.releaseEngineUnitResourceAsync(asyncReleaseEngineListener)
    }

    fun setOnInfoListener(commonCallback: VECommonCallback) {
        this.mUserCommonInfoCallback = commonCallback
        veEditor?.setOnInfoListener(commonCallback)
    }

    fun setOnErrorListener(commonCallback: VECommonCallback) {
        this.mUserCommonErrorCallback = commonCallback
        veEditor?.setOnErrorListener(commonCallback)
    }

    fun setListenerForMV(mVInitListener: VEListener.VEMVInitListener) {
        this.mMVInitListener = mVInitListener
        veEditor?.setListenerForMV(mVInitListener)
    }

    /**
     * Returns 0 when no editor exists yet; the value is still kept so it can be replayed later.
     */
    fun setDestroyVersion(isDestroyOld: Boolean): Int {
        destroyVersionOld = isDestroyOld
        return veEditor?.setDestroyVersion(isDestroyOld) ?: 0
    }

    fun setPreviewFps(fps: Int): Int {
        previewFps = fps
        return veEditor?.setPreviewFps(fps) ?: 0
    }

    fun enableSimpleProcessor(enable: Boolean) {
        simpleProcess = enable
        veEditor?.enableSimpleProcessor(enable)
    }

    fun setLoopPlay(loop: Boolean) {
        loopPlay = loop
        veEditor?.setLoopPlay(loop)
    }

    fun setPageMode(pageMode: Int) {
        this.pageMode = pageMode
        veEditor?.setPageMode(pageMode)
    }

    /**
     * Reuses the field if it is already set. With a SurfaceView the editor is bound to that view;
     * otherwise it is built with the workspace only.
     */
    private fun createVEEditor(scene: Scene): VEEditor {
        veEditor?.let { return it }
        return (surfaceView?.let { VEEditor(workSpace, it) } ?: VEEditor(workSpace))
                .also { veEditor = it }
    }

    private fun initVEEditor(scene: Scene, veEditor: VEEditor, nleModel: NLEModel): Int {
        // MV, ALGORITHM and CANVAS each get a dedicated initializer, and every other scene uses
        // the default one. A fresh initializer is created on each call.
        return when (scene) {
            Scene.MV -> VEEditorInitializerMV()
            Scene.ALGORITHM -> VEEditorInitializerAlgorithm()
            Scene.CANVAS -> VEEditorInitializerCanvas()
            else -> VEEditorInitializerDefault()
        }.initVEEditor(veEditor, nleModel)
    }
}
