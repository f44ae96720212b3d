/*
 * Binds four comment row types (top-level, reply, more, empty) to question-detail layouts,
 * dispatching in convert by item type and casting to FirstLevelBean, SecondLevelBean or
 * CommentMoreBean. Type 4 has a layout but no binding. Avatars load through displaydefualtImg1.
 * Top-level content is set as plain text, while reply content is rendered through Html.fromHtml.
 * The useful counter shows the raw count string rather than a formatted one.
 */
package com.dy.njyp.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.njyp.R;
import com.dy.njyp.mvp.http.bean.CommentMoreBean;
import com.dy.njyp.mvp.http.bean.FirstLevelBean;
import com.dy.njyp.mvp.http.bean.SecondLevelBean;
import com.dy.njyp.util.GlideUtils;
import com.dy.njyp.util.MvpUtils;

import java.util.List;

public class QadetailMutiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    public QadetailMutiAdapter(List data) {
        super(data);
        //普通评论
        addItemType(1, R.layout.item_qareple);
        //二级评论
        addItemType(2, R.layout.item_secondreply);
        //更多
        addItemType(3, R.layout.item_comment_more);
        //空评论
        addItemType(4, R.layout.item_comment_empty);

        // Child clicks are delivered for these ids. Replies use reply_logo_sen as their avatar id.
        addChildClickViewIds(R.id.comment_useful, R.id.soncomment_useful,
                R.id.reply_logo, R.id.reply_logo_sen);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 1:
                bindCommentParent(holder, (FirstLevelBean) item);
                break;
            case 2:
                bindCommentChild(holder, (SecondLevelBean) item);
                break;
            case 3:
                bindCommonMore(holder, item);
                break;
        }
    }

    /**
     * 一级评论内容处理
     */
    private void bindCommentParent(BaseViewHolder holder, FirstLevelBean bean) {
        // Stores the item type as the root view's tag. It is always 1 here, since convert routes
        // only type 1 to this method.
        holder.getView(R.id.custom_comment_ll).setTag(bean.getItemType());
        ImageView ivHead = holder.getView(R.id.reply_logo);
        GlideUtils.getInstance().displaydefualtImg1(getContext(), ivHead, "" + bean.getFirste());
        // Content is set without Html.fromHtml, so any markup in it shows as literal text. Title,
        // content and time all pass through MvpUtils.isEmpty first.
        holder.setText(R.id.reply_tile, MvpUtils.isEmpty(bean.getFirstf()))
                .setText(R.id.reply_contnet, MvpUtils.isEmpty(bean.getContent()))
                .setText(R.id.reply_time, MvpUtils.isEmpty(bean.getFirstc()));

        // A count whose string form is 0 shows the label text. A null count becomes the text null
        // and falls to the else branch.
        if (TextUtils.equals("0", bean.getFirstg() + "")) {
            ImageView ivImg = holder.getView(R.id.comment_useful_img);
            GlideUtils.getInstance().display(getContext(), ivImg, R.drawable.icon_userful);
            holder.setText(R.id.useful, "有用").setTextColorRes(R.id.useful, R.color.c_8C8C97);
        } else {
            // Any flag other than the exact text false gives the highlighted icon and white text.
            // Both branches show getFirstg unformatted, so 1200 stays 1200.
            if (TextUtils.equals("false", "" + bean.getFirstaa())) {
                ImageView ivImg = holder.getView(R.id.comment_useful_img);
                GlideUtils.getInstance().display(getContext(), ivImg, R.drawable.icon_userful);
                holder.setText(R.id.useful,bean.getFirstg()+"").setTextColorRes(R.id.useful, R.color.c_8C8C97);
            } else {
                ImageView ivImg = holder.getView(R.id.comment_useful_img);
                GlideUtils.getInstance().display(getContext(), ivImg, R.drawable.icon_yy);
                holder.setText(R.id.useful, bean.getFirstg()+"").setTextColorRes(R.id.useful, R.color.c_FFFFFF);
            }
        }
    }

    /**
     * 二级评论内容
     */
    private void bindCommentChild(BaseViewHolder holder, SecondLevelBean bean) {
        // The tag is always 2 here, for the same dispatch reason as the parent row.
        holder.getView(R.id.custom_comment_ll).setTag(bean.getItemType());
        //评论者头像
        ImageView ivHead = holder.getView(R.id.reply_logo_sen);
        GlideUtils.getInstance().displaydefualtImg1(getContext(), ivHead, "" + bean.getSeconde());

        // Reply content is rendered as HTML, unlike the parent row's content.
        holder.setText(R.id.reply_tile, MvpUtils.isEmpty(bean.getSecondf()))
                .setText(R.id.reply_contnet, Html.fromHtml(MvpUtils.isEmpty(bean.getContent())))
                .setText(R.id.reply_time, MvpUtils.isEmpty(bean.getCreatedAt()));
        if (TextUtils.equals("0", bean.getSecondaa() + "")) {
            ImageView ivImg = holder.getView(R.id.comment_useful_img);
            GlideUtils.getInstance().display(getContext(), ivImg, R.drawable.icon_userful);
            holder.setText(R.id.useful, "有用").setTextColorRes(R.id.useful, R.color.c_8C8C97);
        } else {
            if (TextUtils.equals("false", "" + bean.getSecondbb())) {
                ImageView ivImg = holder.getView(R.id.comment_useful_img);
                GlideUtils.getInstance().display(getContext(), ivImg, R.drawable.icon_userful);
                // The reply counter is likewise the raw getSecondaa text, and concatenation prints
                // a null count as null.
                holder.setText(R.id.useful, "" + bean.getSecondaa()).setTextColorRes(R.id.useful, R.color.c_8C8C97);
            } else {
                ImageView ivImg = holder.getView(R.id.comment_useful_img);
                GlideUtils.getInstance().display(getContext(), ivImg, R.drawable.icon_yy);
                holder.setText(R.id.useful, "" + bean.getSecondaa()).setTextColorRes(R.id.useful, R.color.c_FFFFFF);

            }
        }


    }


    private void bindCommonMore(BaseViewHolder holder, MultiItemEntity item) {
        CommentMoreBean qaMoreBean = (CommentMoreBean) item;
        ConstraintLayout groupContent = holder.getView(R.id.ll_group);
        groupContent.setTag(item.getItemType());
        // Only an end value of exactly 1 hides the group. Other values show it again, which a
        // recycled holder needs after an earlier hide.
        if (TextUtils.equals("1", qaMoreBean.getEnd())) {
            holder.setVisible(R.id.ll_group, false);
        } else {
            holder.setVisible(R.id.ll_group, true);
        }
    }

}
