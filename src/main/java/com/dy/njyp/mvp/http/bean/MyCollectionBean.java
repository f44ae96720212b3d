/*
 * Holds three collected lists, videos as TiktokBean, topics as TopicBean and games as GameBean,
 * each with its own count stored beside it. The counts and lists are set independently, and
 * getters return the live lists.
 */
package com.dy.njyp.mvp.http.bean;

import java.util.List;

public class MyCollectionBean {

    /**
     * Each count is a separate int; nothing ties video_count to video.size(), and the same holds
     * for topic_count and game_count.
     */
    private int video_count;
    private int topic_count;
    private int game_count;
    /**
     * Each of the three lists is null when unset rather than empty.
     */
    private List<TiktokBean> video;
    private List<TopicBean> topic;
    private List<GameBean> game;

    public int getVideo_count() { return video_count; }
    public void setVideo_count(int video_count) { this.video_count = video_count; }
    public int getTopic_count() { return topic_count; }
    public void setTopic_count(int topic_count) { this.topic_count = topic_count; }
    public int getGame_count() { return game_count; }
    public void setGame_count(int game_count) { this.game_count = game_count; }
    public List<TiktokBean> getVideo() { return video; }
    public void setVideo(List<TiktokBean> video) { this.video = video; }
    public List<TopicBean> getTopic() { return topic; }
    public void setTopic(List<TopicBean> topic) { this.topic = topic; }
    public List<GameBean> getGame() { return game; }
    public void setGame(List<GameBean> game) { this.game = game; }

    /**
     * Topic entry with an id, title, cover and a played value.
     */
    public static class TopicBean {

        private int id;
        private String title;
        private String cover;
        /**
         * played is text, not a number, so it needs parsing before any arithmetic.
         */
        private String played;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        /**
         * Accessors are getcover() and setcover() with a lowercase c, unlike the others here, so
         * callers must use exactly these names.
         */
        public String getcover() { return cover; }
        public void setcover(String cover) { this.cover = cover; }
        public String getPlayed() { return played; }
        public void setPlayed(String played) { this.played = played; }
    }

    /**
     * Game entry with an id, logo, title, score and feel_fun.
     */
    public static class GameBean {

        private int id;
        private String logo;
        private String title;
        /**
         * score is text here, while OtherScoreBean.ListBean keeps score as a float; parse before
         * comparing, e.g. "8.5" becomes 8.5f.
         */
        private String score;
        /**
         * feel_fun is text, stored and returned as given.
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
