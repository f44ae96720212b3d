/*
 * Carries a page of comments: a list of ListBean top-level comments, each with an author as
 * UserBean and a list of SubcommentBean replies that reuse the same UserBean type. The classes
 * only store and return values. Getters return the live references and setters accept any
 * argument, including null.
 */
package com.dy.njyp.mvp.http.bean;

import java.util.List;

public class HomeCommentBean {

    /**
     * Null until set, not an empty list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean {

        private int id;
        private String content;
        private String createtime;
        /**
         * Flag held as text, not boolean; callers compare strings, so the exact spelling and case
         * of the value matter.
         */
        private String isauthor;
        /**
         * islike is text while likecount is an int, so a like toggle means updating both by hand;
         * nothing here keeps them in step.
         */
        private String islike;
        private int likecount;
        private UserBean user;
        /**
         * count is kept apart from subcomment; nothing here makes it equal subcomment.size().
         */
        private int count;
        /**
         * Null when unset; SubcommentBean has no list of its own, so replies nest one level deep.
         */
        private List<SubcommentBean> subcomment;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getCreatetime() { return createtime; }
        public void setCreatetime(String createtime) { this.createtime = createtime; }
        public String getIsauthor() { return isauthor; }
        public void setIsauthor(String isauthor) { this.isauthor = isauthor; }
        public String getIslike() { return islike; }
        public void setIslike(String islike) { this.islike = islike; }
        public int getLikecount() { return likecount; }
        public void setLikecount(int likecount) { this.likecount = likecount; }
        public UserBean getUser() { return user; }
        public void setUser(UserBean user) { this.user = user; }
        public int getCount() { return count; }
        public void setCount(int count) { this.count = count; }
        public List<SubcommentBean> getSubcomment() { return subcomment; }
        public void setSubcomment(List<SubcommentBean> subcomment) { this.subcomment = subcomment; }
    }

    /**
     * Same fields as ListBean without count and subcomment; the two are distinct types, so one
     * can't be passed where the other is expected.
     */
    public static class SubcommentBean {

        private int id;
        private String content;
        private String createtime;
        private String isauthor;
        private String islike;
        private int likecount;
        private UserBean user;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getCreatetime() { return createtime; }
        public void setCreatetime(String createtime) { this.createtime = createtime; }
        public String getIsauthor() { return isauthor; }
        public void setIsauthor(String isauthor) { this.isauthor = isauthor; }
        public String getIslike() { return islike; }
        public void setIslike(String islike) { this.islike = islike; }
        public int getLikecount() { return likecount; }
        public void setLikecount(int likecount) { this.likecount = likecount; }
        public UserBean getUser() { return user; }
        public void setUser(UserBean user) { this.user = user; }
    }

    /**
     * Author type used by both comment levels; id reads 0 when never set.
     */
    public static class UserBean {

        private int id;
        private String logo;
        private String nickname;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getLogo() { return logo; }
        public void setLogo(String logo) { this.logo = logo; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
    }
}
