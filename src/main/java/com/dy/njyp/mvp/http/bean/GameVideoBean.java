/*
 * Wrapper for a list of TiktokBean video items, with a nested ListBean holding id, vid, cover and
 * praise_num for a single video.
 */
package com.dy.njyp.mvp.http.bean;

import java.util.List;

public class GameVideoBean {

    private List<TiktokBean> list;


    public List<TiktokBean> getList() {
        return list;
    }

    public void setList(List<TiktokBean> list) {
        this.list = list;
    }

    public static class ListBean {


        private int id;
        private String vid;
        /**
         * The field is named cover while its accessors are getCover_pic and setCover_pic;
         * reflection-based mapping such as Gson's uses the field name, not the accessor names.
         */
        private String cover;
        /**
         * Defaults to an empty string rather than null; ListBean has an implicit no-arg
         * constructor, so Gson keeps this default when the key is absent.
         */
        private String praise_num = "";


        public String getPraise_num() {
            return praise_num;
        }

        public void setPraise_num(String praise_num) {
            this.praise_num = praise_num;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getCover_pic() {
            return cover;
        }

        public void setCover_pic(String cover_pic) {
            this.cover = cover_pic;
        }
    }
}
