/*
 * Event carrying one TextPanelTab value and nothing else.
 */
package com.dalrivio.veeditor.edit.sticker.preview.event

import com.dalrivio.veeditor.edit.sticker.preview.view.data.TextPanelTab

class TextPanelTabEvent(
    val tab: TextPanelTab
)
