/*
 * Binds each FriendListBean.ListBean into a list row by loading its logo into a
 * CircleImageViewWhit and showing its nickname. Passing null as initial data makes the adapter
 * start with an empty list.
 */
package com.dy.jypnew.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.FriendListBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.widget.view.CircleImageViewWhit

class AiTeAdapter(layoutResId: Int) :BaseQuickAdapter<FriendListBean.ListBean,BaseViewHolder>(layoutResId, null){

   override fun convert(holder: BaseViewHolder, item: FriendListBean.ListBean) {
       GlideUtils.getInstance().displaydefualtImg1(context,holder.getView<CircleImageViewWhit>(R.id.imageView35),item.logo)
       holder.setText(R.id.nickName,item.nickname)
   }
}
