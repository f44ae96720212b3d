/*
 * Panel fragment that keeps no state and only signals other screens through LiveDataBus. Its back
 * button pops it. Its tv_image_sticker button posts VALUE_ADD_PIP on key_function. Its destruction
 * posts VALUE_BACK_NORMAL on the same key. So observers of key_function see an add request while
 * the panel is open and a return to normal once it is gone.
 */
package com.dalrivio.veeditor.edit.pip

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dalrivio.vebase.LiveDataBus
import com.dalrivio.vebase.fragment.BaseFragment
import com.dalrivio.veeditor.R
import com.dalrivio.veeditor.edit.view.FunctionView

class ShowPipFragment : BaseFragment() {
    override fun getContentView(): Int {
        return R.layout.fragment_show_pip
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView() cannot throw here, because onViewCreated runs only after the content view
        // exists.
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            pop()
        }
        requireView().findViewById<TextView>(R.id.tv_image_sticker).setOnClickListener {
            // Whoever observes key_function acts on it, not this fragment.
            LiveDataBus.getInstance().with("key_function", Int::class.java).postValue(FunctionView.VALUE_ADD_PIP)

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs however the fragment is closed. ImageStickerTypeFragment posts the same value on its
        // destroy.
        LiveDataBus.getInstance().with("key_function", Int::class.java).postValue(FunctionView.VALUE_BACK_NORMAL)
    }
}
