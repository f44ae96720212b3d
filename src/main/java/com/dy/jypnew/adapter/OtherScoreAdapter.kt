/*
 * Binds another user's game review rows: logo, star rating from score, title, conductor, creation
 * time, HTML review content and a fixed "TA的评分" (their rating) label.
 */
package com.dy.jypnew.adapter

import android.text.Html
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.jypnew.R
import com.dy.jypnew.mvp.http.bean.OtherScoreBean
import com.dy.jypnew.util.GlideUtils
import com.dy.jypnew.util.MvpUtils
import com.dy.jypnew.widget.niceratingbar.NiceRatingBar

class OtherScoreAdapter(layoutResId: Int) :
    BaseQuickAdapter<OtherScoreBean.ListBean, BaseViewHolder>(layoutResId, null) {

    /**
     * Open, download, game and score are registered so their taps reach the item-child click
     * listener instead of the row click.
     */
    init {

        addChildClickViewIds(R.id.open, R.id.download, R.id.game, R.id.score)

    }

    override fun convert(holder: BaseViewHolder, item: OtherScoreBean.ListBean) {

        var image = holder.getView<ImageView>(R.id.roundImage8View)

        GlideUtils.getInstance().displaydefualtImg3(context, image, item?.logo, 4);

        var niceRatingBar = holder.getView<NiceRatingBar>(R.id.niceRatingBar)
        niceRatingBar.setRating(item.score)
        // content is parsed with Html.fromHtml, so tags in the review render as styling rather
        // than literal text.
        holder.setText(R.id.title, MvpUtils.isEmpty(item?.title))

            .setText(R.id.package_name, MvpUtils.isEmpty(item?.conductor))
            .setText(R.id.created_at, MvpUtils.isEmpty(item?.created_at))
            .setText(
                R.id.content,
                Html.fromHtml(
                    MvpUtils.isEmpty(item?.content)
                )
            )
           .setText(R.id.ta_score,"TA的评分")

    }
}
