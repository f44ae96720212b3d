/*
 * Binds interest tags to cells: a round image from logo, the name, and a choice marker whose
 * visibility follows isType.
 */
package com.dy.njyp.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.InteresBean
import com.dy.njyp.util.GlideUtils

/**
 * 文件：兴趣标签
 */
class InterestAdapter(layoutResId: Int) :
    BaseQuickAdapter<InteresBean.DataBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: InteresBean.DataBean) {
        //圆头像
        val interest_image = holder.getView<ImageView>(R.id.interest_image)
        GlideUtils.getInstance().displaydefualtImg1(context, interest_image, item.logo)
        //标题
        holder.setText(R.id.interest_name, item.name)
        //是否选择
        if (TextUtils.equals("true", item.isType)) {
            // isType is a string, and only "true" shows the marker; setVisible(false) makes it
            // INVISIBLE rather than GONE, so the cell keeps its layout space.
            holder.setVisible(R.id.interest_choice, true)
        } else {
            holder.setVisible(R.id.interest_choice, false)
        }
    }
}
