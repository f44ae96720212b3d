/*
 * Acts as a no-argument factory that creates a new VeEditorWrapper on every invocation.
 */
package com.dalrivio.veeditor.edit.main

import com.dalrivio.veeditor.edit.editor.VeEditorWrapper

internal object EditorWrapperInitializer : Function0<VeEditorWrapper> {
    override fun invoke(): VeEditorWrapper {
        return VeEditorWrapper()
    }
}
