/*
 * Gives a selected audio slot a back button and a delete button, both of which reach the editor
 * through LiveDataBus messages rather than direct calls. Delete first calls deleteAudio() on the
 * AudioViewModel, then posts DELETE_CLIP on the main view model's channel.
 */
package com.dalrivio.veeditor.edit.cut.audio

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalrivio.vebase.LiveDataBus
import com.dalrivio.vebase.fragment.BaseFragment
import com.dalrivio.veeditor.R
import com.dalrivio.veeditor.edit.base.EditViewModelFactory
import com.dalrivio.veeditor.edit.main.EditorMainViewModel
import com.dalrivio.veeditor.edit.view.FunctionView

/**
 * Panel of a selected audio slot: delete it.
 */
class AudioSelectedFragment : BaseFragment() {

    override fun getContentView(): Int = R.layout.fragment_audio_selected

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val audioViewModel = EditViewModelFactory.viewModelProvider(this).get(AudioViewModel::class.java)
        // Both leave the slot unselected, and the editor's FunctionView closes this panel.
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            // The key must match the one the editor's function view listens on; any other key
            // leaves the message unread.
            LiveDataBus.getInstance().with("key_function", Int::class.java).postValue(FunctionView.VALUE_BACK_NORMAL)
        }
        view.findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            audioViewModel.deleteAudio()
            // Posted only after deleteAudio() has been called, so the main view model acts on a
            // slot whose audio removal is already requested.
            LiveDataBus.getInstance().with("key_mainViewModel", Int::class.java).postValue(EditorMainViewModel.DELETE_CLIP)
        }
    }
}
