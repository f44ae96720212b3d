/*
 * Lists saved drafts with a cover, HTML-rendered content and a time, plus a selection control that
 * appears only in editing mode. Two flags drive the control: isEditingmode shows choice_ll, and
 * isIscheckbox picks between the choice and cancelchoice views. Taps on choice_ll go to the
 * item-child click listener.
 */
package com.dy.njyp.adapter

import android.text.Html
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.DraftBean
import com.dy.njyp.util.GlideUtils

//草稿箱
class DraftAdapter(layoutResId: Int) : BaseQuickAdapter<DraftBean, BaseViewHolder>(layoutResId) {

    init {
        addChildClickViewIds(R.id.choice_ll)
    }

    override fun convert(holder: BaseViewHolder, item: DraftBean) {
        if (item.isEditingmode) {
            holder.setGone(R.id.choice_ll, false)
        } else {
            holder.setGone(R.id.choice_ll, true)
        }
        // Exactly one of choice and cancelchoice is visible: a checked draft shows choice, and an
        // unchecked one shows cancelchoice.
        if (item.isIscheckbox) {
            holder.setGone(R.id.choice, false).setGone(R.id.cancelchoice, true)
        } else {
            holder.setGone(R.id.choice, true).setGone(R.id.cancelchoice, false)
        }
        val draftPic = holder.getView<ImageView>(com.dy.jypnew.R.id.cover)
        GlideUtils.getInstance().displaydefualtImg1(context, draftPic, item.cover)

        holder.setText(com.dy.jypnew.R.id.tile, Html.fromHtml(item.content))
                .setText(R.id.time, item.time)
    }

}
