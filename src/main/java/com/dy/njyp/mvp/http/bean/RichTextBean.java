/*
 * Carries two text bodies, PRIVACY_POLICY and USER_AGREEMENT, each null until set; the uppercase
 * field names carry over unchanged into the accessor names.
 */
package com.dy.njyp.mvp.http.bean;

public class RichTextBean {

    private String PRIVACY_POLICY;
    private String USER_AGREEMENT;

    public String getPRIVACY_POLICY() { return PRIVACY_POLICY; }
    public void setPRIVACY_POLICY(String PRIVACY_POLICY) { this.PRIVACY_POLICY = PRIVACY_POLICY; }
    public String getUSER_AGREEMENT() { return USER_AGREEMENT; }
    public void setUSER_AGREEMENT(String USER_AGREEMENT) { this.USER_AGREEMENT = USER_AGREEMENT; }
}
