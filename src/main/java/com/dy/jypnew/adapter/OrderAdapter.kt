/*
 * Binds reservable game rows with logo, name, version and a reserve button whose label and style
 * follow issubscribe.
 */
package com.dy.jypnew.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.MyGameBean
import com.dy.jypnew.util.GlideUtils

class OrderAdapter(layoutResId: Int) :
    BaseQuickAdapter<MyGameBean.OrderBean, BaseViewHolder>(layoutResId, null) {

    /**
     * Registering the button id sends its taps to the item-child click listener rather than the
     * row click.
     */
    init {
        addChildClickViewIds(R.id.subscribe)
    }

    override fun convert(holder: BaseViewHolder, item: MyGameBean.OrderBean) {

        var image = holder.getView<ImageView>(R.id.roundImage8View2)

        GlideUtils.getInstance().displaydefualtImg1(context, image, item?.logo);

        holder.setText(R.id.name, item?.title).setText(R.id.version, item?.version)


        var mTutto = holder.getView<TextView>(R.id.subscribe)

        // Both branches set text, text colour and background together, because a recycled row
        // would otherwise keep the previous item's style: not reserved shows "预约" (reserve),
        // reserved shows "已预约" (reserved).
        if (!item.issubscribe){
            holder.setText(R.id.subscribe,"预约")
            mTutto.setTextColor(context.resources.getColor(R.color.c_0B0B0C))
            mTutto.setBackgroundResource(R.drawable.indicator_color_20)
        }else{
            holder.setText(R.id.subscribe,"已预约")
            mTutto.setTextColor(context.resources.getColor(R.color.c_8C8C97))
            mTutto.setBackgroundResource(R.drawable.bg_round14_27)
        }
    }
}
