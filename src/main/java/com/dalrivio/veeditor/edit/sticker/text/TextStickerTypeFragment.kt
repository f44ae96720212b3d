package com.dalrivio.veeditor.edit.sticker.text

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.dalrivio.vebase.LiveDataBus
import com.dalrivio.vebase.fragment.BaseFragment
import com.dalrivio.veeditor.R
import com.dalrivio.veeditor.edit.base.EditViewModelFactory
import com.dalrivio.veeditor.edit.sticker.StickerViewModel
import com.dalrivio.veeditor.edit.sticker.preview.adapter.StickerGestureViewModel
import com.dalrivio.veeditor.edit.view.FunctionView

/**
 * The text panel (menu text): the input shows the selected text sticker's text; confirming puts
 * the typed text on that sticker, or adds a new text sticker when none is selected. While it is
 * open the sticker overlay takes touches; closing it returns the editor to its normal state, like
 * the other side-track panels.
 */
class TextStickerTypeFragment : BaseFragment() {

    override fun getContentView(): Int = R.layout.fragment_text_sticker_type

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val stickerViewModel = EditViewModelFactory.viewModelProvider(this).get(StickerViewModel::class.java)
        val stickerGesture = EditViewModelFactory.viewModelProvider(this).get(StickerGestureViewModel::class.java)
        val input = view.findViewById<EditText>(R.id.et_text)
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener { pop() }
        stickerGesture.segmentState.observe(viewLifecycleOwner) { input.setText(it?.segment?.textInfo?.text ?: "") }
        view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            val text = input.text.toString()
            if (stickerGesture.segmentState.value?.segment?.type == true) {
                stickerViewModel.updateTextSticker(text)
            } else if (text.isNotBlank()) {
                stickerViewModel.applyTextSticker(text)
                stickerViewModel.setStickerDefaultTime()
            }
        }
        LiveDataBus.getInstance().with("key_sticker_enable", Boolean::class.java).postValue(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveDataBus.getInstance().with("key_sticker_enable", Boolean::class.java).postValue(false)
        LiveDataBus.getInstance().with("key_function", Int::class.java).postValue(FunctionView.VALUE_BACK_NORMAL)
    }
}
