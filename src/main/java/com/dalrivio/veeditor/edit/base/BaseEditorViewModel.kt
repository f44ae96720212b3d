/*
 * Base class for editor screen view models that routes shared state and playback calls to one
 * EditorMainViewModel. The main view model is fetched lazily from a ViewModelProvider owned by the
 * activity, so every subclass on the same activity reaches the same instance. The lazy fields
 * below read from it on first access. Selection, transition slots, undo/redo listeners and the
 * compile ratio all live in the main view model, so a change made through one subclass is seen by
 * the others.
 */
package com.dalrivio.veeditor.edit.base

import android.util.Log
import androidx.lifecycle.ViewModelProvider
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.dalrivio.veeditor.edit.EditorTobActivity
import com.dalrivio.veeditor.edit.editor.DefaultInfoListener
import com.dalrivio.veeditor.edit.main.EditorMainViewModel
import com.dalrivio.veeditor.edit.main.listener.OnUndoRedoListener

/**
 * 编辑界面ViewModel的基类
 */
open class BaseEditorViewModel(val activity: EditorTobActivity) : LifecycleViewModel(activity.application) {

    private val TAG = "BaseEditorViewModel"

    /**
     * 所有子界面使用mainViewModel的公共基础属性或者是方法【推荐】
     */
    protected val mainViewModel by lazy {
        // With the activity as owner, the provider returns the activity-scoped instance, creating
        // it with the standard Android factory on first request.
        ViewModelProvider(activity, ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application))[EditorMainViewModel::class.java].also {
            Log.i(TAG, "mainViewModel: $it")
        }
    }

    val editorWrapper by lazy {
        mainViewModel.editorWrapper
    }

    protected val nleEditor by lazy {
        mainViewModel.nleEditor
    }
    val indexMapper by lazy {
        mainViewModel.nLE2VEEditor.indexMapper
    }
    /**
     * The model reference is captured on first access; a later change to nleEditor.model is not
     * reflected here, unlike the getters below, which read through on every access.
     */
    val nleModel by lazy {
        mainViewModel.nleEditor.model
    }
    protected val nleMainTrack by lazy {
        mainViewModel.nleMainTrack
    }
    // 选中的Slot
    var selectedNleTrackSlot: NLETrackSlot?
        get() = mainViewModel.selectedNleTrackSlot
        /**
         * Only subclasses can change the selection, and the write goes straight to the main view
         * model, so other screens see it at once.
         */
        protected set(value) {
            mainViewModel.selectedNleTrackSlot = value
        }
    // 选中的Track
    protected val selectedNleTrack
        get() = mainViewModel.selectedNleTrack
    // 前一个转场NleSlot
    protected val preTransitionNleSlot: NLETrackSlot?
        get() = mainViewModel.preTransitionNleSlot
    // 后一个转场NleSlot
    protected val nextTransitionNleSlot: NLETrackSlot?
        get() = mainViewModel.nextTransitionNleSlot

    /**
     * 所有子界面使用mainViewModel的公共基础方法【推荐】
     */
    protected fun pause() = mainViewModel.pause()
    protected fun play() = mainViewModel.play()

    /**
     * 播放一小段范围指定时间的预览
     */
    protected fun playRange(seqIn: Int, seqOut: Int) = mainViewModel.playRange(seqIn, seqOut)

    protected fun addInfoListener(defaultInfoListener: DefaultInfoListener) {
        mainViewModel.addInfoListener(defaultInfoListener)
    }
    protected fun removeInfoListener(defaultInfoListener: DefaultInfoListener) {
        mainViewModel.removeInfoListener(defaultInfoListener)
    }
    /**
     * 获取当前预览的时间轴点
     */
    protected fun curPosition() = mainViewModel.currentPosition
    /**
     * 预览视频的时间轴转换
     */
    protected fun seek(position: Int) = mainViewModel.seekToPosition(position)
    /**
     * 主track改变比例
     */
    protected fun setCompileRatio(ratio: Float) {
        // The ratio is stored on the main view model rather than here, so every screen shares one
        // value.
        mainViewModel.curRatio.value = ratio
    }

    /**
     * 添加撤销重做监听
     */
    fun addUndoRedoListener(listener: OnUndoRedoListener) {
        // Listeners are kept in the main view model's list, so callers must remove them again, as
        // BaseUndoRedoFragment2 does in onDestroy.
        mainViewModel.undoRedoListeners.add(listener)
    }
    /**
     * 移除撤销重做监听
     */
    fun removeUndoRedoListener(listener: OnUndoRedoListener) {
        mainViewModel.undoRedoListeners.remove(listener)
    }
}
