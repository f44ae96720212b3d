/*
 * Lists DraftBean drafts with a cover, HTML content and time. In editing mode each row shows a
 * choice area whose icon follows isIscheckbox, and taps on that area go to the item-child click
 * listener.
 */
package com.dy.jypnew.adapter

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.DraftBean
import com.dy.jypnew.util.GlideUtils

class DraftAdapter(layoutResId: Int) : BaseQuickAdapter<DraftBean, BaseViewHolder>(layoutResId, null) {
    init {
        addChildClickViewIds(R.id.choice_ll)
    }

    override fun convert(holder: BaseViewHolder, item: DraftBean) {
        // setGone(id, false) makes the view visible, so choice_ll appears only while isEditingmode
        // is true.
        if (item.isEditingmode){
            holder.setGone(R.id.choice_ll,false)
        }else{
            holder.setGone(R.id.choice_ll,true)
        }

        if (item.isIscheckbox){
            // choice and cancelchoice are toggled as a pair, so exactly one of them is visible on
            // every row.
            holder.setGone(R.id.choice,false)
                .setGone(R.id.cancelchoice,true)
        }else{
            holder.setGone(R.id.choice,true)
                .setGone(R.id.cancelchoice,false)
        }

        GlideUtils.getInstance().displaydefualtImg1(context,holder.getView(R.id.cover),item.cover)
        holder.setText(R.id.content, Html.fromHtml(item.content))
        holder.setText(R.id.time,item.time)
    }
}
