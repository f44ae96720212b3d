/*
 * Supplies a new, empty ArrayList of OnUndoRedoListener on each invocation.
 */
package com.dalrivio.veeditor.edit.main

import com.dalrivio.veeditor.edit.main.listener.OnUndoRedoListener

internal object UndoRedoListenersInitializer  : Function0<java.util.ArrayList<OnUndoRedoListener>> {
    override fun invoke(): java.util.ArrayList<OnUndoRedoListener> {
        return arrayListOf<OnUndoRedoListener>()
    }
}
