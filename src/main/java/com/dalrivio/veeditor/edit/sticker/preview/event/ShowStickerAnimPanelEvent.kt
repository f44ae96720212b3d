/*
 * Event class with no fields, so its type alone carries the meaning.
 */
package com.dalrivio.veeditor.edit.sticker.preview.event

class ShowStickerAnimPanelEvent
