package com.dalrivio.veeditor.edit.sticker.preview.view.data

/** Tabs of the text panel; the panel opens on BUBBLE. */
enum class TextPanelTab {
    BUBBLE
}
