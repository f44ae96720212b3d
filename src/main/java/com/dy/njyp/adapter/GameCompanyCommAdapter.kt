/*
 * Binds one company-review row for each list item: the avatar, nickname, content parsed as HTML,
 * time, a star rating, a helpful-vote block and a reply label. The look of the helpful block comes
 * from two fields, useful_num and isuseful. The rating bar is fed from the score after it passes
 * through BigDecimalUtils.mul. Taps on the helpful, reply and avatar views go to the hosting
 * screen through the adapter's child-click listener, so this class only renders.
 */
package com.dy.njyp.adapter

import android.text.Html
import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.njyp.R
import com.dy.njyp.mvp.http.bean.CompanyCommtBean
import com.dy.njyp.util.BigDecimalUtils
import com.dy.njyp.util.GlideUtils
import com.dy.njyp.util.MvpUtils
import com.dy.njyp.widget.niceratingbar.NiceRatingBar

class GameCompanyCommAdapter(layoutResId: Int) : BaseQuickAdapter<CompanyCommtBean.ListBean, BaseViewHolder>(layoutResId) {

    /**
     * Only ids listed here trigger the adapter's child-click callback, so a new tappable view in
     * the row must be added to this list.
     */
    init {
        //指定子项的点击事件
        addChildClickViewIds(
            R.id.comment_useful,
            R.id.comment_reply,
            R.id.comment_logo
        )
    }


    override fun convert(holder: BaseViewHolder, item: CompanyCommtBean.ListBean) {
        GlideUtils.getInstance().displaydefualtImg1(
            context, holder.getView(R.id.comment_logo),
            item.logo
        )
        holder.setText(R.id.comment_tile, MvpUtils.isEmpty(item.nickname))

            .setText(R.id.comment_content, Html.fromHtml(MvpUtils.isEmpty(item.content)))
            .setText(R.id.time, MvpUtils.isEmpty(item.created_at))
        //设置评分
        val viewById = holder.getView<NiceRatingBar>(R.id.comment_niceRatingBar)
        // The score is passed as text together with "1" and 0.
        val string =
            BigDecimalUtils.mul("" + item.score, "1", 0)
        // toFloat throws NumberFormatException if the returned string is not numeric.
        viewById.rating = string.toFloat()

        //判断点赞显示
        if (TextUtils.equals("0", item.useful_num.toString() + "")) {
            GlideUtils.getInstance()
                .display(context, holder.getView(R.id.comment_useful_img), R.drawable.icon_userful)
            holder.setText(R.id.useful, "有用")
                .setTextColorRes(R.id.useful, R.color.c_8C8C97)
        } else {
            // isuseful is compared through its printed form, so only a value that prints "false"
            // gets the grey style; any other value takes the highlighted branch.
            if (TextUtils.equals("false", "${item.isuseful}")) {
                GlideUtils.getInstance().display(
                    context,
                    holder.getView(R.id.comment_useful_img),
                    R.drawable.icon_userful
                )
                holder.setText(R.id.useful, MvpUtils.stringToNum(item.useful_num))
                    .setTextColorRes(R.id.useful, R.color.c_8C8C97)
            } else {
                GlideUtils.getInstance()
                    .display(context, holder.getView(R.id.comment_useful_img), R.drawable.icon_yy)
                holder.setText(R.id.useful, MvpUtils.stringToNum(item.useful_num))
                    .setTextColorRes(R.id.useful, R.color.c_FFFFFF)
            }
        }
        // An empty or "0" reply_num shows the "回复" label instead of a count; for example, "12"
        // goes to stringToNum.
        if (TextUtils.isEmpty(item.reply_num) || TextUtils.equals("0", item.reply_num)) {
            holder.setText(R.id.textView68, "回复")
        } else {
            holder.setText(R.id.textView68, MvpUtils.stringToNum(item.reply_num))
        }


    }
}
