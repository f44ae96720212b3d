/*
 * Binds one transition entry: the title, plus the selected state on both the selection image and
 * the title. Entry 0 shows a static drawable centred on a fixed background colour, and every other
 * entry loads its icon as a GIF through Glide, centre-cropped.
 */
package com.dalrivio.veeditor.edit.filter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bytedance.android.winnow.WinnowHolder
import com.dalrivio.vebase.VeApplication
import com.dalrivio.vebase.old.model.DataContainer
import com.dalrivio.veeditor.R

class TransitionHolder(itemView: View) : WinnowHolder<DataContainer.FunctionItem>(itemView) {

    override fun onBindData(item: DataContainer.FunctionItem) {
        itemView.findViewById<TextView>(R.id.tv_title).text = item.name
        itemView.findViewById<ImageView>(R.id.image_select).isSelected = item.select
        itemView.findViewById<TextView>(R.id.tv_title).isSelected = item.select
        if (item.index == 0) {
            // The Glide request is cleared first so that a GIF load still pending on a recycled
            // row cannot overwrite the static "none" icon.
            Glide.with(itemView.findViewById<ImageView>(R.id.image).context)
                .clear(itemView.findViewById<ImageView>(R.id.image))
            itemView.findViewById<ImageView>(R.id.image).setImageResource(item.resId)
            itemView.findViewById<ImageView>(R.id.image).scaleType = ImageView.ScaleType.CENTER
            itemView.findViewById<ImageView>(R.id.image)
                .setBackgroundColor(VeApplication.context().resources.getColor(R.color.bg_no_filter))
        } else {
            itemView.findViewById<ImageView>(R.id.image).scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(itemView.findViewById<ImageView>(R.id.image).context)
                .asGif()
                .load(item.icon)
                .apply(RequestOptions().skipMemoryCache(true))
                .into(itemView.findViewById<ImageView>(R.id.image))
        }

    }

    override fun getLayoutRes(): Int {
        return R.layout.item_transition
    }
}
