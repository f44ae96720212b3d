/*
 * Model for a top-level comment row in a multi-type list, reporting view type 1, and owning the
 * list of its SecondLevelBean replies. The only constructor fills the id, the content, the firstb
 * through firstgg strings, the reply count and the replies. The position, positionCount, isend and
 * sonpage fields are left at their defaults for callers to set later through setters. The reply
 * page sonpage is an int starting at 1, while counts and positions are Strings.
 */
package com.dy.njyp.mvp.http.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class FirstLevelBean implements MultiItemEntity {

    private String id;
    /**
     * The only constructor assigns this from its subcound argument, so the "1" default is replaced
     * on every construction, even by null.
     */
    private String subcound="1";//评论的个数
    /**
     * Neither this nor positionCount is set by the constructor; both stay null until their setters
     * are called.
     */
    private String position;//点击进入详情的点击位置
    private String positionCount;//点击进入详情的完整数据之和
    /**
     * null until setIsend is called, since the constructor leaves it out.
     */
    private String isend;//子回复列表是否到底
    /**
     * The constructor replaces this empty list with the argument, so passing null leaves the field
     * null and getSecondLevelBeans then returns null.
     */
    private List<SecondLevelBean> secondLevelBeans = new ArrayList<>();//子回复
    /**
     * Starts at 1 and is not touched by the constructor; only setSonpage changes it.
     */
    private int sonpage = 1;//子评论页码
    /**
     * The "" defaults on content and on firstb through firstgg are all overwritten by the
     * constructor, so each holds exactly what was passed in, null included.
     */
    private String content = "";//评论内容
    private String firstb = "";//聊天室

    private String firstc = "";//主题聊天室
    private String firstd = "";//用户聊天室

    private String firste = "";//行为类型（评论，转发，点赞等）

    private String firstf = "";//发布用户ID

    private String firstg = "";//发布时间

    private String firstaa = "";//类id

    private String firstbb = "";//参照用户ID

    private String firstcc = "";//参照类型 游戏

    private String firstdd = "";//排序标签

    private String firstee = "";//影响的热门值（可正可负（被点赞，被踩））

    private String firstff = "";//影响的标签（正负值）

    private String firstgg = "";//排序标签（最新排序或热度排序）

    //Type =1  评论列表
    public FirstLevelBean(String id, String content, String firstb, String firstc, String firstd, String firste, String firstf, String firstg, String firstaa, String firstbb, String firstcc, String firstdd, String firstee, String firstff, String firstgg, String subcound,
                          List<SecondLevelBean> secondLevelBeans) {
        // Keeps the caller's list reference rather than a copy, so later changes made through that
        // list or through getSecondLevelBeans are seen on both sides.
        this.secondLevelBeans = secondLevelBeans;
        this.id = id;
        this.subcound = subcound;
        this.content = content;
        this.firstb = firstb;
        this.firstc = firstc;
        this.firstd = firstd;
        this.firste = firste;
        this.firstf = firstf;
        this.firstg = firstg;
        this.firstaa = firstaa;
        this.firstbb = firstbb;
        this.firstcc = firstcc;
        this.firstdd = firstdd;
        this.firstee = firstee;
        this.firstff = firstff;
        this.firstgg = firstgg;
    }

    /**
     * Returns the live list, so adding or removing replies through it changes this bean's replies
     * directly.
     */
    public List<SecondLevelBean> getSecondLevelBeans() {
        return secondLevelBeans;
    }

    public void setSecondLevelBeans(List<SecondLevelBean> secondLevelBeans) {
        this.secondLevelBeans = secondLevelBeans;
    }
    public String getIsend() {
        return isend;
    }

    public void setIsend(String isend) {
        this.isend = isend;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubcound() {
        return subcound;
    }

    public void setSubcound(String subcound) {
        this.subcound = subcound;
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


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFirstb() {
        return firstb;
    }

    public void setFirstb(String firstb) {
        this.firstb = firstb;
    }

    public String getFirstc() {
        return firstc;
    }

    public void setFirstc(String firstc) {
        this.firstc = firstc;
    }

    public String getFirstd() {
        return firstd;
    }

    public void setFirstd(String firstd) {
        this.firstd = firstd;
    }

    public String getFirste() {
        return firste;
    }

    public void setFirste(String firste) {
        this.firste = firste;
    }

    public String getFirstf() {
        return firstf;
    }

    public void setFirstf(String firstf) {
        this.firstf = firstf;
    }

    public String getFirstg() {
        return firstg;
    }

    public void setFirstg(String firstg) {
        this.firstg = firstg;
    }

    public String getFirstaa() {
        return firstaa;
    }

    public void setFirstaa(String firstaa) {
        this.firstaa = firstaa;
    }

    public String getFirstbb() {
        return firstbb;
    }

    public void setFirstbb(String firstbb) {
        this.firstbb = firstbb;
    }

    public String getFirstcc() {
        return firstcc;
    }

    public void setFirstcc(String firstcc) {
        this.firstcc = firstcc;
    }

    public String getFirstdd() {
        return firstdd;
    }

    public void setFirstdd(String firstdd) {
        this.firstdd = firstdd;
    }

    public String getFirstee() {
        return firstee;
    }

    public void setFirstee(String firstee) {
        this.firstee = firstee;
    }

    public String getFirstff() {
        return firstff;
    }

    public void setFirstff(String firstff) {
        this.firstff = firstff;
    }

    public String getFirstgg() {
        return firstgg;
    }

    public void setFirstgg(String firstgg) {
        this.firstgg = firstgg;
    }


    public int getSonpage() {
        return sonpage;
    }

    public void setSonpage(int sonpage) {
        this.sonpage = sonpage;
    }

    /**
     * Always 1; the multi-item adapter maps this value to the top-level comment layout, with
     * SecondLevelBean using 2 and CommentMoreBean 3.
     */
    @Override
    public int getItemType() {
        return 1;
    }


}
