/*
 * Model for one video feed item, holding counts, author and game details, play and cover
 * addresses, and flags for local drafts and uploads. arrayTiktokBeanFromData turns a JSON array
 * string into a list of these through Gson. The two constructors build local placeholder items:
 * one marks a draft and keeps its DraftBean, the other marks an upload with status "5" and a
 * progress value. The class and its nested GameBean and AuthorBean are Serializable. Java
 * serialization of an instance still needs every referenced object, draftBean included, to be
 * serializable.
 */
package com.dy.njyp.mvp.http.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TiktokBean implements Serializable {

    public String isfollow;
    public String reason;
    public GameBean game;
    public AuthorBean author;
    public String token;
    /**
     * There is no no-arg constructor, so Gson creates parsed items without running field
     * initializers. These defaults, and those on type, id, playurl, islike, status, download,
     * isdraft, isupload and progress, do not apply there. Absent JSON keys come out as null, 0 or
     * false.
     */
    public String title = "";
    public int likecount;
    public int commentcount;
    public int forwardcount;
    public int playcount;

    public String vid;
    public String cover;

    public String updated_at;
    public String created_at;
    public int type = 0;
    public String id = "";
    public String playurl = "https://aweme.snssdk.com/aweme/v1/play/?video_id=v0300fd00000bmi4fdabr0flkdiivurg&line=0&ratio=540p&watermark=1&media_type=4&vr_type=0&improve_bitrate=0&logo_name=aweme";
    public String islike = "";
    public String status = "";
    public String download = "";
    public boolean isdraft = false;
    public boolean isupload = false;
    /**
     * Boxed Long: on Gson-parsed items without a progress key this is null rather than 0, so
     * unboxing it throws NullPointerException.
     */
    public Long progress = 0l;

    public DraftBean draftBean;

    public int isfavorite;

    public static class GameBean implements Serializable {


        /**
         * rank_string and ordercount are public while the other GameBean fields are private; both
         * can be reached directly or through their getters.
         */
        public String rank_string;

        public int ordercount;

        private int id;
        private String logo = "";
        private String title = "";
        private String size;
        private String url;
        private String conductor;
        private int downcount;
        private String score;


        /**
         * Arguments follow field order except that rank_string and ordercount come last, after
         * score; GameBean has no no-arg constructor, so Gson-parsed instances skip the "" defaults
         * on logo and title.
         */
        public GameBean(int id, String logo, String title, String size, String url, String conductor, int downcount, String score, String rank_string, int ordercount) {
            this.id = id;
            this.logo = logo;
            this.title = title;
            this.size = size;
            this.url = url;
            this.conductor = conductor;
            this.downcount = downcount;
            this.score = score;
            this.rank_string = rank_string;
            this.ordercount = ordercount;
        }


        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getRank_string() {
            return rank_string;
        }

        public void setRank_string(String rank_string) {
            this.rank_string = rank_string;
        }

        public int getOrdercount() {
            return ordercount;
        }

        public void setOrdercount(int ordercount) {
            this.ordercount = ordercount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getConductor() {
            return conductor;
        }

        public void setConductor(String conductor) {
            this.conductor = conductor;
        }

        public int getDowncount() {
            return downcount;
        }

        public void setDowncount(int downcount) {
            this.downcount = downcount;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }

    public static class AuthorBean implements Serializable {


        private int id;
        private String logo;
        private String nickname;


        public AuthorBean(int id, String logo, String nickname) {


            this.id = id;
            this.logo = logo;
            this.nickname = nickname;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }


        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

    }


    /**
     * Draft placeholder: sets only cover, isdraft and draftBean, so the others keep their declared
     * defaults, e.g. status "" and isupload false.
     */
    public TiktokBean(String cover, DraftBean draftBean) {

        this.cover = cover;

        this.isdraft = true;
        this.draftBean = draftBean;

    }

    /**
     * Upload placeholder: sets cover, isupload and status "5", and boxes the long progress into
     * the Long field; isdraft stays false.
     */
    public TiktokBean(String cover, long progress) {
        this.cover = cover;

        this.progress = progress;

        this.isupload = true;
        this.status = "5";

    }

    /**
     * The anonymous TypeToken subclass records ArrayList<TiktokBean> so Gson knows the element
     * type despite erasure. A new Gson is created on every call. A null or empty string yields
     * null, and malformed JSON throws JsonSyntaxException.
     */
    public static List<TiktokBean> arrayTiktokBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<TiktokBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }
}
