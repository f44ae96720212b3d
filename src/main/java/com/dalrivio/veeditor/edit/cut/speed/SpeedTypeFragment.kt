/*
 * Builds one row per fixed speed and a keep-pitch check box, all writing to the CutViewModel. Each
 * change passes only the value it alters, with null for the other. Neither the rows nor the box
 * mark themselves: they follow the view model's speed and changeTone LiveData.
 * checkAbsSpeedAndTone() is called only after both observers are in place.
 */
package com.dalrivio.veeditor.edit.cut.speed

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrivio.vebase.fragment.BaseFragment
import com.dalrivio.veeditor.R
import com.dalrivio.veeditor.edit.base.EditViewModelFactory
import com.dalrivio.veeditor.edit.cut.CutViewModel

/**
 * Speed of the selected clip: one of a few fixed speeds, and whether its pitch is kept.
 */
class SpeedTypeFragment : BaseFragment() {
    /**
     * Row i shows speeds[i]; the speed observer relies on this order to select the matching row.
     */
    private val speeds = floatArrayOf(0.5f, 1f, 1.5f, 2f, 3f)
    private lateinit var cutViewModel: CutViewModel

    override fun getContentView(): Int = R.layout.fragment_speed

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cutViewModel = EditViewModelFactory.viewModelProvider(this).get(CutViewModel::class.java)
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener { pop() }
        val items = view.findViewById<LinearLayout>(R.id.ll_speed)
        speeds.forEach { speed ->
            items.addView(TextView(context).apply {
                // Shown as Kotlin prints a float, e.g. 0.5x, 1.0x, 3.0x.
                text = "${speed}x"
                setPadding(24, 24, 24, 24)
                setOnClickListener { cutViewModel.changeSpeed(speed, null) }
            })
        }
        val keepTone = view.findViewById<CheckBox>(R.id.cb_keep_tone)
        keepTone.setOnClickListener { cutViewModel.changeSpeed(null, keepTone.isChecked) }
        cutViewModel.speed.observe(viewLifecycleOwner) { speed ->
            for (i in 0 until items.childCount) items.getChildAt(i).isSelected = speeds[i] == speed
        }
        // A null value counts as unchecked.
        cutViewModel.changeTone.observe(viewLifecycleOwner) { keepTone.isChecked = it == true }
        cutViewModel.checkAbsSpeedAndTone()
    }
}
