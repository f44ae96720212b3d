/*
 * Binds a mixed list of comment rows for a RecyclerView: top-level comments (type 1), replies
 * (type 2), a more row (type 3) and an empty placeholder (type 4), each mapped to its own layout.
 * convert dispatches on getItemType and casts the item to that type's bean class, so an item whose
 * type and class disagree throws ClassCastException. Both comment binders fill the same view ids:
 * avatar, title, HTML-rendered content, time, and a useful counter whose icon, text and colour
 * come from a count and a flag. Each bound row also tags a root view with its item type.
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

/**
 * 二级列表Adapte
 */
public class CommentDialogMutiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    public CommentDialogMutiAdapter(List data) {
        super(data);
        //普通评论
        addItemType(1, R.layout.item_evluationreply);
        //二级评论
        addItemType(2, R.layout.item_secondevluationreply);
        //更多
        addItemType(3, R.layout.item_comment_new_more);
        //空评论
        addItemType(4, R.layout.item_comment_empty);

        // Registers these ids with the base adapter's child-click handling. The parent binder uses
        // reply_logo as its avatar and the reply binder uses reply_logo_second.
        addChildClickViewIds(R.id.comment_useful, R.id.soncomment_useful,
                R.id.reply_logo, R.id.reply_logo_second);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // Type 4 and any unknown type fall through with nothing bound, leaving the layout as
        // inflated.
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
        holder.getView(R.id.custom_comment_ll).setTag(bean.getItemType());
        ImageView ivHead = holder.getView(R.id.reply_logo);
        // String concatenation turns a null getFirste() into the text null rather than passing
        // null to the loader.
        GlideUtils.getInstance().displaydefualtImg2(getContext(), ivHead, "" + bean.getFirste());
        // reply_contnet goes through Html.fromHtml, so markup in getContent() is rendered, not
        // shown literally.
        holder.setText(R.id.reply_tile, MvpUtils.isEmpty(bean.getFirstf()))
                .setText(R.id.reply_contnet, Html.fromHtml(MvpUtils.isEmpty(bean.getContent())))
                .setText(R.id.reply_time, MvpUtils.isEmpty(bean.getFirstc()));
        // Comparing the string form works whether getFirstg returns a number or a String. A null
        // count becomes the text null and takes the else branch.
        if (TextUtils.equals("0", bean.getFirstg() + "")) {
            ImageView ivImg = holder.getView(R.id.comment_useful_img);
            GlideUtils.getInstance().display(getContext(), ivImg, R.drawable.icon_userful);
            holder.setText(R.id.useful, "有用").setTextColorRes(R.id.useful, R.color.c_8C8C97);
        } else {
            // Only the exact text false keeps the grey icon. true, null or any other value shows
            // the highlighted icon with white text. For example, count 12 with flag false gives
            // the grey icon and the text stringToNum("12").
            if (TextUtils.equals("false", "" + bean.getFirstaa())) {
                ImageView ivImg = holder.getView(R.id.comment_useful_img);
                GlideUtils.getInstance().display(getContext(), ivImg, R.drawable.icon_userful);
                holder.setText(R.id.useful, MvpUtils.stringToNum(bean.getFirstg() + "")).setTextColorRes(R.id.useful, R.color.c_8C8C97);
            } else {
                ImageView ivImg = holder.getView(R.id.comment_useful_img);
                GlideUtils.getInstance().display(getContext(), ivImg, R.drawable.icon_yy);
                holder.setText(R.id.useful, MvpUtils.stringToNum(bean.getFirstg() + "")).setTextColorRes(R.id.useful, R.color.c_FFFFFF);
            }
        }

    }

    /**
     * 二级评论内容
     */
    private void bindCommentChild(BaseViewHolder holder, SecondLevelBean bean) {
        holder.getView(R.id.custom_comment_ll).setTag(bean.getItemType());
        //评论者头像
        ImageView ivHead = holder.getView(R.id.reply_logo_second);
        GlideUtils.getInstance().displaydefualtImg2(getContext(), ivHead, "" + bean.getSeconde());

        holder.setText(R.id.reply_tile, MvpUtils.isEmpty(bean.getSecondf()))
                .setText(R.id.reply_contnet, Html.fromHtml(MvpUtils.isEmpty(bean.getContent())))
                .setText(R.id.reply_time, MvpUtils.isEmpty(bean.getCreatedAt()));
        // Replies keep the count in getSecondaa and the flag in getSecondbb, and otherwise follow
        // the parent row's three-way rule.
        if (TextUtils.equals("0", bean.getSecondaa() + "")) {
            ImageView ivImg = holder.getView(R.id.comment_useful_img);
            GlideUtils.getInstance().display(getContext(), ivImg, R.drawable.icon_userful);
            holder.setText(R.id.useful, "有用").setTextColorRes(R.id.useful, R.color.c_8C8C97);
        } else {
            if (TextUtils.equals("false", "" + bean.getSecondbb())) {
                ImageView ivImg = holder.getView(R.id.comment_useful_img);
                GlideUtils.getInstance().display(getContext(), ivImg, R.drawable.icon_userful);
                holder.setText(R.id.useful, MvpUtils.stringToNum(bean.getSecondaa() + "")).setTextColorRes(R.id.useful, R.color.c_8C8C97);
            } else {
                ImageView ivImg = holder.getView(R.id.comment_useful_img);
                GlideUtils.getInstance().display(getContext(), ivImg, R.drawable.icon_yy);
                holder.setText(R.id.useful, MvpUtils.stringToNum(bean.getSecondaa() + "")).setTextColorRes(R.id.useful, R.color.c_FFFFFF);

            }
        }

    }

    /**
     * 更多评论
     */
    private void bindCommonMore(BaseViewHolder holder, MultiItemEntity item) {
        CommentMoreBean qaMoreBean = (CommentMoreBean) item;
        ConstraintLayout groupContent = holder.getView(R.id.ll_group);
        groupContent.setTag(item.getItemType());
        // Only an end value of exactly 1 hides the group. null or any other value shows it again,
        // which a recycled holder needs after an earlier hide.
        if (TextUtils.equals("1", qaMoreBean.getEnd())) {
            holder.setVisible(R.id.ll_group, false);
        } else {
            holder.setVisible(R.id.ll_group, true);
        }
    }

}
