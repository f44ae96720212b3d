/*
 * Wraps one list of TiktokBean items under the field name list, null until set.
 */
package com.dy.njyp.mvp.http.bean;

import java.util.List;

public class OtherVideoBena {

    private List<TiktokBean> list;

    public List<TiktokBean> getList() { return list; }
    public void setList(List<TiktokBean> list) { this.list = list; }
}
