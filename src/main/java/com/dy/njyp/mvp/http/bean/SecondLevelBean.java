/*
 * Model for a reply row under a top-level comment, reporting view type 2 in the same multi-type
 * list as FirstLevelBean and CommentMoreBean. The constructor fills the id, the content,
 * createdAt, and secondc through secondgg. The parent link firstid, the position fields and isend
 * are set afterwards through setters. Every field is a String, so counts and positions must be
 * parsed by whoever reads them.
 */
package com.dy.njyp.mvp.http.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SecondLevelBean implements MultiItemEntity {

    /**
     * null until setIsend is called; the constructor does not set it.
     */
    private String isend;//子回复列表是否到底
    /**
     * Not set by the constructor, so a new reply carries "" as its parent id until setFirstid is
     * called.
     */
    private String firstid = "";//一级ID

    private String id;//二级ID

    /**
     * Defaults to "0", unlike positionCount and childPosition, which stay null until their setters
     * run.
     */
    private String position = "0";//二级在一级里面的位置

    private String positionCount;//回复子列表之和


    private String childPosition;//二级在子列表中的位置

    /**
     * The "" defaults here and on secondc through secondgg are all overwritten by the constructor,
     * so they hold exactly what was passed, null included.
     */
    private String content = "";//评论内容
    private String createdAt = "";//发布时间

    private String secondc = "";//主题聊天室
    private String secondd = "";//用户聊天室

    private String seconde = "";//行为类型（评论，转发，点赞等）

    private String secondf = "";//发布用户ID

    private String secondg = "";//发布时间

    private String secondaa = "";//类id

    private String secondbb = "";//参照用户ID

    private String secondcc = "";//参照类型 游戏

    private String seconddd = "";//排序标签

    private String secondee = "";//影响的热门值（可正可负（被点赞，被踩））

    private String secondff = "";//影响的标签（正负值）

    private String secondgg = "";//排序标签（最新排序或热度排序）

    /**
     * Takes 15 Strings in a fixed order: id, content, createdAt, then secondc to secondgg; there
     * is no secondb argument, and since every parameter is a String, a swapped argument still
     * compiles.
     */
    public SecondLevelBean(String id, String content, String createdAt, String secondc, String secondd, String seconde, String secondf, String secondg, String secondaa, String secondbb, String secondcc, String seconddd, String secondee, String secondff, String secondgg) {
        this.id = id;
        this.content = content;
        this.createdAt = createdAt;
        this.secondc = secondc;
        this.secondd = secondd;
        this.seconde = seconde;
        this.secondf = secondf;
        this.secondg = secondg;
        this.secondaa = secondaa;
        this.secondbb = secondbb;
        this.secondcc = secondcc;
        this.seconddd = seconddd;
        this.secondee = secondee;
        this.secondff = secondff;
        this.secondgg = secondgg;
    }

    public String getIsend() {
        return isend;
    }

    public void setIsend(String isend) {
        this.isend = isend;
    }

    public String getFirstid() {
        return firstid;
    }

    public void setFirstid(String firstid) {
        this.firstid = firstid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPositionCount() {
        return positionCount;
    }

    public void setPositionCount(String positionCount) {
        this.positionCount = positionCount;
    }

    public String getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(String childPosition) {
        this.childPosition = childPosition;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getSecondc() {
        return secondc;
    }

    public void setSecondc(String secondc) {
        this.secondc = secondc;
    }

    public String getSecondd() {
        return secondd;
    }

    public void setSecondd(String secondd) {
        this.secondd = secondd;
    }

    public String getSeconde() {
        return seconde;
    }

    public void setSeconde(String seconde) {
        this.seconde = seconde;
    }

    public String getSecondf() {
        return secondf;
    }

    public void setSecondf(String secondf) {
        this.secondf = secondf;
    }

    public String getSecondg() {
        return secondg;
    }

    public void setSecondg(String secondg) {
        this.secondg = secondg;
    }

    public String getSecondaa() {
        return secondaa;
    }

    public void setSecondaa(String secondaa) {
        this.secondaa = secondaa;
    }

    public String getSecondbb() {
        return secondbb;
    }

    public void setSecondbb(String secondbb) {
        this.secondbb = secondbb;
    }

    public String getSecondcc() {
        return secondcc;
    }

    public void setSecondcc(String secondcc) {
        this.secondcc = secondcc;
    }

    public String getSeconddd() {
        return seconddd;
    }

    public void setSeconddd(String seconddd) {
        this.seconddd = seconddd;
    }

    public String getSecondee() {
        return secondee;
    }

    public void setSecondee(String secondee) {
        this.secondee = secondee;
    }

    public String getSecondff() {
        return secondff;
    }

    public void setSecondff(String secondff) {
        this.secondff = secondff;
    }

    public String getSecondgg() {
        return secondgg;
    }

    public void setSecondgg(String secondgg) {
        this.secondgg = secondgg;
    }

    /**
     * Always 2; the multi-item adapter maps this value to the reply layout, distinct from the 1 of
     * FirstLevelBean and the 3 of CommentMoreBean.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
