package com.dy.jypnew.adapter

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.TiktokBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.widget.RoundImagetop4View
import com.dy.jypnew.widget.view.CircleImageViewGrey

/**
 * 搜索视频
 * */
class SearchVideoAdapter(layoutResId: Int) : BaseQuickAdapter<TiktokBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: TiktokBean) {
        GlideUtils.getInstance().displaydefualtImg1(context, holder.getView<RoundImagetop4View>(R.id.iv_cover),item.cover)
        GlideUtils.getInstance().displaydefualtImg2(context,
            holder.getView<CircleImageViewGrey>(R.id.circleImageViewBlack),item.author?.logo
        )
        // The title is parsed as HTML, so markup in it is rendered as styled text. If author is
        // null, the logo passed is null and the nickname is left blank.
        holder.setText(R.id.textView19,Html.fromHtml(""+item.title))
            .setText(R.id.textView20,""+(item.author?.nickname ?: ""))
            .setText(R.id.textView28,""+item.playcount)


    }

}
