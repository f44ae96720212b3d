/*
 * Holds a list of DataBean interest entries, each with an id, a name, a logo and a text flag
 * isType.
 */
package com.dy.njyp.mvp.http.bean;

import java.util.List;

public class InteresBean {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {

        private int id;
        private String name;
        private String logo;
        // "true" when chosen on the interest screen, "false" until then; read as a field and through isType().
        public String isType = "false";

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getLogo() { return logo; }
        public void setLogo(String logo) { this.logo = logo; }
        /**
         * Returns the same string the public field holds, so writes through the field and through
         * setType(String) both show up here.
         */
        public String isType() { return isType; }
        public void setType(String isType) { this.isType = isType; }
    }
}
