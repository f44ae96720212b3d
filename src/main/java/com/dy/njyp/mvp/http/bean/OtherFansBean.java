/*
 * Holds a list of user entries, each with an id, logo, name, video and fan counts and two follow
 * flags kept as ints.
 */
package com.dy.njyp.mvp.http.bean;

import java.util.List;

public class OtherFansBean {

    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean {

        /**
         * userid is an int that reads 0 when never set.
         */
        private int userid;
        private String logo;
        private String name;
        /**
         * Counts are plain ints defaulting to 0.
         */
        private int videocount;
        private int fanscount;
        /**
         * isfollow and isfollowme are ints here, but OtherFollowBean.ListBean uses the same names
         * as strings, so code shared between the two must convert one form.
         */
        private int isfollow;
        private int isfollowme;

        public int getUserid() { return userid; }
        public void setUserid(int userid) { this.userid = userid; }
        public String getLogo() { return logo; }
        public void setLogo(String logo) { this.logo = logo; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getVideocount() { return videocount; }
        public void setVideocount(int videocount) { this.videocount = videocount; }
        public int getFanscount() { return fanscount; }
        public void setFanscount(int fanscount) { this.fanscount = fanscount; }
        public int getIsfollow() { return isfollow; }
        public void setIsfollow(int isfollow) { this.isfollow = isfollow; }
        public int getIsfollowme() { return isfollowme; }
        public void setIsfollowme(int isfollowme) { this.isfollowme = isfollowme; }
    }
}
