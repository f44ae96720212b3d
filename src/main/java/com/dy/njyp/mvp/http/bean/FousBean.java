/*
 * Holds a list of user entries. Each has an int id, with logo, nickname, videos and fans as text,
 * plus two nullable Integer state fields.
 */
package com.dy.njyp.mvp.http.bean;

import java.util.List;

public class FousBean {

    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean {

        private int id;
        private String logo;
        private String nickname;
        private String videos;
        private String fans;
        // Follow states; null when the reply carries none.
        private Integer type;
        /**
         * Unboxing either of these into an int while it is null throws NullPointerException, so
         * check for null or compare with equals.
         */
        private Integer localtype;

        /**
         * id reads 0 when absent, unlike the String and Integer fields, which stay null.
         */
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getLogo() { return logo; }
        public void setLogo(String logo) { this.logo = logo; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getVideos() { return videos; }
        public void setVideos(String videos) { this.videos = videos; }
        public String getFans() { return fans; }
        public void setFans(String fans) { this.fans = fans; }
        public Integer getType() { return type; }
        public void setType(Integer type) { this.type = type; }
        public Integer getLocaltype() { return localtype; }
        public void setLocaltype(Integer localtype) { this.localtype = localtype; }
    }
}
