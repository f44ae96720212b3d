/*
 * Binds one ResourceItem to a list row: its name goes into the title, its selection flag marks
 * both the title and the selection image, and its icon loads into the image.
 */
package com.dalrivio.veeditor.edit.cut.anim

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bytedance.android.winnow.WinnowHolder
import com.dalrivio.vebase.resource.ResourceItem
import com.dalrivio.veeditor.R

class AnimHolder(itemView: View) : WinnowHolder<ResourceItem>(itemView) {

    override fun getLayoutRes() = R.layout.holder_anim

    override fun onBindData(data: ResourceItem) {
        itemView.findViewById<TextView>(R.id.tv_title).text = data.name
        itemView.findViewById<ImageView>(R.id.image_select).isSelected = data.isSelect
        itemView.findViewById<TextView>(R.id.tv_title).isSelected = data.isSelect

        // Calling into on the same view cancels any earlier load for it, so a reused row does not
        // show an old icon.
        Glide.with(itemView.findViewById<ImageView>(R.id.image))
            .load(data.icon)
            .into(itemView.findViewById<ImageView>(R.id.image))


    }
}
