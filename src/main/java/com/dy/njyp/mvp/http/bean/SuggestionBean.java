/*
 * Holds a plain list of suggestion strings, null until set and returned as stored.
 */
package com.dy.njyp.mvp.http.bean;

import java.util.List;

public class SuggestionBean {

    private List<String> list;

    public List<String> getList() { return list; }
    public void setList(List<String> list) { this.list = list; }
}
