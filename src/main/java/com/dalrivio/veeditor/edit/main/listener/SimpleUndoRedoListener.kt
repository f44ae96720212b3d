/*
 * Open no-op implementation of OnUndoRedoListener, so a subclass overrides only the callbacks it
 * needs.
 */
package com.dalrivio.veeditor.edit.main.listener

open class SimpleUndoRedoListener : OnUndoRedoListener {
    override fun before(op: Operation) {

    }

    override fun after(op: Operation, succeed: Boolean) {

    }

}
