package com.dalrivio.veeditor.edit.sticker.preview.adapter

import android.util.SizeF
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.dalrivio.veeditor.edit.sticker.preview.view.data.TemplateParam

/** What the sticker overlay's gestures read from and tell the editor. */
interface IStickerGestureViewModelAdapter {
    val gestureViewModel: StickerGestureViewModel
    val stickerUIViewModel: StickerUIViewModel

    fun onStart()
    fun onStop()
    fun getStickers(): List<NLETrackSlot>

    /** Size of the sticker as a fraction of the canvas. */
    fun getBoundingBox(id: String): SizeF
    fun getPlayPosition(): Long
    fun getTextTemplateParam(id: String): TemplateParam?
    fun showTextPanel()
    fun showTextTemplateEditPanel(id: String, textIndex: Int)
    fun showEditPanel(slot: NLETrackSlot?)
    fun setSelected(id: String, byClick: Boolean = false)
    fun canDeselect(): Boolean
}
