/*
 * Holds one score entry and its replies as plain data: a top-level DetailBean, a reply count, and
 * a list of ScoresBeanX replies, each with its own list of ScoresBean sub-replies. That gives two
 * levels of nesting under the detail. Every class here is a mutable holder. Getters return the
 * stored reference and setters store the argument as given, with no checks or copying, so a list
 * taken from a getter and then edited changes the bean itself. Fields never set keep Java
 * defaults: null for objects and strings, 0 for ints, false for booleans.
 */
package com.dy.njyp.mvp.http.bean;

import java.util.List;

public class GameScoreDetailBean {

    /**
     * Null until set; getDetail() hands back this same object, so check it before reading its
     * fields.
     */
    private DetailBean detail;
    /**
     * Stored beside scores, not counted from it; nothing here makes it equal scores.size().
     */
    private int reply_count;
    /**
     * First level of replies; null when unset rather than empty, so iterate only after a null
     * check.
     */
    private List<ScoresBeanX> scores;

    public DetailBean getDetail() { return detail; }
    public void setDetail(DetailBean detail) { this.detail = detail; }
    public int getReply_count() { return reply_count; }
    public void setReply_count(int reply_count) { this.reply_count = reply_count; }
    public List<ScoresBeanX> getScores() { return scores; }
    public void setScores(List<ScoresBeanX> scores) { this.scores = scores; }

    /**
     * The entry the replies hang under; it has a score, which neither reply level carries.
     */
    public static class DetailBean {

        private int user_id;
        private String logo;
        private String nickname;
        /**
         * Boxed Float, unlike the primitive float in OtherScoreBean.ListBean, so an unset score
         * stays null and unboxing it to float throws NullPointerException.
         */
        private Float score;
        private String created_at;
        private String content;
        /**
         * Held as text, so any arithmetic needs parsing first, e.g. "12" parsed to 12, plus one
         * gives 13, stored back as "13".
         */
        private String useful_count;
        /**
         * Plain boolean, so an unset value reads as false, the same as an explicit false.
         */
        private boolean i_useful;

        public int getUser_id() { return user_id; }
        public void setUser_id(int user_id) { this.user_id = user_id; }
        public String getLogo() { return logo; }
        public void setLogo(String logo) { this.logo = logo; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public Float getScore() { return score; }
        public void setScore(Float score) { this.score = score; }
        public String getCreated_at() { return created_at; }
        public void setCreated_at(String created_at) { this.created_at = created_at; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getUseful_count() { return useful_count; }
        public void setUseful_count(String useful_count) { this.useful_count = useful_count; }
        public boolean isI_useful() { return i_useful; }
        public void setI_useful(boolean i_useful) { this.i_useful = i_useful; }
    }

    /**
     * Reply at the first level under the detail; its scores list holds the second level as
     * ScoresBean items.
     */
    public static class ScoresBeanX {

        private int id;
        /**
         * pid is an int kept as given, 0 when never set; nothing here links it to another object.
         */
        private int pid;
        private int user_id;
        private String logo;
        private String nickname;
        private String content;
        private String created_at;
        private String useful_count;
        private boolean i_useful;
        /**
         * son_count is text here, while QaDetialsBean.AnswerBean keeps son_count as an int, so
         * comparing it with scores.size() needs parsing first.
         */
        private String son_count;
        /**
         * Second-level items, possibly null; nothing here makes its length equal son_count.
         */
        private List<ScoresBean> scores;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getPid() { return pid; }
        public void setPid(int pid) { this.pid = pid; }
        public int getUser_id() { return user_id; }
        public void setUser_id(int user_id) { this.user_id = user_id; }
        public String getLogo() { return logo; }
        public void setLogo(String logo) { this.logo = logo; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getCreated_at() { return created_at; }
        public void setCreated_at(String created_at) { this.created_at = created_at; }
        public String getUseful_count() { return useful_count; }
        public void setUseful_count(String useful_count) { this.useful_count = useful_count; }
        public boolean isI_useful() { return i_useful; }
        public void setI_useful(boolean i_useful) { this.i_useful = i_useful; }
        public String getSon_count() { return son_count; }
        public void setSon_count(String son_count) { this.son_count = son_count; }
        public List<ScoresBean> getScores() { return scores; }
        public void setScores(List<ScoresBean> scores) { this.scores = scores; }
    }

    /**
     * Second-level reply; it has no list of its own, so the tree stops here.
     */
    public static class ScoresBean {

        private int id;
        /**
         * reply_id is an int kept as given; 0 when never set, which can't be told apart from a
         * real 0.
         */
        private int reply_id;
        private int user_id;
        private String user_logo;
        private String user_nickname;
        /**
         * Sits beside user_nickname, so this level carries two nicknames where the levels above
         * carry one.
         */
        private String reply_nickname;
        private String content;
        private String created_at;
        private String useful_count;
        private boolean i_useful;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getReply_id() { return reply_id; }
        public void setReply_id(int reply_id) { this.reply_id = reply_id; }
        public int getUser_id() { return user_id; }
        public void setUser_id(int user_id) { this.user_id = user_id; }
        public String getUser_logo() { return user_logo; }
        public void setUser_logo(String user_logo) { this.user_logo = user_logo; }
        public String getUser_nickname() { return user_nickname; }
        public void setUser_nickname(String user_nickname) { this.user_nickname = user_nickname; }
        public String getReply_nickname() { return reply_nickname; }
        public void setReply_nickname(String reply_nickname) { this.reply_nickname = reply_nickname; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getCreated_at() { return created_at; }
        public void setCreated_at(String created_at) { this.created_at = created_at; }
        public String getUseful_count() { return useful_count; }
        public void setUseful_count(String useful_count) { this.useful_count = useful_count; }
        public boolean isI_useful() { return i_useful; }
        public void setI_useful(boolean i_useful) { this.i_useful = i_useful; }
    }
}
