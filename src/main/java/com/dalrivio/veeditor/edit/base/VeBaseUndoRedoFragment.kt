package com.dalrivio.veeditor.edit.base

import android.os.Bundle
import com.dalrivio.vebase.demo.base.VeBasePresenter
import com.dalrivio.vebase.demo.fragment.VeBaseFeatureFragment
import com.dalrivio.veeditor.edit.main.listener.Operation
import com.dalrivio.veeditor.edit.main.listener.SimpleUndoRedoListener

/**
 * A feature panel (presenter P, callback C) working on an editor view model VM; like
 * [BaseUndoRedoFragment2] it refreshes itself (onUpdateUI) after each successful undo or redo.
 */
abstract class VeBaseUndoRedoFragment<P : VeBasePresenter<*>, C, VM : BaseEditorViewModel> : VeBaseFeatureFragment<P, C>() {

    private val onUndoRedoListener = object : SimpleUndoRedoListener() {
        override fun after(op: Operation, succeed: Boolean) {
            if (succeed) {
                onUpdateUI()
            }
        }
    }

    val viewModel: VM by lazy { provideEditorViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.addUndoRedoListener(onUndoRedoListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.removeUndoRedoListener(onUndoRedoListener)
    }

    abstract fun onUpdateUI()

    abstract fun provideEditorViewModel(): VM
}
