/*
 * Hosts the adjustment entry screen, whose layout comes from fragment_show_adjust. Its back button
 * pops this fragment, and tapping tv_image_sticker starts AdjustFragmentVe built with
 * setFromFunction(true). The listeners are wired in onViewCreated, once the view exists.
 */
package com.dalrivio.veeditor.edit.adjust

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalrivio.vebase.fragment.BaseFragment
import com.dalrivio.veeditor.R

class ShowAdjustFragment : BaseFragment(){
    override fun getContentView(): Int {
        return R.layout.fragment_show_adjust
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            pop()
        }

        requireView().findViewById<TextView>(R.id.tv_image_sticker).setOnClickListener {
            startFragment(AdjustFragmentVe.newInstance().setFromFunction(true))
        }
    }

}
