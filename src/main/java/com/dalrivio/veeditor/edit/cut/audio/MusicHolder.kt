/*
 * Binds one MusicItem to an item_music row: album art through Glide with a default placeholder,
 * name, singer, a formatted duration, and a Lottie view that is shown only while the item's select
 * flag is set. MusicFragment changes select and then calls notifyDataSetChanged, so this bind is
 * where the selection highlight is redrawn.
 */
package com.dalrivio.veeditor.edit.cut.audio

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.bytedance.android.winnow.WinnowHolder
import com.ss.android.dalrivio.VEUtils
import com.dalrivio.vebase.old.util.FileUtil
import com.dalrivio.veeditor.R

class MusicHolder(itemView: View): WinnowHolder<MusicItem>(itemView) {
    override fun getLayoutRes(): Int {
        return R.layout.item_music
    }
    override fun onBindData(data: MusicItem) {
        itemView.findViewById<ImageView>(R.id.image_music).let {
            // Glide shows the placeholder while the icon loads, and skipMemoryCache(false) keeps
            // the memory cache in use.
            Glide.with(it.context)
                .load(data.icon)
                .apply(RequestOptions().placeholder(R.drawable.default_album_art).skipMemoryCache(false) )
                .into(itemView.findViewById<ImageView>(R.id.image_music))
        }
        itemView.findViewById<TextView>(R.id.music_name).setText(data.name)
        itemView.findViewById<TextView>(R.id.music_singer).setText(data.singer)
        // The audio file is queried again on every bind; when VEUtils.getAudioFileInfo returns
        // null, a duration of 0 is formatted instead.
        itemView.findViewById<TextView>(R.id.music_time).setText(
            FileUtil.stringForTime(VEUtils.getAudioFileInfo(data.resPath)?.duration ?: 0).toString())
        // GONE rather than INVISIBLE lets unselected rows give up the animation's space.
        itemView.findViewById<LottieAnimationView>(R.id.lottieAnimationView).visibility = if (data.select) View.VISIBLE else View.GONE

    }
}
