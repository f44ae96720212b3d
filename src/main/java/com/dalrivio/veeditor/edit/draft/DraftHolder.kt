/*
 * Binds one DraftItem to a list row: Glide loads the thumbnail from icon, FileUtil.stringForTime
 * formats the duration, and DataFormatUtil formats the last update time as a date.
 */
package com.dalrivio.veeditor.edit.draft

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bytedance.android.winnow.WinnowHolder
import com.dalrivio.vebase.old.util.FileUtil
import com.dalrivio.veeditor.R
import com.dalrivio.veeditor.edit.utils.DataFormatUtil

class DraftHolder(itemView: View) : WinnowHolder<DraftItem>(itemView) {

    override fun getLayoutRes(): Int = R.layout.item_draft

    override fun onBindData(data: DraftItem) {
        Glide.with(itemView.context)
            .load(data.icon)
            .into(itemView.findViewById<ImageView>(R.id.icon))
        // duration is a Long, and it is narrowed to Int for the formatter.
        itemView.findViewById<TextView>(R.id.duration).text = FileUtil.stringForTime(data.duration.toInt())
        // The pattern yy-MM-dd gives a two-digit year, month and day.
        itemView.findViewById<TextView>(R.id.time).text = DataFormatUtil.formatTime(data.updateTime, "yy-MM-dd")
    }
}
