/*
 * Each event is a MutableLiveData, so any holder can both post an event and observe it; the event
 * types carry the payload.
 */
package com.dalrivio.veeditor.edit.sticker.preview.adapter

import androidx.lifecycle.MutableLiveData
import com.dalrivio.veeditor.edit.sticker.preview.event.CancelStickerPlaceholderEvent
import com.dalrivio.veeditor.edit.sticker.preview.event.EmptyEvent
import com.dalrivio.veeditor.edit.sticker.preview.event.SelectStickerEvent
import com.dalrivio.veeditor.edit.sticker.preview.event.ShowStickerAnimPanelEvent
import com.dalrivio.veeditor.edit.sticker.preview.event.TextOperationEvent
import com.dalrivio.veeditor.edit.sticker.preview.event.TextPanelTabEvent

/** The events between the sticker overlay and the sticker and text panels. */
interface IStickerUIViewModel {
    val showTextPanelEvent: MutableLiveData<EmptyEvent>
    val textPanelTab: MutableLiveData<TextPanelTabEvent>
    /**
     * StickerGestureViewModel.removeAllPlaceHolder sets a property of this name once per sticker,
     * carrying that sticker's id.
     */
    val cancelStickerPlaceholderEvent: MutableLiveData<CancelStickerPlaceholderEvent>
    val animSelectedFrame: MutableLiveData<EmptyEvent>
    val showStickerAnimPanelEvent: MutableLiveData<ShowStickerAnimPanelEvent>
    /**
     * StickerViewModel sets a property of this name on the main view model after adding a sticker,
     * carrying the new slot.
     */
    val selectStickerEvent: MutableLiveData<SelectStickerEvent>
    val textOperation: MutableLiveData<TextOperationEvent>
}
