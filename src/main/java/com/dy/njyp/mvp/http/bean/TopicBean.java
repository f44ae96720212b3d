/*
 * Holds a list of topic entries that report a fixed view type to a BaseRecyclerViewAdapterHelper
 * multi-type adapter through MultiItemEntity.
 */
package com.dy.njyp.mvp.http.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class TopicBean {

    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean implements MultiItemEntity {

        private int id;
        private String title;
        private int playcount;

        /**
         * Every entry returns the same ChatIndexesEntity.item_topic, so a multi-type adapter shows
         * all of them with the layout registered for that type.
         */
        @Override
        public int getItemType() { return ChatIndexesEntity.item_topic; }

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public int getPlaycount() { return playcount; }
        public void setPlaycount(int playcount) { this.playcount = playcount; }
    }
}
