/*
 * Holds two game lists. One is a down list of logo-only DownBean items with a text total beside
 * it. The other is an order list of OrderBean items, each with a subscribe flag.
 */
package com.dy.njyp.mvp.http.bean;

import java.util.List;

public class MyGameBean {

    /**
     * down_total is text and is not derived from down, so the two can disagree.
     */
    private String down_total;
    private List<DownBean> down;
    private List<OrderBean> order;

    public String getDown_total() { return down_total; }
    public void setDown_total(String down_total) { this.down_total = down_total; }
    public List<DownBean> getDown() { return down; }
    public void setDown(List<DownBean> down) { this.down = down; }
    public List<OrderBean> getOrder() { return order; }
    public void setOrder(List<OrderBean> order) { this.order = order; }

    /**
     * Holds only a logo.
     */
    public static class DownBean {

        private String logo;

        public String getLogo() { return logo; }
        public void setLogo(String logo) { this.logo = logo; }
    }

    /**
     * Entry with id, logo, title and version, plus the subscribe flag.
     */
    public static class OrderBean {

        private int id;
        private String logo;
        private String title;
        private String version;
        // Kotlin callers read and write the field by name.
        public boolean issubscribe;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getLogo() { return logo; }
        public void setLogo(String logo) { this.logo = logo; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getVersion() { return version; }
        public void setVersion(String version) { this.version = version; }
        /**
         * isIssubscribe() and setIssubscribe() read and write the same public field, so changes
         * through either path are seen by both.
         */
        public boolean isIssubscribe() { return issubscribe; }
        public void setIssubscribe(boolean issubscribe) { this.issubscribe = issubscribe; }
    }
}
