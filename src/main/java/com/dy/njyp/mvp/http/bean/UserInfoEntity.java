/*
 * Holds one user's profile as returned in a response: the int fields id and gender, a run of
 * String fields, and a nested SignBean. Every member is a plain getter and setter, so the entity
 * does no parsing, defaulting or validation. Numeric-looking values such as like, fans and follow
 * stay as text, and dates are unparsed strings.
 */
package com.dy.njyp.mvp.http.bean;

public class UserInfoEntity {

    /**
     * int fields default to 0 when never set, while String fields default to null.
     */
    private int id;
    private String phone;
    /**
     * gender is an int, so comparing it to a string value needs a conversion.
     */
    private int gender;
    private String nickname;
    private String conductor;
    private String constellation;
    private String logo;
    private String cover;
    private String certification;
    /**
     * birth stays a raw String; no date parsing happens here.
     */
    private String birth;
    private String true_name;
    private String idcard;
    /**
     * remember_token and token are separate fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    private String remember_token;
    private String token;
    /**
     * created_at and updated_at are unparsed strings, so ordering them as text only works if they
     * share one fixed format.
     */
    private String created_at;
    private String updated_at;
    /**
     * like, fans and follow are Strings. MvpUtils.stringToNum turns each into display text: null
     * becomes "0", non-numeric text comes back unchanged, and values from 10000 up gain a "w"
     * suffix.
     */
    private String like;
    private String fans;
    private String follow;
    /**
     * sign can be null, so callers reading its fields must check it first.
     */
    private SignBean sign;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getConductor() { return conductor; }
    public void setConductor(String conductor) { this.conductor = conductor; }
    public String getConstellation() { return constellation; }
    public void setConstellation(String constellation) { this.constellation = constellation; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getCertification() { return certification; }
    public void setCertification(String certification) { this.certification = certification; }
    public String getBirth() { return birth; }
    public void setBirth(String birth) { this.birth = birth; }
    public String getTrue_name() { return true_name; }
    public void setTrue_name(String true_name) { this.true_name = true_name; }
    public String getIdcard() { return idcard; }
    public void setIdcard(String idcard) { this.idcard = idcard; }
    public String getRemember_token() { return remember_token; }
    public void setRemember_token(String remember_token) { this.remember_token = remember_token; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getCreated_at() { return created_at; }
    public void setCreated_at(String created_at) { this.created_at = created_at; }
    public String getUpdated_at() { return updated_at; }
    public void setUpdated_at(String updated_at) { this.updated_at = updated_at; }
    public String getLike() { return like; }
    public void setLike(String like) { this.like = like; }
    public String getFans() { return fans; }
    public void setFans(String fans) { this.fans = fans; }
    public String getFollow() { return follow; }
    public void setFollow(String follow) { this.follow = follow; }
    public SignBean getSign() { return sign; }
    public void setSign(SignBean sign) { this.sign = sign; }

    /**
     * Nested value with four String fields. red and isshow are text rather than booleans, so
     * callers must compare them as strings.
     */
    public static class SignBean {

        private String logo;
        private String title;
        private String red;
        /**
         * isshow keeps whatever text it was given; no mapping to true or false happens here.
         */
        private String isshow;

        public String getLogo() { return logo; }
        public void setLogo(String logo) { this.logo = logo; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getRed() { return red; }
        public void setRed(String red) { this.red = red; }
        public String getIsshow() { return isshow; }
        public void setIsshow(String isshow) { this.isshow = isshow; }
    }
}
