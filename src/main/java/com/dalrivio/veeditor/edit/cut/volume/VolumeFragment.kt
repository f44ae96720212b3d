/*
 * Shows the selected clip's volume on a 0..200 seek bar, where 100 stands for a stored intensity
 * of 1.0. The label follows every drag, but changeVolume is called only when the finger lifts,
 * with progress divided by 100. When volumeUpdate fires, the bar is reloaded from
 * getSaveIntensity().
 */
package com.dalrivio.veeditor.edit.cut.volume

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.dalrivio.vebase.fragment.BaseFragment
import com.dalrivio.veeditor.R
import com.dalrivio.veeditor.edit.base.EditViewModelFactory
import com.dalrivio.veeditor.edit.cut.CutViewModel

/**
 * Volume of the selected clip, 0 to 200 %; set when the bar is let go, shown again when another
 * slot is selected.
 */
class VolumeFragment : BaseFragment() {
    private lateinit var cutViewModel: CutViewModel

    override fun getContentView(): Int = R.layout.fragment_volume

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cutViewModel = EditViewModelFactory.viewModelProvider(this).get(CutViewModel::class.java)
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener { pop() }
        val label = view.findViewById<TextView>(R.id.tv_volume)
        val bar = view.findViewById<SeekBar>(R.id.sb_volume)
        bar.max = 200
        // A stored intensity of 0.75 shows as 75, and 1.5 as 150.
        bar.progress = Math.round(cutViewModel.getSaveIntensity() * 100)
        label.text = "${bar.progress}%"
        // Setting progress here calls onProgressChanged, which updates the label, but not
        // onStopTrackingTouch, so no volume is written back.
        cutViewModel.volumeUpdate.observe(viewLifecycleOwner) { bar.progress = Math.round(cutViewModel.getSaveIntensity() * 100) }
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                label.text = "$progress%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Progress 150 sends 1.5 and progress 0 sends 0.
                cutViewModel.changeVolume(seekBar.progress / 100f)
            }
        })
    }
}
