/*
 * Binds each friend entry of a FriendListBean list into a row. The row shows the friend's logo,
 * loaded through GlideUtils into a CircleImageViewWhit, and the nickname as text.
 */
package com.dy.njyp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.FriendListBean
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.widget.view.CircleImageViewWhit

class AiTeAdapter(layoutResId: Int) : BaseQuickAdapter<FriendListBean.ListBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: FriendListBean.ListBean) {
        val aite = holder.getView<CircleImageViewWhit>(R.id.imageView35)
        GlideUtils.getInstance().displaydefualtImg1(context, aite, item.logo)
        // The nickname is set as given, with no fallback applied.
        holder.setText(com.dy.jypnew.R.id.name, item.nickname)
    }

}
