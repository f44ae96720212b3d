/*
 * Carries six String values through one all-argument constructor. Setters can later replace any of
 * them one at a time, and no value is checked or converted.
 */
package com.dy.njyp.mvp.http.bean;

public class UploadBean {

    private String url;
    /**
     * Kept under the name tile as it stands; getTile and setTile match it.
     */
    private String tile;
    private String cover;
    /**
     * totalduration is a String, so callers format and parse it themselves.
     */
    private String totalduration;
    private String talkid;
    private String userid;

    /**
     * There is no no-argument constructor, so each instance starts with all six values. Every
     * parameter is a String, so two swapped arguments still compile.
     */
    public UploadBean(String url, String tile, String cover, String totalduration, String talkid, String userid) {
        this.url = url;
        this.tile = tile;
        this.cover = cover;
        this.totalduration = totalduration;
        this.talkid = talkid;
        this.userid = userid;
    }

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getTile() { return tile; }
    public void setTile(String tile) { this.tile = tile; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getTotalduration() { return totalduration; }
    public void setTotalduration(String totalduration) { this.totalduration = totalduration; }
    public String getTalkid() { return talkid; }
    public void setTalkid(String talkid) { this.talkid = talkid; }
    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
}
