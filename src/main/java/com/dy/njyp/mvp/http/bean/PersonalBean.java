/*
 * Holds one profile: logo, cover, nickname, conductor, idcard, a text follow flag and three int
 * counts.
 */
package com.dy.njyp.mvp.http.bean;

public class PersonalBean {

    private String logo;
    private String cover;
    private String nickname;
    private String conductor;
    private String idcard;
    /**
     * isfollow is text here, as in OtherFollowBean, not an int as in OtherFansBean.
     */
    private String isfollow;
    /**
     * likecount, fans and follow are ints that read 0 when never set.
     */
    private int likecount;
    private int fans;
    /**
     * follow is a count, held apart from the isfollow flag.
     */
    private int follow;

    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getConductor() { return conductor; }
    public void setConductor(String conductor) { this.conductor = conductor; }
    public String getIdcard() { return idcard; }
    public void setIdcard(String idcard) { this.idcard = idcard; }
    public String getIsfollow() { return isfollow; }
    public void setIsfollow(String isfollow) { this.isfollow = isfollow; }
    public int getLikecount() { return likecount; }
    public void setLikecount(int likecount) { this.likecount = likecount; }
    public int getFans() { return fans; }
    public void setFans(int fans) { this.fans = fans; }
    public int getFollow() { return follow; }
    public void setFollow(int follow) { this.follow = follow; }
}
