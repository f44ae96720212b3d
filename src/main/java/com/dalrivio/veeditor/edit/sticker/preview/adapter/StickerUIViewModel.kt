/*
 * Holds the LiveData channels that the sticker and text editing views post to and observe. Most
 * channels are created here, some as LiveDataBus.BusMutableLiveData and some as plain
 * MutableLiveData. The selection channel is the same object as mainViewModel.selectStickerEvent,
 * so observers here and there share its values.
 */
package com.dalrivio.veeditor.edit.sticker.preview.adapter

import androidx.lifecycle.MutableLiveData
import com.dalrivio.vebase.LiveDataBus
import com.dalrivio.veeditor.edit.EditorTobActivity
import com.dalrivio.veeditor.edit.base.BaseEditorViewModel
import com.dalrivio.veeditor.edit.sticker.preview.event.CancelStickerPlaceholderEvent
import com.dalrivio.veeditor.edit.sticker.preview.event.EmptyEvent
import com.dalrivio.veeditor.edit.sticker.preview.event.ShowStickerAnimPanelEvent
import com.dalrivio.veeditor.edit.sticker.preview.event.TextOperationEvent
import com.dalrivio.veeditor.edit.sticker.preview.event.TextPanelTabEvent
import com.dalrivio.veeditor.edit.sticker.preview.view.data.TextPanelTab

class StickerUIViewModel(activity: EditorTobActivity) : BaseEditorViewModel(activity),
        IStickerUIViewModel {

    //显示文字面板
    override val showTextPanelEvent = LiveDataBus.BusMutableLiveData<EmptyEvent>()

    //文字面板 tab 当前选中
    override val textPanelTab: MutableLiveData<TextPanelTabEvent> by lazy {
        // Built on first access, so the initial BUBBLE tab is set only once, when something first
        // reads textPanelTab.
        MutableLiveData<TextPanelTabEvent>().apply {
            // Assigning value instead of posting makes the tab readable at once; LiveData requires
            // that this first access happens on the main thread.
            value = TextPanelTabEvent(TextPanelTab.BUBBLE)
        }
    }

    //退出贴纸移动，取消相关状态
    override val cancelStickerPlaceholderEvent = MutableLiveData<CancelStickerPlaceholderEvent>()

    //取消动画 选中 状态
    override val animSelectedFrame = MutableLiveData<EmptyEvent>()

    //显示动画 panel
    override val showStickerAnimPanelEvent = LiveDataBus.BusMutableLiveData<ShowStickerAnimPanelEvent>()

    //选中贴纸
    override val selectStickerEvent = mainViewModel.selectStickerEvent

    //文字操作
    override val textOperation = LiveDataBus.BusMutableLiveData<TextOperationEvent>()

}
