/*
 * Connects gesture handling on an InfoStickerEditorView to a PreviewStickerViewModel. Building the
 * helper creates an InfoStickerGestureListener and registers it on the view at once.
 * adapterViewModel is called separately to attach a view model adapter. refreshLayout and onScale
 * only forward to the listener.
 */
package com.dalrivio.veeditor.edit.sticker.preview.helper

import com.dalrivio.veeditor.edit.sticker.preview.PreviewStickerViewModel
import com.dalrivio.veeditor.edit.sticker.preview.adapter.TrackStickerGestureViewModelAdapter
import com.dalrivio.veeditor.edit.sticker.preview.view.gesture.InfoStickerGestureListener
import com.dalrivio.veeditor.edit.sticker.preview.view.layout.InfoStickerEditorView

class InfoStickerGestureHelper(
    private val previewStickerViewModel: PreviewStickerViewModel,
    private val view: InfoStickerEditorView
) {

    /**
     * Because this runs during construction, the view holds this listener before any adapter is
     * set.
     */
    private val gestureListener = InfoStickerGestureListener(view).also { view.setInfoStickerGestureListener(it) }

    fun adapterViewModel() {
        // Each call builds a new adapter from the view model and the listener's own observer.
        gestureListener.setViewModelAdapter(TrackStickerGestureViewModelAdapter(previewStickerViewModel, gestureListener.observer))
    }

    fun refreshLayout() {
        gestureListener.refreshLayout()
    }

    fun onScale(scaleDiff: Float) {
        gestureListener.onScale(scaleDiff)
    }

}
