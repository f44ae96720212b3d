package com.dy.njyp.util;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dy.njyp.mvp.http.bean.CommentMoreBean;
import com.dy.njyp.mvp.http.bean.FirstLevelBean;
import com.dy.njyp.mvp.http.bean.SecondLevelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表整理
 */
public class CommentDataUtile {

    /**
     * Flattens one page of comments for the sheet: each comment, then the replies that came with
     * it (each learns the comment's id), then a "more replies" row when the comment has more
     * replies (subcound) than came with it. The row asks for reply page 1 and records the comment
     * page (offset) it belongs to. An empty first page gives the "no comments yet" row (type 4).
     */
    public List<MultiItemEntity> dataSort(List<? extends MultiItemEntity> comments, String offset) {
        List<MultiItemEntity> data = new ArrayList<>();
        for (MultiItemEntity item : comments) {
            if (!(item instanceof FirstLevelBean)) {
                data.add(item);
                continue;
            }
            FirstLevelBean first = (FirstLevelBean) item;
            int position = data.size();
            data.add(first);
            List<SecondLevelBean> replies = first.getSecondLevelBeans();
            int shown = replies == null ? 0 : replies.size();
            for (int i = 0; i < shown; i++) {
                SecondLevelBean second = replies.get(i);
                second.setFirstid(first.getId());
                second.setChildPosition(String.valueOf(i));
                data.add(second);
            }
            int total = toInt(first.getSubcound());
            if (total > shown) {
                CommentMoreBean more = new CommentMoreBean();
                more.setFristid(first.getId());
                more.setTotalCount(total);
                more.setPosition(position);
                more.setPositionCount(shown);
                if (toInt(offset) > 0) {
                    more.setTypepage(toInt(offset));
                }
                data.add(more);
            }
        }
        if (data.isEmpty() && "1".equals(offset)) {
            data.add(() -> 4);
        }
        return data;
    }

    private static int toInt(String value) {
        return value != null && value.matches("\\d{1,9}") ? Integer.parseInt(value) : 0;
    }
}
