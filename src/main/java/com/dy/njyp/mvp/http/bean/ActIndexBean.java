/*
 * Holds three int values, coin, day and isshow, each reading 0 until it is set or filled from a
 * reply.
 */
package com.dy.njyp.mvp.http.bean;

public class ActIndexBean {

    private int coin;
    private int day;
    private int isshow;

    public int getCoin() { return coin; }
    public void setCoin(int coin) { this.coin = coin; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public int getIsshow() { return isshow; }
    public void setIsshow(int isshow) { this.isshow = isshow; }
}
