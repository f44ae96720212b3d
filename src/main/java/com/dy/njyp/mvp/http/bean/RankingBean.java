/*
 * Pairs one ranking header (RankBean) with its ranked entries (ListBean), using plain getter and
 * setter holders with no logic. Nothing is checked or given a default. rank and list stay null
 * until set, and getList returns the stored list itself, so changes made through it show up in
 * this object.
 */
package com.dy.njyp.mvp.http.bean;

import java.util.List;

public class RankingBean {

    private RankBean rank;
    private List<ListBean> list;

    public RankBean getRank() { return rank; }
    public void setRank(RankBean rank) { this.rank = rank; }
    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class RankBean {

        private String name;
        /**
         * time and time2 are two separate strings. Nothing here orders them, parses them or
         * relates one to the other.
         */
        private String time;
        private String time2;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }
        public String getTime2() { return time2; }
        public void setTime2(String time2) { this.time2 = time2; }
    }

    public static class ListBean {

        private int id;
        private String logo;
        private String title;
        /**
         * show and score are both kept as text, so any numeric comparison or sort must parse them
         * first.
         */
        private String show;
        private String score;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getLogo() { return logo; }
        public void setLogo(String logo) { this.logo = logo; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getShow() { return show; }
        public void setShow(String show) { this.show = show; }
        public String getScore() { return score; }
        public void setScore(String score) { this.score = score; }
    }
}
