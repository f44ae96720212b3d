/*
 * Declares a callback pair that takes an Operation, where after also gets a success flag.
 */
package com.dalrivio.veeditor.edit.main.listener

interface OnUndoRedoListener {
    fun before(op: Operation)
    fun after(op: Operation, succeed: Boolean)
}
