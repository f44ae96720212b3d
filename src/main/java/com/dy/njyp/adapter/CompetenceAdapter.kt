/*
 * Lists the competence entries of a game detail, one row each. A row has a logo loaded through
 * GlideUtils, a title and the conductor text, both passed through MvpUtils.isEmpty.
 */
package com.dy.njyp.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.GameDetailBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.MvpUtils

class CompetenceAdapter(layoutResId: Int) : BaseQuickAdapter<GameDetailBean.CompetenceBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: GameDetailBean.CompetenceBean) {
        val gameImag = holder.getView<ImageView>(R.id.pic)
        GlideUtils.getInstance().displaydefualtImg1(context, gameImag, item.logo)

        // The setters can be chained because BaseViewHolder.setText returns the holder itself.
        holder.setText(R.id.title, MvpUtils.isEmpty(item.title))
                .setText(com.dy.jypnew.R.id.conductor, MvpUtils.isEmpty(item.conductor))
    }

}
