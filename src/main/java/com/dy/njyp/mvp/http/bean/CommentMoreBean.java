/*
 * Multi-type list row reporting view type 3, used beside FirstLevelBean (type 1) and
 * SecondLevelBean (type 2). It carries paging state for a first-level comment's replies: the
 * parent id, the next reply page, an end flag, and position and count values. All state is plain
 * fields with getters and setters, and nothing is computed here. The implicit no-arg constructor
 * lets the declared defaults apply.
 */
package com.dy.njyp.mvp.http.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CommentMoreBean implements MultiItemEntity {


    private int typepage = 1;//一级页，二级页
    private int totalCount;//总数
    private int position;//一级数据的全局位置
    private int positionCount;//二级数据之和

    public String getSonpage() {
        return sonpage;
    }

    public void setSonpage(String sonpage) {
        this.sonpage = sonpage;
    }

    /**
     * Reply page number kept as a String starting at "1", whereas FirstLevelBean keeps its sonpage
     * as an int.
     */
    private String sonpage = "1";//二级页码

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    private String fristid;//一级ID
    /**
     * A String flag that starts as "0" until setEnd changes it.
     */
    private String end = "0";//是否到底

    public String getFristid() {
        return fristid;
    }

    public void setFristid(String fristid) {
        this.fristid = fristid;
    }

    public int getTypepage() {
        return typepage;
    }

    public void setTypepage(int typepage) {
        this.typepage = typepage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPositionCount() {
        return positionCount;
    }

    public void setPositionCount(int positionCount) {
        this.positionCount = positionCount;
    }


    /**
     * Fixed at 3 for every instance; the multi-item adapter picks a layout by this value, so it
     * must stay distinct from the 1 and 2 used by the comment beans.
     */
    @Override
    public int getItemType() {
        return 3;
    }
}
