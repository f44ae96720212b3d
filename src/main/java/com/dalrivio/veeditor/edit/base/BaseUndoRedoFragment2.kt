/*
 * Base fragment that ties an editor view model's undo and redo events to a UI refresh. The view
 * model is built lazily by provideEditorViewModel. The listener is registered in onCreate and
 * removed in onDestroy, and onUpdateUI runs after each undo or redo that succeeded.
 */
package com.dalrivio.veeditor.edit.base

import android.os.Bundle
import com.dalrivio.vebase.LogUtils
import com.dalrivio.vebase.fragment.BaseFragment
import com.dalrivio.veeditor.edit.main.listener.Operation
import com.dalrivio.veeditor.edit.main.listener.SimpleUndoRedoListener

/**
 * 可以同公共的ViewModel交互的基本【Fragment】
 * 其中有监听撤销重做的监听器的基本实现
 */
abstract class BaseUndoRedoFragment2<VM : BaseEditorViewModel> : BaseFragment() {
    private val onUndoRedoListener = object : SimpleUndoRedoListener() {
        override fun after(op: Operation, succeed: Boolean) {
            LogUtils.d("BaseUndoRedoFragment2::UndoRedoListener::succeed=$succeed, Operation=$op")
            // A failed operation is only logged, and the UI is left as it was.
            if (succeed) {
                onUpdateUI()
            }
        }
    }

    /**
     * BaseViewModel
     */
    val viewModel by lazy {
        // The first access happens in onCreate, so subclasses must be able to build their view
        // model at that point.
        provideEditorViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.addUndoRedoListener(onUndoRedoListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.removeUndoRedoListener(onUndoRedoListener)
    }

    /**
     * 当前的ViewModel操作成功
     * 用于更新UI的数据
     */
    abstract fun onUpdateUI()

    /**
     * 初始化EditorViewModel
     */
    abstract fun provideEditorViewModel(): VM
}
