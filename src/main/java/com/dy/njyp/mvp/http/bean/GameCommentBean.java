/*
 * Holds rating and comment data. score and scored are text and score_count is an int. It also
 * holds a ScoreGroupBean of five values read from JSON keys "5" to "1", a list of comments and a
 * list of selectable tags. The comment and tag types repeat the fields of
 * CompanyCommtBean.ListBean and CompanyBean.TagsBean but are separate classes, so values move
 * between them only by copying.
 */
package com.dy.njyp.mvp.http.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GameCommentBean {

    private String score;
    private String scored;
    /**
     * Reads 0 when the key is absent, while score and scored stay null.
     */
    private int score_count;
    /**
     * Null when the reply has no score_group, so guard before calling its getters.
     */
    private ScoreGroupBean score_group;
    private List<ListBean> list;
    private List<TagsBean> tags;

    public String getScore() { return score; }
    public void setScore(String score) { this.score = score; }
    public String getScored() { return scored; }
    public void setScored(String scored) { this.scored = scored; }
    public int getScore_count() { return score_count; }
    public void setScore_count(int score_count) { this.score_count = score_count; }
    public ScoreGroupBean getScore_group() { return score_group; }
    public void setScore_group(ScoreGroupBean score_group) { this.score_group = score_group; }
    /**
     * Null when the reply has no list, not empty.
     */
    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }
    public List<TagsBean> getTags() { return tags; }
    public void setTags(List<TagsBean> tags) { this.tags = tags; }

    /**
     * Gson fills these from keys "5" to "1" through the annotations; the _$ prefix only makes each
     * digit a legal Java name.
     */
    public static class ScoreGroupBean {

        // Share of ratings per star, keyed "5" to "1" in the reply.
        @SerializedName("5")
        private String _$5;
        @SerializedName("4")
        private String _$4;
        @SerializedName("3")
        private String _$3;
        @SerializedName("2")
        private String _$2;
        @SerializedName("1")
        private String _$1;

        /**
         * The accessors keep the prefix, so get_$5 returns what the reply held under "5", and
         * get_$1 what it held under "1".
         */
        public String get_$5() { return _$5; }
        public void set_$5(String _$5) { this._$5 = _$5; }
        public String get_$4() { return _$4; }
        public void set_$4(String _$4) { this._$4 = _$4; }
        public String get_$3() { return _$3; }
        public void set_$3(String _$3) { this._$3 = _$3; }
        public String get_$2() { return _$2; }
        public void set_$2(String _$2) { this._$2 = _$2; }
        public String get_$1() { return _$1; }
        public void set_$1(String _$1) { this._$1 = _$1; }
    }

    public static class ListBean {

        /**
         * The ints read 0 when absent; every other field here is text and stays null.
         */
        private int comment_id;
        private int uid;
        private String logo;
        private String nickname;
        private String content;
        private String created_at;
        private String score;
        private String useful_num;
        /**
         * A String, so a flag value must be compared as text.
         */
        private String isuseful;
        private String reply_num;

        public int getComment_id() { return comment_id; }
        public void setComment_id(int comment_id) { this.comment_id = comment_id; }
        public int getUid() { return uid; }
        public void setUid(int uid) { this.uid = uid; }
        public String getLogo() { return logo; }
        public void setLogo(String logo) { this.logo = logo; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getCreated_at() { return created_at; }
        public void setCreated_at(String created_at) { this.created_at = created_at; }
        public String getScore() { return score; }
        public void setScore(String score) { this.score = score; }
        public String getUseful_num() { return useful_num; }
        public void setUseful_num(String useful_num) { this.useful_num = useful_num; }
        public String getIsuseful() { return isuseful; }
        public void setIsuseful(String isuseful) { this.isuseful = isuseful; }
        public String getReply_num() { return reply_num; }
        public void setReply_num(String reply_num) { this.reply_num = reply_num; }
    }

    public static class TagsBean {

        private int id;
        private String name;
        private String count;
        private String recommend;
        // Selection state; Kotlin callers read and write the field by name.
        public boolean ischose;

        /**
         * Builds a tag locally with count and recommend left null, since only id, name and
         * selection are set.
         */
        public TagsBean(int id, String name, boolean ischose) {
            this.id = id;
            this.name = name;
            this.ischose = ischose;
        }

        /**
         * The accessors and the public field share one value, so a change made either way is seen
         * by both.
         */
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getCount() { return count; }
        public void setCount(String count) { this.count = count; }
        public String getRecommend() { return recommend; }
        public void setRecommend(String recommend) { this.recommend = recommend; }
        public boolean isIschose() { return ischose; }
        public void setIschose(boolean ischose) { this.ischose = ischose; }
    }
}
