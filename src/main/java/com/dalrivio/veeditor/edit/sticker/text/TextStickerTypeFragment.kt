package com.dalrivio.veeditor.edit.sticker.text

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.dalrivio.vebase.LiveDataBus
import com.dalrivio.vebase.fragment.BaseFragment
import com.dalrivio.veeditor.R

/**
 * The text panel (menu text): while it is open the sticker overlay takes touches; closing it
 * returns the editor to its normal state, like the other side-track panels.
 */
class TextStickerTypeFragment : BaseFragment() {

    override fun getContentView(): Int = R.layout.fragment_text_sticker_type

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener { pop() }
        LiveDataBus.getInstance().with("key_sticker_enable", Boolean::class.java).postValue(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveDataBus.getInstance().with("key_sticker_enable", Boolean::class.java).postValue(false)
        LiveDataBus.getInstance().with("key_function", Int::class.java).postValue(10)
    }
}
