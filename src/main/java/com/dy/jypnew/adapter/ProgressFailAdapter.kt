/*
 * Binds TiktokBean rows the same way as ProgressAdapter, with the same view ids, except that the
 * time view shows the reason field instead of a labelled created_at.
 */
package com.dy.jypnew.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.TiktokBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.util.MvpUtils
import com.dy.jypnew.util.TextViewLinkSpanUtil

class ProgressFailAdapter( layoutResId: Int) : BaseQuickAdapter<TiktokBean, BaseViewHolder>(layoutResId)  {
    override fun convert(holder: BaseViewHolder, item: TiktokBean) {
        val view = holder.getView<ImageView>(R.id.roundImage4View)
        GlideUtils.getInstance().displaydefualtImg1(context,view,item.cover)
        val textView21 = holder.getView<TextView>(R.id.textView21)
        TextViewLinkSpanUtil.linkTile(context,item.title,textView21)
        // No label is prepended here; the text is only the MvpUtils.isEmpty result for reason,
        // wrapped in a string template.
        holder.setText(R.id.time,"${MvpUtils.isEmpty(item.reason)}")
    }
}
