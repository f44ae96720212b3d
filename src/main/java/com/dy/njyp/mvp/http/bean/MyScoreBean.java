/*
 * Holds a list of ScoreBean entries, each tying a game_id to an apk name, logo, title, score,
 * conductor, content, time and download text.
 */
package com.dy.njyp.mvp.http.bean;

import java.util.List;

public class MyScoreBean {

    private List<ScoreBean> score;

    public List<ScoreBean> getScore() { return score; }
    public void setScore(List<ScoreBean> score) { this.score = score; }

    /**
     * Fields nearly match OtherScoreBean.ListBean, but the two types are distinct and score
     * differs in type.
     */
    public static class ScoreBean {

        private int game_id;
        /**
         * apk_name is text, null until set.
         */
        private String apk_name;
        private String logo;
        private String title;
        /**
         * score is text here, while OtherScoreBean.ListBean stores a float, so moving values
         * between them needs conversion, e.g. "7.5" to 7.5f.
         */
        private String score;
        private String conductor;
        private String content;
        private String created_at;
        /**
         * downloadtext is stored as given; nothing here derives it from the other fields.
         */
        private String downloadtext;

        public int getGame_id() { return game_id; }
        public void setGame_id(int game_id) { this.game_id = game_id; }
        public String getApk_name() { return apk_name; }
        public void setApk_name(String apk_name) { this.apk_name = apk_name; }
        public String getLogo() { return logo; }
        public void setLogo(String logo) { this.logo = logo; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getScore() { return score; }
        public void setScore(String score) { this.score = score; }
        public String getConductor() { return conductor; }
        public void setConductor(String conductor) { this.conductor = conductor; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getCreated_at() { return created_at; }
        public void setCreated_at(String created_at) { this.created_at = created_at; }
        public String getDownloadtext() { return downloadtext; }
        public void setDownloadtext(String downloadtext) { this.downloadtext = downloadtext; }
    }
}
