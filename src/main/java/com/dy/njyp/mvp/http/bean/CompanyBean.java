/*
 * Describes a company by name, logo, intro and a scored value kept as text, plus a list of
 * TagsBean. Each tag keeps its selection in one public field, and isIschose and setIschose read
 * and write that same field, so both routes change the same state.
 */
package com.dy.njyp.mvp.http.bean;

import java.util.List;

public class CompanyBean {

    private String name;
    private String logo;
    private String intro;
    /**
     * Text, not a number, so any numeric use needs parsing.
     */
    private String scored;
    /**
     * Null until a reply or setTags supplies a list.
     */
    private List<TagsBean> tags;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
    public String getIntro() { return intro; }
    public void setIntro(String intro) { this.intro = intro; }
    public String getScored() { return scored; }
    public void setScored(String scored) { this.scored = scored; }
    public List<TagsBean> getTags() { return tags; }
    public void setTags(List<TagsBean> tags) { this.tags = tags; }

    public static class TagsBean {

        private int id;
        private String name;
        private String count;
        private String recommend;
        // Selection state; Kotlin callers read and write the field by name.
        public boolean ischose;

        /**
         * Builds a tag locally; count and recommend stay null because only id, name and the
         * selection are set.
         */
        public TagsBean(int id, String name, boolean ischose) {
            this.id = id;
            this.name = name;
            this.ischose = ischose;
        }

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
