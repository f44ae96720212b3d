/*
 * Holds a list of named entries, each with an int id and a selected flag that starts false.
 */
package com.dy.njyp.mvp.http.bean;

import java.util.List;

public class SearchTileBean {

    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean {

        private int id;
        private String name;
        /**
         * Under JavaBeans naming, isChoice and setChoice expose a property called choice, not
         * isChoice.
         */
        private boolean isChoice;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public boolean isChoice() { return isChoice; }
        public void setChoice(boolean isChoice) { this.isChoice = isChoice; }
    }
}
