/*
 * Provides a small audio screen with a back arrow and an add-audio entry, and it talks to the
 * editor's function bar only through the "key_function" bus key. The entry posts VALUE_ADD_AUDIO,
 * and onDestroy posts VALUE_BACK_NORMAL. Because of that, subscribers get the reset value whether
 * the fragment leaves through pop() or in some other way.
 */
package com.dalrivio.veeditor.edit.cut.audio

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalrivio.vebase.LiveDataBus
import com.dalrivio.vebase.fragment.BaseFragment
import com.dalrivio.veeditor.R
import com.dalrivio.veeditor.edit.view.FunctionView

class ShowAudioFragment : BaseFragment() {
    override fun getContentView(): Int {
        return R.layout.fragment_show_audio
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pop()
            }

        })
        requireView().findViewById<TextView>(R.id.tv_image_sticker).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // This click only posts the value; it neither leaves nor changes this screen.
                LiveDataBus.getInstance().with("key_function", Int::class.java).postValue(FunctionView.VALUE_ADD_AUDIO)
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, on every destroy path, so the bar is returned to its normal
        // state even when the back arrow is not used.
        LiveDataBus.getInstance().with("key_function", Int::class.java).postValue(FunctionView.VALUE_BACK_NORMAL)

    }

}
