/*
 * Describes one topic with its title, played text, favorite state and game count, plus a list of
 * games and a list of TiktokBean entries. gamecount is stored apart from game, so nothing keeps it
 * equal to game.size().
 */
package com.dy.njyp.mvp.http.bean;

import java.util.List;

public class TopicDetailBean {

    private String title;
    private String played;
    /**
     * is_favorite is a String, not a boolean, so checks must compare text and handle null.
     */
    private String is_favorite;
    private int gamecount;
    private List<GameBean> game;
    private List<TiktokBean> video;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPlayed() { return played; }
    public void setPlayed(String played) { this.played = played; }
    public String getIs_favorite() { return is_favorite; }
    public void setIs_favorite(String is_favorite) { this.is_favorite = is_favorite; }
    public int getGamecount() { return gamecount; }
    public void setGamecount(int gamecount) { this.gamecount = gamecount; }
    public List<GameBean> getGame() { return game; }
    public void setGame(List<GameBean> game) { this.game = game; }
    public List<TiktokBean> getVideo() { return video; }
    public void setVideo(List<TiktokBean> video) { this.video = video; }

    /**
     * Game entry for this topic. It is a separate class from SearchBean's game types despite
     * sharing the name GameBean.
     */
    public static class GameBean {

        private int id;
        private String logo;
        private String title;
        private String score;
        private int feel_good_count;

        /**
         * Declaring this constructor removes Java's implicit no-argument one, so new GameBean()
         * does not compile. All five values are given up front, and the setters can change them
         * later.
         */
        public GameBean(int id, String logo, String title, String score, int feel_good_count) {
            this.id = id;
            this.logo = logo;
            this.title = title;
            this.score = score;
            this.feel_good_count = feel_good_count;
        }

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
