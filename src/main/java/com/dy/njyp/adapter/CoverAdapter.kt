/*
 * Shows selectable cover images. Each row loads the cover from its path and marks the selected
 * entry with a highlight background, chosen by the item's isSel flag.
 */
package com.dy.njyp.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.CoverBean
import com.dy.njyp.util.GlideUtils

//封面
class CoverAdapter(layoutResId: Int) : BaseQuickAdapter<CoverBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: CoverBean) {
        val cover = holder.getView<ImageView>(R.id.iv_cover_item)
        GlideUtils.getInstance().display(context, item.path, cover)

        val rl = holder.getView<RelativeLayout>(R.id.rl_bg)
        // Passing 0 removes the background, which a recycled row needs so that a highlight from an
        // earlier selected item does not linger.
        if (item.isSel) rl.setBackgroundResource(R.drawable.bg_item_cover) else rl.setBackgroundResource(0)
    }

}
