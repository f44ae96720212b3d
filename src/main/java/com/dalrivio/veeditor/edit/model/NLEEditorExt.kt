package com.dalrivio.veeditor.edit.model

import com.bytedance.ies.nle.editor_jni.NLEEditor

/**
 * Ends an edit: commit() hands the model to its consumers, done() makes it an undo point, and the
 * screen is told (its undo/redo buttons follow canUndo/canRedo).
 */
fun NLEEditor.commitDone() {
    commit()
    done()
    Nle2veeditorholder.doneListener?.onDone()
}
