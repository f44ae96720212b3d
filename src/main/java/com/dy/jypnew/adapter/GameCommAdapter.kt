/*
 * Binds game comments with an avatar, nickname, HTML content, time, star rating, a useful button
 * and a reply label. The useful area has three looks chosen from useful_num and isuseful, and the
 * avatar and useful button take item-child clicks.
 */
package com.dy.jypnew.adapter

import android.text.Html
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.GameCommentBean
import com.dy.jypnew.util.BigDecimalUtils
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.util.MvpUtils
import com.dy.jypnew.widget.niceratingbar.NiceRatingBar

class GameCommAdapter(layoutResId: Int)  : BaseQuickAdapter<GameCommentBean.ListBean, BaseViewHolder>(layoutResId, null) {
    init {
        addChildClickViewIds(R.id.comment_useful)
        addChildClickViewIds(R.id.comment_logo)
    }
    override fun convert(holder: BaseViewHolder, item: GameCommentBean.ListBean) {
        GlideUtils.getInstance().displaydefualtImg2(context,holder.getView(R.id.comment_logo), item.logo)
         holder.setText(R.id.comment_tile, MvpUtils.isEmpty(item.nickname))
            .setText(R.id.comment_content, Html.fromHtml(MvpUtils.isEmpty(item.content)))
            .setText(R.id.time, MvpUtils.isEmpty(item.created_at))

         // The score is turned into a string and passed to BigDecimalUtils.mul with "1" and 0. The
         // result is then converted for the rating bar.
         var datas = BigDecimalUtils.mul("" + item.score, "1", 0)
         holder.getView<NiceRatingBar>(R.id.comment_niceRatingBar)
            .setRating((datas).toFloat())

        // A count of "0" gives the plain icon and the fixed "有用" label, whatever isuseful says.
        if (TextUtils.equals("0", item.useful_num)) {
            GlideUtils.getInstance().display(context,holder.getView(R.id.comment_useful_img), R.drawable.icon_userful)
            holder.setText(R.id.useful,"有用").setTextColorRes(R.id.useful,R.color.c_8C8C97)

        }else{
            // Only the string "false" gives the grey, unmarked look. Any other isuseful value uses
            // icon_yy with white count text.
            if (TextUtils.equals("false", item.isuseful)) {
                GlideUtils.getInstance().display(context ,holder.getView(R.id.comment_useful_img), R.drawable.icon_userful)
                holder.setText(R.id.useful,MvpUtils.isEmpty(item.useful_num)).setTextColorRes(R.id.useful,R.color.c_8C8C97)
            } else {
                GlideUtils.getInstance().display(context,holder.getView(R.id.comment_useful_img), R.drawable.icon_yy)
                holder.setText(R.id.useful,MvpUtils.isEmpty(item.useful_num)).setTextColorRes(R.id.useful,R.color.c_FFFFFF)
            }
        }

        // A null, empty or "0" reply_num shows the fixed "回复" label. A value such as "12" is
        // passed to MvpUtils.stringToNum instead.
        if (TextUtils.isEmpty(item.reply_num) || TextUtils.equals("0", item.reply_num)) {
            holder.setText(R.id.textView68, "回复")
        }else {
            holder.setText(R.id.textView68, MvpUtils.stringToNum(item.reply_num))
        }
    }
}
