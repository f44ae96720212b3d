/*
 * Shows cover images from each CoverBean's path and marks the entry whose isSel is true with the
 * bg_item_cover background.
 */
package com.dy.jypnew.adapter

import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.CoverBean
import com.dy.jypnew.util.GlideUtils

class CoverAdapter(layoutResId: Int) : BaseQuickAdapter<CoverBean, BaseViewHolder>(layoutResId, null) {
    override fun convert(holder: BaseViewHolder, item: CoverBean) {
        GlideUtils.getInstance().display(context,item.path,holder.getView(R.id.iv_cover_item))
        var  rl_bg=holder.getView<RelativeLayout>(R.id.rl_bg)
        if (item.isSel){
            rl_bg.setBackgroundResource(R.drawable.bg_item_cover)
        }else{
            // Resource 0 removes the background. Without this branch, a recycled row that was once
            // selected would keep the highlight.
            rl_bg.setBackgroundResource(0)
        }
    }
}
