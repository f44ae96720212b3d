/*
 * Builds the adjustment panel from the presenter's items: one text row per item, and a progress
 * bar kept hidden until a row is picked. Picking a row stores its index in current and marks only
 * that row selected. It then loads the saved intensity for the item's file name into the bar,
 * halving the shifted value when the presenter says the item can go negative. Dragging the bar
 * maps the value back and sends it to the view model for the current item, calling done() when the
 * listener reports state 1.
 */
package com.dalrivio.veeditor.edit.adjust

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrivio.vebase.fragment.BaseFragment
import com.dalrivio.vebase.view.ProgressBar
import com.dalrivio.veeditor.R
import com.dalrivio.veeditor.edit.base.EditViewModelFactory
import java.io.File

/**
 * Adjustments (brightness, contrast, …) of the whole video (from the menu) or of the selected clip:
 * pick one, then drag its strength; adjustments that can go negative run -1..1, the others 0..1.
 */
class AdjustFragmentVe : BaseFragment() {
    /**
     * Passed to every view model read and write, so it picks which stored intensities are used;
     * set through setFromFunction.
     */
    private var fromFunction = false
    /**
     * Index into presenter.items of the picked row; -1 until a row is clicked, and the bar
     * listener ignores drags while it is -1.
     */
    private var current = -1

    companion object {
        @JvmStatic
        fun newInstance(): AdjustFragmentVe = AdjustFragmentVe()
    }

    /**
     * Returns this so it can be chained after newInstance().
     */
    fun setFromFunction(fromFunction: Boolean): AdjustFragmentVe {
        this.fromFunction = fromFunction
        return this
    }

    override fun getContentView(): Int = R.layout.fragment_adjust

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = EditViewModelFactory.viewModelProvider(this).get(AdjustViewModel::class.java)
        val presenter = AdjustPresenterVe()
        val items = presenter.items
        val bar = view.findViewById<ProgressBar>(R.id.pb_adjust)
        val list = view.findViewById<LinearLayout>(R.id.ll_adjust)
        view.findViewById<ImageView>(R.id.iv_ok).setOnClickListener { pop() }
        // Hidden at first, so there is nothing to drag before a row sets current.
        bar.visibility = View.INVISIBLE
        items.forEachIndexed { index, item ->
            list.addView(TextView(context).apply {
                text = item.title
                setPadding(24, 24, 24, 24)
                setOnClickListener {
                    current = index
                    for (i in 0 until list.childCount) list.getChildAt(i).isSelected = i == index
                    val saved = viewModel.getSaveIntensity(fromFunction, File(item.resource).name)
                    bar.visibility = View.VISIBLE
                    // For an item that can go negative, saved -1 shows 0, saved 0 shows 0.5 and
                    // saved 1 shows 1.
                    bar.progress = if (presenter.getDefaultNegative(item.id)) (saved + 1) / 2 else saved
                }
            })
        }
        bar.setOnProgressChangedListener { _, progress, fromUser, state ->
            if (fromUser && current >= 0) {
                val item = items[current]
                // Inverse of the mapping used on selection: progress 0.25 gives intensity -0.5,
                // progress 1 gives 1.
                val intensity = if (presenter.getDefaultNegative(item.id)) progress * 2 - 1 else progress
                viewModel.setFilter(item.resource, fromFunction, intensity, File(item.resource).name, current)
                if (state == 1) viewModel.done()
            }
        }
    }
}
