/*
 * Small menu screen whose back icon pops it and whose text entry opens FilterFragmentVe with
 * setFromFunction(true).
 */
package com.dalrivio.veeditor.edit.filter

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dalrivio.vebase.fragment.BaseFragment
import com.dalrivio.veeditor.R

class ShowFilterFragment : BaseFragment() {

    override fun getContentView(): Int {
        return R.layout.fragment_show_filter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            pop()
        }
        requireView().findViewById<TextView>(R.id.tv_image_sticker).setOnClickListener() {
            // The true flag here is what FilterViewModel receives as isFromFunctionView, selecting
            // the all-tracks path.
            startFragment(FilterFragmentVe.newInstance().setFromFunction(true))
        }
    }
}
