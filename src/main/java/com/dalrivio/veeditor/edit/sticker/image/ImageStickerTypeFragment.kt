/*
 * Entry panel for image stickers that works with other editor screens through shared view models
 * and LiveDataBus. On creation it posts true on key_sticker_enable and wires its back and
 * tv_image_sticker buttons. On destruction it posts false on that key and VALUE_BACK_NORMAL on
 * key_function. Two StickerUIViewModel events drive it. An anim-panel request opens
 * ImageStickerFragment unless that panel is already visible. A text-panel request closes this
 * panel and switches key_function to the text function.
 */
package com.dalrivio.veeditor.edit.sticker.image

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dalrivio.vebase.LiveDataBus
import com.dalrivio.vebase.fragment.BaseFragment
import com.dalrivio.veeditor.R
import com.dalrivio.veeditor.edit.base.EditViewModelFactory
import com.dalrivio.veeditor.edit.sticker.StickerViewModel
import com.dalrivio.veeditor.edit.sticker.preview.adapter.StickerGestureViewModel
import com.dalrivio.veeditor.edit.sticker.preview.adapter.StickerUIViewModel
import com.dalrivio.veeditor.edit.sticker.preview.event.EmptyEvent
import com.dalrivio.veeditor.edit.view.FunctionView

class ImageStickerTypeFragment: BaseFragment() {
    private lateinit var stickerUi: StickerUIViewModel
    private lateinit var stickerViewModel: StickerViewModel
    private lateinit var stickerGesture: StickerGestureViewModel

    override fun getContentView(): Int {
        return R.layout.fragment_image_sticker_type
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stickerViewModel = EditViewModelFactory.viewModelProvider(this).get(
                StickerViewModel::class.java
        )
        stickerUi = EditViewModelFactory.viewModelProvider(this).get(
                StickerUIViewModel::class.java
        )
        stickerGesture = EditViewModelFactory.viewModelProvider(this).get(
                StickerGestureViewModel::class.java
        )

        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            pop()
            // Back is the only exit here that also clears the gesture placeholders.
            stickerGesture.removeAllPlaceHolder()
        }
        requireView().findViewById<TextView>(R.id.tv_image_sticker).setOnClickListener {
            startFragment(ImageStickerFragment::class.java)
        }
        stickerUi.showStickerAnimPanelEvent.observe(
            this, {
                // Comparing with != true treats a null, never-set flag as hidden, so the first
                // event opens the panel.
                if (stickerGesture.stickerPanelVisibility.value != true) {
                    // performClick runs the button's own listener, so the panel opens exactly as
                    // it does on a user tap.
                    requireView().findViewById<TextView>(R.id.tv_image_sticker).performClick()
                }
            })

        stickerUi.showTextPanelEvent.observe(
            this, {
                // Removed before the re-post below, because otherwise this same observer would
                // receive that post and pop and re-post again in a loop.
                stickerUi.showTextPanelEvent.removeObservers(this)
                pop()
                val data = LiveDataBus.getInstance().with("key_function", Int::class.java)
                // Set synchronously, unlike the postValue calls elsewhere, so it must run on the
                // main thread and observers see it before the post below.
                data.value = FunctionView.VALUE_FUNCTION_TEXT
                // Posting a new EmptyEvent gives the event a fresh value, so its remaining
                // observers are notified again after this fragment has stopped listening.
                stickerUi.showTextPanelEvent.postValue(EmptyEvent())

            })
        // Paired with the false posted in onDestroy, so key_sticker_enable is true only while this
        // fragment is alive.
        LiveDataBus.getInstance().with("key_sticker_enable", Boolean::class.java).postValue(true)
    }


    override fun onDestroy() {
        super.onDestroy()
        LiveDataBus.getInstance().with("key_sticker_enable", Boolean::class.java).postValue(false)
        LiveDataBus.getInstance().with("key_function", Int::class.java).postValue(FunctionView.VALUE_BACK_NORMAL)
    }
}
