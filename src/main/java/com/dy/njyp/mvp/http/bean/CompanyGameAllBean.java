/*
 * Holds a total count and a list of game entries. Each entry has an int id, with logo, title,
 * score and feel_fun held as text. The count is its own field, so it need not match the number of
 * entries in list.
 */
package com.dy.njyp.mvp.http.bean;

import java.util.List;

public class CompanyGameAllBean {

    private int count;
    private List<ListBean> list;

    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean {

        private int id;
        private String logo;
        private String title;
        private String score;
        /**
         * Text here, while GameDetailBean holds feel_fun as an int.
         */
        private String feel_fun;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getLogo() { return logo; }
        public void setLogo(String logo) { this.logo = logo; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getScore() { return score; }
        public void setScore(String score) { this.score = score; }
        public String getFeel_fun() { return feel_fun; }
        public void setFeel_fun(String feel_fun) { this.feel_fun = feel_fun; }
    }
}
