/*
 * RecyclerView holder for one ResourceItem in the sticker grid. On bind it has Glide load the
 * item's icon as an animated GIF into R.id.image, with ic_res_none shown until loading ends.
 */
package com.dalrivio.veeditor.edit.sticker.image

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bytedance.android.winnow.WinnowHolder
import com.dalrivio.vebase.resource.ResourceItem
import com.dalrivio.veeditor.R

class ImageStickerHolder(itemView: View) : WinnowHolder<ResourceItem>(itemView) {


    override fun onBindData(data: ResourceItem) {
        val textView: ImageView = itemView.findViewById(R.id.image)
        Glide.with(textView.context)
                .asGif()
                .load(data.icon)
                .apply(RequestOptions()
                        .placeholder(R.drawable.ic_res_none)
                        .skipMemoryCache(true))
                .into(itemView.findViewById<ImageView>(R.id.image))
    }

    override fun getLayoutRes(): Int {
        return R.layout.holder_image_sticker
    }

}
