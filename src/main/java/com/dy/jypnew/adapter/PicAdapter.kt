/*
 * Binds each game-detail photo to a row by passing its url and the row's rv8 view to GlideUtils
 * displaydefualtImg1.
 */
package com.dy.jypnew.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.GameDetailBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.widget.view.RoundImage8View27

/**
 * layoutResId is inflated for every row, so that layout must contain rv8.
 */
class PicAdapter( layoutResId: Int) : BaseQuickAdapter<GameDetailBean.PhotoBean, BaseViewHolder>(layoutResId)  {
    override fun convert(holder: BaseViewHolder, item: GameDetailBean.PhotoBean) {
        var roundImage8View = holder.getView<RoundImage8View27>(R.id.rv8)
        GlideUtils.getInstance().displaydefualtImg1(context,roundImage8View,item.url)
    }
}
