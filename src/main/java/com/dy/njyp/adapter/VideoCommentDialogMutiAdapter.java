/*
 * Fills a comment list with four row kinds keyed by item type: 1 for a top-level comment, 2 for a
 * reply, 3 for a more-replies row and 4 for an empty placeholder. convert casts each item to the
 * bean its type implies and fills that row; type 4 and any other type are left as laid out. Taps
 * on the like icons and avatars of both levels are reported through the base adapter's child click
 * listener.
 */
package com.dy.njyp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.njyp.R;
import com.dy.njyp.mvp.http.bean.CommentMoreBean;
import com.dy.njyp.mvp.http.bean.FirstLevelBean;
import com.dy.njyp.mvp.http.bean.SecondLevelBean;
import com.dy.njyp.util.GlideUtils;
import com.dy.njyp.util.TextViewLinkSpanUtil;

import java.util.List;

public class VideoCommentDialogMutiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    public VideoCommentDialogMutiAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_videocomment);
        addItemType(2, R.layout.item_videosoncomment);
        addItemType(3, R.layout.item_video_comment_more);
        addItemType(4,R.layout.item_comment_empty);
        // Registers like_p, like_son, logo and logo_son so taps on them reach the child click
        // listener instead of the row click.
        addChildClickViewIds(R.id.like_p, R.id.like_son, com.dy.jypnew.R.id.logo, R.id.logo_son);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        int type = item.getItemType();
        switch (type) {
            case 1:
                // A type 1 item must be a FirstLevelBean and a type 2 item a SecondLevelBean, or
                // the cast throws.
                bindCommentParent(helper, (FirstLevelBean) item);
                break;
            case 2:
                bindCommentChild(helper, (SecondLevelBean) item);
                break;
            case 3:
                bindCommonMore(helper, item);
                break;
            default:
                break;
        }
    }

    private void bindCommentParent(BaseViewHolder helper, FirstLevelBean data) {
        // The row stores its item type as the tag of custom_comment_ll, so code holding only the
        // view can tell a parent row from a reply.
        helper.getView(R.id.custom_comment_ll).setTag(data.getItemType());
        ImageView headImage = (ImageView) helper.getView(com.dy.jypnew.R.id.logo);
        GlideUtils.getInstance().displaydefualtImg2(getContext(),headImage,data.getFirstaa()+"");
        helper.setText(R.id.textView11, data.getFirstbb());

        TextView contentTV = (TextView) helper.getView(R.id.textView12);
        TextViewLinkSpanUtil.linkComment(getContext(),data.getContent(),contentTV);
        helper.setText(R.id.textView16, data.getFirstb()+"")
                .setText(R.id.like_num, data.getFirstf()+"");
        // Numeric flags are compared as strings: getFirste of 0 shows icon_notlike and any other
        // value icon_like, while getFirstd of 0 hides the isauthor badge.
        if (TextUtils.equals("0",data.getFirste()+"")){
            ImageView likeImage = (ImageView) helper.getView(R.id.like_p);
            GlideUtils.getInstance().display(getContext(),likeImage,R.drawable.icon_notlike);
        }else {
            ImageView likeImage = (ImageView) helper.getView(R.id.like_p);
            GlideUtils.getInstance().display(getContext(),likeImage,R.drawable.icon_like);
        }
        if (TextUtils.equals("0",data.getFirstd()+"")){
            helper.setGone(R.id.isauthor,true);
        }else {
            helper.setGone(R.id.isauthor,false);
        }


    }

    private void bindCommentChild(BaseViewHolder helper, SecondLevelBean data) {
        helper.getView(R.id.custom_comment_ll).setTag(data.getItemType());
        ImageView headImage = (ImageView) helper.getView(R.id.logo_son);
        GlideUtils.getInstance().displaydefualtImg2(getContext(),headImage,data.getSecondg()+"");
        helper.setText(R.id.textView11, data.getSecondaa());

        TextView contentTV = helper.getView(R.id.textView12);
        TextViewLinkSpanUtil.linkComment(getContext(),data.getContent(),contentTV);
        // Unlike parent rows, the time text here comes from getCreatedAt.
        helper.setText(R.id.textView16, data.getCreatedAt()).setText(R.id.like_num, data.getSeconde()+"");
        if (TextUtils.equals("0",data.getSecondd()+"")){
            ImageView likeImage = helper.getView(R.id.like_son);
            GlideUtils.getInstance().display(getContext(),likeImage,R.drawable.icon_notlike);
        }else {
            ImageView likeImage = helper.getView(R.id.like_son);
            GlideUtils.getInstance().display(getContext(),likeImage,R.drawable.icon_like);
        }
        if (TextUtils.equals("0",data.getSecondc()+"")){
            helper.setGone(R.id.isauthor,true);
        }else {
            helper.setGone(R.id.isauthor,false);
        }
    }

    private void bindCommonMore(BaseViewHolder helper, MultiItemEntity item) {
        ConstraintLayout layout = (ConstraintLayout) helper.getView(R.id.ll_group);
        layout.setTag(item.getItemType());
        // getEnd of "1" hides textView38 and comment_iv; any other value, including null, shows
        // both, which matters because the view is recycled.
        if (TextUtils.equals("1",((CommentMoreBean)item).getEnd())){
            helper.setGone(R.id.textView38,true);
            helper.setGone(R.id.comment_iv,true);
        }else {
            helper.setGone(R.id.textView38,false);
            helper.setGone(R.id.comment_iv,false);
        }
    }


}
