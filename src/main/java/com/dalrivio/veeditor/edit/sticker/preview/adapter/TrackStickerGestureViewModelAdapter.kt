/*
 * Connects the sticker preview's gesture layer to the editor's view models. It reads segments,
 * bounding boxes and the play position from StickerGestureViewModel, and it posts panel, selection
 * and text events into StickerUIViewModel's LiveData. onStart subscribes seven lazily built
 * observers against the activity's lifecycle, and onStop removes the same instances, so the two
 * calls belong together. Each observer passes a LiveData change on to the GestureObserver given to
 * the constructor, which redraws frames, placeholders, selection and animations.
 */
package com.dalrivio.veeditor.edit.sticker.preview.adapter

import android.util.SizeF
import androidx.lifecycle.Observer
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.dalrivio.veeditor.edit.EditorTobActivity
import com.dalrivio.veeditor.edit.sticker.preview.PreviewStickerViewModel
import com.dalrivio.veeditor.edit.sticker.preview.event.CancelStickerPlaceholderEvent
import com.dalrivio.veeditor.edit.sticker.preview.event.EmptyEvent
import com.dalrivio.veeditor.edit.sticker.preview.event.SegmentState
import com.dalrivio.veeditor.edit.sticker.preview.event.ShowStickerAnimPanelEvent
import com.dalrivio.veeditor.edit.sticker.preview.event.TextOperationEvent
import com.dalrivio.veeditor.edit.sticker.preview.event.TextOperationType
import com.dalrivio.veeditor.edit.sticker.preview.event.TextPanelTabEvent
import com.dalrivio.veeditor.edit.sticker.preview.view.data.TemplateParam
import com.dalrivio.veeditor.edit.sticker.preview.view.gesture.InfoStickerGestureListener
import com.dalrivio.veeditor.edit.utils.isTextSticker

class TrackStickerGestureViewModelAdapter(
    previewStickerViewModel: PreviewStickerViewModel,
    observer: InfoStickerGestureListener.GestureObserver
) : IStickerGestureViewModelAdapter {

    override val gestureViewModel: StickerGestureViewModel = previewStickerViewModel.gestureViewModel

    override val stickerUIViewModel: StickerUIViewModel = previewStickerViewModel.stickerUIViewModel

    /**
     * Lifecycle owner for every observe call in onStart, so delivery only happens while this
     * activity is active.
     */
    private val owner: EditorTobActivity = previewStickerViewModel.activity

    override fun onStart() {
        // The lazy observer properties return one instance each, so the removeObserver calls in
        // onStop detach exactly these subscriptions.
        gestureViewModel.segmentState.observe(owner, segmentObserver)
        gestureViewModel.playPosition.observe(owner, playPositionObserver)
        gestureViewModel.selectedViewFrame.observe(owner, frameObserver)
        gestureViewModel.textBoundUpdate.observe(owner, textBoundUpdateObserver)
        stickerUIViewModel.animSelectedFrame.observe(owner, animFrameObserver)
        stickerUIViewModel.cancelStickerPlaceholderEvent.observe(
            owner,
            cancelStickerPlaceholderObserver
        )
        stickerUIViewModel.textPanelTab.observe(owner, textPanelTabObserver)
    }


    override fun onStop() {
        gestureViewModel.segmentState.removeObserver(segmentObserver)
        gestureViewModel.playPosition.removeObserver(playPositionObserver)
        gestureViewModel.selectedViewFrame.removeObserver(frameObserver)
        gestureViewModel.textBoundUpdate.removeObserver(textBoundUpdateObserver)
        stickerUIViewModel.animSelectedFrame.removeObserver(animFrameObserver)
        stickerUIViewModel.cancelStickerPlaceholderEvent.removeObserver(
            cancelStickerPlaceholderObserver
        )
        stickerUIViewModel.textPanelTab.removeObserver(textPanelTabObserver)
    }

    override fun getStickers(): List<NLETrackSlot> {
        // Segments whose infoSticker is null are dropped, so the result can be shorter than
        // stickerSegments.
        return gestureViewModel.stickerSegments.map { it.infoSticker }.filterNotNull()
    }

    override fun getBoundingBox(id: String): SizeF {
        return gestureViewModel.getBoundingBox(id)
    }

    override fun getPlayPosition(): Long {
        // Falls back to 0 until a play position has been posted.
        return gestureViewModel.playPosition.value ?: 0
    }

    override fun getTextTemplateParam(id: String): TemplateParam? {
        return null
    }

    override fun showTextPanel() {
        stickerUIViewModel.showTextPanelEvent.value = EmptyEvent()
    }

    override fun showTextTemplateEditPanel(id: String, textIndex: Int) {
    }

    /**
     * A null slot opens nothing; text stickers get the text panel and every other slot gets the
     * animation panel.
     */
    override fun showEditPanel(slot: NLETrackSlot?) {
        if (slot != null) {
            if (slot.isTextSticker()) {
                stickerUIViewModel.showTextPanelEvent.value = EmptyEvent()
            } else {
                stickerUIViewModel.showStickerAnimPanelEvent.value = ShowStickerAnimPanelEvent()
            }
        }
    }

    /**
     * A click away from a text sticker whose text is blank deletes that sticker first. The
     * selection event is posted either way.
     */
    override fun setSelected(id: String, byClick: Boolean) {
        val segment = gestureViewModel.segmentState.value?.segment
        if (byClick && segment != null) {
            // For example, text "   " is blank and counts, while a null textInfo or null text does
            // not.
            val isTextAndBlank =
                segment.textInfo != null && segment.textInfo?.text != null && segment.textInfo?.text?.isBlank() == true
            if (segment.type && isTextAndBlank) {
                deleteTextStickOnChangeFocus(segment.id)
            }
        }
        stickerUIViewModel.selectStickerEvent.value = gestureViewModel.getSelectInfoSticker(id)
    }

    /**
     * Removes the sticker through the gesture view model, then posts a DELETE operation so
     * text-panel listeners see the removal.
     */
    private fun deleteTextStickOnChangeFocus(id: String) {
        gestureViewModel.deleteTextStickOnChangeFocus(id)
        val deleteEvent = TextOperationEvent(TextOperationType.DELETE)
        stickerUIViewModel.textOperation.value = deleteEvent
    }

    /**
     * Deselection is refused while either panel is showing; a null visibility counts as hidden.
     */
    override fun canDeselect(): Boolean {
        val showingTextPanel = gestureViewModel.textPanelVisibility.value == true
        val showingStickerAnimPanel = gestureViewModel.stickerPanelVisibility.value == true
        return !showingTextPanel && !showingStickerAnimPanel
    }


    /**
     * Reports the selected sticker and its text info. For a newly added segment it posts
     * animSelectedFrame, which reaches animFrameObserver and plays animateStickerIn.
     */
    private val segmentObserver by lazy {
        Observer<SegmentState> {
            it ?: return@Observer
            observer.onSelectedChange(it.segment.infoSticker)
            observer.checkFlipButtonVisibility(it.segment.textInfo)
            if (it.newAdd) {
                stickerUIViewModel.animSelectedFrame.value = EmptyEvent()
            }
        }
    }

    private val textBoundUpdateObserver by lazy {
        Observer<EmptyEvent> {
        }
    }

    /**
     * Clears all placeholders whenever playback moves, then redraws the stickers for the new
     * position.
     */
    private val playPositionObserver by lazy {
        Observer<Long> {
            it ?: return@Observer
            observer.removeAllPlaceholders()
            observer.updateFrame(it)
        }
    }

    /**
     * Redraws for the selected view's frame, passing true as updateFrame's second argument, which
     * playPositionObserver leaves out.
     */
    private val frameObserver by lazy {
        Observer<Long> {
            it ?: return@Observer
            observer.updateFrame(it, true)
        }
    }

    /**
     * Removes only the placeholder of the segment named in the event, leaving the others in place.
     */
    private val cancelStickerPlaceholderObserver by lazy {
        Observer<CancelStickerPlaceholderEvent> {
            it ?: return@Observer
            observer.removePlaceholder(it.segmentId)
        }
    }

    private val animFrameObserver by lazy {
        Observer<EmptyEvent> {
            observer.animateStickerIn()
        }
    }

    private val textPanelTabObserver by lazy {
        // The tab may be null. The text info is read from the current segment state at delivery
        // time and is null when nothing is selected.
        Observer<TextPanelTabEvent> {
            val tab = it?.tab
            val textInfo = gestureViewModel.segmentState.value?.segment?.textInfo
            observer.onTextPanelTabChange(tab, textInfo)
        }
    }

}
