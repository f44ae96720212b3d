/*
 * Holds a list of ListBean rows. Each row has an int id and feel_good_count plus String logo,
 * title and score, reached through plain getters and setters with no checks or defaults beyond
 * Java's own.
 */
package com.dy.njyp.mvp.http.bean;

import java.util.List;

public class TopicDetailVideoBean {

    /**
     * Null until setList is called; getList returns whatever was stored, including null.
     */
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean {

        private int id;
        private String logo;
        private String title;
        /**
         * score is a String, so any arithmetic or comparison on it has to parse it first.
         */
        private String score;
        private int feel_good_count;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getLogo() { return logo; }
        public void setLogo(String logo) { this.logo = logo; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getScore() { return score; }
        public void setScore(String score) { this.score = score; }
        public int getFeel_good_count() { return feel_good_count; }
        public void setFeel_good_count(int feel_good_count) { this.feel_good_count = feel_good_count; }
    }
}
