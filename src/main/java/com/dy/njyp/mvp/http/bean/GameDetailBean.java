/*
 * Holds a detail reply made of descriptive text fields and int fields for company_id, feel_fun,
 * follow, down and ordercount. It also holds five lists of nested types for tags, score tags,
 * photos, competence entries and version logs. Only VerLogsBean is Serializable; the outer class
 * is not, so a detail object cannot go through Java serialization while a single version log can.
 * The ints read 0 when unset, and the Strings and lists stay null.
 */
package com.dy.njyp.mvp.http.bean;

import java.io.Serializable;
import java.util.List;

public class GameDetailBean {

    private String title;
    private String logo;
    private String head_pic;
    /**
     * playurl and url are separate text fields, each null until set.
     */
    private String playurl;
    private String url;
    private String apk_name;
    /**
     * size and version are text, so numeric comparison needs parsing.
     */
    private String size;
    private String version;
    private String score;
    private String conductor;
    private String category_name;
    private String compatible;
    /**
     * Reads 0 when unset, which cannot be told apart from a sent 0, since an int cannot be null.
     */
    private int company_id;
    private String company_name;
    private String content;
    private String develop_word;
    private String update_log;
    private String privacy;
    /**
     * An int here, while CompanyGameBean and CompanyGameAllBean keep feel_fun as text, so values
     * pass between them only through conversion.
     */
    private int feel_fun;
    /**
     * follow, down and ordercount read 0 when unset.
     */
    private int follow;
    private int down;
    private int ordercount;
    /**
     * Text, unlike follow and down above, so compare it as a String rather than a number.
     */
    private String if_order;
    /**
     * Null until filled, so iterate only after a null check.
     */
    private List<TagsBean> tags;
    private List<ScoreTagsBean> score_tags;
    /**
     * Null, not empty, when unset; a PhotoBean inside may also hold a null url.
     */
    private List<PhotoBean> photo;
    private List<CompetenceBean> competence;
    /**
     * The only list whose items are Serializable.
     */
    private List<VerLogsBean> verlogs;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
    public String getHead_pic() { return head_pic; }
    public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
    public String getPlayurl() { return playurl; }
    public void setPlayurl(String playurl) { this.playurl = playurl; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getApk_name() { return apk_name; }
    public void setApk_name(String apk_name) { this.apk_name = apk_name; }
    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getScore() { return score; }
    public void setScore(String score) { this.score = score; }
    public String getConductor() { return conductor; }
    public void setConductor(String conductor) { this.conductor = conductor; }
    public String getCategory_name() { return category_name; }
    public void setCategory_name(String category_name) { this.category_name = category_name; }
    public String getCompatible() { return compatible; }
    public void setCompatible(String compatible) { this.compatible = compatible; }
    public int getCompany_id() { return company_id; }
    public void setCompany_id(int company_id) { this.company_id = company_id; }
    public String getCompany_name() { return company_name; }
    public void setCompany_name(String company_name) { this.company_name = company_name; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getDevelop_word() { return develop_word; }
    public void setDevelop_word(String develop_word) { this.develop_word = develop_word; }
    public String getUpdate_log() { return update_log; }
    public void setUpdate_log(String update_log) { this.update_log = update_log; }
    public String getPrivacy() { return privacy; }
    public void setPrivacy(String privacy) { this.privacy = privacy; }
    public int getFeel_fun() { return feel_fun; }
    public void setFeel_fun(int feel_fun) { this.feel_fun = feel_fun; }
    public int getFollow() { return follow; }
    public void setFollow(int follow) { this.follow = follow; }
    public int getDown() { return down; }
    public void setDown(int down) { this.down = down; }
    public int getOrdercount() { return ordercount; }
    public void setOrdercount(int ordercount) { this.ordercount = ordercount; }
    public String getIf_order() { return if_order; }
    public void setIf_order(String if_order) { this.if_order = if_order; }
    public List<TagsBean> getTags() { return tags; }
    public void setTags(List<TagsBean> tags) { this.tags = tags; }
    public List<ScoreTagsBean> getScore_tags() { return score_tags; }
    public void setScore_tags(List<ScoreTagsBean> score_tags) { this.score_tags = score_tags; }
    public List<PhotoBean> getPhoto() { return photo; }
    public void setPhoto(List<PhotoBean> photo) { this.photo = photo; }
    public List<CompetenceBean> getCompetence() { return competence; }
    public void setCompetence(List<CompetenceBean> competence) { this.competence = competence; }
    public List<VerLogsBean> getVerlogs() { return verlogs; }
    /**
     * Like every list setter here, stores the caller's list itself, not a copy, so later edits to
     * it show here.
     */
    public void setVerlogs(List<VerLogsBean> verlogs) { this.verlogs = verlogs; }

    /**
     * Has no declared constructor, so Java supplies a no-arg one and ischose starts false.
     */
    public static class TagsBean {

        private int id;
        private String name;
        // Selection state; Kotlin callers read and write the field by name.
        public boolean ischose;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        /**
         * The accessors and the public field share one value, so a change made through either is
         * seen by both.
         */
        public boolean isIschose() { return ischose; }
        public void setIschose(boolean ischose) { this.ischose = ischose; }
    }

    /**
     * Unlike TagsBean, its id is named tag_id and its selection flag is private, reachable only
     * through isIschose and setIschose.
     */
    public static class ScoreTagsBean {

        private int tag_id;
        private String name;
        private String count;
        private String recommend;
        /**
         * Starts false; within this class only setIschose changes it.
         */
        private boolean ischose;

        public int getTag_id() { return tag_id; }
        public void setTag_id(int tag_id) { this.tag_id = tag_id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getCount() { return count; }
        public void setCount(String count) { this.count = count; }
        /**
         * recommend and count are text, so numeric use needs parsing.
         */
        public String getRecommend() { return recommend; }
        public void setRecommend(String recommend) { this.recommend = recommend; }
        public boolean isIschose() { return ischose; }
        public void setIschose(boolean ischose) { this.ischose = ischose; }
    }

    /**
     * Holds just a url; getUrl returns null until it is set.
     */
    public static class PhotoBean {

        private String url;

        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }

    /**
     * Three text fields only, each null until set.
     */
    public static class CompetenceBean {

        private String logo;
        private String title;
        private String conductor;

        public String getLogo() { return logo; }
        public void setLogo(String logo) { this.logo = logo; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getConductor() { return conductor; }
        public void setConductor(String conductor) { this.conductor = conductor; }
    }

    /**
     * All three fields are Strings, so serializing one needs nothing beyond this class.
     */
    public static class VerLogsBean implements Serializable {

        private String version;
        private String created_at;
        private String log;

        public String getVersion() { return version; }
        public void setVersion(String version) { this.version = version; }
        public String getCreated_at() { return created_at; }
        public void setCreated_at(String created_at) { this.created_at = created_at; }
        public String getLog() { return log; }
        public void setLog(String log) { this.log = log; }
    }
}
