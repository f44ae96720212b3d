/*
 * Binds game-detail comments with an avatar, a nickname, HTML-rendered content, a time, a star
 * rating, a "useful" vote button and a reply label. comment_useful and comment_logo are registered
 * for child clicks, so the host handles votes and avatar taps. Convert only reflects the current
 * useful_num, isuseful and reply_num strings.
 */
package com.dy.njyp.adapter

import android.text.Html
import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.GameCommentBean
import com.dy.njyp.util.BigDecimalUtils
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.widget.niceratingbar.NiceRatingBar

//游戏详情评论
class GameCommAdapter(layoutResId: Int) : BaseQuickAdapter<GameCommentBean.ListBean, BaseViewHolder>(layoutResId) {

    init {
        addChildClickViewIds(R.id.comment_useful, R.id.comment_logo)
    }

    override fun convert(holder: BaseViewHolder, item: GameCommentBean.ListBean) {
        val commentLogo = holder.getView<ImageView>(R.id.comment_logo)
        GlideUtils.getInstance().displaydefualtImg2(context, commentLogo, item.logo)

        holder.setText(R.id.comment_tile, MvpUtils.isEmpty(item.nickname))
                .setText(R.id.comment_content, Html.fromHtml(MvpUtils.isEmpty(item.content)))
                .setText(R.id.time, MvpUtils.isEmpty(item.created_at))

        val niceRatingBar = holder.getView<NiceRatingBar>(R.id.comment_niceRatingBar)
        // The score is turned into a string and passed through BigDecimalUtils.mul with "1" and 0.
        // The result is converted to Float for the rating bar.
        var rPoint = BigDecimalUtils.mul("" + item.score, "1", 0)
        niceRatingBar.rating = rPoint.toFloat()

        // A count of "0" takes precedence over isuseful: it shows the plain icon and the word "有用"
        // instead of a number.
        if (TextUtils.equals("0", item.useful_num)) {
            val commentUseFul = holder.getView<ImageView>(R.id.comment_useful_img)
            GlideUtils.getInstance().display(context, commentUseFul, R.drawable.icon_userful)
            holder.setText(R.id.useful, "有用")
                    .setTextColorRes(R.id.useful, R.color.c_8C8C97)
        } else {
            if (TextUtils.equals("false", item.isuseful)) {
                val commentUseFul = holder.getView<ImageView>(R.id.comment_useful_img)
                GlideUtils.getInstance().display(context, commentUseFul, R.drawable.icon_userful)
                holder.setText(R.id.useful, MvpUtils.isEmpty(item.useful_num))
                        .setTextColorRes(R.id.useful, R.color.c_8C8C97)

            } else {
                // Any isuseful other than "false" counts as voted. For useful_num "12" and
                // isuseful "true", the row shows icon_yy and "12" in white.
                val commentUseFul = holder.getView<ImageView>(R.id.comment_useful_img)
                GlideUtils.getInstance().display(context, commentUseFul, R.drawable.icon_yy)
                holder.setText(R.id.useful, MvpUtils.isEmpty(item.useful_num))
                        .setTextColorRes(R.id.useful, R.color.c_FFFFFF)
            }

        }
        // Only a non-empty count other than "0" is shown as a number. An empty, null or "0" count
        // falls back to the label "回复".
        if (!TextUtils.isEmpty(item.reply_num) && !TextUtils.equals("0", item.reply_num)) {
            holder.setText(R.id.textView68, MvpUtils.stringToNum(item.reply_num))
        } else {
            holder.setText(R.id.textView68, "回复")
        }

    }
}
