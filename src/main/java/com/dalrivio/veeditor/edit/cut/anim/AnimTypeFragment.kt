/*
 * Shows a menu of three animation kinds for the selected clip: entry, exit and whole-clip. Each
 * choice opens AnimFragment with the kind passed as the "anim_type" string argument, and the back
 * button pops this fragment.
 */
package com.dalrivio.veeditor.edit.cut.anim

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dalrivio.vebase.fragment.BaseFragment
import com.dalrivio.veeditor.R

class AnimTypeFragment : BaseFragment() {
    override fun getContentView(): Int = R.layout.fragment_anim_type

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back arrow leaves this menu by popping the fragment stack instead of opening another
        // screen.
        requireView().findViewById<ImageView>(R.id.iv_back).apply {
            setOnClickListener {
                pop()
            }
        }

        requireView().findViewById<TextView>(R.id.tv_anim_in).apply {
            setOnClickListener {
                val bundle = Bundle()
                //动画类型
                bundle.putString("anim_type", "anim_in")
                // "anim_in", "anim_out" and "anim_all" are the exact strings AnimViewModel
                // switches on; any other value makes its time calculations throw
                // IllegalArgumentException.
                startFragment(AnimFragment::class.java, bundle)
            }
        }

        requireView().findViewById<TextView>(R.id.tv_anim_out).apply {
            setOnClickListener {
                val bundle = Bundle()
                //动画类型
                bundle.putString("anim_type", "anim_out")
                startFragment(AnimFragment::class.java, bundle)
            }
        }

        requireView().findViewById<TextView>(R.id.tv_anim_all).apply {
            setOnClickListener {
                val bundle = Bundle()
                //动画类型
                bundle.putString("anim_type", "anim_all")
                startFragment(AnimFragment::class.java, bundle)
            }
        }
    }
}
