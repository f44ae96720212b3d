/*
 * Pairs an int count with a list of TiktokBean items; the count is its own field, so it need not
 * equal the list's size.
 */
package com.dy.njyp.mvp.http.bean;

import java.util.List;

public class CertificationBean {

    private int certificating_count;
    private List<TiktokBean> certificating;

    public int getCertificating_count() { return certificating_count; }
    public void setCertificating_count(int certificating_count) { this.certificating_count = certificating_count; }
    public List<TiktokBean> getCertificating() { return certificating; }
    public void setCertificating(List<TiktokBean> certificating) { this.certificating = certificating; }
}
