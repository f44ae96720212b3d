/*
 * Lists the two kinds of step that are passed to OnUndoRedoListener callbacks.
 */
package com.dalrivio.veeditor.edit.main.listener

enum class Operation {
    UNDO, REDO
}
