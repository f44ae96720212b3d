/*
 * Open event pairing one of two panels with an open or close state.
 */
package com.dalrivio.veeditor.edit.sticker.preview.event

open class PanelEvent(val panel: Panel, val state: State) {
    enum class Panel {
        STICKER, TEXT
    }

    enum class State {
        OPEN, CLOSE
    }
}
